/*
 * Data binding for one voice selection row, holding its image, container and title views. Each
 * static entry point resolves the DataBindingComponent, which is the default one unless one is
 * passed. It then hands R.layout.view_voice_selection_item to ViewDataBinding, which inflates or
 * binds the layout and returns the concrete binding built for it; the constructor is reached only
 * from such a subclass, once the views are resolved.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Binding for R.layout.view_voice_selection_item, one voice pack row.
 */
public abstract class ViewVoiceSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView voiceSelectionItemImg;

  @NonNull
  public final LinearLayout voiceSelectionItemLl;

  @NonNull
  public final TextView voiceSelectionItemTitleTv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the three views
   * arrive already resolved from the root, in this order.
   */
  protected ViewVoiceSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView voiceSelectionItemImg, LinearLayout voiceSelectionItemLl, TextView voiceSelectionItemTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voiceSelectionItemImg = voiceSelectionItemImg;
    this.voiceSelectionItemLl = voiceSelectionItemLl;
    this.voiceSelectionItemTitleTv = voiceSelectionItemTitleTv;
  }

  @NonNull
  public static ViewVoiceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewVoiceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the inflated row takes its layout params from that parent; attachToRoot
    // true also adds it there.
    return ViewDataBinding.<ViewVoiceSelectionItemBinding>inflateInternal(inflater, R.layout.view_voice_selection_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVoiceSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewVoiceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is neither attached nor given a parent's layout params until
    // a caller adds it.
    return ViewDataBinding.<ViewVoiceSelectionItemBinding>inflateInternal(inflater, R.layout.view_voice_selection_item, null, false, component);
  }

  public static ViewVoiceSelectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewVoiceSelectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_voice_selection_item; the cast holds because the
    // binding returned is the one built for that layout.
    return (ViewVoiceSelectionItemBinding)bind(component, view, R.layout.view_voice_selection_item);
  }
}

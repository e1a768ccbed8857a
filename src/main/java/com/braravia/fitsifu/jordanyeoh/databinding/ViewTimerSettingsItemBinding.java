/*
 * Exposes the five views of one timer-editor row as final fields and builds a binding either by
 * inflating that row layout or by attaching to a view inflated from it. Convenience overloads look
 * up DataBindingUtil's default component and forward it to deprecated overloads typed with Object.
 * Those overloads pass R.layout.view_timer_settings_item to ViewDataBinding. Besides title and
 * value, the row carries delete and move images, which are kept as fields like the text views.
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
 * Binding for R.layout.view_timer_settings_item, a setting row of the timer editors (title and value).
 */
public abstract class ViewTimerSettingsItemBinding extends ViewDataBinding {
  /**
   * Comes first here only because fields are ordered alphabetically; in the layout the subclass
   * maps this view to the last slot, 5.
   */
  @NonNull
  public final ImageView timerSettingsItemDeleteImg;

  @NonNull
  public final TextView timerSettingsItemDescTv;

  /**
   * An inner container filled from slot 1, distinct from the row's root, which the subclass keeps
   * privately.
   */
  @NonNull
  public final LinearLayout timerSettingsItemLl;

  @NonNull
  public final ImageView timerSettingsItemMoveImg;

  @NonNull
  public final TextView timerSettingsItemTitleTv;

  /**
   * Argument order is alphabetical. The two ImageViews (delete, move) and the two TextViews (desc,
   * title) each share a type, so a swapped pair would compile and bind the wrong views.
   */
  protected ViewTimerSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView timerSettingsItemDeleteImg, TextView timerSettingsItemDescTv, LinearLayout timerSettingsItemLl, ImageView timerSettingsItemMoveImg, TextView timerSettingsItemTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerSettingsItemDeleteImg = timerSettingsItemDeleteImg;
    this.timerSettingsItemDescTv = timerSettingsItemDescTv;
    this.timerSettingsItemLl = timerSettingsItemLl;
    this.timerSettingsItemMoveImg = timerSettingsItemMoveImg;
    this.timerSettingsItemTitleTv = timerSettingsItemTitleTv;
  }

  @NonNull
  public static ViewTimerSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewTimerSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded as given; a non-null root with attachToRoot false only
    // provides layout params.
    return ViewDataBinding.<ViewTimerSettingsItemBinding>inflateInternal(inflater, R.layout.view_timer_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTimerSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewTimerSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the row starts detached with no parent layout params.
    return ViewDataBinding.<ViewTimerSettingsItemBinding>inflateInternal(inflater, R.layout.view_timer_settings_item, null, false, component);
  }

  public static ViewTimerSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewTimerSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from view_timer_settings_item, as the cast depends on that
    // layout id.
    return (ViewTimerSettingsItemBinding)bind(component, view, R.layout.view_timer_settings_item);
  }
}

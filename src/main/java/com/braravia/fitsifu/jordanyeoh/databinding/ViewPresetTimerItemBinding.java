/*
 * Holds the title and duration views of one interval row and offers inflate and bind entry points
 * for it. The overloads without a component fetch DataBindingUtil's default and delegate, and the
 * rest hand R.layout.view_preset_timer_item to the library's inflateInternal or bind.
 * ViewPresetTimerItemBindingImpl maps the views by id and passes them in.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Binding for R.layout.view_preset_timer_item, one interval row of a preset's detail.
 */
public abstract class ViewPresetTimerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView presetTimerItemDurationTv;

  @NonNull
  public final TextView presetTimerItemTitleTv;

  /**
   * The Impl passes slot 2 (preset_timer_item_duration_tv) as the duration and slot 1 as the
   * title. Swapping these TextView arguments would still compile, but it would show durations in
   * the title view.
   */
  protected ViewPresetTimerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView presetTimerItemDurationTv, TextView presetTimerItemTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presetTimerItemDurationTv = presetTimerItemDurationTv;
    this.presetTimerItemTitleTv = presetTimerItemTitleTv;
  }

  @NonNull
  public static ViewPresetTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewPresetTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only informs
    // layout parameters.
    return ViewDataBinding.<ViewPresetTimerItemBinding>inflateInternal(inflater, R.layout.view_preset_timer_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPresetTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewPresetTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used and attachToRoot is false, so the caller adds the returned root to its
    // container.
    return ViewDataBinding.<ViewPresetTimerItemBinding>inflateInternal(inflater, R.layout.view_preset_timer_item, null, false, component);
  }

  public static ViewPresetTimerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewPresetTimerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding from the layout id, so the cast holds only for views of
    // view_preset_timer_item.
    return (ViewPresetTimerItemBinding)bind(component, view, R.layout.view_preset_timer_item);
  }
}

/*
 * Exposes the four views of one muscle-timer choice row as final fields and builds a binding by
 * inflating that layout or by attaching to a view already inflated from it. Convenience overloads
 * fetch DataBindingUtil's default component and pass it to deprecated overloads that take it as
 * Object. Those overloads give R.layout.view_sub_timer_settings_item to ViewDataBinding, which
 * returns the concrete binding. After construction every field is final and never changes.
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
 * Binding for R.layout.view_sub_timer_settings_item, one choice in an expanded muscle-timer setting.
 */
public abstract class ViewSubTimerSettingsItemBinding extends ViewDataBinding {
  /**
   * Not the layout root: the subclass fills this from slot 1 and holds the root in a separate
   * private field.
   */
  @NonNull
  public final LinearLayout subTimerSettingsOverallLl;

  @NonNull
  public final TextView subTimerSettingsTitleTv;

  @NonNull
  public final ImageView subTimerSettingsTooltipImg;

  @NonNull
  public final ImageView subTimerSettingsVideoImg;

  /**
   * Parameters follow alphabetical field order. Tooltip and video are both ImageViews, so swapping
   * those two arguments would compile and silently bind the wrong icons.
   */
  protected ViewSubTimerSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout subTimerSettingsOverallLl, TextView subTimerSettingsTitleTv, ImageView subTimerSettingsTooltipImg, ImageView subTimerSettingsVideoImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subTimerSettingsOverallLl = subTimerSettingsOverallLl;
    this.subTimerSettingsTitleTv = subTimerSettingsTitleTv;
    this.subTimerSettingsTooltipImg = subTimerSettingsTooltipImg;
    this.subTimerSettingsVideoImg = subTimerSettingsVideoImg;
  }

  @NonNull
  public static ViewSubTimerSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewSubTimerSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root at once; with false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<ViewSubTimerSettingsItemBinding>inflateInternal(inflater, R.layout.view_sub_timer_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSubTimerSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewSubTimerSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no parent layout params.
    return ViewDataBinding.<ViewSubTimerSettingsItemBinding>inflateInternal(inflater, R.layout.view_sub_timer_settings_item, null, false, component);
  }

  public static ViewSubTimerSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewSubTimerSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from view_sub_timer_settings_item; the layout id tells
    // ViewDataBinding which binding to create.
    return (ViewSubTimerSettingsItemBinding)bind(component, view, R.layout.view_sub_timer_settings_item);
  }
}

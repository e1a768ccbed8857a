/*
 * Declares typed fields for the preset timer screen: a title, a count and a use text, a bookmark
 * image, the item list container and the included toolbar binding, all assigned once in the
 * constructor. The static inflate and bind methods resolve the activity_home_preset_timer layout
 * and return the concrete binding. Overloads without a component pass the default one from
 * DataBindingUtil.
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

public abstract class ActivityHomePresetTimerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView presetTimerBookmarkImg;

  @NonNull
  public final TextView presetTimerCountTv;

  @NonNull
  public final LinearLayout presetTimerItemsLl;

  @NonNull
  public final TextView presetTimerTitleTv;

  @NonNull
  public final TextView presetTimerUseTv;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * _localFieldCount is the number of observed local fields; the subclass passes 1, for the
   * toolbar.
   */
  protected ActivityHomePresetTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView presetTimerBookmarkImg, TextView presetTimerCountTv, LinearLayout presetTimerItemsLl,
      TextView presetTimerTitleTv, TextView presetTimerUseTv, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presetTimerBookmarkImg = presetTimerBookmarkImg;
    this.presetTimerCountTv = presetTimerCountTv;
    this.presetTimerItemsLl = presetTimerItemsLl;
    this.presetTimerTitleTv = presetTimerTitleTv;
    this.presetTimerUseTv = presetTimerUseTv;
    this.toolbarCommon = toolbarCommon;
  }

  /**
   * With attachToParent false, the root is given layout params from parent but is not added to it.
   */
  @NonNull
  public static ActivityHomePresetTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePresetTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomePresetTimerBinding>inflateInternal(inflater, R.layout.activity_home_preset_timer, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityHomePresetTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePresetTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the root view are not turned into layout params.
    return ViewDataBinding.<ActivityHomePresetTimerBinding>inflateInternal(inflater, R.layout.activity_home_preset_timer, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_home_preset_timer instead of inflating a
   * new one.
   */
  public static ActivityHomePresetTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomePresetTimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomePresetTimerBinding)bind(component, view, R.layout.activity_home_preset_timer);
  }
}

/*
 * Exposes the six views of one settings row as final fields and builds a binding either by
 * inflating the row layout or by attaching to a view inflated from it. Each convenience overload
 * looks up DataBindingUtil's default component and forwards to a deprecated overload that takes it
 * as Object. Those deprecated overloads call into ViewDataBinding with
 * R.layout.view_settings_item. The constructor sets every field once, and none is reassigned
 * afterwards.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Binding for R.layout.view_settings_item, one row of Settings.
 */
public abstract class ViewSettingsItemBinding extends ViewDataBinding {
  /**
   * A container inside the row rather than the row's root; the subclass keeps the root
   * LinearLayout in its own private field.
   */
  @NonNull
  public final LinearLayout settingItemMainLl;

  @NonNull
  public final Space settingItemMainSpace;

  @NonNull
  public final TextView settingsItemDescTv;

  @NonNull
  public final ImageView settingsItemRightImg;

  /**
   * Typed as AppCompat's SwitchCompat rather than the platform Switch, so callers must use that
   * type to read or set its state.
   */
  @NonNull
  public final SwitchCompat settingsItemSwitch;

  @NonNull
  public final TextView settingsItemTitleTv;

  /**
   * Parameters come in alphabetical field order, not layout order, and the subclass picks each
   * from a binding slot. Title and description are both TextViews, so swapping those two arguments
   * would still compile but would bind the wrong widgets.
   */
  protected ViewSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout settingItemMainLl, Space settingItemMainSpace, TextView settingsItemDescTv, ImageView settingsItemRightImg, SwitchCompat settingsItemSwitch, TextView settingsItemTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingItemMainLl = settingItemMainLl;
    this.settingItemMainSpace = settingItemMainSpace;
    this.settingsItemDescTv = settingsItemDescTv;
    this.settingsItemRightImg = settingsItemRightImg;
    this.settingsItemSwitch = settingsItemSwitch;
    this.settingsItemTitleTv = settingsItemTitleTv;
  }

  @NonNull
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through untouched; with attachToRoot false a non-null root only
    // lends layout params to the inflated row.
    return ViewDataBinding.<ViewSettingsItemBinding>inflateInternal(inflater, R.layout.view_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<ViewSettingsItemBinding>inflateInternal(inflater, R.layout.view_settings_item, null, false, component);
  }

  public static ViewSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_settings_item.
    return (ViewSettingsItemBinding)bind(component, view, R.layout.view_settings_item);
  }
}

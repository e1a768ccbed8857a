/*
 * Holds the two views of the settings-header layout as final fields and builds a binding either by
 * inflating that layout or by attaching to a view already inflated from it. Each convenience
 * overload fetches DataBindingUtil's default component and forwards it to a deprecated overload
 * that takes the component as Object. Those deprecated overloads hand
 * R.layout.view_settings_header to ViewDataBinding, which creates the concrete binding.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Binding for R.layout.view_settings_header, a section title of Settings and Voice selection. Its root
 * LinearLayout (id headerLL) is a field.
 */
public abstract class ViewSettingsHeaderBinding extends ViewDataBinding {
  /**
   * The subclass passes slot 0 of its mapped bindings here, so this field is the inflated root
   * itself and not a child container.
   */
  @NonNull
  public final LinearLayout headerLL;

  @NonNull
  public final TextView settingsHeaderTitleTv;

  /**
   * Protected so only a subclass that has already mapped the layout's views can build it;
   * _localFieldCount goes straight to ViewDataBinding unchanged.
   */
  protected ViewSettingsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLL, TextView settingsHeaderTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLL = headerLL;
    this.settingsHeaderTitleTv = settingsHeaderTitleTv;
  }

  @NonNull
  public static ViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false a non-null root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSettingsHeaderBinding>inflateInternal(inflater, R.layout.view_settings_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no layout params until something adds
    // it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSettingsHeaderBinding>inflateInternal(inflater, R.layout.view_settings_header, null, false, component);
  }

  public static ViewSettingsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewSettingsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_settings_header, since the layout id passed
    // here tells ViewDataBinding which binding to build.
    return (ViewSettingsHeaderBinding)bind(component, view, R.layout.view_settings_header);
  }
}

/*
 * Gives typed access to two views of the fragment_main_settings layout: an ad banner and the
 * LinearLayout that holds the settings content. inflate builds the tree from the layout, and bind
 * wraps a tree already inflated from it. Either way a subclass instance is returned, and its
 * constructor sets both final fields once.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;
import com.google.android.gms.ads.AdView;

/**
 * Abstract, so callers hold this type while the subclass maps the views.
 */
public abstract class FragmentMainSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AdView mainSettingsAdView;

  @NonNull
  public final LinearLayout settingsContentLl;

  /**
   * The subclass passes the banner first and the container second. Both are looked up by slot
   * index, so this order must stay matched.
   */
  protected FragmentMainSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView mainSettingsAdView, LinearLayout settingsContentLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainSettingsAdView = mainSettingsAdView;
    this.settingsContentLl = settingsContentLl;
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only shapes the layout parameters and does not
    // receive the view.
    return ViewDataBinding.<FragmentMainSettingsBinding>inflateInternal(inflater, R.layout.fragment_main_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent-derived layout parameters and the
    // caller attaches it.
    return ViewDataBinding.<FragmentMainSettingsBinding>inflateInternal(inflater, R.layout.fragment_main_settings, null, false, component);
  }

  /**
   * Wraps a view that already exists. The view must be the root of a fragment_main_settings tree.
   */
  public static FragmentMainSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMainSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding type in the base class, and the cast depends on that.
    return (FragmentMainSettingsBinding)bind(component, view, R.layout.fragment_main_settings);
  }
}

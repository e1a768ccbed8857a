/*
 * Wraps the title and description views of one benefit row so callers can set them without lookups
 * by id. Binding objects come either from inflating R.layout.view_premium_paywall_details_item or
 * from binding an existing view. Each overload routes to the library's inflateInternal or bind,
 * filling in the default component when none is passed. ViewPremiumPaywallDetailsItemBindingImpl
 * resolves the two views and passes them to the constructor.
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
 * Binding for R.layout.view_premium_paywall_details_item, one premium benefit.
 */
public abstract class ViewPremiumPaywallDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView premiumPaywallDetailsDescTv;

  @NonNull
  public final TextView premiumPaywallDetailsTitleTv;

  /**
   * The Impl passes slot 2 (premium_paywall_details_desc_tv) as the description and slot 1 as the
   * title. Because both are TextViews, changing this order would not fail to compile, but it would
   * swap the texts.
   */
  protected ViewPremiumPaywallDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView premiumPaywallDetailsDescTv, TextView premiumPaywallDetailsTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumPaywallDetailsDescTv = premiumPaywallDetailsDescTv;
    this.premiumPaywallDetailsTitleTv = premiumPaywallDetailsTitleTv;
  }

  @NonNull
  public static ViewPremiumPaywallDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the overload that calls
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewPremiumPaywallDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPremiumPaywallDetailsItemBinding>inflateInternal(inflater, R.layout.view_premium_paywall_details_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPremiumPaywallDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewPremiumPaywallDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached.
    return ViewDataBinding.<ViewPremiumPaywallDetailsItemBinding>inflateInternal(inflater, R.layout.view_premium_paywall_details_item, null, false, component);
  }

  public static ViewPremiumPaywallDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewPremiumPaywallDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, and the cast needs the view to come from this
    // layout.
    return (ViewPremiumPaywallDetailsItemBinding)bind(component, view, R.layout.view_premium_paywall_details_item);
  }
}

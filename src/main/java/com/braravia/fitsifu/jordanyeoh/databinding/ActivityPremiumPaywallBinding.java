/*
 * Declares the typed view holder for the premium paywall layout. It exposes the close image,
 * content row, info text and proceed text as final fields that the subclass's constructor fills
 * once. The static inflate overloads add the default binding component and call inflateInternal
 * with R.layout.activity_premium_paywall. bind wraps a view inflated earlier.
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
 * Typed access to the views of R.layout.activity_premium_paywall that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityPremiumPaywallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView premiumPaywallCloseImg;

  @NonNull
  public final LinearLayout premiumPaywallContentLl;

  @NonNull
  public final TextView premiumPaywallImportantInfoDescTv;

  @NonNull
  public final TextView premiumPaywallProceedTv;

  /**
   * Arguments are matched by position to the subclass's super call; swapping the two TextViews
   * would still compile, but each field would then point at the other view.
   */
  protected ActivityPremiumPaywallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView premiumPaywallCloseImg, LinearLayout premiumPaywallContentLl, TextView premiumPaywallImportantInfoDescTv, TextView premiumPaywallProceedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumPaywallCloseImg = premiumPaywallCloseImg;
    this.premiumPaywallContentLl = premiumPaywallContentLl;
    this.premiumPaywallImportantInfoDescTv = premiumPaywallImportantInfoDescTv;
    this.premiumPaywallProceedTv = premiumPaywallProceedTv;
  }

  @NonNull
  public static ActivityPremiumPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component as the fourth argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With a non-null root and false,
    // root only supplies layout params for the top view.
    return ViewDataBinding.<ActivityPremiumPaywallBinding>inflateInternal(inflater, R.layout.activity_premium_paywall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumPaywallBinding>inflateInternal(inflater, R.layout.activity_premium_paywall, null, false, component);
  }

  public static ActivityPremiumPaywallBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumPaywallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (ActivityPremiumPaywallBinding)bind(component, view, R.layout.activity_premium_paywall);
  }
}

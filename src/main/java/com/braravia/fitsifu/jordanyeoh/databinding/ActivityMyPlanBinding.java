/*
 * Exposes views of R.layout.activity_my_plan as public final fields, and offers static factories
 * that either inflate that layout or attach to a view that already holds it. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to the deprecated overload that takes one. That overload hands the layout id to ViewDataBinding,
 * which builds the concrete subclass. The abstract type itself only stores what its constructor
 * receives.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Typed access to the views of R.layout.activity_my_plan that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityMyPlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstComparison;

  @NonNull
  public final TextView getStartedTv;

  @NonNull
  public final LinearLayout myPlanCurrentLl;

  @NonNull
  public final TextView myPlanExpireDescTv;

  @NonNull
  public final LinearLayout myPlanExtraLl;

  @NonNull
  public final LinearLayout myPlanOverallDescLl;

  @NonNull
  public final LinearLayout myPlanPremiumInfoLl;

  @NonNull
  public final ScrollView myPlanSV;

  @NonNull
  public final TextView myPlanUnsubscribeTv;

  @NonNull
  public final TextView myPlanUpgradeTv;

  @NonNull
  public final TextView premiumPaywallImportantInfoDescTv;

  /**
   * Holds the binding of the included toolbar layout rather than a view, so the toolbar's own
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * Also an included layout's binding rather than a view; it sits inside myPlanCurrentLl in the
   * tree.
   */
  @NonNull
  public final ViewCurrentPlanItemBinding viewCurrentPlanItem;

  /**
   * Views arrive already looked up, so nothing is searched here. Because many arguments share a
   * type, a swapped pair of TextViews or LinearLayouts would compile and silently mislabel fields.
   * _localFieldCount sizes the base class's table of observed slots.
   */
  protected ActivityMyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstComparison, TextView getStartedTv, LinearLayout myPlanCurrentLl, TextView myPlanExpireDescTv, LinearLayout myPlanExtraLl, LinearLayout myPlanOverallDescLl, LinearLayout myPlanPremiumInfoLl, ScrollView myPlanSV, TextView myPlanUnsubscribeTv, TextView myPlanUpgradeTv, TextView premiumPaywallImportantInfoDescTv, ToolbarCommonBinding toolbarCommon, ViewCurrentPlanItemBinding viewCurrentPlanItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstComparison = firstComparison;
    this.getStartedTv = getStartedTv;
    this.myPlanCurrentLl = myPlanCurrentLl;
    this.myPlanExpireDescTv = myPlanExpireDescTv;
    this.myPlanExtraLl = myPlanExtraLl;
    this.myPlanOverallDescLl = myPlanOverallDescLl;
    this.myPlanPremiumInfoLl = myPlanPremiumInfoLl;
    this.myPlanSV = myPlanSV;
    this.myPlanUnsubscribeTv = myPlanUnsubscribeTv;
    this.myPlanUpgradeTv = myPlanUpgradeTv;
    this.premiumPaywallImportantInfoDescTv = premiumPaywallImportantInfoDescTv;
    this.toolbarCommon = toolbarCommon;
    this.viewCurrentPlanItem = viewCurrentPlanItem;
  }

  @NonNull
  public static ActivityMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated tree; with
    // true, the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPlanBinding>inflateInternal(inflater, R.layout.activity_my_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPlanBinding>inflateInternal(inflater, R.layout.activity_my_plan, null, false, component);
  }

  public static ActivityMyPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_my_plan tree, because the result is cast to this
    // type.
    return (ActivityMyPlanBinding)bind(component, view, R.layout.activity_my_plan);
  }
}

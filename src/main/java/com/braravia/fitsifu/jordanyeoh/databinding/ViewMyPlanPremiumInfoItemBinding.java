/*
 * Exposes one comparison row: a title, a "new" label and two check containers. It can be created
 * by inflating R.layout.view_my_plan_premium_info_item or by binding a view that has that layout.
 * Every overload converges on inflateInternal or bind with the same layout id, and
 * ViewMyPlanPremiumInfoItemBindingImpl fills the fields from its id map.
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
 * Binding for R.layout.view_my_plan_premium_info_item, one row of the My plan comparison.
 */
public abstract class ViewMyPlanPremiumInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView premiumInfoNewTv;

  /**
   * This holds slot 4 of the Impl's map (premium_info_premium_check_ll), while
   * premiumInfoProCheckLl holds slot 3.
   */
  @NonNull
  public final LinearLayout premiumInfoPremiumCheckLl;

  @NonNull
  public final LinearLayout premiumInfoProCheckLl;

  @NonNull
  public final TextView premiumInfoTitleTv;

  /**
   * Both check containers are LinearLayouts, so passing slots 3 and 4 in swapped order would
   * compile and bind the wrong containers. The Impl supplies slots 2, 4, 3 and 1 in this order,
   * and passes 0 for _localFieldCount since nothing is observed.
   */
  protected ViewMyPlanPremiumInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView premiumInfoNewTv, LinearLayout premiumInfoPremiumCheckLl, LinearLayout premiumInfoProCheckLl, TextView premiumInfoTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumInfoNewTv = premiumInfoNewTv;
    this.premiumInfoPremiumCheckLl = premiumInfoPremiumCheckLl;
    this.premiumInfoProCheckLl = premiumInfoProCheckLl;
    this.premiumInfoTitleTv = premiumInfoTitleTv;
  }

  @NonNull
  public static ViewMyPlanPremiumInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, then uses the overload that does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewMyPlanPremiumInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMyPlanPremiumInfoItemBinding>inflateInternal(inflater, R.layout.view_my_plan_premium_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyPlanPremiumInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewMyPlanPremiumInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the caller must attach the returned root to a
    // container.
    return ViewDataBinding.<ViewMyPlanPremiumInfoItemBinding>inflateInternal(inflater, R.layout.view_my_plan_premium_info_item, null, false, component);
  }

  public static ViewMyPlanPremiumInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewMyPlanPremiumInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds. The cast succeeds only for views of
    // this layout.
    return (ViewMyPlanPremiumInfoItemBinding)bind(component, view, R.layout.view_my_plan_premium_info_item);
  }
}

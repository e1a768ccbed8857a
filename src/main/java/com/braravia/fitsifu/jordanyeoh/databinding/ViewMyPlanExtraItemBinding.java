/*
 * Gives typed access to the title and description views of the extra-note layout, through inflate
 * overloads or by binding an existing view. The short overloads add the default component and call
 * the deprecated ones, and those pass R.layout.view_my_plan_extra_item to the library.
 * ViewMyPlanExtraItemBindingImpl supplies the two views from its id map.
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
 * Binding for R.layout.view_my_plan_extra_item, an extra note under the My plan comparison.
 */
public abstract class ViewMyPlanExtraItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView extraDescTv;

  @NonNull
  public final TextView extraTitleTv;

  /**
   * The Impl passes slot 2 (extra_desc_tv) before slot 1 (extra_title_tv), matching this parameter
   * order rather than layout order. Both are TextViews, so a swapped order would still compile and
   * would fill the wrong field.
   */
  protected ViewMyPlanExtraItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView extraDescTv, TextView extraTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraDescTv = extraDescTv;
    this.extraTitleTv = extraTitleTv;
  }

  @NonNull
  public static ViewMyPlanExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewMyPlanExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root. When it is false, root can
    // still supply layout parameters, and the caller attaches the view later.
    return ViewDataBinding.<ViewMyPlanExtraItemBinding>inflateInternal(inflater, R.layout.view_my_plan_extra_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyPlanExtraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewMyPlanExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the returned root is not in any hierarchy yet.
    return ViewDataBinding.<ViewMyPlanExtraItemBinding>inflateInternal(inflater, R.layout.view_my_plan_extra_item, null, false, component);
  }

  public static ViewMyPlanExtraItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewMyPlanExtraItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which relies on the view's layout being
    // view_my_plan_extra_item.
    return (ViewMyPlanExtraItemBinding)bind(component, view, R.layout.view_my_plan_extra_item);
  }
}

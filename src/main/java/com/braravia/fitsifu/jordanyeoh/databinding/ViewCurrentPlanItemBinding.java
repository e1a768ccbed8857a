/*
 * Holds the three TextViews of the view_current_plan_item layout for direct access.
 * ViewCurrentPlanItemBindingImpl looks up title, description and price as slots 1, 2 and 3. It
 * passes them here as description, price, title, following the constructor's name order. Every
 * inflate and bind overload reaches ViewDataBinding with the same layout id, differing only in
 * parent and component.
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
 * Binding for R.layout.view_current_plan_item, the current-plan card of My plan.
 */
public abstract class ViewCurrentPlanItemBinding extends ViewDataBinding {
  /**
   * Slot 2 of the Impl's table; its text is set on the view, as the layout has no binding
   * expressions.
   */
  @NonNull
  public final TextView currentPlanDescTv;

  /**
   * Slot 3, the last id'd view in the layout.
   */
  @NonNull
  public final TextView currentPlanPriceTv;

  /**
   * Slot 1, first among the id'd views even though it is last among the fields.
   */
  @NonNull
  public final TextView currentPlanTitleTv;

  /**
   * Example of the ordering: the Impl calls this with bindings[2], bindings[3], bindings[1], which
   * puts slot 1 into currentPlanTitleTv.
   */
  protected ViewCurrentPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentPlanDescTv, TextView currentPlanPriceTv, TextView currentPlanTitleTv) {
    // The root and component go to the superclass; the field count from the Impl is 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPlanDescTv = currentPlanDescTv;
    this.currentPlanPriceTv = currentPlanPriceTv;
    this.currentPlanTitleTv = currentPlanTitleTv;
  }

  @NonNull
  public static ViewCurrentPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewCurrentPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag is applied by the inflater: true adds the root to the parent.
    return ViewDataBinding.<ViewCurrentPlanItemBinding>inflateInternal(inflater, R.layout.view_current_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCurrentPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewCurrentPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root's layout_ attributes are not turned into
    // LayoutParams.
    return ViewDataBinding.<ViewCurrentPlanItemBinding>inflateInternal(inflater, R.layout.view_current_plan_item, null, false, component);
  }

  public static ViewCurrentPlanItemBinding bind(@NonNull View view) {
    // Wraps an existing root view of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewCurrentPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this class.
    return (ViewCurrentPlanItemBinding)bind(component, view, R.layout.view_current_plan_item);
  }
}

/*
 * Gives typed access to five views of the fragment_set_timer_bottom_sheet layout: three
 * LinearLayout rows and two ImageView icons. inflate builds the tree from the layout, and bind
 * wraps a tree already inflated from it. Both return an instance of a subclass, whose constructor
 * sets each final field once. The class adds no logic of its own beyond holding these references.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Abstract, so callers work with this type while a subclass supplies the views.
 */
public abstract class FragmentSetTimerBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout setTimerDynamicLl;

  /**
   * Each of these two ImageView fields is separate from the row LinearLayout next to it, so the
   * icon can be shown or hidden without touching the row.
   */
  @NonNull
  public final ImageView setTimerDynamicPremiumImg;

  @NonNull
  public final LinearLayout setTimerIntervalLl;

  @NonNull
  public final LinearLayout setTimerMuscleRestLl;

  @NonNull
  public final ImageView setTimerMuscleRestPremiumImg;

  /**
   * Two of the five views are ImageViews and three are LinearLayouts. Arguments of the same type
   * can be swapped without a compile error, so the subclass must keep this order.
   */
  protected FragmentSetTimerBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout setTimerDynamicLl, ImageView setTimerDynamicPremiumImg,
      LinearLayout setTimerIntervalLl, LinearLayout setTimerMuscleRestLl,
      ImageView setTimerMuscleRestPremiumImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setTimerDynamicLl = setTimerDynamicLl;
    this.setTimerDynamicPremiumImg = setTimerDynamicPremiumImg;
    this.setTimerIntervalLl = setTimerIntervalLl;
    this.setTimerMuscleRestLl = setTimerMuscleRestLl;
    this.setTimerMuscleRestPremiumImg = setTimerMuscleRestPremiumImg;
  }

  @NonNull
  public static FragmentSetTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSetTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. Only when attachToRoot is true and root is non-null is the inflated tree
    // added to root.
    return ViewDataBinding.<FragmentSetTimerBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_set_timer_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSetTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view is left for the caller
    // to place.
    return ViewDataBinding.<FragmentSetTimerBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_set_timer_bottom_sheet, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of a fragment_set_timer_bottom_sheet tree.
   */
  public static FragmentSetTimerBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentSetTimerBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class choose this binding type for the view before the cast.
    return (FragmentSetTimerBottomSheetBinding)bind(component, view, R.layout.fragment_set_timer_bottom_sheet);
  }
}

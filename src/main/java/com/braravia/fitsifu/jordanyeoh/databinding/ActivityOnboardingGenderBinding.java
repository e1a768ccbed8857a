/*
 * Exposes the continue LinearLayout, two TextViews and the included toolbar binding of
 * R.layout.activity_onboarding_gender, with static factories that inflate that layout or bind an
 * existing tree of it. Factories lacking a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those overloads pass
 * the layout id to ViewDataBinding, which creates the concrete subclass.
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
 * Typed access to the views of R.layout.activity_onboarding_gender that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityOnboardingGenderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout onboardingGenderContinueLl;

  @NonNull
  public final TextView onboardingGenderFemaleTv;

  @NonNull
  public final TextView onboardingGenderMaleTv;

  /**
   * Holds the included toolbar layout's binding, not a view; the toolbar's views are reached
   * through it.
   */
  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * Arguments come in field declaration order. The two TextViews share a type, so swapping female
   * and male would compile and silently exchange the fields.
   */
  protected ActivityOnboardingGenderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout onboardingGenderContinueLl, TextView onboardingGenderFemaleTv, TextView onboardingGenderMaleTv, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingGenderContinueLl = onboardingGenderContinueLl;
    this.onboardingGenderFemaleTv = onboardingGenderFemaleTv;
    this.onboardingGenderMaleTv = onboardingGenderMaleTv;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivityOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingGenderBinding>inflateInternal(inflater, R.layout.activity_onboarding_gender, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent or attach, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityOnboardingGenderBinding>inflateInternal(inflater, R.layout.activity_onboarding_gender, null, false, component);
  }

  public static ActivityOnboardingGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_onboarding_gender tree, because the result is cast
    // to this type.
    return (ActivityOnboardingGenderBinding)bind(component, view, R.layout.activity_onboarding_gender);
  }
}

/*
 * Exposes five LinearLayouts and the included toolbar binding of
 * R.layout.activity_onboarding_custom_timer, with static factories that inflate that layout or
 * bind an existing tree of it. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads give the layout
 * id to ViewDataBinding, which builds the concrete subclass.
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

/**
 * Typed access to the views of R.layout.activity_onboarding_custom_timer that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityOnboardingCustomTimerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout onboardingCustomTimerContinueLl;

  @NonNull
  public final LinearLayout onboardingCustomTimerFourLl;

  @NonNull
  public final LinearLayout onboardingCustomTimerOneLl;

  @NonNull
  public final LinearLayout onboardingCustomTimerThreeLl;

  @NonNull
  public final LinearLayout onboardingCustomTimerTwoLl;

  /**
   * Holds the binding of the included toolbar layout, not a view; the toolbar's views are reached
   * through this object.
   */
  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * Parameters follow field declaration order (Continue, Four, One, Three, Two), not the numbering
   * in the names. Swapping two LinearLayout arguments would compile and silently mix up which view
   * each field holds.
   */
  protected ActivityOnboardingCustomTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout onboardingCustomTimerContinueLl, LinearLayout onboardingCustomTimerFourLl, LinearLayout onboardingCustomTimerOneLl, LinearLayout onboardingCustomTimerThreeLl, LinearLayout onboardingCustomTimerTwoLl, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingCustomTimerContinueLl = onboardingCustomTimerContinueLl;
    this.onboardingCustomTimerFourLl = onboardingCustomTimerFourLl;
    this.onboardingCustomTimerOneLl = onboardingCustomTimerOneLl;
    this.onboardingCustomTimerThreeLl = onboardingCustomTimerThreeLl;
    this.onboardingCustomTimerTwoLl = onboardingCustomTimerTwoLl;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivityOnboardingCustomTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Unless attachToRoot is true, root only lends its layout parameters and the tree stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingCustomTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingCustomTimerBinding>inflateInternal(inflater, R.layout.activity_onboarding_custom_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingCustomTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingCustomTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<ActivityOnboardingCustomTimerBinding>inflateInternal(inflater, R.layout.activity_onboarding_custom_timer, null, false, component);
  }

  public static ActivityOnboardingCustomTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingCustomTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_onboarding_custom_timer tree, because the result is
    // cast to this type.
    return (ActivityOnboardingCustomTimerBinding)bind(component, view, R.layout.activity_onboarding_custom_timer);
  }
}

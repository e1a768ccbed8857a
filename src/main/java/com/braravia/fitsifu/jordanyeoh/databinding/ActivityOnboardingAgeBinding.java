/*
 * Exposes the Spinner and the continue LinearLayout of R.layout.activity_onboarding_age, with
 * static factories that inflate that layout or bind an existing tree of it. Overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads,
 * which pass the layout id to ViewDataBinding.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Typed access to the views of R.layout.activity_onboarding_age that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityOnboardingAgeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout onboardingAgeContinueLl;

  @NonNull
  public final Spinner onboardingAgeSpinner;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout has nothing to observe. The two
   * views are stored exactly as received.
   */
  protected ActivityOnboardingAgeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout onboardingAgeContinueLl, Spinner onboardingAgeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingAgeContinueLl = onboardingAgeContinueLl;
    this.onboardingAgeSpinner = onboardingAgeSpinner;
  }

  @NonNull
  public static ActivityOnboardingAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Unless attachToRoot is true, root only supplies layout parameters and the tree is left
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingAgeBinding>inflateInternal(inflater, R.layout.activity_onboarding_age, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned binding's root to
    // a hierarchy.
    return ViewDataBinding.<ActivityOnboardingAgeBinding>inflateInternal(inflater, R.layout.activity_onboarding_age, null, false, component);
  }

  public static ActivityOnboardingAgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingAgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_onboarding_age tree, because the result is cast to
    // this type.
    return (ActivityOnboardingAgeBinding)bind(component, view, R.layout.activity_onboarding_age);
  }
}

/*
 * Declares the typed view holder for the onboarding welcome layout and the static methods that
 * create it. The inflate overloads fill in the default binding component and end in
 * inflateInternal with R.layout.activity_onboarding_welcome. bind attaches to a view that has
 * already been inflated. The concrete subclass supplies the constructor arguments.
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
 * Typed access to the views of R.layout.activity_onboarding_welcome that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityOnboardingWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView onboardingWelcomeGetStartedTv;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The text view is stored
   * in a final field, so it never changes after construction.
   */
  protected ActivityOnboardingWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView onboardingWelcomeGetStartedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingWelcomeGetStartedTv = onboardingWelcomeGetStartedTv;
  }

  @NonNull
  public static ActivityOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers who need no custom component use this
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingWelcomeBinding>inflateInternal(inflater, R.layout.activity_onboarding_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the inflater has no parent to build layout params from for the root
    // element.
    return ViewDataBinding.<ActivityOnboardingWelcomeBinding>inflateInternal(inflater, R.layout.activity_onboarding_welcome, null, false, component);
  }

  public static ActivityOnboardingWelcomeBinding bind(@NonNull View view) {
    // Wraps a view inflated earlier instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the returned binding is of this type; any other binding type
    // throws ClassCastException.
    return (ActivityOnboardingWelcomeBinding)bind(component, view, R.layout.activity_onboarding_welcome);
  }
}

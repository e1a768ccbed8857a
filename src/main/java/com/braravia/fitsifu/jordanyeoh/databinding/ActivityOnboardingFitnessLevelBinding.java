/*
 * Exposes four LinearLayouts and the included toolbar binding of
 * R.layout.activity_onboarding_fitness_level, plus static factories to inflate that layout or bind
 * an existing tree of it. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads. Those overloads give
 * the layout id to ViewDataBinding, which constructs the concrete subclass.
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
 * Typed access to the views of R.layout.activity_onboarding_fitness_level that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityOnboardingFitnessLevelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout onboardingFitnessLevelContinueLl;

  @NonNull
  public final LinearLayout onboardingFitnessLevelOneLl;

  @NonNull
  public final LinearLayout onboardingFitnessLevelThreeLl;

  @NonNull
  public final LinearLayout onboardingFitnessLevelTwoLl;

  /**
   * Holds the included toolbar layout's binding rather than a view; the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * Arguments come in field declaration order (Continue, One, Three, Two). Since all four are
   * LinearLayouts, a swapped pair would compile and silently mislabel fields.
   */
  protected ActivityOnboardingFitnessLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout onboardingFitnessLevelContinueLl, LinearLayout onboardingFitnessLevelOneLl, LinearLayout onboardingFitnessLevelThreeLl, LinearLayout onboardingFitnessLevelTwoLl, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingFitnessLevelContinueLl = onboardingFitnessLevelContinueLl;
    this.onboardingFitnessLevelOneLl = onboardingFitnessLevelOneLl;
    this.onboardingFitnessLevelThreeLl = onboardingFitnessLevelThreeLl;
    this.onboardingFitnessLevelTwoLl = onboardingFitnessLevelTwoLl;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivityOnboardingFitnessLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters; when true, the tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingFitnessLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingFitnessLevelBinding>inflateInternal(inflater, R.layout.activity_onboarding_fitness_level, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingFitnessLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingFitnessLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must put the returned root into a hierarchy.
    return ViewDataBinding.<ActivityOnboardingFitnessLevelBinding>inflateInternal(inflater, R.layout.activity_onboarding_fitness_level, null, false, component);
  }

  public static ActivityOnboardingFitnessLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingFitnessLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_onboarding_fitness_level tree, because the result
    // is cast to this type.
    return (ActivityOnboardingFitnessLevelBinding)bind(component, view, R.layout.activity_onboarding_fitness_level);
  }
}

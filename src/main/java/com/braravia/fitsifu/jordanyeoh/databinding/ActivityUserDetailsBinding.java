/*
 * Declares typed fields for the user details screen and static factories that produce them. The
 * fields cover the age spinner and its title, the country spinner, the male and female radio
 * buttons, the continue LinearLayout and the embedded toolbar binding. The inflate and bind
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and defer to the
 * deprecated overloads that take one. Those overloads use R.layout.activity_user_details with
 * ViewDataBinding.inflateInternal or the base bind. ActivityUserDetailsBindingImpl resolves the
 * seven views and hands them to the constructor.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Typed access to the views of R.layout.activity_user_details that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityUserDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Spinner onboardingAgeSpinner;

  @NonNull
  public final TextView onboardingAgeTitleTv;

  @NonNull
  public final Spinner onboardingCountrySpinner;

  @NonNull
  public final RadioButton onboardingFemale;

  @NonNull
  public final RadioButton onboardingMale;

  @NonNull
  public final LinearLayout onboardingUserdetailsContinueLl;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * Parameters arrive in the order declared here, not in the layout's slot order. For example,
   * onboardingFemale is passed from slot 6 and onboardingMale from slot 5. _localFieldCount is 1
   * from ActivityUserDetailsBindingImpl, for the toolbar.
   */
  protected ActivityUserDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner onboardingAgeSpinner, TextView onboardingAgeTitleTv, Spinner onboardingCountrySpinner, RadioButton onboardingFemale, RadioButton onboardingMale, LinearLayout onboardingUserdetailsContinueLl, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingAgeSpinner = onboardingAgeSpinner;
    this.onboardingAgeTitleTv = onboardingAgeTitleTv;
    this.onboardingCountrySpinner = onboardingCountrySpinner;
    this.onboardingFemale = onboardingFemale;
    this.onboardingMale = onboardingMale;
    this.onboardingUserdetailsContinueLl = onboardingUserdetailsContinueLl;
    this.toolbarCommon = toolbarCommon;
  }

  /**
   * attachToRoot false means root only supplies layout parameters; true adds the inflated view to
   * root.
   */
  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is handed to inflateInternal and, through it, to the binding that is built.
   */
  @NonNull
  @Deprecated
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDetailsBinding>inflateInternal(inflater, R.layout.activity_user_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached, the same as passing null and false.
   */
  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDetailsBinding>inflateInternal(inflater, R.layout.activity_user_details, null, false, component);
  }

  /**
   * For a view already inflated from activity_user_details, such as the one given to
   * setContentView.
   */
  public static ActivityUserDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from the layout id passed here.
    return (ActivityUserDetailsBinding)bind(component, view, R.layout.activity_user_details);
  }
}

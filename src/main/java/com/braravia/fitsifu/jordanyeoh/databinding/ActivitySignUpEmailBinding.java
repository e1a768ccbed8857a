/*
 * Declares the typed view holder for the email sign-up layout. It exposes the clear image,
 * continue text, email field and the included toolbar's binding as final fields that the
 * subclass's constructor sets once. The static inflate overloads add the default binding component
 * and call inflateInternal with R.layout.activity_sign_up_email. bind wraps a view inflated
 * earlier.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Typed access to the views of R.layout.activity_sign_up_email that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivitySignUpEmailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView signUpEmailContinueTv;

  @NonNull
  public final EditText signUpEmailEt;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * Fields are filled by position from the subclass's super call; swapping views of the same type
   * there would still compile but cross the fields. toolbarCommon is a nested binding, not a view.
   */
  protected ActivitySignUpEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clearButton, TextView signUpEmailContinueTv, EditText signUpEmailEt, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.signUpEmailContinueTv = signUpEmailContinueTv;
    this.signUpEmailEt = signUpEmailEt;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivitySignUpEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component as the fourth argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with a non-null root and false, root only
    // supplies layout params for the top view.
    return ViewDataBinding.<ActivitySignUpEmailBinding>inflateInternal(inflater, R.layout.activity_sign_up_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the inflated root without attaching it.
    return ViewDataBinding.<ActivitySignUpEmailBinding>inflateInternal(inflater, R.layout.activity_sign_up_email, null, false, component);
  }

  public static ActivitySignUpEmailBinding bind(@NonNull View view) {
    // Uses the default component to bind a view inflated earlier.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (ActivitySignUpEmailBinding)bind(component, view, R.layout.activity_sign_up_email);
  }
}

/*
 * Declares typed fields for the sign-up name screen's clear button, continue label, name input and
 * embedded toolbar binding, plus the static factories that build them. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and defer to the deprecated
 * overloads that take one. Those overloads either inflate R.layout.activity_sign_up_name through
 * ViewDataBinding.inflateInternal or, for bind, wrap a view that already exists.
 * ActivitySignUpNameBindingImpl supplies the views to the constructor.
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
 * Typed access to the views of R.layout.activity_sign_up_name that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivitySignUpNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView signUpNameContinueTv;

  @NonNull
  public final EditText signUpNameEt;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * _localFieldCount tells ViewDataBinding how many fields to observe.
   * ActivitySignUpNameBindingImpl passes 1, for the toolbar binding.
   */
  protected ActivitySignUpNameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clearButton, TextView signUpNameContinueTv, EditText signUpNameEt, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.signUpNameContinueTv = signUpNameContinueTv;
    this.signUpNameEt = signUpNameEt;
    this.toolbarCommon = toolbarCommon;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view;
   * with true, the view is added to root.
   */
  @NonNull
  public static ActivitySignUpNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignUpNameBinding>inflateInternal(inflater, R.layout.activity_sign_up_name, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, the same as the overload below with null and false.
   */
  @NonNull
  public static ActivitySignUpNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignUpNameBinding>inflateInternal(inflater, R.layout.activity_sign_up_name, null, false, component);
  }

  /**
   * Use for a view already inflated from activity_sign_up_name, for example one passed to
   * setContentView.
   */
  public static ActivitySignUpNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view really comes from the layout id passed here.
    return (ActivitySignUpNameBinding)bind(component, view, R.layout.activity_sign_up_name);
  }
}

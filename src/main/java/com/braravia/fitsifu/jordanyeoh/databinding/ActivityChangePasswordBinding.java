/*
 * Holds the three password fields and the included toolbar binding of the change-password screen.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_change_password, and both bind overloads end in ViewDataBinding.bind with that
 * id. The library then builds the concrete subclass, which supplies the views through the
 * protected constructor.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Typed access to the views of R.layout.activity_change_password that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText changePasswordCurrentEt;

  @NonNull
  public final EditText changePasswordNewEt;

  @NonNull
  public final EditText changePasswordRetypeEt;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * Protected, so only a subclass creates it. The EditText arguments must arrive in the order
   * current, new, retype, matching the fields they are stored in.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText changePasswordCurrentEt, EditText changePasswordNewEt, EditText changePasswordRetypeEt, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordCurrentEt = changePasswordCurrentEt;
    this.changePasswordNewEt = changePasswordNewEt;
    this.changePasswordRetypeEt = changePasswordRetypeEt;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component, so it behaves like the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller gets a detached root and must place it, for example with
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_change_password, because the layout id chooses
    // which binding class is built.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}

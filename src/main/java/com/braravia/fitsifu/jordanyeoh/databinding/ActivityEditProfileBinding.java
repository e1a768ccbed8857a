/*
 * Gives typed access to nine parts of the edit-profile screen: two Spinners, three TextViews, two
 * EditTexts, a LinearLayout and the included toolbar binding. Inflate overloads reach
 * ViewDataBinding.inflateInternal and bind overloads reach ViewDataBinding.bind, both with
 * R.layout.activity_edit_profile. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The library builds the concrete subclass, which supplies
 * every part through the protected constructor.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Typed access to the views of R.layout.activity_edit_profile that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final Spinner editProfileAgeSpinner;

  @NonNull
  public final TextView editProfileAgeTv;

  @NonNull
  public final Spinner editProfileCountrySpinner;

  @NonNull
  public final TextView editProfileCountryTv;

  @NonNull
  public final LinearLayout editProfileDeleteAccountLl;

  @NonNull
  public final EditText editProfileEmailEt;

  @NonNull
  public final EditText editProfileNameEt;

  @NonNull
  public final TextView invalidAddress;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * The nine arguments are matched to fields by position, so a subclass must pass them in exactly
   * this order, which is alphabetical by field name.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner editProfileAgeSpinner, TextView editProfileAgeTv, Spinner editProfileCountrySpinner, TextView editProfileCountryTv, LinearLayout editProfileDeleteAccountLl, EditText editProfileEmailEt, EditText editProfileNameEt, TextView invalidAddress, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editProfileAgeSpinner = editProfileAgeSpinner;
    this.editProfileAgeTv = editProfileAgeTv;
    this.editProfileCountrySpinner = editProfileCountrySpinner;
    this.editProfileCountryTv = editProfileCountryTv;
    this.editProfileDeleteAccountLl = editProfileDeleteAccountLl;
    this.editProfileEmailEt = editProfileEmailEt;
    this.editProfileNameEt = editProfileNameEt;
    this.invalidAddress = invalidAddress;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root only gives layout parameters unless attachToRoot is true, in which case the view is
    // added to it.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is detached, so the caller must set or add binding.getRoot() itself.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already kept on view if there is one; otherwise the layout id decides
    // what is built, so view should be the root of an inflated activity_edit_profile.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}

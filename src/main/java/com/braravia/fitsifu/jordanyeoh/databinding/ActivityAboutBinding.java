/*
 * Holds the about screen's three text views and its included toolbar binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_about, and both bind
 * overloads end in ViewDataBinding.bind with that same id. The library then builds the concrete
 * subclass, which fills these fields through the protected constructor. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the ones that take it.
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
 * Typed access to the views of R.layout.activity_about that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutContentTv;

  @NonNull
  public final TextView aboutCurrentYearTv;

  @NonNull
  public final TextView aboutVersionTv;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * toolbarCommon is the included toolbar's binding, not a view, and _localFieldCount goes to the
   * base class to size its table of observed fields.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aboutContentTv, TextView aboutCurrentYearTv, TextView aboutVersionTv, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutContentTv = aboutContentTv;
    this.aboutCurrentYearTv = aboutCurrentYearTv;
    this.aboutVersionTv = aboutVersionTv;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the new root is left unattached and the caller
    // must add it or set it as content.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated activity_about, because the layout id picks the
    // binding class that is built and then cast.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}

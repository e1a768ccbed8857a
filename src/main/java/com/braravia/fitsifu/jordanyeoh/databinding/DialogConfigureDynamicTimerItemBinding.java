/*
 * Holds typed references to the seven id'd views of a dialog layout: title and save TextViews, a
 * close ImageView, a name EditText, two WheelViews and a LinearLayout. Each reference is final and
 * set once by the constructor, which a subclass calls with views it has already found in the
 * inflated tree. The static inflate overloads inflate R.layout.dialog_configure_dynamic_timer_item
 * and return its binding. The bind overloads wrap a view already inflated from that layout, and
 * the forms without a component use DataBindingUtil's default component.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;
import com.zyyoona7.wheel.WheelView;

/**
 * Binding for R.layout.dialog_configure_dynamic_timer_item: name and duration of one dynamic-timer interval.
 */
public abstract class DialogConfigureDynamicTimerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogConfigureCloseImg;

  /**
   * WheelView comes from the com.zyyoona7.wheel library, not the platform, so its API is that
   * library's.
   */
  @NonNull
  public final WheelView dialogConfigureMinuteWv;

  @NonNull
  public final EditText dialogConfigureNameEt;

  @NonNull
  public final TextView dialogConfigureSaveTv;

  @NonNull
  public final WheelView dialogConfigureSecondWv;

  @NonNull
  public final TextView dialogConfigureTitleTv;

  @NonNull
  public final LinearLayout dynamicTimerConfigureLl;

  /**
   * Parameters are in alphabetical field order, not layout order. _localFieldCount goes straight
   * to ViewDataBinding; the implementation in this document passes 0, since it observes nothing.
   */
  protected DialogConfigureDynamicTimerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogConfigureCloseImg, WheelView dialogConfigureMinuteWv, EditText dialogConfigureNameEt, TextView dialogConfigureSaveTv, WheelView dialogConfigureSecondWv, TextView dialogConfigureTitleTv, LinearLayout dynamicTimerConfigureLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogConfigureCloseImg = dialogConfigureCloseImg;
    this.dialogConfigureMinuteWv = dialogConfigureMinuteWv;
    this.dialogConfigureNameEt = dialogConfigureNameEt;
    this.dialogConfigureSaveTv = dialogConfigureSaveTv;
    this.dialogConfigureSecondWv = dialogConfigureSecondWv;
    this.dialogConfigureTitleTv = dialogConfigureTitleTv;
    this.dynamicTimerConfigureLl = dynamicTimerConfigureLl;
  }

  @NonNull
  public static DialogConfigureDynamicTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogConfigureDynamicTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params and may be null.
    return ViewDataBinding.<DialogConfigureDynamicTimerItemBinding>inflateInternal(inflater, R.layout.dialog_configure_dynamic_timer_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfigureDynamicTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogConfigureDynamicTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to its
    // container.
    return ViewDataBinding.<DialogConfigureDynamicTimerItemBinding>inflateInternal(inflater, R.layout.dialog_configure_dynamic_timer_item, null, false, component);
  }

  public static DialogConfigureDynamicTimerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DialogConfigureDynamicTimerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the view is bound as dialog_configure_dynamic_timer_item, and the
    // result is cast to this type.
    return (DialogConfigureDynamicTimerItemBinding)bind(component, view, R.layout.dialog_configure_dynamic_timer_item);
  }
}

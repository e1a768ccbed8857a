/*
 * Holds typed references to the five id'd views of R.layout.dialog_select_duration: title and save
 * TextViews, a close ImageView and two WheelViews. The constructor sets each final field once,
 * from views that a subclass has found in the inflated tree. Callers get an instance either from
 * the inflate overloads, which inflate the layout, or from the bind overloads, which wrap a view
 * already inflated from it. The forms without a component argument pass DataBindingUtil's default
 * component.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;
import com.zyyoona7.wheel.WheelView;

/**
 * Binding for R.layout.dialog_select_duration: minute and second pickers.
 */
public abstract class DialogSelectDurationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogSelectCloseImg;

  @NonNull
  public final WheelView dialogSelectMinuteWv;

  @NonNull
  public final TextView dialogSelectSaveTv;

  @NonNull
  public final WheelView dialogSelectSecondWv;

  @NonNull
  public final TextView dialogSelectTitleTv;

  /**
   * Parameters are in alphabetical field order, not layout order. To match it, the implementation
   * passes slots 2, 3, 5, 4 and 1.
   */
  protected DialogSelectDurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogSelectCloseImg, WheelView dialogSelectMinuteWv, TextView dialogSelectSaveTv, WheelView dialogSelectSecondWv, TextView dialogSelectTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogSelectCloseImg = dialogSelectCloseImg;
    this.dialogSelectMinuteWv = dialogSelectMinuteWv;
    this.dialogSelectSaveTv = dialogSelectSaveTv;
    this.dialogSelectSecondWv = dialogSelectSecondWv;
    this.dialogSelectTitleTv = dialogSelectTitleTv;
  }

  @NonNull
  public static DialogSelectDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogSelectDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the returned binding's root is already a child of root.
    return ViewDataBinding.<DialogSelectDurationBinding>inflateInternal(inflater, R.layout.dialog_select_duration, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogSelectDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds getRoot() wherever the view
    // belongs.
    return ViewDataBinding.<DialogSelectDurationBinding>inflateInternal(inflater, R.layout.dialog_select_duration, null, false, component);
  }

  public static DialogSelectDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DialogSelectDurationBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the view is bound as dialog_select_duration, and the result is
    // cast to this type.
    return (DialogSelectDurationBinding)bind(component, view, R.layout.dialog_select_duration);
  }
}

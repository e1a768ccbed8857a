/*
 * Holds typed references to the four id'd views of R.layout.dialog_select_round: title and save
 * TextViews, a close ImageView and one WheelView. Each final field is set once by the constructor,
 * from views a subclass has already found. Instances come from the inflate overloads, which
 * inflate the layout, or from the bind overloads, which wrap an already inflated view. The forms
 * without a component use DataBindingUtil's default component.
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
 * Binding for R.layout.dialog_select_round: a picker of the number of rounds.
 */
public abstract class DialogSelectRoundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogSelectCloseImg;

  /**
   * The close, save and title fields share names with DialogSelectDurationBinding, but the two
   * types are unrelated, so code written against one cannot take the other.
   */
  @NonNull
  public final WheelView dialogSelectRoundWv;

  @NonNull
  public final TextView dialogSelectSaveTv;

  @NonNull
  public final TextView dialogSelectTitleTv;

  /**
   * Parameters are in alphabetical field order; the implementation passes slots 2, 3, 4 and 1 to
   * match.
   */
  protected DialogSelectRoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogSelectCloseImg, WheelView dialogSelectRoundWv, TextView dialogSelectSaveTv, TextView dialogSelectTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogSelectCloseImg = dialogSelectCloseImg;
    this.dialogSelectRoundWv = dialogSelectRoundWv;
    this.dialogSelectSaveTv = dialogSelectSaveTv;
    this.dialogSelectTitleTv = dialogSelectTitleTv;
  }

  @NonNull
  public static DialogSelectRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null until one is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogSelectRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false, since there is nothing to attach to.
    return ViewDataBinding.<DialogSelectRoundBinding>inflateInternal(inflater, R.layout.dialog_select_round, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogSelectRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither parent nor attaching: the caller places getRoot() itself.
    return ViewDataBinding.<DialogSelectRoundBinding>inflateInternal(inflater, R.layout.dialog_select_round, null, false, component);
  }

  public static DialogSelectRoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DialogSelectRoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the view is bound as dialog_select_round, and the result is cast
    // to this type.
    return (DialogSelectRoundBinding)bind(component, view, R.layout.dialog_select_round);
  }
}

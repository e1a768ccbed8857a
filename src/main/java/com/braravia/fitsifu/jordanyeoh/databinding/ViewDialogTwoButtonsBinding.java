/*
 * Gives typed access to the four TextViews of the view_dialog_two_buttons layout: title,
 * description and two buttons. The protected constructor receives the views in field-name order
 * and stores each in a final field, so a binding always refers to the views it was built with. The
 * public inflate overloads build the view tree from this layout id; the bind overloads wrap a root
 * that is already inflated.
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
 * Binding for R.layout.view_dialog_two_buttons, DialogUtil's message dialog with two buttons.
 */
public abstract class ViewDialogTwoButtonsBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; its text is set on the view directly.
   */
  @NonNull
  public final TextView dialogDescTv;

  /**
   * The first of the two button TextViews; the binding itself attaches no listener.
   */
  @NonNull
  public final TextView dialogFirstBtnTv;

  /**
   * The second button, set alongside the first in the constructor.
   */
  @NonNull
  public final TextView dialogSecondBtnTv;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Subclasses pass the views in parameter order; two arguments of the same TextView type swapped
   * by mistake would compile but misassign the fields.
   */
  protected ViewDialogTwoButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogDescTv, TextView dialogFirstBtnTv, TextView dialogSecondBtnTv, TextView dialogTitleTv) {
    // Root and component go to ViewDataBinding with the subclass's observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogDescTv = dialogDescTv;
    this.dialogFirstBtnTv = dialogFirstBtnTv;
    this.dialogSecondBtnTv = dialogSecondBtnTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @NonNull
  public static ViewDialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component, null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewDialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag decides whether the inflated root is added to the parent.
    return ViewDataBinding.<ViewDialogTwoButtonsBinding>inflateInternal(inflater, R.layout.view_dialog_two_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewDialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no LayoutParams are built for the root.
    return ViewDataBinding.<ViewDialogTwoButtonsBinding>inflateInternal(inflater, R.layout.view_dialog_two_buttons, null, false, component);
  }

  public static ViewDialogTwoButtonsBinding bind(@NonNull View view) {
    // Wraps an existing root of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewDialogTwoButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this type.
    return (ViewDialogTwoButtonsBinding)bind(component, view, R.layout.view_dialog_two_buttons);
  }
}

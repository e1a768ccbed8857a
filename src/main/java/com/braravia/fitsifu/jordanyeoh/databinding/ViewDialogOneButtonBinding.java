/*
 * Exposes the title, description and close TextViews of the view_dialog_one_button layout.
 * ViewDialogOneButtonBindingImpl resolves them as slots 1, 2 and 3, then passes them here in
 * field-name order, close first. The inflate overloads create the views from this layout id; the
 * bind overloads wrap a root inflated elsewhere.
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
 * Binding for R.layout.view_dialog_one_button, DialogUtil's message dialog with one button.
 */
public abstract class ViewDialogOneButtonBinding extends ViewDataBinding {
  /**
   * Slot 3, the last id'd view; any click handling is attached to this view by the caller, as the
   * binding adds none.
   */
  @NonNull
  public final TextView dialogCloseTv;

  /**
   * Slot 2 of the Impl's table.
   */
  @NonNull
  public final TextView dialogDescTv;

  /**
   * Slot 1, the first id'd view inside the LinearLayout root.
   */
  @NonNull
  public final TextView dialogTitleTv;

  /**
   * The Impl passes bindings[3], bindings[2], bindings[1]: the reverse of slot order, because the
   * parameters are sorted by name.
   */
  protected ViewDialogOneButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogCloseTv, TextView dialogDescTv, TextView dialogTitleTv) {
    // The superclass keeps the root; 0 fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCloseTv = dialogCloseTv;
    this.dialogDescTv = dialogDescTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @NonNull
  public static ViewDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id.
    return ViewDataBinding.<ViewDialogOneButtonBinding>inflateInternal(inflater, R.layout.view_dialog_one_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the dialog view comes back detached, ready to be set as a dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewDialogOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root without parent-made LayoutParams.
    return ViewDataBinding.<ViewDialogOneButtonBinding>inflateInternal(inflater, R.layout.view_dialog_one_button, null, false, component);
  }

  public static ViewDialogOneButtonBinding bind(@NonNull View view) {
    // For a root view of this layout that was inflated without this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewDialogOneButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the ViewDataBinding returned by the base bind.
    return (ViewDialogOneButtonBinding)bind(component, view, R.layout.view_dialog_one_button);
  }
}

/*
 * Exposes the one TextView of the view_browse_timer_header layout as a typed field. The inflate
 * and bind overloads differ only in whether a parent or component is given, and all reach
 * ViewDataBinding with this layout id. ViewBrowseTimerHeaderBindingImpl fills the field from slot
 * 1 of its id table and keeps the LinearLayout root private.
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
 * Binding for R.layout.view_browse_timer_header, a section title row of the Browse lists.
 */
public abstract class ViewBrowseTimerHeaderBinding extends ViewDataBinding {
  /**
   * Text has to be set on this view directly: the Impl's setVariable stores nothing, and its
   * executeBindings only clears the dirty flag.
   */
  @NonNull
  public final TextView browseTimerHeaderTitleTv;

  protected ViewBrowseTimerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView browseTimerHeaderTitleTv) {
    // The superclass keeps the root and component; the Impl passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.browseTimerHeaderTitleTv = browseTimerHeaderTitleTv;
  }

  @NonNull
  public static ViewBrowseTimerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless the app has installed a default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewBrowseTimerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to the given parent.
    return ViewDataBinding.<ViewBrowseTimerHeaderBinding>inflateInternal(inflater, R.layout.view_browse_timer_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBrowseTimerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewBrowseTimerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached and the root gets no parent-made
    // LayoutParams.
    return ViewDataBinding.<ViewBrowseTimerHeaderBinding>inflateInternal(inflater, R.layout.view_browse_timer_header, null, false, component);
  }

  public static ViewBrowseTimerHeaderBinding bind(@NonNull View view) {
    // Binding with the default component; use this for a view inflated without this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewBrowseTimerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this type.
    return (ViewBrowseTimerHeaderBinding)bind(component, view, R.layout.view_browse_timer_header);
  }
}

/*
 * Gives typed access to the four views of the view_bottom_buttons_layout resource. Every inflate
 * and bind overload ends in ViewDataBinding with this layout id.
 * ViewBottomButtonsLayoutBindingImpl, the subclass in this package, looks the views up by id and
 * passes them to the protected constructor here. The fields are final, so each one points at the
 * same view for the life of the binding.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Binding for R.layout.view_bottom_buttons_layout, the three player buttons of the Timer tab.
 */
public abstract class ViewBottomButtonsLayoutBinding extends ViewDataBinding {
  /**
   * The inner LinearLayout, slot 1 of the Impl's id table; the FrameLayout root stays private in
   * the Impl and is reached through getRoot().
   */
  @NonNull
  public final LinearLayout viewBottomButtonsLl;

  @NonNull
  public final ImageView viewBottomFirstBtnImg;

  @NonNull
  public final ImageView viewBottomSecondBtnImg;

  @NonNull
  public final ImageView viewBottomThirdBtnImg;

  /**
   * The Impl passes 0 for _localFieldCount because the layout observes no fields, then the four
   * views; here the parameter order matches slots 1 to 4.
   */
  protected ViewBottomButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout viewBottomButtonsLl, ImageView viewBottomFirstBtnImg, ImageView viewBottomSecondBtnImg, ImageView viewBottomThirdBtnImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBottomButtonsLl = viewBottomButtonsLl;
    this.viewBottomFirstBtnImg = viewBottomFirstBtnImg;
    this.viewBottomSecondBtnImg = viewBottomSecondBtnImg;
    this.viewBottomThirdBtnImg = viewBottomThirdBtnImg;
  }

  /**
   * Passing a parent with attachToRoot false lets LayoutInflater build LayoutParams for the root
   * from that parent without adding the view to it.
   */
  @NonNull
  public static ViewBottomButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewBottomButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is delegated to ViewDataBinding.inflateInternal, keyed by this layout id.
    return ViewDataBinding.<ViewBottomButtonsLayoutBinding>inflateInternal(inflater, R.layout.view_bottom_buttons_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so the
   * caller supplies them when adding the view.
   */
  @NonNull
  public static ViewBottomButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewBottomButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBottomButtonsLayoutBinding>inflateInternal(inflater, R.layout.view_bottom_buttons_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the view must be that layout's root, because
   * the lookup is keyed by the layout id.
   */
  public static ViewBottomButtonsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewBottomButtonsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (ViewBottomButtonsLayoutBinding)bind(component, view, R.layout.view_bottom_buttons_layout);
  }
}

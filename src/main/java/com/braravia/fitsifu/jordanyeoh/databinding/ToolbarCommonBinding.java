/*
 * Holds typed references to the toolbar layout's views: a left image, a title image, a title text
 * and a right text. The fields are final and set once in the constructor. The binding is reached
 * either directly, through the inflate and bind overloads for R.layout.toolbar_common, or as the
 * toolbarCommon field of a binding whose layout includes the toolbar, such as
 * ActivityWebViewBinding.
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

/**
 * Binding for R.layout.toolbar_common, the screen toolbar that BaseActivity's toolbar helpers fill.
 */
public abstract class ToolbarCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView toolbarLeftImg;

  @NonNull
  public final TextView toolbarRightTv;

  @NonNull
  public final ImageView toolbarTitleImg;

  @NonNull
  public final TextView toolbarTitleTv;

  /**
   * When the toolbar is included, this binding is built during the containing binding's
   * mapBindings walk and arrives there in slot 1.
   */
  protected ToolbarCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView toolbarLeftImg, TextView toolbarRightTv, ImageView toolbarTitleImg, TextView toolbarTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLeftImg = toolbarLeftImg;
    this.toolbarRightTv = toolbarRightTv;
    this.toolbarTitleImg = toolbarTitleImg;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @NonNull
  public static ToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and may be null.
    return ViewDataBinding.<ToolbarCommonBinding>inflateInternal(inflater, R.layout.toolbar_common, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is not attached anywhere; the caller must add getRoot() itself.
    return ViewDataBinding.<ToolbarCommonBinding>inflateInternal(inflater, R.layout.toolbar_common, null, false, component);
  }

  public static ToolbarCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ToolbarCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the view is bound as toolbar_common, and the result is cast to
    // this type.
    return (ToolbarCommonBinding)bind(component, view, R.layout.toolbar_common);
  }
}

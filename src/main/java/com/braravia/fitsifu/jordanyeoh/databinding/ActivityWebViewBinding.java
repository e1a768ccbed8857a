/*
 * Declares the typed holder for the web view screen layout: one WebView and the binding of the
 * included toolbar, both fixed when the object is built. Every inflate overload ends in
 * inflateInternal with R.layout.activity_web_view, and the bind overloads wrap a view already
 * inflated from that layout. The forms without a component argument pass DataBindingUtil's default
 * component, which stays null until one is set.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Typed access to the views of R.layout.activity_web_view that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView contentWv;

  /**
   * This is a whole binding for the included toolbar layout, not a plain View, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView contentWv, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentWv = contentWv;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only uses root for layout params, and
    // root may then be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the view is bound as activity_web_view, and the result is cast to
    // this type.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}

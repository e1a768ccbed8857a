/*
 * Gives typed access to the six views of one view_browse_timer_item row.
 * ViewBrowseTimerItemBindingImpl resolves slots 1 to 6 by id and passes them to the constructor
 * here in field-name order, which is not layout order. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already-inflated root; both use
 * this layout id.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Binding for R.layout.view_browse_timer_item, one timer row of the Browse lists.
 */
public abstract class ViewBrowseTimerItemBinding extends ViewDataBinding {
  /**
   * Slot 4 in the Impl's table, after the row container, the icon and the title.
   */
  @NonNull
  public final TextView browseTimerDurationTv;

  /**
   * Slot 2, the first id'd view inside the row container.
   */
  @NonNull
  public final ImageView browseTimerIconImg;

  /**
   * Typed as a plain View, so only View methods are available without a cast; it is slot 6, the
   * last id in the table.
   */
  @NonNull
  public final View browseTimerLineView;

  /**
   * Slot 1, the inner container; the outer LinearLayout root is a separate, private view in the
   * Impl.
   */
  @NonNull
  public final LinearLayout browseTimerLl;

  @NonNull
  public final ImageView browseTimerSettingsImg;

  @NonNull
  public final TextView browseTimerTitleTv;

  /**
   * The parameters follow field-name order, so the Impl passes bindings[4], [2], [6], [1], [5],
   * [3]; for example browseTimerDurationTv comes from slot 4. Swapping two arguments of the same
   * type would still compile but would point the fields at the wrong views.
   */
  protected ViewBrowseTimerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView browseTimerDurationTv, ImageView browseTimerIconImg, View browseTimerLineView, LinearLayout browseTimerLl, ImageView browseTimerSettingsImg, TextView browseTimerTitleTv) {
    // The Impl passes 0 observed fields, since the row layout has no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.browseTimerDurationTv = browseTimerDurationTv;
    this.browseTimerIconImg = browseTimerIconImg;
    this.browseTimerLineView = browseTimerLineView;
    this.browseTimerLl = browseTimerLl;
    this.browseTimerSettingsImg = browseTimerSettingsImg;
    this.browseTimerTitleTv = browseTimerTitleTv;
  }

  /**
   * Reuses the default component; a parent given with attachToRoot false only shapes the root's
   * LayoutParams.
   */
  @NonNull
  public static ViewBrowseTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewBrowseTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the same layout id.
    return ViewDataBinding.<ViewBrowseTimerItemBinding>inflateInternal(inflater, R.layout.view_browse_timer_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBrowseTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to add the row to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewBrowseTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBrowseTimerItemBinding>inflateInternal(inflater, R.layout.view_browse_timer_item, null, false, component);
  }

  /**
   * For a row view already inflated from this layout; the view must be that layout's root.
   */
  public static ViewBrowseTimerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewBrowseTimerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the base type returned by ViewDataBinding.bind.
    return (ViewBrowseTimerItemBinding)bind(component, view, R.layout.view_browse_timer_item);
  }
}

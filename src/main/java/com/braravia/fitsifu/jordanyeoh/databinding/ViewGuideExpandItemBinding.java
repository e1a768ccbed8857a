/*
 * Declares the views of the guide entry layout and the static ways to get a binding for it, either
 * by inflating the layout or by wrapping a view that is already inflated. Every inflate and bind
 * overload ends in the library's inflateInternal or bind with R.layout.view_guide_expand_item, and
 * the default component is filled in when the caller gives none. ViewGuideExpandItemBindingImpl
 * finds the views by id and hands them to the protected constructor, so each field is set once.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Binding for R.layout.view_guide_expand_item, one entry of the muscle guide.
 */
public abstract class ViewGuideExpandItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView guideExpandDescTv;

  @NonNull
  public final TextView guideExpandExhaustTv;

  @NonNull
  public final LinearLayout guideExpandExtraLl;

  @NonNull
  public final TextView guideExpandHypertrophyTv;

  @NonNull
  public final TextView guideExpandTitleTv;

  /**
   * The Impl passes its mapped slots in this parameter order: for example, slot 4
   * (guide_expand_exhaust_tv) becomes guideExpandExhaustTv and slot 3 becomes the LinearLayout
   * guideExpandExtraLl. Reordering these parameters would break those casts. The Impl passes 0 for
   * _localFieldCount because nothing here is observed.
   */
  protected ViewGuideExpandItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView guideExpandDescTv, TextView guideExpandExhaustTv, LinearLayout guideExpandExtraLl, TextView guideExpandHypertrophyTv, TextView guideExpandTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideExpandDescTv = guideExpandDescTv;
    this.guideExpandExhaustTv = guideExpandExhaustTv;
    this.guideExpandExtraLl = guideExpandExtraLl;
    this.guideExpandHypertrophyTv = guideExpandHypertrophyTv;
    this.guideExpandTitleTv = guideExpandTitleTv;
  }

  @NonNull
  public static ViewGuideExpandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewGuideExpandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGuideExpandItemBinding>inflateInternal(inflater, R.layout.view_guide_expand_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGuideExpandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the root comes back detached and the caller
    // must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewGuideExpandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewGuideExpandItemBinding>inflateInternal(inflater, R.layout.view_guide_expand_item, null, false, component);
  }

  public static ViewGuideExpandItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewGuideExpandItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The cast holds only
    // when the view was inflated from this layout.
    return (ViewGuideExpandItemBinding)bind(component, view, R.layout.view_guide_expand_item);
  }
}

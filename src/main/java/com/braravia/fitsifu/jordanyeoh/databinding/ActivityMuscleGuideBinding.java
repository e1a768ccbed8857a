/*
 * Gives typed, non-null access to the two expandable LinearLayouts and the included toolbar of the
 * muscle guide layout. Every inflate overload ends in inflateInternal with
 * R.layout.activity_muscle_guide, and every bind overload casts the library bind result for that
 * id. A concrete subclass supplies the views through the protected constructor.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Typed access to the views of R.layout.activity_muscle_guide that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityMuscleGuideBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout guideIntensityExpandLl;

  @NonNull
  public final LinearLayout guideRoundsSetsExpandLl;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * _localFieldCount is passed to the parent. The three final fields must all be supplied here, in
   * this parameter order.
   */
  protected ActivityMuscleGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout guideIntensityExpandLl, LinearLayout guideRoundsSetsExpandLl, ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideIntensityExpandLl = guideIntensityExpandLl;
    this.guideRoundsSetsExpandLl = guideRoundsSetsExpandLl;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivityMuscleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMuscleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to it.
    return ViewDataBinding.<ActivityMuscleGuideBinding>inflateInternal(inflater, R.layout.activity_muscle_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMuscleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflate with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMuscleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMuscleGuideBinding>inflateInternal(inflater, R.layout.activity_muscle_guide, null, false, component);
  }

  public static ActivityMuscleGuideBinding bind(@NonNull View view) {
    // view must be the root of an already inflated activity_muscle_guide layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMuscleGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for view, so the cast matches that layout.
    return (ActivityMuscleGuideBinding)bind(component, view, R.layout.activity_muscle_guide);
  }
}

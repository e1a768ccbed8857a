/*
 * Gives typed access to the views of the fragment_main_home_timer layout as final fields. These
 * are an ad banner, an animation view, two progress bars, layout containers, text views and a
 * nested binding for an included bottom-button layout. inflate builds the tree from the layout,
 * and bind attaches to an existing tree; both return a subclass instance. The subclass constructor
 * supplies every field once, so callers read views directly but cannot swap them.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.helpers.widget.CircularProgressBar;
import com.google.android.gms.ads.AdView;

/**
 * Abstract, so callers depend on this type while the subclass decides how the included layout is
 * tracked and rebound.
 */
public abstract class FragmentMainHomeTimerBinding extends ViewDataBinding {
  @NonNull
  public final AdView mainHomeTimerAdView;

  @NonNull
  public final LottieAnimationView mainHomeTimerCompleteLav;

  @NonNull
  public final RelativeLayout mainHomeTimerCompleteLl;

  @NonNull
  public final TextView mainHomeTimerContentCurrentTimeTv;

  @NonNull
  public final LinearLayout mainHomeTimerContentLl;

  @NonNull
  public final TextView mainHomeTimerContentOverallTimeTv;

  @NonNull
  public final TextView mainHomeTimerContentTitleTv;

  @NonNull
  public final TextView mainHomeTimerContentUpNextTv;

  /**
   * The inner and outer bars are separate instances of the app's CircularProgressBar. The subclass
   * maps them to different view ids, so each can be driven on its own.
   */
  @NonNull
  public final CircularProgressBar mainHomeTimerInnerCpb;

  @NonNull
  public final RelativeLayout mainHomeTimerMainLl;

  @NonNull
  public final LinearLayout mainHomeTimerMuscleLl;

  @NonNull
  public final TextView mainHomeTimerMuscleMuscleTv;

  @NonNull
  public final TextView mainHomeTimerMuscleRepRangeTv;

  @NonNull
  public final TextView mainHomeTimerMuscleResistanceTv;

  @NonNull
  public final TextView mainHomeTimerMuscleTypeTv;

  @NonNull
  public final CircularProgressBar mainHomeTimerOuterCpb;

  @NonNull
  public final TextView mainHomeTimerRoundTv;

  @NonNull
  public final LinearLayout mainHomeTimerSetTimerLl;

  /**
   * This field is a binding for the included layout, not a view, so reach its views through this
   * object. The subclass registers it as a contained binding, which is how rebinding and the
   * lifecycle owner pass down to it.
   */
  @NonNull
  public final ViewBottomButtonsLayoutBinding viewBottomButtonsLayout;

  /**
   * Nineteen view arguments follow, and many share a type. The subclass must pass them in exactly
   * this order, because a swap would compile and silently bind the wrong view.
   */
  protected FragmentMainHomeTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView mainHomeTimerAdView, LottieAnimationView mainHomeTimerCompleteLav,
      RelativeLayout mainHomeTimerCompleteLl, TextView mainHomeTimerContentCurrentTimeTv,
      LinearLayout mainHomeTimerContentLl, TextView mainHomeTimerContentOverallTimeTv,
      TextView mainHomeTimerContentTitleTv, TextView mainHomeTimerContentUpNextTv,
      CircularProgressBar mainHomeTimerInnerCpb, RelativeLayout mainHomeTimerMainLl,
      LinearLayout mainHomeTimerMuscleLl, TextView mainHomeTimerMuscleMuscleTv,
      TextView mainHomeTimerMuscleRepRangeTv, TextView mainHomeTimerMuscleResistanceTv,
      TextView mainHomeTimerMuscleTypeTv, CircularProgressBar mainHomeTimerOuterCpb,
      TextView mainHomeTimerRoundTv, LinearLayout mainHomeTimerSetTimerLl,
      ViewBottomButtonsLayoutBinding viewBottomButtonsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainHomeTimerAdView = mainHomeTimerAdView;
    this.mainHomeTimerCompleteLav = mainHomeTimerCompleteLav;
    this.mainHomeTimerCompleteLl = mainHomeTimerCompleteLl;
    this.mainHomeTimerContentCurrentTimeTv = mainHomeTimerContentCurrentTimeTv;
    this.mainHomeTimerContentLl = mainHomeTimerContentLl;
    this.mainHomeTimerContentOverallTimeTv = mainHomeTimerContentOverallTimeTv;
    this.mainHomeTimerContentTitleTv = mainHomeTimerContentTitleTv;
    this.mainHomeTimerContentUpNextTv = mainHomeTimerContentUpNextTv;
    this.mainHomeTimerInnerCpb = mainHomeTimerInnerCpb;
    this.mainHomeTimerMainLl = mainHomeTimerMainLl;
    this.mainHomeTimerMuscleLl = mainHomeTimerMuscleLl;
    this.mainHomeTimerMuscleMuscleTv = mainHomeTimerMuscleMuscleTv;
    this.mainHomeTimerMuscleRepRangeTv = mainHomeTimerMuscleRepRangeTv;
    this.mainHomeTimerMuscleResistanceTv = mainHomeTimerMuscleResistanceTv;
    this.mainHomeTimerMuscleTypeTv = mainHomeTimerMuscleTypeTv;
    this.mainHomeTimerOuterCpb = mainHomeTimerOuterCpb;
    this.mainHomeTimerRoundTv = mainHomeTimerRoundTv;
    this.mainHomeTimerSetTimerLl = mainHomeTimerSetTimerLl;
    this.viewBottomButtonsLayout = viewBottomButtonsLayout;
  }

  @NonNull
  public static FragmentMainHomeTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMainHomeTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true and a non-null root, the inflated tree is added to
    // root as its child.
    return ViewDataBinding.<FragmentMainHomeTimerBinding>inflateInternal(inflater, R.layout.fragment_main_home_timer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainHomeTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMainHomeTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container, leaving the root view unattached for the caller to place.
    return ViewDataBinding.<FragmentMainHomeTimerBinding>inflateInternal(inflater, R.layout.fragment_main_home_timer, null, false, component);
  }

  /**
   * Use this when the view was inflated by other means. The view must be the root of a
   * fragment_main_home_timer tree.
   */
  public static FragmentMainHomeTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMainHomeTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the right binding type for the view before the cast.
    return (FragmentMainHomeTimerBinding)bind(component, view, R.layout.fragment_main_home_timer);
  }
}

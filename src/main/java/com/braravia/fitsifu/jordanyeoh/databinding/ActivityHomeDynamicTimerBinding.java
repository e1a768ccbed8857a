/*
 * Gives typed, non-null access to the views of the dynamic timer layout and builds bindings for
 * it. Every inflate overload ends in inflateInternal with R.layout.activity_home_dynamic_timer.
 * Every bind overload casts the library bind result for that same layout id. A concrete subclass
 * supplies the actual views through the protected constructor, and the three fields of binding
 * types hold included layouts rather than plain views.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.google.android.gms.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Typed access to the views of R.layout.activity_home_dynamic_timer that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityHomeDynamicTimerBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers need a cast to use any widget-specific method.
   */
  @NonNull
  public final View bottompanelGuest;

  @NonNull
  public final LinearLayout dynamicTimerAddRestLl;

  @NonNull
  public final LinearLayout dynamicTimerAddWorkLl;

  @NonNull
  public final NestedScrollView dynamicTimerHomeLl;

  @NonNull
  public final RecyclerView dynamicTimerMainRv;

  @NonNull
  public final RelativeLayout dynamicTimerMainSaveTextRl;

  @NonNull
  public final SwitchCompat dynamicTimerSaveSwitch;

  @NonNull
  public final EditText dynamicTimerSaveTextEt;

  @NonNull
  public final RelativeLayout dynamicTimerSaveTextRl;

  @NonNull
  public final TextView dynamicTimerSaveTv;

  /**
   * The subclass passes slot 0 here, so this is the root view of the layout.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final AdView timerSettingsAdView;

  /**
   * This field and the two below are bindings for included layouts; their views are reached
   * through these objects, not directly.
   */
  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemPrep;

  @NonNull
  public final ViewTimerSettingsNameSectionBinding viewTimerSettingsNameSection;

  /**
   * _localFieldCount goes to the parent and sets how many observed fields it tracks. Because every
   * field is final, the subclass must pass every view here, and the call order of the arguments
   * must match this parameter list.
   */
  protected ActivityHomeDynamicTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottompanelGuest, LinearLayout dynamicTimerAddRestLl, LinearLayout dynamicTimerAddWorkLl, NestedScrollView dynamicTimerHomeLl, RecyclerView dynamicTimerMainRv, RelativeLayout dynamicTimerMainSaveTextRl, SwitchCompat dynamicTimerSaveSwitch, EditText dynamicTimerSaveTextEt, RelativeLayout dynamicTimerSaveTextRl, TextView dynamicTimerSaveTv, SlidingUpPanelLayout slidingPanel, AdView timerSettingsAdView, ToolbarCommonBinding toolbarCommon, ViewTimerSettingsItemBinding viewTimerSettingsItemPrep, ViewTimerSettingsNameSectionBinding viewTimerSettingsNameSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottompanelGuest = bottompanelGuest;
    this.dynamicTimerAddRestLl = dynamicTimerAddRestLl;
    this.dynamicTimerAddWorkLl = dynamicTimerAddWorkLl;
    this.dynamicTimerHomeLl = dynamicTimerHomeLl;
    this.dynamicTimerMainRv = dynamicTimerMainRv;
    this.dynamicTimerMainSaveTextRl = dynamicTimerMainSaveTextRl;
    this.dynamicTimerSaveSwitch = dynamicTimerSaveSwitch;
    this.dynamicTimerSaveTextEt = dynamicTimerSaveTextEt;
    this.dynamicTimerSaveTextRl = dynamicTimerSaveTextRl;
    this.dynamicTimerSaveTv = dynamicTimerSaveTv;
    this.slidingPanel = slidingPanel;
    this.timerSettingsAdView = timerSettingsAdView;
    this.toolbarCommon = toolbarCommon;
    this.viewTimerSettingsItemPrep = viewTimerSettingsItemPrep;
    this.viewTimerSettingsNameSection = viewTimerSettingsNameSection;
  }

  @NonNull
  public static ActivityHomeDynamicTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and delegates to the overload below, which
    // does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeDynamicTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params. With true,
    // the inflated view is added to root.
    return ViewDataBinding.<ActivityHomeDynamicTimerBinding>inflateInternal(inflater, R.layout.activity_home_dynamic_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeDynamicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeDynamicTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ActivityHomeDynamicTimerBinding>inflateInternal(inflater, R.layout.activity_home_dynamic_timer, null, false, component);
  }

  public static ActivityHomeDynamicTimerBinding bind(@NonNull View view) {
    // view must be the root of an already inflated activity_home_dynamic_timer layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeDynamicTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is built for view, so the cast matches that
    // layout.
    return (ActivityHomeDynamicTimerBinding)bind(component, view, R.layout.activity_home_dynamic_timer);
  }
}

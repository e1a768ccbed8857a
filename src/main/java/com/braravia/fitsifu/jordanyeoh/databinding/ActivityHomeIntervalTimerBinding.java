/*
 * Holds typed references to the views of the activity_home_interval_timer layout: plain widgets, a
 * sliding panel, an ad view, and six nested bindings for included layouts (one toolbar, one name
 * section and four settings items). A subclass finds these views and passes them to the protected
 * constructor, which stores each in a final field so callers reach the screen through fields
 * instead of view lookups. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id. Each bind overload wraps an already inflated view through ViewDataBinding.bind with
 * the same id.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;
import com.google.android.gms.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Warnings are suppressed because the public overloads below call the deprecated overloads that
 * take a component.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityHomeIntervalTimerBinding extends ViewDataBinding {
  /**
   * Typed only as View, so code using it gets no widget-specific methods without a cast.
   */
  @NonNull
  public final View bottompanelGuest;

  @NonNull
  public final RelativeLayout intervalTimerMainSaveTextRl;

  @NonNull
  public final ScrollView intervalTimerMainSv;

  @NonNull
  public final SwitchCompat intervalTimerSaveSwitch;

  @NonNull
  public final EditText intervalTimerSaveTextEt;

  @NonNull
  public final RelativeLayout intervalTimerSaveTextRl;

  @NonNull
  public final TextView intervalTimerSaveTv;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final AdView timerSettingsAdView;

  /**
   * A nested binding for the included toolbar layout, not a view; its own fields expose the
   * toolbar's widgets.
   */
  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * Prep, Rest, Rounds and Work all use the same item binding type, so only the field they are
   * stored in tells them apart.
   */
  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemPrep;

  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemRest;

  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemRounds;

  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemWork;

  @NonNull
  public final ViewTimerSettingsNameSectionBinding viewTimerSettingsNameSection;

  /**
   * _localFieldCount goes to the base class as the number of observed fields; the subclass passes
   * 6, one for each nested binding it listens to.
   */
  protected ActivityHomeIntervalTimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottompanelGuest, RelativeLayout intervalTimerMainSaveTextRl,
      ScrollView intervalTimerMainSv, SwitchCompat intervalTimerSaveSwitch,
      EditText intervalTimerSaveTextEt, RelativeLayout intervalTimerSaveTextRl,
      TextView intervalTimerSaveTv, SlidingUpPanelLayout slidingPanel, AdView timerSettingsAdView,
      ToolbarCommonBinding toolbarCommon, ViewTimerSettingsItemBinding viewTimerSettingsItemPrep,
      ViewTimerSettingsItemBinding viewTimerSettingsItemRest,
      ViewTimerSettingsItemBinding viewTimerSettingsItemRounds,
      ViewTimerSettingsItemBinding viewTimerSettingsItemWork,
      ViewTimerSettingsNameSectionBinding viewTimerSettingsNameSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottompanelGuest = bottompanelGuest;
    this.intervalTimerMainSaveTextRl = intervalTimerMainSaveTextRl;
    this.intervalTimerMainSv = intervalTimerMainSv;
    this.intervalTimerSaveSwitch = intervalTimerSaveSwitch;
    this.intervalTimerSaveTextEt = intervalTimerSaveTextEt;
    this.intervalTimerSaveTextRl = intervalTimerSaveTextRl;
    this.intervalTimerSaveTv = intervalTimerSaveTv;
    this.slidingPanel = slidingPanel;
    this.timerSettingsAdView = timerSettingsAdView;
    this.toolbarCommon = toolbarCommon;
    this.viewTimerSettingsItemPrep = viewTimerSettingsItemPrep;
    this.viewTimerSettingsItemRest = viewTimerSettingsItemRest;
    this.viewTimerSettingsItemRounds = viewTimerSettingsItemRounds;
    this.viewTimerSettingsItemWork = viewTimerSettingsItemWork;
    this.viewTimerSettingsNameSection = viewTimerSettingsNameSection;
  }

  @NonNull
  public static ActivityHomeIntervalTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeIntervalTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, LayoutInflater uses root only for layout parameters and does not
    // add the inflated tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeIntervalTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the overload below, always with
    // R.layout.activity_home_interval_timer.
    return ViewDataBinding.<ActivityHomeIntervalTimerBinding>inflateInternal(inflater, R.layout.activity_home_interval_timer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeIntervalTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree has no parent and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityHomeIntervalTimerBinding>inflateInternal(inflater, R.layout.activity_home_interval_timer, null, false, component);
  }

  /**
   * For a view tree that is already inflated, for example one set by an activity.
   */
  public static ActivityHomeIntervalTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeIntervalTimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call builds the binding for this layout id from the given view, and the result
    // is cast to this type.
    return (ActivityHomeIntervalTimerBinding)bind(component, view, R.layout.activity_home_interval_timer);
  }
}

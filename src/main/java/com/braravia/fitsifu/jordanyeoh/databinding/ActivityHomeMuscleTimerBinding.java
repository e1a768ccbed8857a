/*
 * Holds typed references to the views of the activity_home_muscle_timer layout: five expandable
 * LinearLayout rows, save controls, a scroll view, a sliding panel, an ad view, and nested
 * bindings for a toolbar, a name section and five settings items. A subclass finds these views and
 * passes them to the protected constructor, which stores each in a final field. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id. Each bind overload wraps
 * an already inflated view through ViewDataBinding.bind with the same id. Callers use the fields
 * instead of looking up views by id.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Warnings are suppressed because the public overloads call the deprecated overloads that take a
 * component.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityHomeMuscleTimerBinding extends ViewDataBinding {
  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View bottompanelGuest;

  /**
   * Declared as a RelativeLayout, whatever its name suggests.
   */
  @NonNull
  public final RelativeLayout homeMuscleTimerLl;

  /**
   * The five rows for Exercise, Muscle, Rep, Sets and Training are each a LinearLayout.
   */
  @NonNull
  public final LinearLayout muscleTimerExpandExercise;

  @NonNull
  public final LinearLayout muscleTimerExpandMuscle;

  @NonNull
  public final LinearLayout muscleTimerExpandRep;

  @NonNull
  public final LinearLayout muscleTimerExpandSets;

  @NonNull
  public final LinearLayout muscleTimerExpandTraining;

  @NonNull
  public final RelativeLayout muscleTimerMainSaveTextRl;

  /**
   * An ImageView, so callers attach behavior through click listeners rather than text.
   */
  @NonNull
  public final ImageView muscleTimerMoreInfo;

  @NonNull
  public final SwitchCompat muscleTimerSaveSwitch;

  @NonNull
  public final EditText muscleTimerSaveTextEt;

  @NonNull
  public final RelativeLayout muscleTimerSaveTextRl;

  @NonNull
  public final TextView muscleTimerSaveTv;

  @NonNull
  public final ScrollView muscleTimerScrollView;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final AdView timerSettingsAdView;

  /**
   * A nested binding for the included toolbar; its own fields expose the toolbar's widgets.
   */
  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * All five settings items share one binding type, so only the field name says which setting each
   * one holds.
   */
  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemExercise;

  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemMuscle;

  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemRep;

  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemSets;

  @NonNull
  public final ViewTimerSettingsItemBinding viewTimerSettingsItemTraining;

  @NonNull
  public final ViewTimerSettingsNameSectionBinding viewTimerSettingsNameSection;

  /**
   * _localFieldCount is handed to the base class as the number of observed fields; the view and
   * binding parameters are stored unchanged.
   */
  protected ActivityHomeMuscleTimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottompanelGuest, RelativeLayout homeMuscleTimerLl,
      LinearLayout muscleTimerExpandExercise, LinearLayout muscleTimerExpandMuscle,
      LinearLayout muscleTimerExpandRep, LinearLayout muscleTimerExpandSets,
      LinearLayout muscleTimerExpandTraining, RelativeLayout muscleTimerMainSaveTextRl,
      ImageView muscleTimerMoreInfo, SwitchCompat muscleTimerSaveSwitch,
      EditText muscleTimerSaveTextEt, RelativeLayout muscleTimerSaveTextRl,
      TextView muscleTimerSaveTv, ScrollView muscleTimerScrollView,
      SlidingUpPanelLayout slidingPanel, AdView timerSettingsAdView, ToolbarCommonBinding toolbarCommon,
      ViewTimerSettingsItemBinding viewTimerSettingsItemExercise,
      ViewTimerSettingsItemBinding viewTimerSettingsItemMuscle,
      ViewTimerSettingsItemBinding viewTimerSettingsItemRep,
      ViewTimerSettingsItemBinding viewTimerSettingsItemSets,
      ViewTimerSettingsItemBinding viewTimerSettingsItemTraining,
      ViewTimerSettingsNameSectionBinding viewTimerSettingsNameSection) {
    // The base class receives the component, root and field count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottompanelGuest = bottompanelGuest;
    this.homeMuscleTimerLl = homeMuscleTimerLl;
    this.muscleTimerExpandExercise = muscleTimerExpandExercise;
    this.muscleTimerExpandMuscle = muscleTimerExpandMuscle;
    this.muscleTimerExpandRep = muscleTimerExpandRep;
    this.muscleTimerExpandSets = muscleTimerExpandSets;
    this.muscleTimerExpandTraining = muscleTimerExpandTraining;
    this.muscleTimerMainSaveTextRl = muscleTimerMainSaveTextRl;
    this.muscleTimerMoreInfo = muscleTimerMoreInfo;
    this.muscleTimerSaveSwitch = muscleTimerSaveSwitch;
    this.muscleTimerSaveTextEt = muscleTimerSaveTextEt;
    this.muscleTimerSaveTextRl = muscleTimerSaveTextRl;
    this.muscleTimerSaveTv = muscleTimerSaveTv;
    this.muscleTimerScrollView = muscleTimerScrollView;
    this.slidingPanel = slidingPanel;
    this.timerSettingsAdView = timerSettingsAdView;
    this.toolbarCommon = toolbarCommon;
    this.viewTimerSettingsItemExercise = viewTimerSettingsItemExercise;
    this.viewTimerSettingsItemMuscle = viewTimerSettingsItemMuscle;
    this.viewTimerSettingsItemRep = viewTimerSettingsItemRep;
    this.viewTimerSettingsItemSets = viewTimerSettingsItemSets;
    this.viewTimerSettingsItemTraining = viewTimerSettingsItemTraining;
    this.viewTimerSettingsNameSection = viewTimerSettingsNameSection;
  }

  @NonNull
  public static ActivityHomeMuscleTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeMuscleTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeMuscleTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or below, always with R.layout.activity_home_muscle_timer.
    return ViewDataBinding.<ActivityHomeMuscleTimerBinding>inflateInternal(inflater, R.layout.activity_home_muscle_timer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeMuscleTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree with no layout parameters from a container.
    return ViewDataBinding.<ActivityHomeMuscleTimerBinding>inflateInternal(inflater, R.layout.activity_home_muscle_timer, null, false, component);
  }

  /**
   * For a view tree that was inflated elsewhere, such as one set as an activity's content.
   */
  public static ActivityHomeMuscleTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeMuscleTimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call builds the binding for this layout id from the view, and the result is
    // cast to this type.
    return (ActivityHomeMuscleTimerBinding)bind(component, view, R.layout.activity_home_muscle_timer);
  }
}

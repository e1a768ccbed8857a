/*
 * Exposes the name editor's five views as final fields: the input field, a limit label and a
 * counter inside its own container. It builds a binding by inflating that layout or by attaching
 * to a view already inflated from it. Convenience overloads fetch DataBindingUtil's default
 * component and forward it to deprecated overloads that take it as Object. Those overloads pass
 * R.layout.view_timer_settings_name_section to ViewDataBinding. No field is reassigned after the
 * constructor runs.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Binding for R.layout.view_timer_settings_name_section, the name field of the timer editors.
 */
public abstract class ViewTimerSettingsNameSectionBinding extends ViewDataBinding {
  /**
   * Filled from slot 4, a container that nests inside the layout and is not the root.
   */
  @NonNull
  public final LinearLayout timerSettingsNameCountLl;

  @NonNull
  public final TextView timerSettingsNameCountTv;

  /**
   * The editable name input; EditText is a TextView subclass, so it shares text APIs with the two
   * labels.
   */
  @NonNull
  public final EditText timerSettingsNameEt;

  @NonNull
  public final TextView timerSettingsNameLimitTv;

  /**
   * Filled from slot 1; the layout root itself lives in a separate private field of the subclass.
   */
  @NonNull
  public final LinearLayout timerSettingsNameLl;

  /**
   * Parameters run in alphabetical field order, not layout order. Two LinearLayouts and two
   * TextViews share types, so swapping either pair would compile yet bind the wrong views.
   */
  protected ViewTimerSettingsNameSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout timerSettingsNameCountLl, TextView timerSettingsNameCountTv, EditText timerSettingsNameEt, TextView timerSettingsNameLimitTv, LinearLayout timerSettingsNameLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerSettingsNameCountLl = timerSettingsNameCountLl;
    this.timerSettingsNameCountTv = timerSettingsNameCountTv;
    this.timerSettingsNameEt = timerSettingsNameEt;
    this.timerSettingsNameLimitTv = timerSettingsNameLimitTv;
    this.timerSettingsNameLl = timerSettingsNameLl;
  }

  @NonNull
  public static ViewTimerSettingsNameSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewTimerSettingsNameSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only contributes layout params; with true the
    // section is added to it.
    return ViewDataBinding.<ViewTimerSettingsNameSectionBinding>inflateInternal(inflater, R.layout.view_timer_settings_name_section, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTimerSettingsNameSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewTimerSettingsNameSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, leaving the section detached and without parent layout
    // params.
    return ViewDataBinding.<ViewTimerSettingsNameSectionBinding>inflateInternal(inflater, R.layout.view_timer_settings_name_section, null, false, component);
  }

  public static ViewTimerSettingsNameSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewTimerSettingsNameSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_timer_settings_name_section.
    return (ViewTimerSettingsNameSectionBinding)bind(component, view, R.layout.view_timer_settings_name_section);
  }
}

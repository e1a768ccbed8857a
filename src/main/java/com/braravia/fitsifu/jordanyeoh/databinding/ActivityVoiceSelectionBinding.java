/*
 * Declares typed fields for the voice selection screen: a sliding panel layout from the sothree
 * library, the list of voices, the guest bottom panel and the embedded toolbar binding. It also
 * declares the static factories that build them. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Those overloads
 * inflate R.layout.activity_voice_selection through ViewDataBinding.inflateInternal or, for bind,
 * wrap an existing view. ActivityVoiceSelectionBindingImpl resolves the views for the constructor.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Typed access to the views of R.layout.activity_voice_selection that the code uses.
 * Each field is set once in the constructor.
 */
public abstract class ActivityVoiceSelectionBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottompanelGuest;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  @NonNull
  public final RecyclerView voiceSelectionRv;

  /**
   * _localFieldCount sizes the observed-field list; ActivityVoiceSelectionBindingImpl passes 1,
   * for the toolbar binding.
   */
  protected ActivityVoiceSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottompanelGuest, SlidingUpPanelLayout slidingPanel, ToolbarCommonBinding toolbarCommon, RecyclerView voiceSelectionRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottompanelGuest = bottompanelGuest;
    this.slidingPanel = slidingPanel;
    this.toolbarCommon = toolbarCommon;
    this.voiceSelectionRv = voiceSelectionRv;
  }

  /**
   * attachToRoot false lets root supply only layout parameters; true adds the inflated view to
   * root.
   */
  @NonNull
  public static ActivityVoiceSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceSelectionBinding>inflateInternal(inflater, R.layout.activity_voice_selection, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityVoiceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVoiceSelectionBinding>inflateInternal(inflater, R.layout.activity_voice_selection, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_voice_selection instead of inflating a new one.
   */
  public static ActivityVoiceSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from the layout id passed here.
    return (ActivityVoiceSelectionBinding)bind(component, view, R.layout.activity_voice_selection);
  }
}

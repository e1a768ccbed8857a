/*
 * Holds typed references for the main home screen. These are a bottom navigation bar and its
 * container, a content frame, a music row with previous, play and next images and a title, a
 * sliding panel, three views typed only as View, and the included toolbar binding. The constructor
 * only stores them. inflate and bind resolve activity_main_home and return the concrete binding,
 * and the short overloads use DataBindingUtil's default component.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class ActivityMainHomeBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers must cast before using anything beyond View's own methods.
   */
  @NonNull
  public final View bottompanelGuest;

  @NonNull
  public final View emailSentLL;

  @NonNull
  public final View emailVerificationBanner;

  @NonNull
  public final BottomNavigationView mainHomeBnv;

  @NonNull
  public final LinearLayout mainHomeBnvLl;

  @NonNull
  public final FrameLayout mainHomeFl;

  @NonNull
  public final ImageView musicNextImg;

  @NonNull
  public final LinearLayout musicOverallLl;

  @NonNull
  public final ImageView musicPlayImg;

  @NonNull
  public final ImageView musicPreviousImg;

  @NonNull
  public final TextView musicTitleTv;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final ToolbarCommonBinding toolbarCommon;

  /**
   * Each argument is stored in its matching final field and never reassigned; _localFieldCount
   * goes to the parent unchanged.
   */
  protected ActivityMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottompanelGuest, View emailSentLL, View emailVerificationBanner,
      BottomNavigationView mainHomeBnv, LinearLayout mainHomeBnvLl, FrameLayout mainHomeFl,
      ImageView musicNextImg, LinearLayout musicOverallLl, ImageView musicPlayImg,
      ImageView musicPreviousImg, TextView musicTitleTv, SlidingUpPanelLayout slidingPanel,
      ToolbarCommonBinding toolbarCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottompanelGuest = bottompanelGuest;
    this.emailSentLL = emailSentLL;
    this.emailVerificationBanner = emailVerificationBanner;
    this.mainHomeBnv = mainHomeBnv;
    this.mainHomeBnvLl = mainHomeBnvLl;
    this.mainHomeFl = mainHomeFl;
    this.musicNextImg = musicNextImg;
    this.musicOverallLl = musicOverallLl;
    this.musicPlayImg = musicPlayImg;
    this.musicPreviousImg = musicPreviousImg;
    this.musicTitleTv = musicTitleTv;
    this.slidingPanel = slidingPanel;
    this.toolbarCommon = toolbarCommon;
  }

  @NonNull
  public static ActivityMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The deprecated overloads take the component as Object and pass it unchanged to
    // inflateInternal.
    return ViewDataBinding.<ActivityMainHomeBinding>inflateInternal(inflater, R.layout.activity_main_home, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainHomeBinding>inflateInternal(inflater, R.layout.activity_main_home, null, false, component);
  }

  public static ActivityMainHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_main_home.
    return (ActivityMainHomeBinding)bind(component, view, R.layout.activity_main_home);
  }
}

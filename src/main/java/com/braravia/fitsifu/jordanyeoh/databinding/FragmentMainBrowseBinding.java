/*
 * Gives typed access to the views of the fragment_main_browse layout: an ad banner, an add button,
 * a tab strip and a pager. Callers reach these views through final fields instead of looking each
 * one up by id. An instance comes from inflate, which builds the view tree from the layout, or
 * from bind, which wraps a tree already inflated from it. The subclass constructor fills the four
 * fields once, and they never change afterwards.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.braravia.fitsifu.jordanyeoh.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, so callers hold this type while the subclass holds the binding logic.
 */
public abstract class FragmentMainBrowseBinding extends ViewDataBinding {
  @NonNull
  public final AdView mainBrowseAdView;

  @NonNull
  public final FloatingActionButton mainBrowseAddFab;

  @NonNull
  public final TabLayout mainBrowseTl;

  @NonNull
  public final ViewPager mainBrowseVp;

  /**
   * The argument order must match the indexed casts in the subclass constructor. Swapping two
   * arguments of the same type would still compile, and the field would then point at the wrong
   * view.
   */
  protected FragmentMainBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView mainBrowseAdView, FloatingActionButton mainBrowseAddFab, TabLayout mainBrowseTl,
      ViewPager mainBrowseVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBrowseAdView = mainBrowseAdView;
    this.mainBrowseAddFab = mainBrowseAddFab;
    this.mainBrowseTl = mainBrowseTl;
    this.mainBrowseVp = mainBrowseVp;
  }

  @NonNull
  public static FragmentMainBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form, passing the default component that DataBindingUtil holds
    // for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMainBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to root.
    return ViewDataBinding.<FragmentMainBrowseBinding>inflateInternal(inflater, R.layout.fragment_main_browse, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMainBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the resulting
    // root view to a container.
    return ViewDataBinding.<FragmentMainBrowseBinding>inflateInternal(inflater, R.layout.fragment_main_browse, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one. The view must be the root of an inflated
   * fragment_main_browse tree.
   */
  public static FragmentMainBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMainBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding type to build for this view, and the cast
    // depends on that.
    return (FragmentMainBrowseBinding)bind(component, view, R.layout.fragment_main_browse);
  }
}

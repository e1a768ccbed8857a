/*
 * Declares the typed handles for the browse-presets fragment layout, a RecyclerView inside a
 * SwipeRefreshLayout, plus static factories that return a binding for
 * R.layout.fragment_browse_presets. The inflate overloads create the view tree, and the bind
 * overloads wrap an existing one. Overloads without a component forward DataBindingUtil's default
 * component to the component-taking form, which calls ViewDataBinding. Both handles are fixed by
 * the constructor, which FragmentBrowsePresetsBindingImpl calls after finding the views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braravia.fitsifu.jordanyeoh.R;

public abstract class FragmentBrowsePresetsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView browsePresetRv;
    @NonNull
    public final SwipeRefreshLayout browsePresetSrl;

    /**
     * Takes the list first and the refresh layout second. This order differs from their slot
     * numbers in the subclass, where the refresh layout is slot 1.
     */
    protected FragmentBrowsePresetsBinding(final Object _bindingComponent, final View _root,
                                           final int _localFieldCount, final RecyclerView browsePresetRv,
                                           final SwipeRefreshLayout browsePresetSrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browsePresetRv = browsePresetRv;
        this.browsePresetSrl = browsePresetSrl;
    }

    @NonNull
    public static FragmentBrowsePresetsBinding inflate(@NonNull final LayoutInflater inflater,
                                                       final ViewGroup root, final boolean attachToRoot) {
        // Adds the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBrowsePresetsBinding inflate(@NonNull final LayoutInflater inflater,
                                                       final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // inflateInternal inflates the presets layout under root, attaching it only when
        // attachToRoot is true, and returns the new binding.
        return ViewDataBinding.<FragmentBrowsePresetsBinding>inflateInternal(inflater, R.layout.fragment_browse_presets, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBrowsePresetsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with the default component to the parentless overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBrowsePresetsBinding inflate(@NonNull final LayoutInflater inflater,
                                                       @Nullable final Object component) {
        // Passes null and false, so the tree comes back detached.
        return ViewDataBinding.<FragmentBrowsePresetsBinding>inflateInternal(inflater, R.layout.fragment_browse_presets, null, false, component);
    }

    public static FragmentBrowsePresetsBinding bind(@NonNull final View view) {
        // Adds the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrowsePresetsBinding bind(@NonNull final View view,
                                                    @Nullable final Object component) {
        // Cast is needed because the static bind in ViewDataBinding returns the base type for the
        // given layout id.
        return (FragmentBrowsePresetsBinding)bind(component, view, R.layout.fragment_browse_presets);
    }
}

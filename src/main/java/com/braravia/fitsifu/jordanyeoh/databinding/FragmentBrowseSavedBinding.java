/*
 * Declares typed handles for the browse-saved fragment layout, plus static factories that return a
 * binding for R.layout.fragment_browse_saved. The layout has a SwipeRefreshLayout, a RecyclerView
 * and a separate LinearLayout handle named for the no-items case. The inflate overloads create the
 * tree, and the bind overloads wrap an existing view. Each overload without a component passes
 * DataBindingUtil's default component to its component-taking counterpart, which makes the
 * ViewDataBinding call. All three handles are fixed by the constructor, which
 * FragmentBrowseSavedBindingImpl calls once the views are mapped.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braravia.fitsifu.jordanyeoh.R;

public abstract class FragmentBrowseSavedBinding extends ViewDataBinding {

    /**
     * The subclass always passes a mapped view here, and the field is never reassigned.
     */
    @NonNull
    public final LinearLayout browseSavedNoItemLl;
    @NonNull
    public final RecyclerView browseSavedRv;
    @NonNull
    public final SwipeRefreshLayout browseSavedSrl;

    /**
     * Parameter order is no-item layout, list, refresh layout. This is the reverse of their slot
     * numbers in the subclass, which therefore passes slots 3, 2, 1.
     */
    protected FragmentBrowseSavedBinding(final Object _bindingComponent, final View _root,
                                         final int _localFieldCount, final LinearLayout browseSavedNoItemLl, final RecyclerView browseSavedRv,
                                         final SwipeRefreshLayout browseSavedSrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browseSavedNoItemLl = browseSavedNoItemLl;
        this.browseSavedRv = browseSavedRv;
        this.browseSavedSrl = browseSavedSrl;
    }

    @NonNull
    public static FragmentBrowseSavedBinding inflate(@NonNull final LayoutInflater inflater,
                                                     final ViewGroup root, final boolean attachToRoot) {
        // Supplies the default component and forwards.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBrowseSavedBinding inflate(@NonNull final LayoutInflater inflater,
                                                     final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // inflateInternal inflates the saved-items layout under root, attaching it only when
        // attachToRoot is true, and returns the binding.
        return ViewDataBinding.<FragmentBrowseSavedBinding>inflateInternal(inflater, R.layout.fragment_browse_saved, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBrowseSavedBinding inflate(@NonNull final LayoutInflater inflater) {
        // Forwards with the default component to the parentless overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBrowseSavedBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final Object component) {
        // Passes no parent and no attach, so the caller gets a detached tree.
        return ViewDataBinding.<FragmentBrowseSavedBinding>inflateInternal(inflater, R.layout.fragment_browse_saved, null, false, component);
    }

    public static FragmentBrowseSavedBinding bind(@NonNull final View view) {
        // Uses the same default-component forwarding as inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrowseSavedBinding bind(@NonNull final View view,
                                                  @Nullable final Object component) {
        // Casts the base-typed result of ViewDataBinding.bind, which is resolved through the
        // saved-items layout id.
        return (FragmentBrowseSavedBinding)bind(component, view, R.layout.fragment_browse_saved);
    }
}

/*
 * Declares typed handles for the edit-or-remove timer bottom sheet layout: a title text view and
 * two LinearLayout rows for editing and removing a timer. It also provides static factories that
 * return a binding for R.layout.fragment_edit_remove_timer_bottom_sheet. The inflate overloads
 * create the view tree, and the bind overloads wrap an existing one. Overloads without a component
 * hand DataBindingUtil's default component to the component-taking variant, which calls
 * ViewDataBinding. The three handles are set once by the constructor, which
 * FragmentEditRemoveTimerBottomSheetBindingImpl calls after mapping.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

public abstract class FragmentEditRemoveTimerBottomSheetBinding extends ViewDataBinding {

    /**
     * Set only in the constructor from a mapped view and never reassigned.
     */
    @NonNull
    public final TextView editRemoveTimerTitleTv;
    @NonNull
    public final LinearLayout editTimerLl;
    @NonNull
    public final LinearLayout removeTimerLl;

    /**
     * Order is title, edit row, remove row. The subclass passes slots 1, 2 and 3 in the same
     * order.
     */
    protected FragmentEditRemoveTimerBottomSheetBinding(final Object _bindingComponent,
                                                        final View _root, final int _localFieldCount, final TextView editRemoveTimerTitleTv,
                                                        final LinearLayout editTimerLl, final LinearLayout removeTimerLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editRemoveTimerTitleTv = editRemoveTimerTitleTv;
        this.editTimerLl = editTimerLl;
        this.removeTimerLl = removeTimerLl;
    }

    @NonNull
    public static FragmentEditRemoveTimerBottomSheetBinding inflate(
            @NonNull final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditRemoveTimerBottomSheetBinding inflate(
            @NonNull final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // inflateInternal inflates the bottom sheet layout under root, attaching it only when
        // attachToRoot is true, and returns its binding.
        return ViewDataBinding.<FragmentEditRemoveTimerBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_edit_remove_timer_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEditRemoveTimerBottomSheetBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Forwards with the default component to the parentless overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditRemoveTimerBottomSheetBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // A null parent and false leave the new tree unattached for the caller to place.
        return ViewDataBinding.<FragmentEditRemoveTimerBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_edit_remove_timer_bottom_sheet, null, false, component);
    }

    public static FragmentEditRemoveTimerBottomSheetBinding bind(@NonNull final View view) {
        // Same default-component forwarding as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditRemoveTimerBottomSheetBinding bind(@NonNull final View view,
                                                                 @Nullable final Object component) {
        // ViewDataBinding.bind returns the base type for this layout id, so the result is cast to
        // this class.
        return (FragmentEditRemoveTimerBottomSheetBinding)bind(component, view, R.layout.fragment_edit_remove_timer_bottom_sheet);
    }
}

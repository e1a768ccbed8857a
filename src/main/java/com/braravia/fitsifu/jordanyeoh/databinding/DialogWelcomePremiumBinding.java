/*
 * Declares typed handles for the views of the welcome-premium dialog layout, plus static factories
 * that return a binding for that layout. The inflate overloads build a new view tree from
 * R.layout.dialog_welcome_premium. The bind overloads wrap a view that is already inflated. Each
 * overload without a component argument fetches DataBindingUtil's default component and delegates
 * to the variant that takes one, so both paths end in a single ViewDataBinding call. The three
 * view fields are fixed once by the constructor, which DialogWelcomePremiumBindingImpl calls after
 * it locates the views.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

public abstract class DialogWelcomePremiumBinding extends ViewDataBinding {

    /**
     * Assigned only in the constructor and never reassigned, so this handle points at the same
     * view for the life of the binding.
     */
    public final ImageView dialogWelcomePremiumCloseImg;
    public final LinearLayout dialogWelcomePremiumContentLl;
    public final TextView dialogWelcomePremiumGotItTv;

    /**
     * Receives views the subclass has already found, in the order close image, content layout,
     * got-it text. _localFieldCount passes straight to ViewDataBinding, and
     * DialogWelcomePremiumBindingImpl supplies 0.
     */
    protected DialogWelcomePremiumBinding(final Object _bindingComponent, final View _root,
                                          final int _localFieldCount, final ImageView dialogWelcomePremiumCloseImg, final LinearLayout dialogWelcomePremiumContentLl,
                                          final TextView dialogWelcomePremiumGotItTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogWelcomePremiumCloseImg = dialogWelcomePremiumCloseImg;
        this.dialogWelcomePremiumContentLl = dialogWelcomePremiumContentLl;
        this.dialogWelcomePremiumGotItTv = dialogWelcomePremiumGotItTv;
    }

    @NonNull
    public static DialogWelcomePremiumBinding inflate(@NonNull final LayoutInflater inflater,
                                                      final ViewGroup root, final boolean attachToRoot) {
        // Supplies the default component, so callers that never set one still reach the same
        // inflateInternal path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWelcomePremiumBinding inflate(@NonNull final LayoutInflater inflater,
                                                      final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // inflateInternal inflates the dialog layout through DataBindingUtil with the given parent
        // and attach flag, and returns the binding for the new tree.
        return ViewDataBinding.<DialogWelcomePremiumBinding>inflateInternal(inflater, R.layout.dialog_welcome_premium, root, attachToRoot, component);
    }

    @NonNull
    public static DialogWelcomePremiumBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWelcomePremiumBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final Object component) {
        // Passes a null parent and false, so the new tree is returned detached for the caller to
        // place.
        return ViewDataBinding.<DialogWelcomePremiumBinding>inflateInternal(inflater, R.layout.dialog_welcome_premium, null, false, component);
    }

    public static DialogWelcomePremiumBinding bind(@NonNull final View view) {
        // Uses the same default-component delegation as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWelcomePremiumBinding bind(@NonNull final View view,
                                                   @Nullable final Object component) {
        // The static ViewDataBinding.bind returns the general base type for the layout id, so the
        // result is cast down to this class.
        return (DialogWelcomePremiumBinding)bind(component, view, R.layout.dialog_welcome_premium);
    }
}

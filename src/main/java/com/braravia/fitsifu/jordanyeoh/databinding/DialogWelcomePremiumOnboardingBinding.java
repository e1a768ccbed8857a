/*
 * Declares typed handles for the four identified views of the onboarding variant of the
 * welcome-premium dialog, plus static factories that return a binding for
 * R.layout.dialog_welcome_premium_onboarding. This is the same structure as
 * DialogWelcomePremiumBinding, with one more text view, notNowTv. The inflate overloads create a
 * fresh view tree, and the bind overloads wrap one that already exists. Overloads without a
 * component argument pass DataBindingUtil's default component to their component-taking twin,
 * which performs the ViewDataBinding call. The four fields are set once in the constructor, which
 * DialogWelcomePremiumOnboardingBindingImpl invokes after mapping the views.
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

public abstract class DialogWelcomePremiumOnboardingBinding extends ViewDataBinding {

    /**
     * All four handles are final and assigned only in the constructor, so they keep the same views
     * for the life of the binding.
     */
    public final ImageView dialogWelcomePremiumCloseImg;
    public final LinearLayout dialogWelcomePremiumContentLl;
    public final TextView dialogWelcomePremiumGotItTv;
    public final TextView notNowTv;

    /**
     * Parameter order is close image, content layout, got-it text, then notNowTv. The subclass
     * must pass views in exactly this order, because the mapped array slots match it one to one.
     */
    protected DialogWelcomePremiumOnboardingBinding(final Object _bindingComponent, final View _root,
                                                    final int _localFieldCount, final ImageView dialogWelcomePremiumCloseImg,
                                                    final LinearLayout dialogWelcomePremiumContentLl, final TextView dialogWelcomePremiumGotItTv,
                                                    final TextView notNowTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogWelcomePremiumCloseImg = dialogWelcomePremiumCloseImg;
        this.dialogWelcomePremiumContentLl = dialogWelcomePremiumContentLl;
        this.dialogWelcomePremiumGotItTv = dialogWelcomePremiumGotItTv;
        this.notNowTv = notNowTv;
    }

    @NonNull
    public static DialogWelcomePremiumOnboardingBinding inflate(@NonNull final LayoutInflater inflater,
                                                                final ViewGroup root, final boolean attachToRoot) {
        // Adds the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWelcomePremiumOnboardingBinding inflate(@NonNull final LayoutInflater inflater,
                                                                final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // inflateInternal inflates the onboarding layout under root, attaching it only when
        // attachToRoot is true, and returns the matching binding.
        return ViewDataBinding.<DialogWelcomePremiumOnboardingBinding>inflateInternal(inflater, R.layout.dialog_welcome_premium_onboarding, root, attachToRoot, component);
    }

    @NonNull
    public static DialogWelcomePremiumOnboardingBinding inflate(@NonNull final LayoutInflater inflater) {
        // Forwards with the default component to the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWelcomePremiumOnboardingBinding inflate(@NonNull final LayoutInflater inflater,
                                                                @Nullable final Object component) {
        // Inflates with no parent and no attachment, so the caller receives a detached tree.
        return ViewDataBinding.<DialogWelcomePremiumOnboardingBinding>inflateInternal(inflater, R.layout.dialog_welcome_premium_onboarding, null, false, component);
    }

    public static DialogWelcomePremiumOnboardingBinding bind(@NonNull final View view) {
        // Fills in the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWelcomePremiumOnboardingBinding bind(@NonNull final View view,
                                                             @Nullable final Object component) {
        // The base-class bind is typed to ViewDataBinding, so the result needs this cast. It
        // resolves the binding by the onboarding layout id, not by the view's class.
        return (DialogWelcomePremiumOnboardingBinding)bind(component, view, R.layout.dialog_welcome_premium_onboarding);
    }
}

/*
 * Concrete binding for the onboarding welcome-premium dialog. It locates the root and four
 * identified views, passes them to DialogWelcomePremiumOnboardingBinding, and runs a binding pass
 * that has nothing to assign. The constructor maps the tree, tags the root, and then invalidates.
 * executeBindings only resets the dirty state afterwards. mDirtyFlags is the only mutable state,
 * and every access to it is synchronized on this instance.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

public class DialogWelcomePremiumOnboardingBindingImpl extends DialogWelcomePremiumOnboardingBinding  {

    @Nullable 
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable 
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each identified view a slot in the mapped array. Slot 0 is the root, so
        // numbering begins at 1; notNow_tv takes slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_welcome_premium_close_img, 1);
        sViewsWithIds.put(R.id.dialog_welcome_premium_content_ll, 2);
        sViewsWithIds.put(R.id.dialog_welcome_premium_got_it_tv, 3);
        sViewsWithIds.put(R.id.notNow_tv, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogWelcomePremiumOnboardingBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 5 is the root slot plus the four slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogWelcomePremiumOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 go, in order, to the close image, content layout, got-it text and notNowTv.
        // The field count of 0 matches onFieldChange, which observes nothing.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag the root carried into mapping, since its slot is already filled.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil.getBinding on it returns this
        // object.
        setRootTag(root);
        // Placed after every field assignment, so a rebind never runs against unset views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 over the initial all-ones value still leaves the flags non-zero,
                // so a binding pass counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Invoked after leaving the lock, once the flag is written.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // There are no variables to store, so every id is accepted and the value is dropped.
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. No view property is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

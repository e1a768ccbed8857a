/*
 * Concrete binding for the welcome-premium dialog. It finds the root and three identified views in
 * an inflated tree, hands them to DialogWelcomePremiumBinding, and runs a binding pass that has no
 * values to set. Construction first maps the views, then tags the root, then marks the binding
 * dirty; executeBindings later only clears that mark. mDirtyFlags, read and written while
 * synchronized on this instance, is the only mutable state and records whether a rebind is
 * pending.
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

public class DialogWelcomePremiumBindingImpl extends DialogWelcomePremiumBinding  {

    @Nullable 
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable 
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so these ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_welcome_premium_close_img, 1);
        sViewsWithIds.put(R.id.dialog_welcome_premium_content_ll, 2);
        sViewsWithIds.put(R.id.dialog_welcome_premium_got_it_tv, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogWelcomePremiumBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size 4 covers slot 0 for the root plus slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogWelcomePremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 become the close image, content layout and got-it text. The local field
        // count is 0 because onFieldChange observes nothing.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried into mapping, now that its slot is filled.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so DataBindingUtil.getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Called last so every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses. Replacing the initial all-ones value
                // with it keeps the flags non-zero, so hasPendingBindings reports true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock, after the flag is set, so the scheduled pass sees the dirty
        // state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers, so a reset done by executeBindings on another thread
        // is visible here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // This binding holds no variables, so the value is ignored and true is returned for
            // any id.
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so a change here never causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags. There are no expressions to evaluate, so the views keep
            // whatever the layout gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

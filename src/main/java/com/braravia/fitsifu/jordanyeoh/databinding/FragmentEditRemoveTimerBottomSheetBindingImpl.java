/*
 * Concrete binding for the edit-or-remove timer bottom sheet. It maps the root, title and two row
 * layouts from an inflated tree, passes the three identified views to
 * FragmentEditRemoveTimerBottomSheetBinding, and runs a binding pass with nothing to assign. The
 * constructor maps, tags the root, and then marks the binding dirty. executeBindings only clears
 * that mark, and mDirtyFlags is guarded by this instance's lock.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

public class FragmentEditRemoveTimerBottomSheetBindingImpl extends FragmentEditRemoveTimerBottomSheetBinding  {

    @Nullable 
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable 
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the title, edit row and remove row take slots 1, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_remove_timer_title_tv, 1);
        sViewsWithIds.put(R.id.edit_timer_ll, 2);
        sViewsWithIds.put(R.id.remove_timer_ll, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentEditRemoveTimerBottomSheetBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEditRemoveTimerBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 line up directly with the parent's parameters: title, edit row, remove row.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag the root carried into mapping, now that its slot is filled.
        this.mboundView0.setTag(null);
        // Registers this binding on the root, so DataBindingUtil.getBinding finds it.
        setRootTag(root);
        // Placed last so the rebind it requests sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing bit 1 over the all-ones start value keeps the flags non-zero until the
                // pass runs.
                mDirtyFlags = 0x1L;
        }
        // Issued after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Same lock as the code that sets and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables exist, so every id returns true and the value is ignored.
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never signals a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags and leaves every view as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

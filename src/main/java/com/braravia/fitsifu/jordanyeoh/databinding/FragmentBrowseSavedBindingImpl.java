/*
 * Concrete binding for the browse-saved fragment. It maps the root, refresh layout, list and
 * no-item layout, passes the three identified views to FragmentBrowseSavedBinding, and runs an
 * empty binding pass. The constructor maps, tags the root, and then invalidates. executeBindings
 * later only clears the dirty state, and every read and write of mDirtyFlags is synchronized on
 * this instance.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braravia.fitsifu.jordanyeoh.R;

public class FragmentBrowseSavedBindingImpl extends FragmentBrowseSavedBinding  {

    @Nullable 
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable 
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids take slots 1 to 3 in the order refresh layout, list,
        // no-item layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.browse_saved_srl, 1);
        sViewsWithIds.put(R.id.browse_saved_rv, 2);
        sViewsWithIds.put(R.id.browse_saved_no_item_ll, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentBrowseSavedBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBrowseSavedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reverses the slots to fit the parent's parameter order. Slot 3 (browse_saved_no_item_ll)
        // becomes browseSavedNoItemLl, slot 2 becomes the list, and slot 1 becomes the refresh
        // layout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried into mapping, since slot 0 is filled.
        this.mboundView0.setTag(null);
        // Makes this binding retrievable from the root through DataBindingUtil.getBinding.
        setRootTag(root);
        // Comes after every field assignment, so no rebind runs against a partly built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 overwrites the all-ones start value and leaves the flags non-zero, so a
                // pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Asked for only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the lock that executeBindings uses to reset the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables are held, so true comes back for any id and the value is ignored.
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. No view property is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

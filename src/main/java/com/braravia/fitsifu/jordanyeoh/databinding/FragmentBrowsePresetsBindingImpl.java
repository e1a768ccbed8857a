/*
 * Concrete binding for the browse-presets fragment. It maps the root, the refresh layout and the
 * list from an inflated tree, hands the two views to FragmentBrowsePresetsBinding, and runs an
 * empty binding pass. The constructor maps, tags the root, and then marks the binding dirty.
 * executeBindings only resets that mark, and mDirtyFlags is guarded by this instance's lock.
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

public class FragmentBrowsePresetsBindingImpl extends FragmentBrowsePresetsBinding  {

    @Nullable 
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable 
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the refresh layout takes 1 and the list takes 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.browse_preset_srl, 1);
        sViewsWithIds.put(R.id.browse_preset_rv, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentBrowsePresetsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 3 is the root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBrowsePresetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed crossed to match the parent's parameter order. For example, slot 2
        // holds the view with id browse_preset_rv and becomes browsePresetRv, while slot 1 becomes
        // browsePresetSrl.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag the root held during mapping, now that its slot is filled.
        this.mboundView0.setTag(null);
        // Records this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Runs after all fields are set, so a scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 replaces the all-ones initial value and keeps the flags non-zero until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Requested after releasing the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Shares its lock with the writers of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // With no variables held, any id returns true and the value is discarded.
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass. No view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

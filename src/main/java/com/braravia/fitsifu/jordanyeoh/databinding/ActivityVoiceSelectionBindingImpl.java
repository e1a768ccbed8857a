/*
 * Wires the inflated voice selection screen to the fields of ActivityVoiceSelectionBinding. Here
 * the root view is the sliding panel itself, and the toolbar is included inside a LinearLayout one
 * level below it. The static tables give each view a slot, and the private constructor casts them
 * into the parent's fields. mDirtyFlags, shared under this object's lock, is set by invalidateAll
 * and onChangeToolbarCommon, read by hasPendingBindings and cleared by executeBindings, while each
 * of these also calls through to the toolbar binding.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.fitsifu.jordanyeoh.BR;

/**
 * Resolves the views of activity_voice_selection. The layout has no variables,
 * so only the included bindings are tracked.
 */
public class ActivityVoiceSelectionBindingImpl extends ActivityVoiceSelectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root SlidingUpPanelLayout and 1 an inner LinearLayout. The include
        // sits in slot 1 and fills slot 2, unlike the other screens, where it sits in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_common"},
            new int[] {2},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.toolbar_common});
        // The RecyclerView takes slot 3 and the guest bottom panel slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.voice_selection_rv, 3);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.bottompanel_guest, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Walks root once to fill the five slots, then continues in the private constructor.
     */
    public ActivityVoiceSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as slidingPanel; the other arguments come from slots 4, 2
        // and 3 in the parent constructor's order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Both views bound by tag, the inner LinearLayout and the root panel, have their mapping
        // tags cleared.
        this.mboundView1.setTag(null);
        this.slidingPanel.setTag(null);
        // Routes toolbar rebind requests through this binding.
        setContainedBinding(this.toolbarCommon);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites with the full-refresh bit 0x2, since the toolbar is invalidated
                // directly after.
                mDirtyFlags = 0x2L;
        }
        toolbarCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks own flags under the lock before asking the toolbar.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the toolbar binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarCommon((com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarCommon(com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding ToolbarCommon, int fieldId) {
        // Whole-object changes (BR._all) set bit 0x1 and return true. Single-property changes
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing first keeps any bit set during the toolbar's rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarCommon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarCommon
        flag 1 (0x2L): null
    flag mapping end*/
}

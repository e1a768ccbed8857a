/*
 * Fills the preset timer binding from a 7-slot array. Slot 0 is the root LinearLayout that hosts
 * the toolbar include (slot 1), and slots 2 to 6 are the id-tagged views. The toolbar is the only
 * observed child, so there is one local field and one change bit, with bit 0x2 meaning
 * "everything". invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act
 * on this binding and then on the toolbar.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.fitsifu.jordanyeoh.BR;

public class ActivityHomePresetTimerBindingImpl extends ActivityHomePresetTimerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits directly in the root (slot 0), and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_common"},
            new int[] {1},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.toolbar_common});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.preset_timer_title_tv, 2);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.preset_timer_bookmark_img, 3);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.preset_timer_count_tv, 4);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.preset_timer_items_ll, 5);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.preset_timer_use_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomePresetTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHomePresetTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar at index 0. Arguments follow the parent's parameter order,
        // so slot 3 (the bookmark image) comes before slot 2 (the title).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared; setRootTag below retags it with this binding.
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarCommon);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 "everything" bit is set; the toolbar is invalidated directly
                // instead of through bit 0x1.
                mDirtyFlags = 0x2L;
        }
        toolbarCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only index 0, the toolbar, is registered; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarCommon((com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarCommon(com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding ToolbarCommon, int fieldId) {
        // Only a whole-binding change sets bit 0x1 and returns true; any specific field id returns
        // false.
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
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so changes made during its pass set a new
            // bit.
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

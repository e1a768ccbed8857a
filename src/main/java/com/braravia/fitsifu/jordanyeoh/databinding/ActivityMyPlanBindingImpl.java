/*
 * Builds the my-plan binding from an inflated tree. The static tables tell mapBindings where the
 * two included layouts and the ten id-bearing views sit, and the private constructor casts the
 * returned array entries into typed fields. Change state is one long of dirty bits guarded by
 * synchronized(this). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each pass through to both included bindings, so the page and its includes refresh together.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.fitsifu.jordanyeoh.BR;

/**
 * Resolves the views of activity_my_plan. The layout has no variables,
 * so only the included bindings are tracked.
 */
public class ActivityMyPlanBindingImpl extends ActivityMyPlanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots, matching the array mapBindings fills. Slot 0 is the root LinearLayout
        // and slot 1 is the tagged container of the current-plan include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The toolbar include hangs under slot 0, with its binding stored in slot 2. The next call
        // puts the current-plan include under slot 1, with its binding in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_common"},
            new int[] {2},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.toolbar_common});
        sIncludes.setIncludes(1, 
            new String[] {"view_current_plan_item"},
            new int[] {3},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.view_current_plan_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-bearing views take slots 4 to 13. These must agree with the indexes read in the
        // private constructor; for example, get_started_tv is slot 5 and becomes getStartedTv.
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.myPlanSV, 4);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.get_started_tv, 5);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.my_plan_expire_desc_tv, 6);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.my_plan_unsubscribe_tv, 7);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.my_plan_overall_desc_ll, 8);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.first_comparison, 9);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.my_plan_premium_info_ll, 10);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.my_plan_extra_ll, 11);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.premium_paywall_important_info_desc_tv, 12);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.my_plan_upgrade_tv, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns 14 entries, views or included
        // bindings, indexed as the static tables say.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMyPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one observed slot per include, matching ids 0 and 1
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) bindings[2]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewCurrentPlanItemBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the layout used to mark these views for lookup, leaving them free for
        // app code.
        this.mboundView0.setTag(null);
        this.myPlanCurrentLl.setTag(null);
        // Both includes are registered as contained before invalidateAll runs, so their rebind
        // requests go through this binding.
        setContainedBinding(this.toolbarCommon);
        setContainedBinding(this.viewCurrentPlanItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. The includes are invalidated by their own invalidateAll
                // below, not by bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        toolbarCommon.invalidateAll();
        viewCurrentPlanItem.invalidateAll();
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
        if (viewCurrentPlanItem.hasPendingBindings()) {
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
        viewCurrentPlanItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarCommon((com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) object, fieldId);
            case 1 :
                return onChangeViewCurrentPlanItem((com.braravia.fitsifu.jordanyeoh.databinding.ViewCurrentPlanItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarCommon(com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding ToolbarCommon, int fieldId) {
        // Only BR._all sets the bit; any other field id returns false, and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewCurrentPlanItem(com.braravia.fitsifu.jordanyeoh.databinding.ViewCurrentPlanItemBinding ViewCurrentPlanItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change arriving during their
            // execution sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarCommon);
        executeBindingsOn(viewCurrentPlanItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarCommon
        flag 1 (0x2L): viewCurrentPlanItem
        flag 2 (0x4L): null
    flag mapping end*/
}

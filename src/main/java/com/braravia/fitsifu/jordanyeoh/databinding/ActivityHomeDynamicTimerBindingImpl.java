/*
 * Maps the dynamic timer layout's views into a 17-slot array and hands them to the abstract
 * parent. It tracks three included bindings: a toolbar inside the first inner LinearLayout, and a
 * name section plus a prep item inside the second. mDirtyFlags holds one bit per included binding
 * and one bit for a full invalidation, all guarded by this. invalidateAll and the onChange methods
 * set bits, hasPendingBindings checks them before each child, and executeBindings clears them and
 * runs the children in a fixed order: toolbar, name section, prep item.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.fitsifu.jordanyeoh.BR;

/**
 * Resolves the views of activity_home_dynamic_timer. The layout has no variables,
 * so only the included bindings are tracked.
 */
public class ActivityHomeDynamicTimerBindingImpl extends ActivityHomeDynamicTimerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the sliding panel root, 1 and 2 are the inner LinearLayouts holding
        // includes, 3 to 5 are the included bindings, and 6 to 16 are the views with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The toolbar include lives inside the view at slot 1, and its binding fills slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_common"},
            new int[] {3},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.toolbar_common});
        // Both includes live inside the view at slot 2. The arrays are parallel, so the name
        // section goes to slot 4 and the settings item to slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"view_timer_settings_name_section", "view_timer_settings_item"},
            new int[] {4, 5},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_name_section, com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_item});
        // Each entry maps a view id to its slot; for example, the recycler view lands in slot 7
        // and the ad view in slot 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.dynamic_timer_home_ll, 6);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.dynamic_timer_main_rv, 7);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.dynamic_timer_add_work_ll, 8);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.dynamic_timer_add_rest_ll, 9);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.dynamic_timer_main_save_text_rl, 10);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.dynamic_timer_save_switch, 11);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.dynamic_timer_save_text_rl, 12);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.dynamic_timer_save_text_et, 13);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.dynamic_timer_save_tv, 14);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.timer_settings_ad_view, 15);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.bottompanel_guest, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityHomeDynamicTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 matches the size given to sIncludes, so slots 0 to 16 are filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityHomeDynamicTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local fields, one per included binding. The arguments follow the
        // parent's parameter order, so slot 16 (bottompanelGuest) comes first, slot 0
        // (slidingPanel) is eleventh, and slot 5 (the prep item) precedes slot 4.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (com.google.android.gms.ads.AdView) bindings[15]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) bindings[3]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[5]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBinding) bindings[4]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The two inner containers have no public fields; their tags are cleared after mapBindings
        // has used them to find the views.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The root view gets the same tag clearing before setRootTag below stores this binding on
        // it.
        this.slidingPanel.setTag(null);
        // Each included binding is linked to this one as its container, in the same order used by
        // invalidateAll and executeBindings.
        setContainedBinding(this.toolbarCommon);
        setContainedBinding(this.viewTimerSettingsNameSection);
        setContainedBinding(this.viewTimerSettingsItemPrep);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. Bits 0x1, 0x2 and 0x4 stay clear because each
                // child is invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        toolbarCommon.invalidateAll();
        viewTimerSettingsNameSection.invalidateAll();
        viewTimerSettingsItemPrep.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; the lock keeps this read in step with writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked in turn, and the first dirty one returns true without checking
        // the rest.
        if (toolbarCommon.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsNameSection.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsItemPrep.hasPendingBindings()) {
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
        viewTimerSettingsNameSection.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemPrep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids 0, 1 and 2 map to the toolbar, name section and prep item; any other
            // id returns false.
            case 0 :
                return onChangeToolbarCommon((com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) object, fieldId);
            case 1 :
                return onChangeViewTimerSettingsNameSection((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBinding) object, fieldId);
            case 2 :
                return onChangeViewTimerSettingsItemPrep((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarCommon(com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding ToolbarCommon, int fieldId) {
        // Only BR._all is tracked, and each handler ORs in its own bit. Example: with 0x1 already
        // set, an _all report from the name section gives 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsNameSection(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBinding ViewTimerSettingsNameSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsItemPrep(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemPrep, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported during that run
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Each child runs its own pending bindings, in the same order in which they were linked.
        executeBindingsOn(toolbarCommon);
        executeBindingsOn(viewTimerSettingsNameSection);
        executeBindingsOn(viewTimerSettingsItemPrep);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarCommon
        flag 1 (0x2L): viewTimerSettingsNameSection
        flag 2 (0x4L): viewTimerSettingsItemPrep
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Wires the inflated user details screen to the fields of ActivityUserDetailsBinding. The static
 * tables assign each of eight views a slot, and the private constructor casts the slots into the
 * parent's seven fields while keeping the root LinearLayout for itself. The remaining overrides
 * pass rebind work on to the embedded toolbar binding. mDirtyFlags, guarded by this object's lock,
 * is set by invalidateAll and onChangeToolbarCommon, read by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.fitsifu.jordanyeoh.BR;

/**
 * Resolves the views of activity_user_details. The layout has no variables,
 * so only the included bindings are tracked.
 */
public class ActivityUserDetailsBindingImpl extends ActivityUserDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root LinearLayout, 1 the toolbar included inside it, and 2 to 7
        // the six views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_common"},
            new int[] {1},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.toolbar_common});
        // Slot numbers follow this order: age title 2, age spinner 3, country spinner 4, male 5,
        // female 6, continue layout 7. The constructor's casts must match them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.onboarding_age_title_tv, 2);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.onboarding_age_spinner, 3);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.onboarding_country_spinner, 4);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.onboarding_male, 5);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.onboarding_female, 6);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.onboarding_userdetails_continue_ll, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Fills all eight slots in one walk of root, then delegates.
     */
    public ActivityUserDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so the slots are read as 3, 2, 4, 6, 5,
        // 7, 1. Swapping two indexes here would hand the wrong view to a field. For the two
        // spinners it would not fail a cast, because both slots hold a Spinner.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag the root carried for mapping.
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar binding's container, so the toolbar's rebind requests
        // pass through here.
        setContainedBinding(this.toolbarCommon);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit 0x2, dropping bit 0x1 since the toolbar is
                // invalidated next.
                mDirtyFlags = 0x2L;
        }
        toolbarCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; the toolbar is asked only when they are
        // zero.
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
        // Local id 0, the toolbar binding, is the only observed field; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarCommon((com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarCommon(com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding ToolbarCommon, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and asks for a rebind.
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
        // Cleared before the toolbar rebinds, so bits set during that rebind survive to the next
        // pass.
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

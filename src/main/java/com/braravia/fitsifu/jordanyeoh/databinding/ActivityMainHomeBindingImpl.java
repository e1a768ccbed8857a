/*
 * Maps the main home layout's views into a fourteen-slot array for the abstract parent and keeps
 * the toolbar binding, included inside an inner LinearLayout, in step with it. The root of the
 * layout is a SlidingUpPanelLayout in slot 0. mDirtyFlags, guarded by this, uses bit 0 for a
 * toolbar change and bit 1 for a full invalidation. invalidateAll and onChangeToolbarCommon set
 * these bits, hasPendingBindings reads them before asking the toolbar, and executeBindings clears
 * them and then runs the toolbar's pending bindings.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.fitsifu.jordanyeoh.BR;

/**
 * Resolves the views of activity_main_home. The layout has no variables,
 * so only the included bindings are tracked.
 */
public class ActivityMainHomeBindingImpl extends ActivityMainHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the sliding panel root, 1 is the LinearLayout holding the toolbar include, 2
        // is the toolbar binding, and 3 to 13 are the views with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include sits inside the view at slot 1, and its binding fills slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_common"},
            new int[] {2},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.toolbar_common});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot; for example, the bottom navigation view lands in
        // slot 12 and its container in slot 11.
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.email_verification_banner, 3);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.emailSentLL, 4);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.main_home_fl, 5);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.music_overall_ll, 6);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.music_previous_img, 7);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.music_title_tv, 8);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.music_play_img, 9);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.music_next_img, 10);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.main_home_bnv_ll, 11);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.main_home_bnv, 12);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.bottompanel_guest, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 matches the size given to sIncludes, so slots 0 to 13 are filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of local fields, the toolbar binding. The arguments follow the parent's
        // parameter order, so slot 13 comes first and the root in slot 0 is passed second to last.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) bindings[2]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The inner container has no public field; its tag is cleared after mapBindings has used
        // it to find the view.
        this.mboundView1.setTag(null);
        // The root view gets the same tag clearing before setRootTag stores this binding on it.
        this.slidingPanel.setTag(null);
        // Links the toolbar binding to this binding as its container.
        setContainedBinding(this.toolbarCommon);
        setRootTag(root);
        // Runs after every field is set; it replaces the all-ones starting value of mDirtyFlags
        // with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the full-invalidation bit drops any earlier toolbar bit,
                // since the toolbar is invalidated directly below.
                mDirtyFlags = 0x2L;
        }
        toolbarCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as 0x1 after a toolbar report, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still have a dirty toolbar, so the child is asked too.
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
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id returns false.
                return onChangeToolbarCommon((com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarCommon(com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding ToolbarCommon, int fieldId) {
        // Only a whole-binding change counts. Example: flags at 0x2 plus an _all report give 0x3
        // and a true result, while any other field id returns false.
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
            // Clearing before the toolbar runs means a change reported during that run sets a
            // fresh bit and is not lost.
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

/*
 * Concrete binding for the home timer layout, which embeds view_bottom_buttons_layout through an
 * include. It maps 21 views by slot index and passes the named ones to the parent. It also wires
 * the included layout's binding in as a child, so invalidation, pending checks, the lifecycle
 * owner and execution all reach it. Two dirty bits are kept: bit 0 is set when the child reports a
 * change, and bit 1 is set by invalidateAll. executeBindings clears both bits and then runs the
 * child's bindings.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

public class FragmentMainHomeTimerBindingImpl extends FragmentMainHomeTimerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots in total: the root, the LinearLayout that holds the include, the included
        // binding, and 18 views with ids (0, 1, 2 and then 3 to 20).
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The include sits inside slot 1's LinearLayout and its binding takes slot 2, so
        // mapBindings stores a ViewBottomButtonsLayoutBinding there instead of a bare view.
        sIncludes.setIncludes(1, 
            new String[] {"view_bottom_buttons_layout"},
            new int[] {2},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.view_bottom_buttons_layout});
        // Slots 3 to 20 do not follow the parent's parameter order, so the constructor picks each
        // slot by its index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_home_timer_round_tv, 3);
        sViewsWithIds.put(R.id.main_home_timer_set_timer_ll, 4);
        sViewsWithIds.put(R.id.main_home_timer_main_ll, 5);
        sViewsWithIds.put(R.id.main_home_timer_complete_ll, 6);
        sViewsWithIds.put(R.id.main_home_timer_complete_lav, 7);
        sViewsWithIds.put(R.id.main_home_timer_outer_cpb, 8);
        sViewsWithIds.put(R.id.main_home_timer_inner_cpb, 9);
        sViewsWithIds.put(R.id.main_home_timer_content_ll, 10);
        sViewsWithIds.put(R.id.main_home_timer_content_up_next_tv, 11);
        sViewsWithIds.put(R.id.main_home_timer_content_title_tv, 12);
        sViewsWithIds.put(R.id.main_home_timer_content_current_time_tv, 13);
        sViewsWithIds.put(R.id.main_home_timer_content_overall_time_tv, 14);
        sViewsWithIds.put(R.id.main_home_timer_muscle_ll, 15);
        sViewsWithIds.put(R.id.main_home_timer_muscle_type_tv, 16);
        sViewsWithIds.put(R.id.main_home_timer_muscle_muscle_tv, 17);
        sViewsWithIds.put(R.id.main_home_timer_muscle_resistance_tv, 18);
        sViewsWithIds.put(R.id.main_home_timer_muscle_rep_range_tv, 19);
        sViewsWithIds.put(R.id.main_home_timer_ad_view, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMainHomeTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill all 21 slots before the private constructor reads them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMainHomeTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observation slot 0 for the included binding, which
        // matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.braravia.fitsifu.jordanyeoh.helpers.widget.CircularProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (com.braravia.fitsifu.jordanyeoh.helpers.widget.CircularProgressBar) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewBottomButtonsLayoutBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Slot 1 is the container that holds the include. It is kept here only so its tag can be
        // cleared, as the root's is.
        this.mboundView1.setTag(null);
        // Marks the included binding as contained in this one, so its rebind requests go through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.viewBottomButtonsLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1, the plain invalidation bit, and overwrites any pending bit 0.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, or its views would keep stale values after a full
        // rebind.
        viewBottomButtonsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // it.
        if (viewBottomButtonsLayout.hasPendingBindings()) {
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
        // Passes the same owner down so that the included layout follows the same lifecycle as
        // this one.
        viewBottomButtonsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed, and any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewBottomButtonsLayout((com.braravia.fitsifu.jordanyeoh.databinding.ViewBottomButtonsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewBottomButtonsLayout(com.braravia.fitsifu.jordanyeoh.databinding.ViewBottomButtonsLayoutBinding ViewBottomButtonsLayout, int fieldId) {
        // Field id 0 stands for any property change. Setting bit 0 and returning true asks for a
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared inside the lock before any work runs. A change that arrives
            // while the child executes therefore sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in this same pass instead of waiting for its own.
        executeBindingsOn(viewBottomButtonsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewBottomButtonsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}

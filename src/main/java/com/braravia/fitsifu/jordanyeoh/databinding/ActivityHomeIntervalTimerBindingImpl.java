/*
 * Builds the concrete binding for activity_home_interval_timer by walking the inflated tree once
 * with mapBindings into an 18-slot array and passing the slots to the parent constructor. The
 * binding declares no layout variables, so its work is to fan calls out to its six included
 * bindings. Invalidation, pending-binding checks, the lifecycle owner and executeBindings are each
 * forwarded to them. Each nested binding is registered with setContainedBinding, so a change it
 * reports reaches onFieldChange and sets one bit in mDirtyFlags; executeBindings clears every bit
 * and then runs each nested binding.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.BR;
import com.braravia.fitsifu.jordanyeoh.R;

public class ActivityHomeIntervalTimerBindingImpl extends ActivityHomeIntervalTimerBinding {

    /**
     * For container slots 1 and 2, this records which layouts are included inside them and which
     * array slots their bindings fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count and must match the count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The LinearLayout in slot 1 includes toolbar_common, and its binding lands in slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_common"},
            new int[] {5},
            new int[] {R.layout.toolbar_common});
        // The layout names repeat for slots 7 to 10, so only the slot index separates the four
        // item bindings; the parent constructor reads Prep from 7, Work from 8, Rest from 9 and
        // Rounds from 10.
        sIncludes.setIncludes(2, 
            new String[] {"view_timer_settings_name_section", "view_timer_settings_item", "view_timer_settings_item", "view_timer_settings_item", "view_timer_settings_item"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {R.layout.view_timer_settings_name_section,
                R.layout.view_timer_settings_item,
                R.layout.view_timer_settings_item,
                R.layout.view_timer_settings_item,
                R.layout.view_timer_settings_item});
        // This maps the ids of plain views to their slots: 4 and 11 to 17. Slot 0 is the root and
        // slots 1 to 3 are the unnamed LinearLayouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottompanel_guest, 4);
        sViewsWithIds.put(R.id.interval_timer_main_sv, 11);
        sViewsWithIds.put(R.id.interval_timer_main_save_text_rl, 12);
        sViewsWithIds.put(R.id.interval_timer_save_switch, 13);
        sViewsWithIds.put(R.id.interval_timer_save_text_rl, 14);
        sViewsWithIds.put(R.id.interval_timer_save_text_et, 15);
        sViewsWithIds.put(R.id.interval_timer_save_tv, 16);
        sViewsWithIds.put(R.id.timer_settings_ad_view, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * This LinearLayout has no id; it is found through its binding tag and holds the included name
     * section and settings items.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    /**
     * mapBindings fills the slot array from the tree under root, using both static tables, before
     * the private constructor runs.
     */
    public ActivityHomeIntervalTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Parameter order here follows the parent's constructor, not slot order. For example, Work
     * comes from bindings[8] but is passed after Rounds from bindings[10].
     */
    private ActivityHomeIntervalTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 must equal the number of local field ids handled in onFieldChange (0 to 5).
        super(bindingComponent, root, 6
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ScrollView) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (com.google.android.gms.ads.AdView) bindings[17]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) bindings[5]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[7]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[9]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[10]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[8]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBinding) bindings[6]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Tags on these views only help mapBindings find them, so they are cleared once the views
        // are stored.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.slidingPanel.setTag(null);
        // Registering each nested binding lets its changes arrive through onFieldChange and makes
        // it part of this binding.
        setContainedBinding(this.toolbarCommon);
        setContainedBinding(this.viewTimerSettingsItemPrep);
        setContainedBinding(this.viewTimerSettingsItemRest);
        setContainedBinding(this.viewTimerSettingsItemRounds);
        setContainedBinding(this.viewTimerSettingsItemWork);
        setContainedBinding(this.viewTimerSettingsNameSection);
        // setRootTag ties the binding to the root view so that bind on the same view can find this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR, so the lock keeps other threads from seeing a half-updated
        // state and any earlier bits are replaced by 0x40 alone.
        synchronized(this) {
                // Bit 6 belongs to no nested binding; it only marks the whole binding dirty so
                // that hasPendingBindings reports true.
                mDirtyFlags = 0x40L;
        }
        // Nested bindings are invalidated too, so one call here refreshes the whole screen.
        toolbarCommon.invalidateAll();
        viewTimerSettingsNameSection.invalidateAll();
        viewTimerSettingsItemPrep.invalidateAll();
        viewTimerSettingsItemWork.invalidateAll();
        viewTimerSettingsItemRest.invalidateAll();
        viewTimerSettingsItemRounds.invalidateAll();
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
        if (viewTimerSettingsNameSection.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsItemPrep.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsItemWork.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsItemRest.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsItemRounds.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are stored; the method returns true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Every nested binding receives the same owner, so they share one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarCommon.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsNameSection.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemPrep.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemWork.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemRest.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemRounds.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId follows registration order: 0 toolbar, 1 Rest, 2 Rounds, 3 name section, 4
     * Work, 5 Prep, the same as the flag mapping at the end. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarCommon((com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) object, fieldId);
            case 1 :
                return onChangeViewTimerSettingsItemRest((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
            case 2 :
                return onChangeViewTimerSettingsItemRounds((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
            case 3 :
                return onChangeViewTimerSettingsNameSection((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBinding) object, fieldId);
            case 4 :
                return onChangeViewTimerSettingsItemWork((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
            case 5 :
                return onChangeViewTimerSettingsItemPrep((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change to the whole nested binding, sets a bit. For example, a toolbar
     * change sets 0x1 and a later Rest change adds 0x2, giving 0x3, and hasPendingBindings stays
     * true until executeBindings zeroes the flags.
     */
    private boolean onChangeToolbarCommon(com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding ToolbarCommon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This method and the four handlers below follow the same pattern as the toolbar handler, each
     * with its own bit from 0x2 to 0x20.
     */
    private boolean onChangeViewTimerSettingsItemRest(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemRest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsItemRounds(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemRounds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsNameSection(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBinding ViewTimerSettingsNameSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsItemWork(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemWork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsItemPrep(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemPrep, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared under the lock before the nested bindings run, so a change reported during
     * the run sets a new bit and triggers another pass. No bit is read here because the binding
     * has no expressions of its own.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarCommon);
        executeBindingsOn(viewTimerSettingsNameSection);
        executeBindingsOn(viewTimerSettingsItemPrep);
        executeBindingsOn(viewTimerSettingsItemWork);
        executeBindingsOn(viewTimerSettingsItemRest);
        executeBindingsOn(viewTimerSettingsItemRounds);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarCommon
        flag 1 (0x2L): viewTimerSettingsItemRest
        flag 2 (0x4L): viewTimerSettingsItemRounds
        flag 3 (0x8L): viewTimerSettingsNameSection
        flag 4 (0x10L): viewTimerSettingsItemWork
        flag 5 (0x20L): viewTimerSettingsItemPrep
        flag 6 (0x40L): null
    flag mapping end*/
}

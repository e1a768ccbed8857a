/*
 * Binds the muscle timer screen's layout to Java fields. A static table maps the included layouts
 * and the id-tagged views to slots of a 26-entry array, which mapBindings fills from the root
 * view. The constructor then hands those slots to the parent class as typed views and nested
 * bindings. Seven nested bindings (a toolbar, a name section and five settings items) are
 * registered as children, so each one's change callback reaches onFieldChange and sets one bit in
 * mDirtyFlags. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all fan
 * out to those seven children, and the layout has no variables of its own.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.fitsifu.jordanyeoh.BR;

public class ActivityHomeMuscleTimerBindingImpl extends ActivityHomeMuscleTimerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 matches the array length passed to mapBindings: slot 0 is the root sliding panel
        // and slots 1 to 25 hold the containers, includes and id-tagged views set up below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // The LinearLayout in slot 1 hosts the toolbar include, whose binding is stored in slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_common"},
            new int[] {5},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.toolbar_common});
        // Slot 2 hosts six includes, placed in slots 6 to 11. The same item layout is included
        // five times, so each copy is told apart only by its slot: the constructor turns slot 7
        // into viewTimerSettingsItemTraining and slot 9 into viewTimerSettingsItemExercise.
        sIncludes.setIncludes(2, 
            new String[] {"view_timer_settings_name_section", "view_timer_settings_item", "view_timer_settings_item", "view_timer_settings_item", "view_timer_settings_item", "view_timer_settings_item"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_name_section, com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_item, com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_item, com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_item, com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_item, com.braravia.fitsifu.jordanyeoh.R.layout.view_timer_settings_item});
        // Each view found by one of these resource ids is stored at the paired slot. Slot 4 is
        // handed to the parent as a plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.bottompanel_guest, 4);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.home_muscle_timer_ll, 12);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_scroll_view, 13);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_more_info, 14);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_expand_training, 15);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_expand_muscle, 16);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_expand_exercise, 17);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_expand_rep, 18);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_expand_sets, 19);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_main_save_text_rl, 20);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_save_switch, 21);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_save_text_rl, 22);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_save_text_et, 23);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.muscle_timer_save_tv, 24);
        sViewsWithIds.put(com.braravia.fitsifu.jordanyeoh.R.id.timer_settings_ad_view, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The containers in slots 1 to 3 have no id, so they are kept here as private fields rather
     * than as public fields of the parent.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    /**
     * mapBindings walks the root view and returns the 26-slot array built from sIncludes and
     * sViewsWithIds, which the private constructor unpacks.
     */
    public ActivityHomeMuscleTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityHomeMuscleTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of local fields, one per child binding, matching the seven flag bits
        // 0x1 to 0x40 and the seven cases in onFieldChange. Arguments follow the parent
        // constructor's parameter order, not slot order, so slot 17 is passed before slot 16.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (android.widget.EditText) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ScrollView) bindings[13]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (com.google.android.gms.ads.AdView) bindings[25]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) bindings[5]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[9]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[8]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[10]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[11]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) bindings[7]
            , (com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBinding) bindings[6]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tags removes the markers the layout used to locate these views; the root is
        // tagged with this binding by setRootTag below.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.slidingPanel.setTag(null);
        // Registering each child lets its changes reach onFieldChange and lets executeBindingsOn
        // run it.
        setContainedBinding(this.toolbarCommon);
        setContainedBinding(this.viewTimerSettingsItemExercise);
        setContainedBinding(this.viewTimerSettingsItemMuscle);
        setContainedBinding(this.viewTimerSettingsItemRep);
        setContainedBinding(this.viewTimerSettingsItemSets);
        setContainedBinding(this.viewTimerSettingsItemTraining);
        setContainedBinding(this.viewTimerSettingsNameSection);
        setRootTag(root);
        // Marks the binding dirty so the first pass binds every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 (flag 7) stands for "everything". The per-child bits are left clear
                // because each child is invalidated directly just below.
                mDirtyFlags = 0x80L;
        }
        toolbarCommon.invalidateAll();
        viewTimerSettingsNameSection.invalidateAll();
        viewTimerSettingsItemTraining.invalidateAll();
        viewTimerSettingsItemMuscle.invalidateAll();
        viewTimerSettingsItemExercise.invalidateAll();
        viewTimerSettingsItemRep.invalidateAll();
        viewTimerSettingsItemSets.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, under the lock. Each child is then asked
            // in turn, and the first one reporting pending work ends the search.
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
        if (viewTimerSettingsItemTraining.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsItemMuscle.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsItemExercise.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsItemRep.hasPendingBindings()) {
            return true;
        }
        if (viewTimerSettingsItemSets.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every child receives the same owner, so all seven nested bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarCommon.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsNameSection.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemTraining.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemMuscle.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemExercise.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemRep.setLifecycleOwner(lifecycleOwner);
        viewTimerSettingsItemSets.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is a child's registration index: 0 toolbar, 1 rep, 2 training, 3 exercise,
        // 4 muscle, 5 name section, 6 sets, matching bits 0x1 to 0x40. Any other index returns
        // false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarCommon((com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding) object, fieldId);
            case 1 :
                return onChangeViewTimerSettingsItemRep((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
            case 2 :
                return onChangeViewTimerSettingsItemTraining((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
            case 3 :
                return onChangeViewTimerSettingsItemExercise((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
            case 4 :
                return onChangeViewTimerSettingsItemMuscle((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
            case 5 :
                return onChangeViewTimerSettingsNameSection((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBinding) object, fieldId);
            case 6 :
                return onChangeViewTimerSettingsItemSets((com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarCommon(com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding ToolbarCommon, int fieldId) {
        // Only a whole-binding change (BR._all) marks a bit. For example, a rep item reporting
        // _all sets bit 0x2 and returns true, while any specific field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsItemRep(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemRep, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsItemTraining(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemTraining, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsItemExercise(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemExercise, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsItemMuscle(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemMuscle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsNameSection(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsNameSectionBinding ViewTimerSettingsNameSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTimerSettingsItemSets(com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding ViewTimerSettingsItemSets, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during the child
            // passes sets a fresh bit for the next rebind.
            mDirtyFlags = 0;
        }
        // Children are bound in a fixed order: toolbar, then name section, then the five items.
        executeBindingsOn(toolbarCommon);
        executeBindingsOn(viewTimerSettingsNameSection);
        executeBindingsOn(viewTimerSettingsItemTraining);
        executeBindingsOn(viewTimerSettingsItemMuscle);
        executeBindingsOn(viewTimerSettingsItemExercise);
        executeBindingsOn(viewTimerSettingsItemRep);
        executeBindingsOn(viewTimerSettingsItemSets);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarCommon
        flag 1 (0x2L): viewTimerSettingsItemRep
        flag 2 (0x4L): viewTimerSettingsItemTraining
        flag 3 (0x8L): viewTimerSettingsItemExercise
        flag 4 (0x10L): viewTimerSettingsItemMuscle
        flag 5 (0x20L): viewTimerSettingsNameSection
        flag 6 (0x40L): viewTimerSettingsItemSets
        flag 7 (0x80L): null
    flag mapping end*/
}

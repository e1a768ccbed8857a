/*
 * Finds the dialog's views by id in one walk of the inflated tree and hands them to the typed
 * fields of the abstract binding. sViewsWithIds maps each id to a slot in the array that
 * mapBindings fills, and the private constructor casts each slot to its view type, so the numbers
 * in both places must agree. mDirtyFlags alone tracks pending work: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings checks it.
 */
package com.braravia.fitsifu.jordanyeoh.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * The layout has no variables or expressions: this binding only resolves its views, and executing
 * it just clears the flag.
 */
public class DialogConfigureDynamicTimerItemBindingImpl extends DialogConfigureDynamicTimerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so the ids below are all that mapBindings looks for.
        sIncludes = null;
        // Slot 0 is the root; the id'd views follow in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_configure_title_tv, 1);
        sViewsWithIds.put(R.id.dialog_configure_close_img, 2);
        sViewsWithIds.put(R.id.dynamic_timer_configure_ll, 3);
        sViewsWithIds.put(R.id.dialog_configure_name_et, 4);
        sViewsWithIds.put(R.id.dialog_configure_minute_wv, 5);
        sViewsWithIds.put(R.id.dialog_configure_second_wv, 6);
        sViewsWithIds.put(R.id.dialog_configure_save_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogConfigureDynamicTimerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven id'd views, whose highest index below is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogConfigureDynamicTimerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's parameter order, not slot order. For
        // example, slot 2 (the close image) comes first and slot 1 (the title) comes sixth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.zyyoona7.wheel.WheelView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.zyyoona7.wheel.WheelView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag from the root; setRootTag then keeps this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings; hasPendingBindings stays true
        // until that runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every id is reported as set, nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is all that is needed, as there are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

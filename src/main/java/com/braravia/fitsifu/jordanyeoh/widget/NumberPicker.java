package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * The platform number picker with its value field open to callers (mInputText), so a two-picker
 * row (minutes | seconds) can align each value towards the other.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public final EditText mInputText;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditText input = null;
        for (int i = 0; i < getChildCount() && input == null; i++) {
            if (getChildAt(i) instanceof EditText) input = (EditText) getChildAt(i);
        }
        mInputText = input;
    }

    /**
     * The side of the row this picker stands on: 1 = right-hand picker, its value kept to the left;
     * 2 = left-hand picker, its value kept to the right.
     */
    public void setXMode(int xMode) {
        mInputText.setGravity(Gravity.CENTER_VERTICAL | (xMode == 1 ? Gravity.LEFT : Gravity.RIGHT));
    }
}

/*
 * Single-method callback contract whose onClick takes no arguments and returns nothing.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.interfaces

public interface OnDialogDismiss {
    fun onClick()
}

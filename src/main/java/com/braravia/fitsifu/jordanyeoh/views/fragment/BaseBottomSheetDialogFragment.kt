/*
 * Base bottom sheet that reads string arguments with an empty fallback and forwards activity
 * launches to its host BaseActivity, choosing a plain or for-result launch by whether a request
 * code is given.
 */
package com.braravia.fitsifu.jordanyeoh.views.fragment

import android.content.Intent
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Returns an empty string when there are no arguments or the key is absent.
     */
    fun getBundleString(key: String?): String {
        val arguments = arguments
        return arguments?.getString(key, "") ?: ""
    }

    /**
     * Null while detached; a host of another type makes the cast throw.
     */
    val baseActivity: BaseActivity?
        get() = activity as BaseActivity?

    // A null requestCode starts the activity without waiting for a result
    fun pushActivity(targetClass: Class<*>?, bundle: Intent?, requestCode: Int?) {
        // When detached, the launch is silently skipped.
        if (baseActivity != null) {
            if (requestCode == null) {
                baseActivity!!.pushActivity(targetClass, bundle)
            } else {
                baseActivity!!.pushActivityForResult(targetClass, bundle, requestCode)
            }
        }
    }
}

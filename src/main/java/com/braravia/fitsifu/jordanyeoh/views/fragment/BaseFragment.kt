/*
 * Base fragment exposing its host as a BaseActivity, throwing IllegalStateException when the host
 * is another activity type.
 */
package com.braravia.fitsifu.jordanyeoh.views.fragment

import androidx.fragment.app.Fragment
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity

abstract class BaseFragment : Fragment() {
    val baseActivity: BaseActivity
        get() {
            // requireActivity() already throws while the fragment is detached, so this getter is
            // only usable while attached.
            val activity1 = (if (requireActivity() is BaseActivity)
                requireActivity()
            else null) as BaseActivity?
            if (activity1 is BaseActivity) {
                return activity1

            } else {
                throw IllegalStateException("Activity must be a BaseActivity")
            }

        }


}

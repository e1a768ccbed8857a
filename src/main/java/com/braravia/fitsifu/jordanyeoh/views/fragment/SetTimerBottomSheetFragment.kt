/*
 * Shows a bottom sheet with three timer types and a premium badge on some of them, depending on
 * the user's tier. newInstance stores the caller's origin string in the arguments, and
 * onCreateView reads it back before setupView wires the three rows. Tapping a row closes the sheet
 * and calls proceedToNextActivity. That method maps the timer type to an activity class and
 * chooses a request code from the type and from whether the origin is home.
 */
package com.braravia.fitsifu.jordanyeoh.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentSetTimerBottomSheetBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.views.activity.home.HomeDynamicTimerActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.HomeIntervalTimerActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.HomeMuscleTimerActivity

class SetTimerBottomSheetFragment: BaseBottomSheetDialogFragment() {

    private var binding: FragmentSetTimerBottomSheetBinding? = null
    /**
     * Stays empty until onCreateView reads the argument, and any value other than "is_from_home"
     * is treated as not coming from home.
     */
    private var isFromPlace: String = ""
    companion object {
        /**
         * The origin goes into the arguments Bundle rather than a constructor parameter, so the
         * framework keeps it when it recreates the fragment.
         */
        fun newInstance(isFromPlace: String): SetTimerBottomSheetFragment {
            val args = Bundle()
            args.putString("is_from_place_params", isFromPlace)

            val fragment = SetTimerBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_timer_bottom_sheet, container, false)

        isFromPlace = getBundleString("is_from_place_params")
        setupView()
        return binding?.root
    }

    private fun setupView() {
        binding?.setTimerIntervalLl?.setOnClickListener {
            dismiss()
            proceedToNextActivity(ConstantData.TimerType.INTERVAL)
        }

        binding?.setTimerDynamicLl?.setOnClickListener {
            dismiss()
            proceedToNextActivity(ConstantData.TimerType.DYNAMIC)
        }

        binding?.setTimerMuscleRestLl?.setOnClickListener {
            dismiss()
            proceedToNextActivity(ConstantData.TimerType.MUSCLE)
        }

        // Free or guest users see both badges, pro users see only the dynamic badge, and any other
        // tier sees neither.
        if (UserDataUtil.isFreeUser() || UserDataUtil.isGuestUser()) {
            binding?.setTimerDynamicPremiumImg?.visibility = View.VISIBLE
            binding?.setTimerMuscleRestPremiumImg?.visibility = View.VISIBLE
        } else if (UserDataUtil.isProUser()) {
            binding?.setTimerDynamicPremiumImg?.visibility = View.VISIBLE
            binding?.setTimerMuscleRestPremiumImg?.visibility = View.INVISIBLE
        } else  {
            binding?.setTimerDynamicPremiumImg?.visibility = View.INVISIBLE
            binding?.setTimerMuscleRestPremiumImg?.visibility = View.INVISIBLE
        }
    }

    private fun proceedToNextActivity(timerType: ConstantData.TimerType) {
        // Only the exact string "is_from_home" counts, so MainBrowseFragment's "is_from_browse"
        // gives false here.
        val isFromHome = isFromPlace == "is_from_home"
        // Every type other than DYNAMIC and MUSCLE, INTERVAL included, opens the interval
        // activity.
        val classToIntent = when (timerType) {
            ConstantData.TimerType.DYNAMIC -> HomeDynamicTimerActivity::class.java
            ConstantData.TimerType.MUSCLE -> HomeMuscleTimerActivity::class.java
            else -> HomeIntervalTimerActivity::class.java
        }

        // Outside home, every timer type shares one request code
        val requestCode = when(timerType) {
            // For example, DYNAMIC opened from home gives HOME_TIMER_DYNAMIC_CREATE_REQUEST, and
            // DYNAMIC opened from browse gives UPDATE_TIMER_LIST_REQUEST.
            ConstantData.TimerType.DYNAMIC -> if (isFromHome) ConstantData.HOME_TIMER_DYNAMIC_CREATE_REQUEST else ConstantData.UPDATE_TIMER_LIST_REQUEST
            ConstantData.TimerType.MUSCLE -> if (isFromHome) ConstantData.HOME_TIMER_MUSCLE_CREATE_REQUEST else ConstantData.UPDATE_TIMER_LIST_REQUEST
            else -> if (isFromHome) ConstantData.HOME_TIMER_INTERVAL_CREATE_REQUEST else ConstantData.UPDATE_TIMER_LIST_REQUEST
        }


        // The intent carries only the origin flag, and the target class and request code are
        // passed to pushActivity separately.
        val intent = Intent().apply {
            putExtra("set_timer_from_home_browse_params", isFromHome)
        }
        pushActivity(classToIntent, intent, requestCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding when the view is destroyed, while the fragment instance may
        // live on.
        binding = null
    }
}

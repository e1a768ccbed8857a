package com.braravia.fitsifu.jordanyeoh.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentEditRemoveTimerBottomSheetBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.GeneralTimerViewModel
import com.braravia.fitsifu.jordanyeoh.views.activity.home.HomeDynamicTimerActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.HomeIntervalTimerActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.HomeMuscleTimerActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity

import org.apache.commons.lang3.StringUtils

class EditRemoveTimerBottomSheetFragment : BaseBottomSheetDialogFragment() {
    companion object {

        /**
         * Serializes the timer with AppUtil.fromObjToJsonString and stores it in the arguments
         * under "general_timer_item_params". onCreateView reads that same key back, so the two key
         * strings must stay identical.
         */
        fun newInstance (generalTimerItem : GeneralTimerViewModel) : EditRemoveTimerBottomSheetFragment {
            val bundle = Bundle().apply {
                val timerItemParamsString = AppUtil.fromObjToJsonString(generalTimerItem)
                putString("general_timer_item_params", timerItemParamsString)
            }
            return EditRemoveTimerBottomSheetFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Assigned in onCreateView before setupView runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentEditRemoveTimerBottomSheetBinding

    /**
     * Stays null until onCreateView decodes the arguments. Both click handlers read it when
     * clicked, not when they are set up.
     */
    var currentItem : GeneralTimerViewModel? = null

    /**
     * Holds the action to run only after the user accepts the "timer in use" warning shown by
     * showPopup.
     */
    interface PopupCallback {
        fun confirmClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_remove_timer_bottom_sheet, container, false)

        // If the key is missing or its value is empty, setupView never runs. The sheet then shows
        // no title and its rows get no click listeners.
        getBundleString("general_timer_item_params")?.let {
            if (!StringUtils.isEmpty(it)) {
                currentItem = AppUtil.fromJsonStringToObj(it, GeneralTimerViewModel::class.java)
                // Must come after the binding is inflated, because setupView writes to binding
                // views.
                setupView()
            }
        }

        return binding.root
    }

    // region -------------------- Setup --------------------

    private fun setupView () {
        // Built once per view creation and captured by the edit listener, so every edit click
        // reuses the same extras. No component is set here; the target class is passed to
        // pushActivityForResult separately.
        val intent = Intent()
        intent.putExtra("set_timer_from_home_browse_params", false)
        var timerName = ""
        // Declared without a value: each of the three branches below assigns it exactly once,
        // which Kotlin's definite-assignment check requires.
        val targetClass : Class<*>

        // Prepare params
        if (currentItem?.isIntervalTimerType() == true) {
            val intervalTimer = currentItem?.interval_timer
            val params = AppUtil.fromObjToJsonString(intervalTimer)
            intent.putExtra("set_interval_timer_params", params)
            timerName = "${intervalTimer?.name}"
            targetClass = HomeIntervalTimerActivity::class.java
        } else if (currentItem?.isDynamicTimerType() == true) {
            val dynamicTimer = currentItem?.dynamic_timer
            val params = AppUtil.fromObjToJsonString(dynamicTimer)
            intent.putExtra("set_dynamic_timer_params", params)
            timerName = "${dynamicTimer?.name}"
            targetClass = HomeDynamicTimerActivity::class.java
        }
        else {
            val muscleTimer = currentItem?.muscle_timer
            val params = AppUtil.fromObjToJsonString(muscleTimer)
            intent.putExtra("set_muscle_timer_params", params)
            timerName = "${muscleTimer?.name}"
            targetClass = HomeMuscleTimerActivity::class.java
        }
        with (binding) {
            with (editRemoveTimerTitleTv) {
                text = timerName
            }

            with (editTimerLl) {
                setOnClickListener {
                    val baseActivity = this@EditRemoveTimerBottomSheetFragment.baseActivity
                    val singleton = baseActivity?.myApplication?.singleton
                    // The warning popup is shown only when a singleton exists, the current
                    // selection is not a preset, and the selected timer's id equals this item's
                    // timer_id. In every other case the edit screen opens straight away.
                    val currentSelectedTimer = singleton?.currentSelectedTimer
                    // The timer being edited is the one currently in use
                    if (singleton != null && !singleton.isCurrentSelectedPreset && currentSelectedTimer != null &&
                        currentItem != null && currentSelectedTimer.id == currentItem?.timer_id) {
                        showPopup(object : PopupCallback {
                            override fun confirmClicked() {
                                dismiss()
                                // Runs only after the user confirms. The sheet is dismissed first,
                                // then the editor is started with UPDATE_TIMER_LIST_REQUEST, and
                                // only a MainHomeActivity host also gets its layout reconfigured.
                                baseActivity?.pushActivityForResult(targetClass, intent, ConstantData.UPDATE_TIMER_LIST_REQUEST)
                                if (baseActivity is MainHomeActivity)
                                    baseActivity.configureLayoutToSetTimer()
                            }
                        })
                    } else {
                        dismiss()
                        baseActivity?.pushActivityForResult(targetClass, intent, ConstantData.UPDATE_TIMER_LIST_REQUEST)
                    }
                }
            }

            with (removeTimerLl) {
                setOnClickListener {
                    val baseActivity = this@EditRemoveTimerBottomSheetFragment.baseActivity

                    // Guest users skip the in-use check entirely. The sheet is dismissed and the
                    // browse list refreshed only when the host is MainHomeActivity; with any other
                    // host the sheet stays open.
                    if (UserDataUtil.isGuestUser()) {
                        UserTimerListUtil.removeTimerItemLocallyGuest()

                        if (baseActivity is MainHomeActivity) {
                            dismiss()
                            baseActivity.refreshBrowseFragment()
                        }
                    } else {
                        val singleton = baseActivity?.myApplication?.singleton
                        val currentSelectedTimer = singleton?.currentSelectedTimer
                        if (singleton != null && !singleton.isCurrentSelectedPreset && currentSelectedTimer != null &&
                            currentItem != null && currentSelectedTimer.id == currentItem?.timer_id) {
                            showPopup(object : PopupCallback {
                                override fun confirmClicked() {
                                    if (baseActivity is MainHomeActivity) {
                                        dismiss()
                                        // The bare return exits confirmEdited's enclosing
                                        // confirmClicked, not setupView. If currentItem is null at
                                        // this point, the sheet is already dismissed but
                                        // configureLayoutToSetTimer is skipped.
                                        baseActivity.removeUserTimerData(currentItem ?: return)
                                        baseActivity.configureLayoutToSetTimer()
                                    }
                                }
                            })
                        } else {
                            // Without the in-use conflict, removal needs no confirmation, but it
                            // still happens only when the host is MainHomeActivity.
                            if (baseActivity is MainHomeActivity) {
                                dismiss()
                                currentItem?.let {
                                    baseActivity.removeUserTimerData(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // endregion

    // region -------------------- Helpers --------------------

    private fun showPopup (callback : PopupCallback) {
        // Uses the warning colour and the stop-timer label for the confirm button. Only that
        // button forwards to the callback.
        DialogUtil.showDoubleButtonDialogWithCallback(baseActivity, getString(R.string.home_timer_in_use_title),
            getString(R.string.home_timer_in_use_desc), R.color.warningRed, getString(R.string.home_timer_in_use_stop_timer),
            getString(R.string.cancel), object : DialogUtil.DoubleButtonsDialogCallback {
                override fun onOkClicked() {
                    callback.confirmClicked()
                }

                // Left empty: cancelling closes only the dialog, so the bottom sheet stays open
                // and nothing is edited or removed.
                override fun onDismissClicked() {
                }
            })
    }
    // endregion
}

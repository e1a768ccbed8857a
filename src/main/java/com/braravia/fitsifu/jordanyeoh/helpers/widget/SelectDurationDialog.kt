/*
 * Dialog with two wheels for picking minutes and seconds. It starts from a total number of seconds
 * and reports the picked total through a listener on save. setupView builds the wheel data for the
 * mode and selects the positions that match the starting value. It also installs listeners that
 * keep both current positions updated and move the second wheel off values that are not allowed.
 * Save turns the stored positions back into list values and then into total seconds.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.DialogSelectDurationBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DurationUtil
import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter
import com.zyyoona7.wheel.listener.OnItemSelectedListener

class SelectDurationDialog(context: Context,
                           private val listener: SelectDurationDialogListener?,
                           dialogTitle: String,
                           private val totalSeconds: Int,
                           private val isPreparation: Boolean) : BaseDialog(context) {

    private val binding: DialogSelectDurationBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_select_duration,
            null,
            false
        )

    private val title: String = dialogTitle

    private var minuteDataList: ArrayList<Int>? = null
    private var secondDataList: ArrayList<Int>? = null

    private var currentMinutePosition: Int = 0
    /**
     * Fallback when the starting second is not in the list. For example, 7 seconds against the
     * 5-second steps keeps position 1, which is 5 seconds.
     */
    private var currentSecondPosition: Int = 1

    private var isWork: Boolean = false

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground)

        // Work mode depends only on this exact title text; it raises the minimum at minute 0 in
        // the listeners below.
        if (dialogTitle == "Work Time") isWork = true

        maximizeDialogSize()
        setupView()
    }

    private fun setupView() {
        val timeArray = DurationUtil.toMinuteSecond(totalSeconds)
        val currentMinute = timeArray[0]
        val currentSecond = timeArray[1]
        System.out.println("HELLO${timeArray.contentToString()}")

        val maxMinute = when {
            // Preparation period
            isPreparation -> 5
            // Other periods
            else -> 59
        }

        val maxSecond = when {
            // Preparation period
            isPreparation -> 59
            // Other periods
            else -> 55
        }

        // Preparation lists every second 0–59 (60 entries) with minutes 0–5. Other periods list 0,
        // 5, … 55 (12 entries) with minutes 0–59, so the same second position means different
        // seconds in each mode.
        val secondStep = when {
            // Preparation period
            isPreparation -> 1
            // Other periods
            else -> 5
        }

        minuteDataList = ArrayList()
        secondDataList = ArrayList()

        // Setup minute wheel
        for (i in 0..maxMinute) {
            minuteDataList?.add(i)
            // Records the index of the starting value; if the value is out of range, the default
            // position stays.
            if (i == currentMinute) currentMinutePosition = minuteDataList!!.size - 1
        }

        // Setup second wheel
        for (i in 0..maxSecond step secondStep) {
            secondDataList?.add(i)
            if (i == currentSecond) currentSecondPosition = secondDataList!!.size - 1
        }

        binding.dialogSelectTitleTv.text = title
        binding.dialogSelectMinuteWv.setData(minuteDataList!!)
        binding.dialogSelectMinuteWv.setSelectedPosition(currentMinutePosition)
        binding.dialogSelectSecondWv.setData(secondDataList!!)
        binding.dialogSelectSecondWv.setSelectedPosition(currentSecondPosition)

        binding.dialogSelectMinuteWv.setOnItemSelectedListener(object : OnItemSelectedListener {
            // Minute changes adjust the second wheel. In preparation, minute 0 moves seconds to
            // position 3 (3 s) and minute 5 moves them to 0, which limits the range to 0:03–5:00.
            // In work mode, minute 0 raises anything under 15 s to 10 s. Otherwise, minute 0
            // raises 0 s to 5 s.
            override fun onItemSelected(wheelView: WheelView, adapter: ArrayWheelAdapter<*>, position: Int) {
                currentMinutePosition = position
                if (isPreparation) {
                    if (position == 0) {
                        binding.dialogSelectSecondWv.setSelectedPosition(3)
                        binding.dialogSelectSecondWv.invalidate()
                    }
                    else if (position == maxMinute) {
                        binding.dialogSelectSecondWv.setSelectedPosition(0)
                        binding.dialogSelectSecondWv.invalidate()
                    }
                }

                if (isWork) {
                    if (position == 0 && binding.dialogSelectSecondWv.selectedPosition < 3) {
                        binding.dialogSelectSecondWv.setSelectedPosition(2)
                        binding.dialogSelectSecondWv.invalidate()
                    }
                }
                else {
                    if (position == 0 && binding.dialogSelectSecondWv.selectedPosition < 2) {
                        binding.dialogSelectSecondWv.setSelectedPosition(1)
                    }
                }
            }
        })

        binding.dialogSelectSecondWv.setOnItemSelectedListener(object : OnItemSelectedListener {
            // The same limits are checked from the second wheel. In preparation, minute 5 forces 0
            // s, and minute 0 raises positions 0–3 to 3 s. In work mode, minute 0 raises 0–10 s to
            // 10 s. Otherwise, a 0 s pick at minute 0 moves to position 1 (5 s).
            override fun onItemSelected(wheelView: WheelView, adapter: ArrayWheelAdapter<*>, position: Int) {
                currentSecondPosition = position
                if (binding.dialogSelectMinuteWv.selectedPosition == maxMinute && isPreparation && position != 0) {
                    binding.dialogSelectSecondWv.setSelectedPosition(0)
                    binding.dialogSelectSecondWv.invalidate()
                }
                else if (binding.dialogSelectMinuteWv.selectedPosition == 0 && isPreparation && position < 4) {
                    binding.dialogSelectSecondWv.setSelectedPosition(3)
                    binding.dialogSelectSecondWv.invalidate()
                }
                else if (isWork && position < 3 && binding.dialogSelectMinuteWv.selectedPosition == 0) {
                    binding.dialogSelectSecondWv.setSelectedPosition(2)
                }
                else if (position == 0 && binding.dialogSelectMinuteWv.selectedPosition == 0) {
                    binding.dialogSelectSecondWv.setSelectedPosition(1)
                }
            }
        })

        binding.dialogSelectCloseImg.setOnClickListener {
            dismiss()
        }

        binding.dialogSelectSaveTv.setOnClickListener {
            // Reads the positions tracked by the listeners. For example, minute position 1 and
            // second position 6 in a non-preparation dialog give 1 and 30, which are passed to
            // DurationUtil.toTotalSeconds.
            val min = minuteDataList!![currentMinutePosition]
            val sec = secondDataList!![currentSecondPosition]
            // With no listener the click does nothing, not even dismiss; with one, the dialog
            // closes before the callback runs.
            listener?.let {
                dismiss()
                it.onSaveDuration(DurationUtil.toTotalSeconds(min, sec))
            }
        }
    }

    interface SelectDurationDialogListener {
        fun onSaveDuration(totalSeconds: Int)
    }
}

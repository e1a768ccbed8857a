/*
 * Presents a dialog for editing one dynamic timer item's duration, and its name when it is a work
 * item, using a minute wheel and a second wheel. The constructor inflates the layout and then runs
 * setupView, which fills both wheels, selects the entries matching the item's current duration,
 * and attaches listeners. Those listeners raise or cap the second wheel depending on the item
 * kind. The two position fields hold the chosen indexes, which the save button maps back to values
 * through the data lists. Save writes the duration into the item, dismisses the dialog and passes
 * the same item to ConfigureDialogListener.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.DialogConfigureDynamicTimerItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DurationUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicTimerViewModel
import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter
import com.zyyoona7.wheel.listener.OnItemSelectedListener

import org.apache.commons.lang3.StringUtils

// Dialog to configure dynamic timer item duration
class ConfigureDynamicTimerItemDialog(
    context: Context
    , private val dynamicTimerItem: DynamicTimerViewModel,
    private val listener: ConfigureDialogListener?
) : BaseDialog(context) {
    private var isWork: Boolean = false
    private val binding : DialogConfigureDynamicTimerItemBinding
    /**
     * These are indexes into the data lists, not minute or second values. If the item's minute or
     * second is not in its list, the default stays. For example, 7 seconds with 5-second steps is
     * not an entry, so index 1 (5 s) is preselected.
     */
    private var currentMinutePosition = 0
    private var currentSecondPosition = 1

    /**
     * These lists map wheel positions back to actual values when saving; they are filled once in
     * setupView.
     */
    private var minuteDataList: ArrayList<Int>? = null
    private var secondDataList: ArrayList<Int>? = null

    /**
     * Binding must be inflated and set as content before setupView, because setupView reads and
     * wires every view through it.
     */
    init {
        // Init Dialog binding
        binding = DataBindingUtil.inflate<DialogConfigureDynamicTimerItemBinding>(
            LayoutInflater.from(context), R.layout.dialog_configure_dynamic_timer_item,
            null, false)
        setContentView(binding.root)
        // Set background
        window?.setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground)
        // Set dialog size
        maximizeDialogSize()
        setupView()
    }

    private fun setupView()
    {
        // The title defaults to prep. The work check comes first, so an item flagged as both work
        // and rest gets the work title.
        var titleText = context.getString(R.string.dynamic_timer_prep_interval)
        if (dynamicTimerItem.isWorkItem)
            titleText = context.getString(R.string.dynamic_timer_work_interval)
        else if (dynamicTimerItem.isRestItem)
                titleText = context.getString(R.string.dynamic_timer_rest_interval)
        binding.dialogConfigureTitleTv.setText(titleText)
        // Hide name if not work interval
        if (titleText == context.getString(R.string.dynamic_timer_work_interval) ){
            val itemName = dynamicTimerItem.name
            binding.dialogConfigureNameEt.setText(itemName)

            isWork = true
            // Update item name whenever the text changes
            binding.dialogConfigureNameEt.addTextChangedListener(object : TextWatcher {
                // Each keystroke writes the text straight into the shared item. A name change
                // therefore stays on the item even if the dialog is closed without saving.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val keyword = s.toString()
                    dynamicTimerItem.name = keyword
                    // Disable save button if no name keyed in
                    if (StringUtils.isEmpty(keyword))
                    {
                        // An empty name greys out Save and marks it non-clickable; the text is not
                        // rejected in any other way.
                        binding.dialogConfigureSaveTv.isClickable = false
                        binding.dialogConfigureSaveTv.setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
                    }
                    else
                    {
                        binding.dialogConfigureSaveTv.isClickable = true
                        binding.dialogConfigureSaveTv.setBackgroundColor(ContextCompat.getColor(context, R.color.appBlue))
                    }

                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {}
            })

            binding.dialogConfigureNameEt.isEnabled = dynamicTimerItem.isWorkItem
        }
        else{
            binding.dynamicTimerConfigureLl.visibility = View.GONE
        }
        // Init duration time
        val minuteSecond = DurationUtil.toMinuteSecond(dynamicTimerItem.duration_time)
        val minute = minuteSecond[0]
        val second = minuteSecond[1]
        // Prep allows 0–5 minutes and seconds up to 59; other kinds allow 0–59 minutes and seconds
        // up to 55.
        val minuteMaxIndex = if(dynamicTimerItem.isPrepItem) 5 else 59
        val secondsMaxIndex = if(dynamicTimerItem.isPrepItem) 59 else 55
        // With is_type 1 the seconds go in 1-second steps, otherwise in 5-second steps. For
        // example, a 5-second step up to 55 gives 12 entries (0, 5, …, 55). A 1-second step on a
        // prep item gives 60 entries (0–59).
        val secondsInterval = if(dynamicTimerItem.is_type == 1) 1 else 5
        // Minutes
        minuteDataList = ArrayList<Int>()
        secondDataList = ArrayList<Int>()
        for (i in 0..minuteMaxIndex) {
            minuteDataList?.add(i)
            // Size minus one is the index of the value just added. A minute above the maximum
            // never matches and leaves the index at 0.
            if (i == minute)
                currentMinutePosition = (minuteDataList?.size ?: 0) - 1
        }
        // Seconds
        for (i in 0..secondsMaxIndex step secondsInterval) {
            secondDataList?.add(i)
            if (i == second)
                currentSecondPosition = (secondDataList?.size ?: 0) - 1
        }
        binding.dialogConfigureMinuteWv.visibility = View.VISIBLE
        binding.dialogConfigureMinuteWv.setData(minuteDataList ?: emptyList<Int>())
        binding.dialogConfigureMinuteWv.setSelectedPosition(currentMinutePosition)

        //Add listeners
        binding.dialogConfigureMinuteWv.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView,
                                        data: ArrayWheelAdapter<*>, position: Int) {
                // The checks below compare positions, not seconds, so their meaning depends on the
                // step. Rest forces position 1 (5 s, or 1 s with 1-second steps) when minute 0 is
                // paired with position 0 or 1. Work forces position 2 (10 s or 2 s) when minute 0
                // is paired with position 0–2.
                currentMinutePosition = position
                // Prep is held between a floor and 5:00: minute 0 raises seconds to at least
                // position 3 (15 s with 5-second steps) and minute 5 forces 0 s.
                if (dynamicTimerItem.isPrepItem) {
                    if (position == 0
                        && binding.dialogConfigureSecondWv.selectedPosition < 3) {
                        binding.dialogConfigureSecondWv.setSelectedPosition(3)
                        binding.dialogConfigureSecondWv.invalidate()
                    } else if (position == 5) {
                        binding.dialogConfigureSecondWv.setSelectedPosition(0)
                        binding.dialogConfigureSecondWv.invalidate()
                    }
                }
                else if (dynamicTimerItem.isRestItem) {
                    if (position == 0
                        && binding.dialogConfigureSecondWv.selectedPosition < 2
                    ) {
                        binding.dialogConfigureSecondWv.setSelectedPosition(1)
                        binding.dialogConfigureSecondWv.invalidate()
                    }
                }
                else if (dynamicTimerItem.isWorkItem) {
                    if (position == 0
                        && binding.dialogConfigureSecondWv.selectedPosition < 3) {
                        binding.dialogConfigureSecondWv.setSelectedPosition(2)
                        binding.dialogConfigureSecondWv.invalidate()
                    }
                }
            }
        }

        // Seconds
        binding.dialogConfigureTitleTv.text = titleText
        binding.dialogConfigureSecondWv.setData(secondDataList ?: emptyList<Int>())

        binding.dialogConfigureSecondWv.setSelectedPosition(currentSecondPosition)
        //Add listeners
        binding.dialogConfigureSecondWv.onItemSelectedListener = object :
            OnItemSelectedListener {
            override fun onItemSelected(
                wheelView: WheelView,
                data: ArrayWheelAdapter<*>,
                position: Int
            ) {
                // The minimums are applied again when the second wheel moves. Prep is capped to 0
                // seconds at minute position 5. At minute 0, prep positions below 4 are set to 3,
                // and rest or work go back to positions 1 or 2 as in the minute listener.
                currentSecondPosition = position
                // If selected minute is max already
                if (dynamicTimerItem.isPrepItem
                    && binding.dialogConfigureMinuteWv.selectedPosition == 5) {
                    binding.dialogConfigureSecondWv.setSelectedPosition(0)
                    binding.dialogConfigureSecondWv.invalidate()
                } else if (dynamicTimerItem.isPrepItem
                    && binding.dialogConfigureMinuteWv.selectedPosition == 0
                    && binding.dialogConfigureSecondWv.selectedPosition < 4) {
                    binding.dialogConfigureSecondWv.setSelectedPosition(3)
                }
                // This branch applies only to rest and work items. Prep items are already handled
                // by the block above.
                if (position == 0
                    && binding.dialogConfigureMinuteWv.selectedPosition == 0
                ) {
                    if (dynamicTimerItem.isRestItem)
                        binding.dialogConfigureSecondWv.setSelectedPosition(1)
                    else if (dynamicTimerItem.isWorkItem) {
                        binding.dialogConfigureSecondWv.setSelectedPosition(2)
                        binding.dialogConfigureSecondWv.invalidate()
                    }
                } else if (position < 3
                    && binding.dialogConfigureMinuteWv.selectedPosition == 0
                    && dynamicTimerItem.isWorkItem
                ) {
                    binding.dialogConfigureSecondWv.setSelectedPosition(2)
                    binding.dialogConfigureSecondWv.invalidate()
                    binding.dialogConfigureSecondWv.postInvalidate()
                }
            }
        }

        // Close button
        binding.dialogConfigureCloseImg.setOnClickListener {
            // Close only dismisses; the wheel choices are discarded and duration_time is left
            // unchanged.
            dismiss()
        }

        // Save button
        binding.dialogConfigureSaveTv.setOnClickListener{
            // Without a listener, Save does nothing and the dialog stays open.
            if (listener != null) {
                // getOrNull with a 0 fallback keeps the save from throwing if a position is
                // outside its list.
                val minute = minuteDataList?.getOrNull(currentMinutePosition) ?: 0
                val seconds = secondDataList?.getOrNull(currentSecondPosition) ?: 0
                // The chosen minute and second values are combined into a single duration_time
                // value.
                val durationTime = DurationUtil.toTotalSeconds(minute, seconds)
                dynamicTimerItem.duration_time = durationTime
                // The dialog is dismissed before the callback, so the listener receives the item
                // after the dialog has closed.
                dismiss()
                listener.onSaveItem(dynamicTimerItem)
            }
        }
    }


    /**
     * This is the save callback. It receives the same item instance that this dialog edited in
     * place, not a copy.
     */
    interface ConfigureDialogListener {
        fun onSaveItem(dynamicTimerItem: DynamicTimerViewModel?)
    }

}

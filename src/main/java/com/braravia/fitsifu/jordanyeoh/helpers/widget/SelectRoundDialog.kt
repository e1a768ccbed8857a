/*
 * Shows a dialog with a wheel picker of round counts from 1 to 99, preselects the count passed in,
 * and reports the chosen count to a listener when save is tapped. The init block inflates the
 * layout, sets the background, stores the constructor arguments and then calls setupView, which
 * reads title and totalRounds and so must run after they are assigned. Wheel scrolling only
 * updates currentRoundPosition. The save handler maps that index back to a value in roundDataList.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.DialogSelectRoundBinding
import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter
import com.zyyoona7.wheel.listener.OnItemSelectedListener

class SelectRoundDialog(
    context: Context,
    selectRoundDialogListener: SelectRoundDialogListener?,
    dialogTitle: String,
    dialogRounds: Int
) : BaseDialog(context) {

    private val binding: DialogSelectRoundBinding
    private val listener: SelectRoundDialogListener?
    private val title: String
    private val totalRounds: Int

    /**
     * Index into roundDataList, not a round count; it stays 0 (round 1) when totalRounds lies
     * outside 1..99.
     */
    private var currentRoundPosition = 0
    private var roundDataList: ArrayList<Int>? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_select_round,
            null,
            false
        )
        setContentView(binding.root)
        if (window != null) window?.setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground)
        listener = selectRoundDialogListener
        title = dialogTitle
        totalRounds = dialogRounds
        // setupView comes last so that title and totalRounds are already set when it reads them.
        maximizeDialogSize()
        setupView()
    }

    private fun setupView() {
        roundDataList = ArrayList()
        for (s in 1..99) {
            roundDataList?.add(s)
            if (s == totalRounds) {
                // The value was just appended, so its index is size minus one; for example,
                // totalRounds 5 gives size 5 and position 4.
                currentRoundPosition = (roundDataList?.size?:1) - 1
            }
        }
        binding.dialogSelectTitleTv.text = title
        binding.dialogSelectRoundWv.data = roundDataList ?: emptyList()
        binding.dialogSelectRoundWv.setSelectedPosition(currentRoundPosition)
        binding.dialogSelectRoundWv.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(wheelView: WheelView, adapter: ArrayWheelAdapter<*>, position: Int) {
                // Only the index is tracked here; it is turned into a round count when save is
                // tapped.
                currentRoundPosition = position
            }
        })
        binding.dialogSelectCloseImg.setOnClickListener { dismiss() }
        binding.dialogSelectSaveTv.setOnClickListener {
            // getOrNull skips saving on an out-of-range index; the dialog is dismissed before the
            // listener receives the value.
            roundDataList?.getOrNull(currentRoundPosition)?.let {
                dismiss()
                listener?.onSaveRounds(it)
            }
        }
    }

    interface SelectRoundDialogListener {
        fun onSaveRounds(rounds: Int)
    }

}

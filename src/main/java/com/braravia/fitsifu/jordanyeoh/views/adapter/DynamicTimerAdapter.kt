/*
 * Shows an editable, reorderable list of dynamic timer items, each with a name and a formatted
 * duration. Tapping a row opens a dialog whose saved result replaces that item. The delete icon
 * removes the item and tells the listener. A long press on the move icon starts a drag, and the
 * library then calls move and getPositionForId. Each item's randomId is its stable id, so
 * getItemId, getPositionForId and the hidden-row check all depend on it being unique.
 */
package com.braravia.fitsifu.jordanyeoh.views.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DurationUtil
import com.braravia.fitsifu.jordanyeoh.helpers.widget.ConfigureDynamicTimerItemDialog
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicTimerViewModel

class DynamicTimerAdapter(recyclerView: RecyclerView,
                          itemList: ArrayList<DynamicTimerViewModel>,
                          private val listener: DynamicTimerAdapterListener?) : DragSortRecycleViewBaseAdapter(recyclerView) {

    interface DynamicTimerAdapterListener {
        fun onItemRemoved()
    }

    var itemList: ArrayList<DynamicTimerViewModel> = itemList

    init {
        // Stable ids come from getItemId, which lets the drag library follow a row by id while
        // positions shift.
        setHasStableIds(true)
    }

    override fun setBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        val binding = viewHolder.binding as ViewTimerSettingsItemBinding
        val context = binding.root.context

        val model = itemList[position]

        val itemName = model.name
        val itemDuration = DurationUtil.formatMinuteSecond(context, model.duration_time)
        val itemTextColor = model.getTextColor(context)

        binding.timerSettingsItemTitleTv.text = itemName
        binding.timerSettingsItemDescTv.text = itemDuration

        binding.timerSettingsItemDescTv.setTextColor(itemTextColor)

        binding.timerSettingsItemDeleteImg.visibility = View.VISIBLE
        binding.timerSettingsItemMoveImg.visibility = View.VISIBLE

        // The row's position and model are captured at bind time. Every structural change calls
        // notifyDataSetChanged, which rebinds the rows so these listeners get current indices.
        binding.timerSettingsItemLl.setOnClickListener {
            val configureDialog = ConfigureDynamicTimerItemDialog(
                context,
                model,
                object : ConfigureDynamicTimerItemDialog.ConfigureDialogListener {
                    override fun onSaveItem(dynamicTimerItem: DynamicTimerViewModel?) {
                        // A null result from the dialog leaves the item unchanged.
                        dynamicTimerItem?.let {
                            itemList[position] = it
                            notifyItemChanged(position)
                        }
                    }
                }
            )
            configureDialog.show()
        }
        binding.timerSettingsItemDeleteImg.setOnClickListener {
            removeItem(position)
            listener?.onItemRemoved()
        }
        binding.timerSettingsItemMoveImg.setOnLongClickListener {
            // Returning true consumes the long press so no other long-click handling runs.
            viewHolder.startDrag()
            true
        }
        // Hide the row that is currently being dragged
        binding.timerSettingsItemLl.visibility = if (draggingId == model.randomId.toLong()) View.INVISIBLE else View.VISIBLE
        binding.timerSettingsItemLl.postInvalidate()
    }

    override fun getItemTotalCount(): Int = itemList.size

    override fun move(fromPosition: Int, toPosition: Int): Boolean {
        // For example, with [A, B, C], move(0, 2) removes A to give [B, C], then inserts it at
        // index 2 to give [B, C, A].
        itemList.add(toPosition, itemList.removeAt(fromPosition))
        notifyDataSetChanged()
        return true
    }

    // Last matching position, or 0 when no item has the id
    override fun getPositionForId(id: Long): Int {
        var foundPosition = 0
        for (index in 0 until itemList.size) {
            if (itemList[index].randomId.toLong() == id) {
                foundPosition = index
            }
        }
        return foundPosition
    }

    override fun getItemId(position: Int): Long = itemList[position].randomId.toLong()

    fun updateList(itemList: ArrayList<DynamicTimerViewModel>) {
        // The list is stored by reference, not copied, so later moves, removals and saves change
        // the caller's list too.
        this.itemList = itemList
        notifyDataSetChanged()
    }

    fun removeItem(itemPosition: Int) {
        // A position past the end of the list throws IndexOutOfBoundsException.
        itemList.removeAt(itemPosition)
        notifyDataSetChanged()
    }

    override fun getLayoutIdForPosition(position: Int): Int =
        R.layout.view_timer_settings_item

}

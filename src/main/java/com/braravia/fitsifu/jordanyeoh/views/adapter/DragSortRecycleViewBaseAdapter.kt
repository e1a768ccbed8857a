/*
 * Base adapter for drag-sortable RecyclerView lists whose rows are data-binding layouts.
 * Subclasses supply the item count, a layout resource id per position and the binding logic. The
 * layout id returned by getItemViewType comes back to onCreateViewHolder as viewType and is
 * inflated there, so each distinct layout becomes its own view type.
 */
package com.braravia.fitsifu.jordanyeoh.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.marshalchen.ultimaterecyclerview.dragsortadapter.DragSortAdapter

abstract class DragSortRecycleViewBaseAdapter(recyclerView: RecyclerView) : DragSortAdapter<DragSortRecycleViewBaseAdapter.MyViewHolder>(recyclerView) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            this,
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // The subclass sets the values first, and the pending bindings are flushed straight after.
        setBindViewHolder(viewHolder, position)
        // Applies binding changes at once instead of on the next frame, so a reused row never
        // briefly shows the previous item.
        viewHolder.startExecutePendingBindings()
    }

    override fun getItemViewType(position: Int): Int = getLayoutIdForPosition(position)

    override fun getItemCount(): Int = getItemTotalCount()

    abstract fun setBindViewHolder(viewHolder: MyViewHolder, position: Int)
    abstract fun getItemTotalCount(): Int
    abstract fun getLayoutIdForPosition(position: Int): Int
    /**
     * Keeps the binding so subclasses can cast it to their generated binding type.
     */
    class MyViewHolder(adapter: DragSortAdapter<*>,
                       val binding: ViewDataBinding)
        : DragSortAdapter.ViewHolder(adapter, binding.root) {

        fun startExecutePendingBindings() {
            binding.executePendingBindings()
        }
    }


}

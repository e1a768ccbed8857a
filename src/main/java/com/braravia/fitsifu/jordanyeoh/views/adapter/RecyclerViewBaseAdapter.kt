package com.braravia.fitsifu.jordanyeoh.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Base for lists of data-bound rows (the plain sibling of DragSortRecycleViewBaseAdapter).
 * Subclasses supply the row count, the layout for each position and the binding logic.
 */
abstract class RecyclerViewBaseAdapter : RecyclerView.Adapter<RecyclerViewBaseAdapter.MyViewHolder>() {

    /**
     * viewType carries a layout resource id from getLayoutIdForPosition, so each row inflates the
     * binding layout its subclass names.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        setBindViewHolder(viewHolder, position)
        viewHolder.startExecutePendingBindings()
    }

    override fun getItemViewType(position: Int): Int = getLayoutIdForPosition(position)

    override fun getItemCount(): Int = getItemTotalCount()

    abstract fun setBindViewHolder(viewHolder: MyViewHolder?, position: Int)
    abstract fun getItemTotalCount(): Int
    abstract fun getLayoutIdForPosition(position: Int): Int

    class MyViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun startExecutePendingBindings() {
            binding.executePendingBindings()
        }
    }
}

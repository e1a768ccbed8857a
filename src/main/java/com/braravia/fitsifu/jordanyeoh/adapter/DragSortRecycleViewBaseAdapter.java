/*
 * Base adapter for drag-sortable RecyclerView lists whose rows use data binding. Subclasses supply
 * the item count, the layout for each position and the code that fills a row. The layout id
 * doubles as the view type, so onCreateViewHolder receives it and inflates that layout. Each bind
 * runs the subclass's setBindViewHolder and then flushes pending bindings.
 */
package com.braravia.fitsifu.jordanyeoh.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.dragsortadapter.DragSortAdapter;

public abstract class DragSortRecycleViewBaseAdapter extends DragSortAdapter<DragSortRecycleViewBaseAdapter.MyViewHolder> {
    /**
     * Keeps the row's binding so subclasses can cast it to the generated class and set its views.
     */
    public static class MyViewHolder extends DragSortAdapter.ViewHolder {
        private final ViewDataBinding binding;

        MyViewHolder(DragSortAdapter adapter, ViewDataBinding binding) {
            super(adapter, binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        void startExecutePendingBindings() {
            this.binding.executePendingBindings();
        }
    }

    public abstract void setBindViewHolder(MyViewHolder holder, final int position);
    public abstract int getItemTotalCount();
    public abstract int getLayoutIdForPosition(int position);

    public DragSortRecycleViewBaseAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    // The view type is the layout id (see getItemViewType)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // attachToParent is false because RecyclerView adds the row to its parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new MyViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        setBindViewHolder(holder, position);
        // Applies binding changes immediately rather than on the next frame, so a recycled row
        // never shows its previous item's data.
        holder.startExecutePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutIdForPosition(position);
    }

    @Override
    public int getItemCount() {
        return getItemTotalCount();
    }
}

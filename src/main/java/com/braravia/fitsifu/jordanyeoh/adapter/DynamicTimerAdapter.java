/*
 * Shows an editable, reorderable list of timer items; each row displays the item's name and its
 * duration in the item's text color. Tapping a row opens ConfigureDynamicTimerItemDialog, and its
 * result replaces that item. The delete icon removes the item and then notifies the listener. A
 * long press on the move handle starts a drag, after which the drag library calls move to reorder
 * the list. Items are identified by getRandomId, which feeds both the stable ids and the
 * id-to-position lookup used while dragging. The list is the caller's own instance, so edits,
 * removals and moves change it in place.
 */
package com.braravia.fitsifu.jordanyeoh.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicTimerItem;
import com.braravia.fitsifu.jordanyeoh.utility.DurationUtil;
import com.braravia.fitsifu.jordanyeoh.widget.ConfigureDynamicTimerItemDialog;

import java.util.ArrayList;

public class DynamicTimerAdapter extends DragSortRecycleViewBaseAdapter {
    private ArrayList<DynamicTimerItem> itemList;
    private final DynamicTimerAdapterListener listener;

    public interface DynamicTimerAdapterListener {
        void onItemRemoved();
    }

    public DynamicTimerAdapter(RecyclerView recyclerView, ArrayList<DynamicTimerItem> itemList, DynamicTimerAdapterListener listener) {
        super(recyclerView);
        // Stable ids let the drag library follow a row by its id while the row's position changes.
        setHasStableIds(true);
        this.itemList = itemList;
        this.listener = listener;
    }

    @Override
    public void setBindViewHolder(MyViewHolder holder, final int position) {
        ViewTimerSettingsItemBinding binding = (ViewTimerSettingsItemBinding) holder.getBinding();
        Context ctx = binding.getRoot().getContext();
        DynamicTimerItem item = itemList.get(position);
        String itemName = item.getName();
        String durationTime = DurationUtil.formatMinuteSecond(ctx, item.getDurationTime());
        int textColor = item.getTextColor(ctx);

        binding.timerSettingsItemTitleTv.setText(itemName);
        binding.timerSettingsItemDescTv.setText(durationTime);
        binding.timerSettingsItemDescTv.setTextColor(textColor);
        binding.timerSettingsItemDeleteImg.setVisibility(View.VISIBLE);
        binding.timerSettingsItemMoveImg.setVisibility(View.VISIBLE);

        binding.timerSettingsItemLl.setOnClickListener(view -> {
            ConfigureDynamicTimerItemDialog dialog = new ConfigureDynamicTimerItemDialog(ctx, item, dynamicTimerItem -> {
                itemList.set(position, dynamicTimerItem);
                // Only this one row is redrawn, using the replacement item.
                notifyItemChanged(position);
            });

            dialog.show();
        });

        binding.timerSettingsItemDeleteImg.setOnClickListener(view -> {
            // removeItem refreshes the whole list before the listener is told.
            removeItem(position);

            if (listener != null) {
                listener.onItemRemoved();
            }
        });

        binding.timerSettingsItemMoveImg.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so no other long-click handling runs.
            holder.startDrag();
            return true;
        });

        // Hide the row being dragged
        binding.timerSettingsItemLl.setVisibility(getDraggingId() == item.getRandomId() ? View.INVISIBLE : View.VISIBLE);
        binding.timerSettingsItemLl.postInvalidate();
    }

    @Override
    public int getLayoutIdForPosition(int position) {
        return R.layout.view_timer_settings_item;
    }

    @Override
    public int getItemTotalCount() {
        return itemList.size();
    }

    @Override
    public boolean move(int fromPosition, int toPosition) {
        // For example, list A,B,C with move(0, 2) removes A to leave B,C, then inserts it at index
        // 2, giving B,C,A.
        itemList.add(toPosition, itemList.remove(fromPosition));
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getPositionForId(long itemId) {
        // Returns the last index whose item has this id, or 0 when no item matches.
        int foundPos = 0;

        for(int i = 0; i < itemList.size(); i++) {
            if(itemList.get(i).getRandomId() == itemId) {
                foundPos = i;
            }
        }

        return foundPos;
    }

    @Override
    public long getItemId(int position) {
        // This id must be unique per item, because both position lookup and drag tracking rely on
        // it.
        return itemList.get(position).getRandomId();
    }

    public void updateList(ArrayList<DynamicTimerItem> timerItems) {
        // Replaces the reference, so later edits affect the new list and no longer the old one.
        this.itemList = timerItems;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        itemList.remove(position);
        notifyDataSetChanged();
    }
}

/*
 * A text field that acts as a drop-down: a tap shows a modal ListPopupWindow anchored to it, and
 * picking a row stores the index, shows that item's text and then notifies the listener. setItems
 * must come first, since both the popup's adapter and the shown text read the items list.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.braravia.fitsifu.jordanyeoh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down field: shows the selected item; a tap opens the list under it, and picking an
 * item selects it and tells the listener.
 */
public class CustomMaterialSpinner extends AppCompatTextView {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(CustomMaterialSpinner view, int position, long id, T item);
    }

    private final ListPopupWindow popup;
    private List<?> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemSelectedListener listener;

    public CustomMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        // position indexes the same list the adapter shows, and the index is stored before the
        // listener runs, so getSelectedIndex already returns the pick inside the callback.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) listener.onItemSelected(this, position, id, items.get(position));
        });
        setOnClickListener(v -> popup.show());
    }

    /**
     * The list must not be empty, because selecting index 0 calls items.get(0).
     */
    public <T> void setItems(List<T> items) {
        this.items = items;
        popup.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_textview, items));
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // String.valueOf shows the item's toString, the same text the ArrayAdapter gives its rows;
        // a null item shows as the text null.
        setText(String.valueOf(items.get(position)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}

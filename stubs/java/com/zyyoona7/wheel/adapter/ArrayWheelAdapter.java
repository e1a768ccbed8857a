// Stand-in for zyyoona7 WheelView's ArrayWheelAdapter (the library is not served; see ../WheelView.java):
// the items a wheel shows.
package com.zyyoona7.wheel.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> data;

    public ArrayWheelAdapter(List<T> data) {
        this.data = data;
    }

    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }
}

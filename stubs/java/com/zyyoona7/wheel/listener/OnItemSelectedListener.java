// Stand-in for zyyoona7 WheelView's OnItemSelectedListener (see ../WheelView.java): told the position a
// wheel settles on, and each position set by setSelectedPosition.
package com.zyyoona7.wheel.listener;

import com.zyyoona7.wheel.WheelView;
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter;

public interface OnItemSelectedListener {
    void onItemSelected(WheelView wheelView, ArrayWheelAdapter<?> adapter, int position);
}

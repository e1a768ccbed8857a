// Stand-in for DiscreteSeekBar (org.adw.library:discrete-seekbar, not served): the platform's SeekBar
// with the listener, range and thumb-colour calls the older app's slider rows use.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);
        void onStartTrackingTouch(DiscreteSeekBar seekBar);
        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int value, boolean fromUser) { listener.onProgressChanged(DiscreteSeekBar.this, value, fromUser); }
            @Override public void onStartTrackingTouch(SeekBar s) { listener.onStartTrackingTouch(DiscreteSeekBar.this); }
            @Override public void onStopTrackingTouch(SeekBar s) { listener.onStopTrackingTouch(DiscreteSeekBar.this); }
        });
    }

    /**
     * This stub ignores indicatorColor because the platform SeekBar has no value bubble, whereas
     * the real DiscreteSeekBar tints its value indicator with it.
     */
    public void setThumbColor(int thumbColor, int indicatorColor) {
        setThumbTintList(ColorStateList.valueOf(thumbColor));
    }
}

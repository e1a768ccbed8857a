/*
 * Builds an AlertDialog with two pickers, minutes and seconds, each ranging 0 to 59. The dialog
 * opens at the duration set through setTime, and that duration is kept across recreation in the
 * bundle under the key time. OK sums the pickers into seconds for the listener, while cancel just
 * closes the dialog.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * A dialog picking a duration as minutes and seconds; OK hands the total in seconds to the
 * listener.
 */
public class TimerPickerFragment extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(int time, View view);
    }

    private static final String STATE_TIME = "time";

    private OnTimeSetListener listener;
    private int time;

    public void setOnTimerSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    /** The duration shown when the dialog opens, in seconds. */
    public void setTime(int time) {
        this.time = time;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only the opening duration is restored. The listener is not in the bundle, so after
            // recreation OK reports to a listener only if the host sets it again.
            time = savedInstanceState.getInt(STATE_TIME, time);
        }
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_time_picker, null);
        final NumberPicker minsPicker = view.findViewById(R.id.mins_picker);
        final NumberPicker secondsPicker = view.findViewById(R.id.seconds_picker);
        minsPicker.setMaxValue(59);
        secondsPicker.setMaxValue(59);
        // The seconds are split across the two pickers, so 95 opens as 1 minute and 35 seconds.
        minsPicker.setValue(time / 60);
        secondsPicker.setValue(time % 60);
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // Recombined the same way, 1 minute and 35 seconds gives 95; the inflated
                        // view is passed along too.
                        listener.onTimeSet(minsPicker.getValue() * 60 + secondsPicker.getValue(), view);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TIME, time);
    }
}

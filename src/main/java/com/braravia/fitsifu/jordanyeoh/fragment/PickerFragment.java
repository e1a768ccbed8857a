/*
 * Time picker dialog that reports the chosen time to its target fragment. Callers set mode and
 * current time before showing it; both are kept in saved state across recreation, and onTimeSet
 * hands them to the target's onActivityResult directly with request code 11.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.braravia.fitsifu.jordanyeoh.widget.TimerPickerFragment;

public class PickerFragment extends TimerPickerFragment implements TimerPickerFragment.OnTimeSetListener {

    /**
     * Extra keys under which onTimeSet passes mode and picked time.
     */
    public static final String ARG_MODE = "mode";
    public static final String ARG_TIME = "time";

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Handed back unchanged with the result.
     */
    private int mode;

    private int currentTime;

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    private static final String STATE_MODE = "picker_state_mode";
    private static final String STATE_TIME = "picker_state_time";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_MODE, mode);
        outState.putInt(STATE_TIME, currentTime);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is its own time listener, registered before the base dialog is built.
        setOnTimerSetListener(this);
        if (savedInstanceState != null) {
            // Saved values win over setter values; each key falls back to the current value if
            // absent.
            mode = savedInstanceState.getInt(STATE_MODE, mode);
            currentTime = savedInstanceState.getInt(STATE_TIME, currentTime);
        }
        // An unset time of 0 starts the picker at 5.
        setTime(currentTime==0?5:currentTime);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onTimeSet(int time, View view) {
        Log.e("CHECK", "TIME "+time);
        // The extras are added to the hosting activity's own intent, which is then passed on.
        Intent intent = getActivity().getIntent();
        intent.putExtra(ARG_MODE, mode);
        intent.putExtra(ARG_TIME, time);
        getTargetFragment().onActivityResult(11, Activity.RESULT_OK, intent);
    }
}

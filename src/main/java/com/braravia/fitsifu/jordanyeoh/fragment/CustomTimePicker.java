/*
 * Fragment that lets the user pick a duration with a minute picker (0–59) and a seconds picker in
 * 5-second steps. It starts from the time held by setTime or passed in the arguments, and splits
 * that total in seconds into the two pickers. Save converts the picker positions back into seconds
 * and sets that and the unchanged mode as the host activity's OK result. Save and cancel both
 * finish the whole hosting activity, so no result is set on cancel.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.widget.NumberPicker;

public class CustomTimePicker extends Fragment {

    private View mView;
    private NumberPicker secondsPicker, minsPicker;
    private String title, message, unitMins = "m", unitSeconds = "s";
    private Drawable icon;
    /**
     * time is a total in seconds and mode is only carried from the arguments to the result, never
     * read otherwise; textPadding is in dp.
     */
    private int titleId, messageId, iconId, unitMinsId, unitSecondsId, textPadding = 28, time, mode;

    private Context mContext;

    public static final String TAG = "TimerPickerFragment";
    public static final String ARG_TIME = "time";
    public static final String ARG_MODE = "mode";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {



        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.custom_time_picker, container, false);

        minsPicker = (NumberPicker)view.findViewById(R.id.mins_picker);
        secondsPicker = (NumberPicker)view.findViewById(R.id.seconds_picker);

        FrameLayout buttonsLayout = (FrameLayout)view.findViewById(R.id.button_container);
        View customButtonsLayout = inflater.inflate(R.layout.two_button_bar_layout_cancel, null, false);
        buttonsLayout.addView(customButtonsLayout);

        // The save and cancel buttons live in the bar inflated at runtime, so they are looked up
        // from the root view after the bar is added to button_container.
        ImageButton saveButton = (ImageButton)buttonsLayout.getRootView().findViewById(R.id.save_button);
        ImageButton cancelButton = (ImageButton)buttonsLayout.getRootView().findViewById(R.id.cancel_button);

        // Missing arguments keep the values already held (time from setTime, otherwise 0), so by
        // default the pickers start at 00:00 and mode is returned as 0.
        Bundle args = getArguments();
        if (args != null) {
            time = args.getInt(ARG_TIME, time);
            mode = args.getInt(ARG_MODE, mode);
        }

        Integer minutesSet = 0;
        Integer secondsSet = 0;

        // Integer division drops hours and rounds down. For example, time 3725 gives 3725 % 3600 =
        // 125, so 2 minutes and 5 seconds.
        if (time > 0) {
            minutesSet = Math.round(time % 3600 / 60);
            secondsSet = Math.round(time % 60);
        }

        Log.d("minutesSet", String.valueOf(minutesSet));
        Log.d("secondsSet", String.valueOf(secondsSet));

        minutes(minutesSet);
        seconds(secondsSet);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                suicide();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(ARG_TIME, getTime());
                intent.putExtra(ARG_MODE, mode);
                // The result must be set before suicide() finishes the activity, or the caller
                // would not receive it.
                getActivity().setResult(Activity.RESULT_OK, intent);

                suicide();
            }
        });

        return view;
    }

    private void suicide() {
        // This ends the host activity, not just this fragment.
        getActivity().finish();
    }

    public int getTime() {
        Integer minutes = minsPicker.getValue();
        // The seconds picker holds an index 0–11, so it is scaled by 5. For example, index 1 with
        // 2 minutes returns 125.
        Integer seconds = secondsPicker.getValue() * 5;

        return minutes * 60 + seconds;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setView (View view) {
        mView = view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(int id) {
        titleId = id;
    }

    public void setDrawable(Drawable drawable) {
        this.icon = drawable;
    }

    public void setDrawable(int id) {
        this.iconId = id;
    }

    private int convertToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 28 dp at density
        // 2.0 gives 56.5, which becomes 56 px.
        return (int)(dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private float convertToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Initialize minutes picker
     * @param minutesSet initial minute value
     */
    private void minutes(int minutesSet) {
        // Set max value of picker
        minsPicker.setMaxValue(59);

        // Set minimum value of picker
        minsPicker.setMinValue(0);

        // Set picker to non-editable state
        minsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Format text
        minsPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format("%02d", i);
            }
        });

        // Set current value
        minsPicker.setValue(minutesSet);

        // Set picker content alignment to the right
        minsPicker.mInputText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        minsPicker.mInputText.setPadding(0, 0, convertToPx(textPadding), 0);

        // Set xmode for picker
        minsPicker.setXMode(2);

    }

    /**
     * Builds a picker whose positions 0–11 show the labels "00", "05" … "55".
     */
    private void seconds(int secondsSet) {

        // Seconds are shown in steps of 5
        String [] values = new String[12];

        for(int i = 0; i < values.length; i++){
            String s = Integer.toString(i*5);

            // Pads single-digit values so that 0 and 5 show as "00" and "05".
            if(s.length() <2){
                s ="0"+s;
            }

            values[i] = s;
        }

        secondsPicker.setMinValue(0);
        // The range is set to the 12 label positions so that each index maps to one displayed
        // value.
        secondsPicker.setMaxValue(values.length-1);
        secondsPicker.setDisplayedValues(values);

        // Format text
        secondsPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format("%02d", i);
            }
        });

        // Set picker to non-editable state
        secondsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Seconds that are not a multiple of 5 are truncated. For example, 7 becomes index 1 and
        // is saved back as 5.
        int timeValue = secondsSet/5;
        secondsPicker.setValue(timeValue);

        // Left alignment with left padding mirrors the minutes picker, which is right-aligned with
        // right padding.
        secondsPicker.mInputText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        secondsPicker.mInputText.setPadding(convertToPx(textPadding), 0, 0, 0);

        // Set xmode for picker
        secondsPicker.setXMode(1);
    }
}

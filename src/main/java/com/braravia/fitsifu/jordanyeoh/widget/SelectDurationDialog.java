/*
 * Shows a minutes wheel and a seconds wheel preset from a total-seconds value. It corrects the
 * seconds wheel whenever either wheel moves, so the chosen duration stays inside its limits. Both
 * wheel listeners write the selected positions into shared fields. The save button reads those
 * fields, dismisses the dialog and passes the combined value to the listener through DurationUtil.
 * Preparation mode allows 0:03 to 5:00 in 1-second steps. The "Work Time" title sets a floor of
 * 0:10 in 5-second steps. Every other title sets a floor of 0:05.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogSelectDurationBinding;
import com.braravia.fitsifu.jordanyeoh.utility.DurationUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectDurationDialog extends BaseDialog {
    private final DialogSelectDurationBinding binding;
    private final SelectDurationDialogListener listener;
    private final String title;
    /**
     * Used only to preselect the wheels in setupView; the saved value is rebuilt from the wheel
     * positions.
     */
    private final int totalSeconds;
    private final boolean isPreparation;
    private ArrayList<Integer> minuteDataList;
    private ArrayList<Integer> secondDataList;
    private int currentMinutePosition = 0;
    /**
     * Starts at 1, so an initial second that matches no wheel entry (for example 7 on a 5-second
     * wheel) preselects the second entry: 5 s, or 1 s in preparation mode.
     */
    private int currentSecondPosition = 1;
    /**
     * Set only when the title equals "Work Time" exactly (case-sensitive); it raises the
     * minimum-seconds rule in both wheel listeners.
     */
    private boolean isWork = false;

    public SelectDurationDialog(Context context, SelectDurationDialogListener listener, String title, int totalSeconds, boolean isPreparation) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_select_duration, null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground);
        }
        this.listener = listener;
        this.title = title;
        this.totalSeconds = totalSeconds;
        this.isPreparation = isPreparation;
        if (title.equals("Work Time")) {
            this.isWork = true;
        }
        maximizeDialogSize();
        setupView();
    }

    private void setupView() {
        int[] minuteSecond = DurationUtil.toMinuteSecond(totalSeconds);
        int initialMinute = minuteSecond[0];
        int initialSecond = minuteSecond[1];
        System.out.println("HELLO" + Arrays.toString(minuteSecond));
        // Preparation gives minutes 0..5 and seconds 0..59 in steps of 1 (60 entries); otherwise
        // minutes 0..59 and seconds 0..55 in steps of 5 (12 entries), so a seconds position is the
        // value divided by the step.
        int minuteMaxLimit = isPreparation ? 5 : 59;
        int secondMaxLimit = isPreparation ? 59 : 55;
        int secondDiff = isPreparation ? 1 : 5;

        // Build minute and second wheel data
        minuteDataList = new ArrayList<>();
        secondDataList = new ArrayList<>();
        for (int i = 0; i <= minuteMaxLimit; i++) {
            minuteDataList.add(i);
            // The minute list starts at 0, so the position equals the minute; a minute above the
            // limit leaves the position at 0.
            if (i == initialMinute) {
                currentMinutePosition = minuteDataList.size() - 1;
            }
        }
        for (int j = 0; j <= secondMaxLimit; j = j + secondDiff) {
            secondDataList.add(j);
            // For example, 30 seconds on the 5-second wheel matches at index 6.
            if (j == initialSecond) {
                currentSecondPosition = secondDataList.size() - 1;
            }
        }

        binding.dialogSelectTitleTv.setText(title);
        binding.dialogSelectMinuteWv.setData(minuteDataList);
        binding.dialogSelectMinuteWv.setSelectedPosition(currentMinutePosition);
        binding.dialogSelectSecondWv.setData(secondDataList);
        binding.dialogSelectSecondWv.setSelectedPosition(currentSecondPosition);

        // Keep the duration within its limits when the minute changes
        binding.dialogSelectMinuteWv.setOnItemSelectedListener((wheelView, o, position) -> {
            this.currentMinutePosition = position;
            if (isPreparation) {
                // Minute position 5 is 5 minutes, and forcing seconds to 0 caps preparation at
                // 5:00. Minute 0 jumps seconds to index 3 (3 s), the preparation minimum.
                if (position == 5) {
                    binding.dialogSelectSecondWv.setSelectedPosition(0);
                    binding.dialogSelectSecondWv.invalidate();
                } else if (position == 0) {
                    binding.dialogSelectSecondWv.setSelectedPosition(3);
                    binding.dialogSelectSecondWv.invalidate();
                }
            }
            if (isWork) {
                // On the 5-second wheel, index 2 is 10 s, so a work duration under 0:10 is raised
                // to 0:10.
                if (position == 0 && binding.dialogSelectSecondWv.getSelectedPosition() < 3) {
                    binding.dialogSelectSecondWv.setSelectedPosition(2);
                    binding.dialogSelectSecondWv.invalidate();
                }
            } else {
                // Index 1 is the smallest nonzero second (5 s); this stops 0:00 being chosen.
                if (position == 0 && binding.dialogSelectSecondWv.getSelectedPosition() < 2) {
                    binding.dialogSelectSecondWv.setSelectedPosition(1);
                }
            }
        });

        // Keep the duration within its limits when the second changes
        binding.dialogSelectSecondWv.setOnItemSelectedListener((wheelView, o, position) -> {
            this.currentSecondPosition = position;
            // Preparation checks come first, so they override the general minimums below.
            if (binding.dialogSelectMinuteWv.getSelectedPosition() == 5 && isPreparation && position != 0) {
                binding.dialogSelectSecondWv.setSelectedPosition(0);
                binding.dialogSelectSecondWv.invalidate();
            } else if (binding.dialogSelectMinuteWv.getSelectedPosition() == 0 && isPreparation && position < 4) {
                binding.dialogSelectSecondWv.setSelectedPosition(3);
                binding.dialogSelectSecondWv.invalidate();
            } else if (isWork && position < 3 && binding.dialogSelectMinuteWv.getSelectedPosition() == 0) {
                binding.dialogSelectSecondWv.setSelectedPosition(2);
            } else if (position == 0 && binding.dialogSelectMinuteWv.getSelectedPosition() == 0) {
                binding.dialogSelectSecondWv.setSelectedPosition(1);
            }
        });

        binding.dialogSelectCloseImg.setOnClickListener(v -> dismiss());
        binding.dialogSelectSaveTv.setOnClickListener(v -> {
            // Reads the shared position fields rather than the wheels; selectedRounds holds the
            // minute value.
            int selectedRounds = minuteDataList.get(currentMinutePosition);
            int selectedSeconds = secondDataList.get(currentSecondPosition);
            // With a null listener, save neither dismisses the dialog nor reports a value.
            if (listener != null) {
                dismiss();
                listener.onSaveDuration(DurationUtil.toTotalSeconds(selectedRounds, selectedSeconds));
            }
        });
    }

    public interface SelectDurationDialogListener {
        void onSaveDuration(int totalSeconds);
    }
}

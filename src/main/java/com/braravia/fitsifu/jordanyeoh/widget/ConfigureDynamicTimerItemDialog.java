/*
 * Full-screen editor for one DynamicTimerItem's duration, and for work items its name, using a
 * minute wheel and a second wheel. setupView builds both value lists from the item's kind,
 * preselects the positions that match the current duration, and adds listeners that nudge the
 * second wheel away from very short times. The chosen indexes are kept in currentMinutePosition
 * and currentSecondPosition. Save turns them back into total seconds, writes the result into the
 * item, dismisses the dialog and hands that same item to ConfigureDialogListener.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogConfigureDynamicTimerItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicTimerItem;
import com.braravia.fitsifu.jordanyeoh.utility.DurationUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ConfigureDynamicTimerItemDialog extends BaseDialog {
    private DialogConfigureDynamicTimerItemBinding binding;

    private final DynamicTimerItem dynamicTimerItem;
    private final ConfigureDialogListener listener;
    private ArrayList<Integer> minuteDataList;
    private ArrayList<Integer> secondDataList;
    /**
     * Remains 0 when the item's minutes are not in the list, for example 7 minutes on a prep item
     * whose list stops at 5.
     */
    private int currentMinutePosition = 0;
    /**
     * Remains 1 when the item's seconds are not in the list, for example 7 seconds with 5-second
     * steps, so the wheel opens at 5 seconds.
     */
    private int currentSecondPosition = 1;
    private boolean isWork = false;

    public ConfigureDynamicTimerItemDialog(Context context,
                                           DynamicTimerItem dynamicTimerItem,
                                           ConfigureDialogListener listener) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_configure_dynamic_timer_item,
                null, false);
        setContentView(binding.getRoot());
        // Replaces the transparent background set by BaseDialog.
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground);
        }
        this.dynamicTimerItem = dynamicTimerItem;
        this.listener = listener;
        maximizeDialogSize();
        setupView();
    }

    private void setupView() {
        // Prep is the default title, and only work or rest items override it.
        String title = getContext().getString(R.string.dynamic_timer_prep_interval);
        if (dynamicTimerItem.isWorkItem()) {
            title = getContext().getString(R.string.dynamic_timer_work_interval);
        } else if (dynamicTimerItem.isRestItem()) {
            title = getContext().getString(R.string.dynamic_timer_rest_interval);
        }
        binding.dialogConfigureTitleTv.setText(title);

        // Because this compares the resolved title, the name row is shown for work items, and
        // every other kind hides the whole dynamicTimerConfigureLl.
        if (title.equals(getContext().getString(R.string.dynamic_timer_work_interval))) {
            String name = dynamicTimerItem.getName();
            binding.dialogConfigureNameEt.setText(name);
            isWork = true;
            // The watcher is added after the initial setText, so loading the existing name does
            // not toggle the save button.
            binding.dialogConfigureNameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String str = s.toString();
                    // The name is written into the caller's item on every keystroke, so it changes
                    // even if the dialog is then closed without saving.
                    dynamicTimerItem.setName(str);
                    // An empty name grays out save and makes it non-clickable, and any non-empty
                    // text restores the blue, clickable state.
                    if (StringUtils.isEmpty(str)) {
                        binding.dialogConfigureSaveTv.setClickable(false);
                        binding.dialogConfigureSaveTv.setBackgroundColor(
                                ContextCompat.getColor(getContext(), R.color.gray));
                    } else {
                        binding.dialogConfigureSaveTv.setClickable(true);
                        binding.dialogConfigureSaveTv.setBackgroundColor(
                                ContextCompat.getColor(getContext(), R.color.appBlue));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            binding.dialogConfigureNameEt.setEnabled(dynamicTimerItem.isWorkItem());
        } else {
            binding.dynamicTimerConfigureLl.setVisibility(View.GONE);
        }

        // Element 0 is used as minutes and element 1 as seconds.
        int[] data = DurationUtil.toMinuteSecond(dynamicTimerItem.getDurationTime());
        int currentMinute = data[0];
        int currentSecond = data[1];

        // Prep items allow seconds up to 59 and other kinds up to 55. With 5-second steps both
        // lists end at 55, giving 12 entries, and with 1-second steps a prep list has 60 entries
        // and the others have 56.
        int maxSecond = 59;
        if (dynamicTimerItem.isPrepItem()) {
            maxSecond = 59;
        } else {
            maxSecond = 55;
        }

        int secondInterval = 5;
        // A type value of 1 switches the second wheel to 1-second steps, and every other value
        // uses 5-second steps.
        if (dynamicTimerItem.getIsType() == 1) {
            secondInterval = 1;
        }

        minuteDataList = new ArrayList<>();
        secondDataList = new ArrayList<>();

        // Prep durations cap at 5 minutes, which gives 6 entries, while other kinds get 60 entries
        // from 0 to 59.
        int maxMinute = dynamicTimerItem.isPrepItem() ? 5 : 59;

        for (int i = 0; i <= maxMinute; i++) {
            minuteDataList.add(i);

            if (i == currentMinute) {
                currentMinutePosition = minuteDataList.size() - 1;
            }
        }
        // A second is preselected only if it falls exactly on a step.
        for (int i = 0; i <= maxSecond; i = i + secondInterval) {
            secondDataList.add(i);

            if (i == currentSecond) {
                currentSecondPosition = secondDataList.size() - 1;
            }
        }

        binding.dialogConfigureMinuteWv.setVisibility(View.VISIBLE);

        binding.dialogConfigureMinuteWv.setData(minuteDataList);
        binding.dialogConfigureMinuteWv.setSelectedPosition(currentMinutePosition);
        binding.dialogConfigureMinuteWv
                .setOnItemSelectedListener((view, o, position) -> {
                    // At minute 0 this raises a low second selection: a prep item goes to position
                    // 3 (15 s with 5-second steps), rest to position 1 (5 s), and work to position
                    // 2 (10 s). A prep item at 5 minutes has its seconds forced to 0, so it never
                    // exceeds 5:00.
                    currentMinutePosition = position;
                    if (dynamicTimerItem.isPrepItem()) {
                        if (position == 5) {
                            binding.dialogConfigureSecondWv.setSelectedPosition(0);
                            binding.dialogConfigureSecondWv.invalidate();
                        } else if (position == 0 && binding.dialogConfigureSecondWv.getSelectedPosition() < 3) {
                            binding.dialogConfigureSecondWv.setSelectedPosition(3);
                            binding.dialogConfigureSecondWv.invalidate();
                        }
                    } else if (dynamicTimerItem.isRestItem()) {
                        if (position == 0 && binding.dialogConfigureSecondWv.getSelectedPosition() < 2) {
                            binding.dialogConfigureSecondWv.setSelectedPosition(1);
                            binding.dialogConfigureSecondWv.invalidate();
                        }
                    } else {
                        if (dynamicTimerItem.isWorkItem() && position == 0
                                && binding.dialogConfigureSecondWv.getSelectedPosition() < 3) {
                            binding.dialogConfigureSecondWv.setSelectedPosition(2);
                            binding.dialogConfigureSecondWv.invalidate();
                        }
                    }

                });

        binding.dialogConfigureTitleTv.setText(title);
        binding.dialogConfigureSecondWv.setData(secondDataList);
        binding.dialogConfigureSecondWv.setSelectedPosition(currentSecondPosition);
        binding.dialogConfigureSecondWv.setOnItemSelectedListener((view, o, position) -> {
            // These rules mirror the minute listener. For example, a prep item at minute 0 where
            // the user picks 10 s (position 2) is moved to position 3 (15 s).
            currentSecondPosition = position;
            if (dynamicTimerItem.isPrepItem() && binding.dialogConfigureMinuteWv.getSelectedPosition() == 5) {
                binding.dialogConfigureSecondWv.setSelectedPosition(0);
                binding.dialogConfigureSecondWv.invalidate();
            } else if (dynamicTimerItem.isPrepItem() &&
                    binding.dialogConfigureMinuteWv.getSelectedPosition() == 0
                    && binding.dialogConfigureSecondWv.getSelectedPosition() < 4) {
                binding.dialogConfigureSecondWv.setSelectedPosition(3);
            }
            // The checks below compare the position passed to the listener, not the wheel's
            // position after any snap above. At minute 0, position 0 moves rest items to 5 s and
            // work items to 10 s, and work items below position 3 are also moved to position 2.
            if (position == 0 && binding.dialogConfigureMinuteWv.getSelectedPosition() == 0) {
                if (dynamicTimerItem.isRestItem()) {
                    binding.dialogConfigureSecondWv.setSelectedPosition(1);
                } else if (dynamicTimerItem.isWorkItem()) {
                    binding.dialogConfigureSecondWv.setSelectedPosition(2);
                    binding.dialogConfigureSecondWv.invalidate();
                }
            } else if (position < 3 && binding.dialogConfigureMinuteWv.getSelectedPosition() == 0) {
                if (dynamicTimerItem.isWorkItem()) {
                    binding.dialogConfigureSecondWv.setSelectedPosition(2);
                    binding.dialogConfigureSecondWv.invalidate();
                    binding.dialogConfigureSecondWv.postInvalidate();
                }
            }
        });


        // Closing leaves the duration unchanged, although name edits were already applied.
        binding.dialogConfigureCloseImg.setOnClickListener(view -> {
            dismiss();
        });

        binding.dialogConfigureSaveTv.setOnClickListener(view -> {
            // Without a listener, tapping save does nothing at all, not even dismiss.
            if (this.listener != null) {
                // Both values are read from the lists at the stored indexes. For example,
                // positions 1 and 6 in a 5-second list give 1 minute and 30 seconds.
                int minMinute = minuteDataList.get(currentMinutePosition);
                int minSecond = secondDataList.get(currentSecondPosition);

                int totalSecond = DurationUtil.toTotalSeconds(minMinute, minSecond);
                dynamicTimerItem.setDurationTime(totalSecond);

                // The dialog is dismissed before the callback runs, so the listener can safely
                // open another dialog.
                dismiss();
                listener.onSaveItem(dynamicTimerItem);
            }
        });
    }

    /**
     * Receives the same item instance that was passed to the constructor, now holding the new
     * duration.
     */
    public interface ConfigureDialogListener {
        void onSaveItem(DynamicTimerItem dynamicTimerItem);
    }
}

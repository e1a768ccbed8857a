/*
 * Shows a single wheel of round counts from 1 to 99, preselected to a given count. Scrolling
 * stores the chosen position in a field. Save turns that position back into a count, dismisses the
 * dialog and reports the count to the listener; close only dismisses.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogSelectRoundBinding;

import java.util.ArrayList;

public class SelectRoundDialog extends BaseDialog {
    private final DialogSelectRoundBinding binding;
    private final SelectRoundDialogListener listener;
    private final String title;
    private final int totalRounds;
    private ArrayList<Integer> roundDataList;
    private int currentRoundPosition = 0;

    public SelectRoundDialog(Context context, SelectRoundDialogListener listener, String title, int totalRounds) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_select_round, null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground);
        }
        this.listener = listener;
        this.title = title;
        this.totalRounds = totalRounds;
        maximizeDialogSize();
        setupView();
    }

    private void setupView() {
        roundDataList = new ArrayList<>();
        // The list starts at 1, so the position is the count minus 1; for example, 8 rounds
        // preselects index 7. A count outside 1..99 leaves the position at 0 (1 round).
        for (int i = 1; i <= 99; i++) {
            roundDataList.add(i);
            if (i == totalRounds) {
                currentRoundPosition = roundDataList.size() - 1;
            }
        }
        binding.dialogSelectTitleTv.setText(title);
        binding.dialogSelectRoundWv.setData(roundDataList);
        binding.dialogSelectRoundWv.setSelectedPosition(currentRoundPosition);
        // The save handler reads only this field, so it must track the wheel.
        binding.dialogSelectRoundWv.setOnItemSelectedListener((wheelView, o, position) -> currentRoundPosition = position);
        binding.dialogSelectCloseImg.setOnClickListener(v -> dismiss());
        binding.dialogSelectSaveTv.setOnClickListener(v -> {
            int selectedRounds = roundDataList.get(currentRoundPosition);
            // With no listener, save neither dismisses the dialog nor reports a value.
            if (listener != null) {
                dismiss();
                listener.onSaveRounds(selectedRounds);
            }
        });
    }

    public interface SelectRoundDialogListener {
        void onSaveRounds(int rounds);
    }
}

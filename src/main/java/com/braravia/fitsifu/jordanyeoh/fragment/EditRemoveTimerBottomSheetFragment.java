/*
 * Bottom sheet offering edit and remove actions for one saved user timer. The timer comes in as a
 * JSON string in the fragment arguments and is parsed back in onCreateView. setupView then picks
 * the timer kind (interval, dynamic, otherwise muscle) to build the Intent for the matching editor
 * activity and to set the sheet's title. Both click handlers compare this item's timer id with the
 * singleton's current selected timer. When they match and the selection is not a preset, a warning
 * dialog must be confirmed before the action runs. Removal is handed to MainHomeActivity and
 * happens only when that activity is the host.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.HomeDynamicTimerActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.HomeIntervalTimerActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.HomeMuscleTimerActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.MainHomeActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentEditRemoveTimerBottomSheetBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.BaseTimer;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.GeneralTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleTimerItem;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.utility.Singleton;

import org.apache.commons.lang3.StringUtils;

public class EditRemoveTimerBottomSheetFragment extends BaseBottomSheetDialogFragment {
    /**
     * Key under which newInstance stores the timer JSON and onCreateView reads it back.
     */
    private static final String GENERAL_TIMER_ITEM_PARAMS = "general_timer_item_params";

    private FragmentEditRemoveTimerBottomSheetBinding binding;

    /**
     * Stays null when the argument string is empty or null; setupView is then skipped, so the
     * sheet shows no title and both rows have no click listeners.
     */
    private GeneralTimerItem currentItem;

    /**
     * The timer is serialized into the arguments bundle rather than held as a field, so the
     * framework can restore it when it recreates the fragment.
     */
    public static EditRemoveTimerBottomSheetFragment newInstance(GeneralTimerItem timer) {
        Bundle args = new Bundle();
        args.putString(GENERAL_TIMER_ITEM_PARAMS, AppUtil.fromObjToJsonString(timer));
        EditRemoveTimerBottomSheetFragment fragment = new EditRemoveTimerBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public EditRemoveTimerBottomSheetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_remove_timer_bottom_sheet, container, false);
        String timerItemString = getBundleString(GENERAL_TIMER_ITEM_PARAMS);
        // StringUtils.isEmpty is true for both null and "", so either one skips parsing and setup.
        if (!StringUtils.isEmpty(timerItemString)) {
            currentItem = AppUtil.fromJsonStringToObj(timerItemString, GeneralTimerItem.class);
            setupView();
        }
        return binding.getRoot();
    }

    private void setupView() {
        Intent intent = new Intent();
        // Extras are set once here, and every edit tap reuses this same Intent instance.
        intent.putExtra("set_timer_from_home_browse_params", false);
        Class cls;
        String timerTitle;
        // The type checks run in this order, and any item that is neither interval nor dynamic is
        // treated as a muscle timer, so getMuscleTimer is expected to be non-null for such items
        // because getName is called on it.
        if (currentItem.isIntervalTimerType()) {
            IntervalTimerItem intervalTimer = currentItem.getIntervalTimer();
            intent.putExtra("set_interval_timer_params", AppUtil.fromObjToJsonString(intervalTimer));
            cls = HomeIntervalTimerActivity.class;
            timerTitle = intervalTimer.getName();
        } else if (currentItem.isDynamicTimerType()) {
            DynamicOverallTimerItem dynamicTimer = currentItem.getDynamicTimer();
            intent.putExtra("set_dynamic_timer_params", AppUtil.fromObjToJsonString(dynamicTimer));
            cls = HomeDynamicTimerActivity.class;
            timerTitle = dynamicTimer.getName();
        } else {
            MuscleTimerItem muscleTimer = currentItem.getMuscleTimer();
            intent.putExtra("set_muscle_timer_params", AppUtil.fromObjToJsonString(muscleTimer));
            cls = HomeMuscleTimerActivity.class;
            timerTitle = muscleTimer.getName();
        }
        binding.editRemoveTimerTitleTv.setText(timerTitle);
        binding.editTimerLl.setOnClickListener(v -> {
            BaseActivity baseActivity = getBaseActivity();
            Singleton singleton = baseActivity.myApplication.getSingleton();
            BaseTimer currentSelectedTimer = singleton.getCurrentSelectedTimer();
            // A selected timer counts as in use only when it is not a preset and its id equals
            // this item's timer id. For example, a selected user timer with id 42 and an item with
            // timer id 42 shows the dialog, while a preset with id 42 does not.
            if (!singleton.getIsCurrentSelectedPreset() &&
                    currentSelectedTimer != null &&
                    currentSelectedTimer.getId() == currentItem.getTimerId()) {
//                editing the timer in use -> popup 'stop current timer' before opening the editor
                showPopup(() -> {
                    // The sheet closes before the editor opens, and request code 2001 tags the
                    // result returned to the host. The home layout is reset only when the host is
                    // MainHomeActivity.
                    dismiss();
                    baseActivity.pushActivityForResult(cls, intent, 2001);
                    if (baseActivity instanceof MainHomeActivity) {
                        ((MainHomeActivity) baseActivity).configureLayoutToSetTimer();
                    }
                });
            } else {
//                editing a timer not in use -> open the editor directly
                dismiss();
                baseActivity.pushActivityForResult(cls, intent, 2001);
            }
        });

        binding.removeTimerLl.setOnClickListener(v -> {
            BaseActivity baseActivity = getBaseActivity();
            Singleton singleton = baseActivity.myApplication.getSingleton();
            BaseTimer currentSelectedTimer = singleton.getCurrentSelectedTimer();
            if (!singleton.getIsCurrentSelectedPreset() &&
                    currentSelectedTimer != null &&
                    currentSelectedTimer.getId() == currentItem.getTimerId()) {
//                removing current selected timer(US) -> popup 'stop current timer', can either 'cancel' or 'stop timer'.
                showPopup(() -> {
                    // On any other host, confirming does nothing and the sheet stays open.
                    if (baseActivity instanceof MainHomeActivity) {
                        dismiss();
                        MainHomeActivity activity = (MainHomeActivity) baseActivity;
                        activity.removeUserTimerData(currentItem);
                        activity.configureLayoutToSetTimer();
                    }

                });
            } else {
                // Even without a conflict, removal needs MainHomeActivity as host; otherwise the
                // tap is ignored and the sheet stays open.
                if (baseActivity instanceof MainHomeActivity) {
                    dismiss();
                    MainHomeActivity activity = (MainHomeActivity) baseActivity;
                    activity.removeUserTimerData(currentItem);
                }
            }
        });
    }

    /**
     * Only the stop-timer button runs the callback. Cancel does nothing, so this sheet remains
     * open after the dialog closes.
     */
    private void showPopup(PopupCallback callback) {
        DialogUtil.showTwoButtonDialogWithCallback(
                getBaseActivity(),
                getString(R.string.home_timer_in_use_title),
                getString(R.string.home_timer_in_use_desc),
                R.color.warningRed,
                getString(R.string.home_timer_in_use_stop_timer),
                getString(R.string.cancel),
                new DialogUtil.TwoButtonsDialogCallback() {
                    @Override
                    public void onOkClicked() {
                        if (callback != null) {
                            callback.confirmClicked();
                        }
                    }

                    @Override
                    public void onDismissClicked() {

                    }
                });
    }

    /**
     * Single-method callback so the handlers can pass lambdas to showPopup.
     */
    private interface PopupCallback {
        void confirmClicked();
    }
}

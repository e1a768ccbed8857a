package com.braravia.fitsifu.jordanyeoh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.home.HomeDynamicTimerActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.HomeIntervalTimerActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.HomeMuscleTimerActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentSetTimerBottomSheetBinding;
import com.braravia.fitsifu.jordanyeoh.utility.ConstantData;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;

/**
 * Bottom sheet for picking a timer type. It closes itself and opens the chosen timer screen, with
 * a request code that depends on where it was opened from.
 */
public class SetTimerBottomSheetFragment extends BaseBottomSheetDialogFragment {

    /**
     * Argument key holding the caller tag. newInstance expects IS_FROM_HOME or IS_FROM_BROWSE.
     */
    private static final String IS_FROM_PLACE_PARAMS = "is_from_place_params";
    public static final String IS_FROM_HOME = "is_from_home";
    public static final String IS_FROM_BROWSE = "is_from_browse";

    private FragmentSetTimerBottomSheetBinding binding;
    /**
     * Starts as "", so proceedToNextActivity called before onCreateView treats the caller as not
     * home.
     */
    private String isFromPlace = "";

    /**
     * Set Timer Bottom Sheet Fragment constructor
     *
     * @return  an instance of the Set Timer Bottom Sheet Fragment
     */
    public static SetTimerBottomSheetFragment newInstance(String isFromHome) {
        Bundle args = new Bundle();
        args.putString(IS_FROM_PLACE_PARAMS, isFromHome);
        SetTimerBottomSheetFragment fragment = new SetTimerBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ############# Override methods #############
     */

    /**
     * Implements onCreate function
     *
     * @param savedInstanceState    the variable for super onCreate to check any saved state and perform related operations
     */
    @SuppressWarnings("EmptyMethod")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Implements onCreateView function
     *
     * @param inflater  the variable to inflate a layout from XML
     * @param container the variable to hold a group of views as its children
     * @param savedInstanceState    the variable for super onCreate to check any saved state and perform related operations
     * @return  the root node of the current fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_timer_bottom_sheet, container, false);

        // Read from the fragment arguments, which are kept across recreation, so the caller tag is
        // restored whenever the view is rebuilt.
        isFromPlace = getBundleString(IS_FROM_PLACE_PARAMS);

        // setup view
        setupView();

        return binding.getRoot();
    }

    // Setup

    /**
     * Setup the view of the fragment
     */
    private void setupView() {
        binding.setTimerIntervalLl.setOnClickListener(v -> {
            // The sheet is dismissed first and the timer screen is launched in the same click.
            dismiss();
            proceedToNextActivity(ConstantData.TimerType.INTERVAL);
        });

        binding.setTimerDynamicLl.setOnClickListener(v -> {
            dismiss();
            proceedToNextActivity(ConstantData.TimerType.DYNAMIC);
        });

        binding.setTimerMuscleRestLl.setOnClickListener(v -> {
            dismiss();
            proceedToNextActivity(ConstantData.TimerType.MUSCLE);
        });

        // Premium badges: free users see both, pro users only the dynamic one, and everyone else
        // neither.
        if (UserDataUtil.isFreeUser()) {
            binding.setTimerDynamicPremiumImg.setVisibility(View.VISIBLE);
            binding.setTimerMuscleRestPremiumImg.setVisibility(View.VISIBLE);
        } else if (UserDataUtil.isProUser()) {
            binding.setTimerDynamicPremiumImg.setVisibility(View.VISIBLE);
            binding.setTimerMuscleRestPremiumImg.setVisibility(View.INVISIBLE);
        } else {
            // INVISIBLE keeps the badge space so row layout does not shift between user types.
            binding.setTimerDynamicPremiumImg.setVisibility(View.INVISIBLE);
            binding.setTimerMuscleRestPremiumImg.setVisibility(View.INVISIBLE);
        }
    }

    public void proceedToNextActivity(ConstantData.TimerType type) {

        // Any tag other than IS_FROM_HOME, including IS_FROM_BROWSE, counts as not home.
        boolean isFromHome = isFromPlace.equals(IS_FROM_HOME);

        Class activity;
        // request codes: 1001-1003 when opened from home, 2001 otherwise
        int requestCode = 2001;
        switch (type) {
            case DYNAMIC:
                activity = HomeDynamicTimerActivity.class;
                requestCode = isFromHome ? 1002 : 2001;
                break;
            case MUSCLE:
                activity = HomeMuscleTimerActivity.class;
                requestCode = isFromHome ? 1003 : 2001;
                break;
            case INTERVAL:
            // Any other timer type also opens the interval timer, with the interval request code.
            default:
                activity = HomeIntervalTimerActivity.class;
                requestCode = isFromHome ? 1001 : 2001;
                break;
        }

        Intent intent = new Intent();
        // The same home/browse flag that picks the request code is passed to the timer screen as
        // an extra.
        intent.putExtra("set_timer_from_home_browse_params", isFromHome);
        pushActivity(activity, intent, requestCode);
    }
}

/*
 * Runs an interval workout timer: it builds a workout from prep, work and rest times and a round
 * count, shows one pager page per interval, and counts each interval down on a 10 ms timer. A
 * workout comes from the settings screen result, from extras on the activity's launch intent, or
 * from loadPresetTimer, and each path ends in getHiddenPage, which swaps the start layout for the
 * timer layout and wires the pager, arrows and buttons. The page listener and startTimer share the
 * fields for current page, mode, remaining times and the running flag. When an interval ends the
 * timer asks the activity to flip to the next page, and selecting that page restarts the countdown
 * unless the user moved pages by hand. After the last interval it shows a completion dialog.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.MainActivity;
import com.braravia.fitsifu.jordanyeoh.activity.PresetTimerActivity;
import com.braravia.fitsifu.jordanyeoh.activity.TimerSettingsActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.MiniPagerAdapter;
import com.braravia.fitsifu.jordanyeoh.data.Interval;
import com.braravia.fitsifu.jordanyeoh.data.WorkOut;
import com.braravia.fitsifu.jordanyeoh.data.WorkoutFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AdsFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.DateTime;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SoundFxFactory;
import com.braravia.fitsifu.jordanyeoh.helpers.widget.CircularProgressBar;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class IntervalTimerFragment extends Fragment {

    /**
     * Request code passed to startActivityForResult for the timer settings screen and checked
     * again in onActivityResult.
     */
    public static final int TIMER_SETTINGS_RESULT = 1;
    public static final int NEW_PRESET_RESULT = 2;

    private static final String TAG = IntervalTimerFragment.class.getName();
    /**
     * Argument key for the page index given to newInstance; onCreateView reads it back into mPage.
     */
    public static final String ARG_PAGE = "arg_page";
    /**
     * Timer driving the 10 ms ticks. startTimer creates a new one on every start, because a
     * java.util.Timer cannot schedule tasks again once it has been cancelled.
     */
    private Timer timer;
    /**
     * Workout whose interval list backs the inner pager; each timing and label calculation reads
     * it.
     */
    private WorkOut currentWorkout;
    private MiniPagerAdapter miniPagerAdapter;
    private ViewPager innerPager;
    private Interval.Mode currentMode;
    /**
     * Index of the interval page currently shown; the arrows and the automatic advance flip
     * relative to it.
     */
    private int miniPage;
    /**
     * True while the countdown runs. The play button, startTimer's guard and each tick read it,
     * and stopTimer clears it.
     */
    private boolean startToggle = false;
    /**
     * Milliseconds left in the current interval. It survives a pause, so a later start resumes
     * from it; it is only refilled when it is zero or below.
     */
    private float remainingTimeInMs;
    /**
     * Milliseconds used as the remaining time for the outer, whole-workout progress ring and the
     * total time text.
     */
    private float overallRemainingTimeInMs;
    /**
     * When false, selecting a page plays the mode sound and starts the timer; dragging or tapping
     * an arrow sets it true so manual navigation leaves the timer paused.
     */
    private boolean manualFlipPage = false;
    private boolean hasCompleteOnboardingTimer = false;
    /**
     * Blink animation for the last three seconds of an interval, reloaded for the current mode on
     * each count beep.
     */
    private AnimatorSet blinkRedAnimator;
    /**
     * Completion dialog kept so that onResume and showSavePresetDialog can dismiss it later.
     */
    private CustomAdsDialog completeWorkoutDialog;
    /**
     * Set when the workout came from the launch intent extras; it makes the save-preset prompt
     * appear once after that workout ends or is stopped.
     */
    private boolean usingOnboardingTimer = false;
    /**
     * Page index from the fragment arguments; only page 0 wires the start layout and the floating
     * button state.
     */
    private int mPage;
    /**
     * Current pager listener, kept so a new workout can remove it before adding a fresh one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Stores the page index in the arguments bundle so it is still available when the system
     * recreates the fragment.
     */
    public static IntervalTimerFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        IntervalTimerFragment fragment = new IntervalTimerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getArguments() is read directly, so the fragment must be created through newInstance or
        // be given an ARG_PAGE bundle some other way.
        mPage = getArguments().getInt(ARG_PAGE);
        View view = inflater.inflate(R.layout.main_timer_fragment_layout,container,false);
        return view;
    }


    /**
     * Wires the start layout on page 0, then checks the activity's launch intent for a preset
     * timer to load straight away.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only page 0 acts as the interval timer entry point; the floating button is enabled and
        // the start layout opens the settings screen.
        if(mPage == 0) {
            ((MainActivity) getActivity()).setFabState(0, true);
            view.findViewById(R.id.starting_layout).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((MainActivity)getActivity()).TrackerEvent(getString(R.string.tracker_category_interval_timer), "Set Timer");
                            Intent intent = new Intent(getContext(), TimerSettingsActivity.class);
                            // Timer type 0 is sent to the settings screen; the same 0 is passed to
                            // the pager adapter in getHiddenPage.
                            intent.putExtra("timer_type", 0);
                            startActivityForResult(intent, TIMER_SETTINGS_RESULT);
                            getActivity().overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
                        }
                    }
            );
        }

        // Reads the extras from the host activity's intent, not from this fragment's arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // The timer name key alone decides whether a preset is present; missing time or round
            // keys read as 0 from getInt.
            if (bundle.containsKey("timer_name")) {
                String timerName = bundle.getString("timer_name");
                int prepTime = bundle.getInt("prep_time");
                int workTime = bundle.getInt("work_time");
                int restTime = bundle.getInt("rest_time");
                int rounds = bundle.getInt("rounds");
                // Removing the extras means a later onViewCreated on the same activity intent does
                // not load the preset a second time.
                getActivity().getIntent().removeExtra("timer_name");
                getActivity().getIntent().removeExtra("prep_time");
                getActivity().getIntent().removeExtra("work_time");
                getActivity().getIntent().removeExtra("rest_time");
                getActivity().getIntent().removeExtra("rounds");

                // Marks the workout as coming from the intent so showSavePresetDialog will offer
                // to save it.
                usingOnboardingTimer = true;
                loadPresetTimer(prepTime, workTime, restTime, rounds);
            }
        }
    }

    /**
     * Handles the settings screen result. Only an OK result for TIMER_SETTINGS_RESULT builds a
     * workout; any missing extra falls back to 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TIMER_SETTINGS_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                int prepTime = data.getIntExtra("prep_time", 1);
                int workTime = data.getIntExtra("work_time", 1);
                int restTime = data.getIntExtra("rest_time", 1);
                int rounds = data.getIntExtra("rounds", 1);

                currentWorkout = WorkoutFactory.generateWorkout(prepTime, workTime, restTime, rounds);
                getHiddenPage();
            }
        }
    }

    //MARK: - Setup UI Pieces
    public void loadPresetTimer(int prepTime, int workTime, int restTime, int rounds) {
        currentWorkout = WorkoutFactory.generateWorkout(prepTime, workTime, restTime, rounds);
        getHiddenPage();
    }

    /**
     * Returns to the start layout by showing it, hiding both timer layouts and re-enabling the
     * floating button. The timer is not stopped here, so callers stop it first.
     */
    private void endWorkoutSession() {
        ((MainActivity)getActivity()).setFabState(0, true);
        getView().findViewById(R.id.starting_layout).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.hidden_layout).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.top_hidden_layout).setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the timer layout and rebinds the pager to currentWorkout. It resets page, mode,
     * progress, arrows, labels and the play button to the first interval. It needs the view to
     * exist and the workout's interval list to be non-empty, because it reads index 0.
     */
    private void getHiddenPage() {
        ((MainActivity) getActivity()).setFabState(0, false);
        getView().findViewById(R.id.starting_layout).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.hidden_layout).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.top_hidden_layout).setVisibility(View.VISIBLE);

        // The adapter and pager are created once and reused, so loading a new workout only swaps
        // the adapter's workout and rebinds it.
        if (miniPagerAdapter == null)
            miniPagerAdapter = new MiniPagerAdapter(getChildFragmentManager(), 0);
        if (innerPager == null) {
            innerPager = (ViewPager) getView().findViewById(R.id.inner_viewpager);
        }
        miniPagerAdapter.setCurrentWorkout(currentWorkout);
        innerPager.setAdapter(miniPagerAdapter);
        // Keeps two pages on each side of the current one alive, so neighbouring interval pages
        // are not rebuilt on every flip.
        innerPager.setOffscreenPageLimit(2);

        // Removing the old listener first stops listeners from piling up, which would otherwise
        // run onPageSelected once per loaded workout.
        if (pageChangeListener != null) {
            innerPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            //MARK: - On Page Change Listener
            private boolean swiped = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Resets all countdown state to the selected interval, refreshes labels, arrows and
            // ring colours, and auto-starts the timer unless the page was changed by hand.
            @Override
            public void onPageSelected(int position) {
                // miniPage still holds the previous page here, since it is updated below, so
                // comparing the two tells the swipe direction.
                if(swiped && miniPage != position) {
                    if(miniPage < position) {
                        ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_interval_timer), "Next Phase (Swipe)");
                    }
                    else{
                        ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_interval_timer), "Previous Phase (Swipe)");
                    }
                    swiped = false;
                }

                // Stops the previous interval's timer before any state is reset, so its queued
                // ticks see a cleared running flag and do nothing.
                stopTimer();
                miniPage = position;
                // Zero forces startTimer to refill the interval countdown from the new interval's
                // full duration.
                remainingTimeInMs = 0;
                // Uses the workout's duration figure for this position as the overall remaining
                // time for the outer ring and total time text.
                overallRemainingTimeInMs = currentWorkout.getDurationInSeconds(position) * 1000L;
                Interval interval = currentWorkout.getIntervalList().get(position);
                currentMode = interval.getMode();

                TextView roundsTypeText = (TextView) getView().findViewById(R.id.roundsTypeText);
                TextView roundsCountText = (TextView) getView().findViewById(R.id.roundsCountText);
                TextView roundsTotalCountText = (TextView) getView().findViewById(R.id.roundsTotalCountText);
                roundsTypeText.setText("Exercise");
                roundsCountText.setText(String.valueOf(interval.getRound()));
                roundsTotalCountText.setText(String.format(Locale.getDefault(), "/ %d", currentWorkout.getTotalRounds()));

                TextView timerText = (TextView) getView().findViewById(R.id.time_text);
                if (timerText != null) {
                    // The interval time starts at its full length; for example a 45 s interval
                    // becomes 45000 ms before formatting.
                    timerText.setText(DateTime.milisecondsToMinutes((long) currentWorkout.getIntervalList().get(miniPage).getDurationInSeconds() * 1000L));
                }

                TextView totaltimerText = (TextView) getView().findViewById(R.id.total_time_text);
                if (totaltimerText != null) {
                    totaltimerText.setText(DateTime.milisecondsToSeconds(currentWorkout.getDurationInSeconds(position) * 1000L));
                }

                // Automatic flips from the end of an interval clear manualFlipPage first, so the
                // next interval starts with its sound; drags and arrow taps leave it set, so the
                // timer stays paused.
                if (manualFlipPage == false) {
                    playModeSoundFx();
                    startTimer(interval.getDurationInSeconds(), (int) currentWorkout.getTotalDurationInSeconds());
                }
                // The arrows are looked up in the activity's view tree, not in this fragment's
                // view.
                ImageView leftArrow = (ImageView) getActivity().findViewById(R.id.left_arrow);
                ImageView rightArrow = (ImageView) getActivity().findViewById(R.id.right_arrow);
                // The left arrow is hidden on the first page and the right arrow on the last, so
                // the arrow taps never ask for a page outside the list.
                leftArrow.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                rightArrow.setVisibility(position == currentWorkout.getIntervalList().size() - 1 ? View.INVISIBLE : View.VISIBLE);
                CircularProgressBar progressBar = (CircularProgressBar) getView().findViewById(R.id.inner_progressbar);
                progressBar.setProgress(0f);

                float totalDurationMs = currentWorkout.getTotalDurationInSeconds() * 1000.0F;
                // Treats the position's duration figure as the time left. With a 300 s workout and
                // a 240 s figure this is (300000 - 240000) / 300000 * 100 = 20 percent.
                float overallPercent = (totalDurationMs - overallRemainingTimeInMs) / totalDurationMs * 100;

                CircularProgressBar outerProgressBar = (CircularProgressBar) getView().findViewById(R.id.outer_progressbar);
                outerProgressBar.setProgress(overallPercent);


                //Update for scroller.
                switch (currentMode) {
                    case PREP:
                        progressBar.setBackgroundColor(getResources().getColor(R.color.colorPrepProgressBarGradientStart), getResources()
                                .getColor(R.color.colorPrepProgressBarGradientEnd));
                        progressBar.setColor(getResources().getColor(R.color.colorPrepProgressBarGradientStart), getResources().
                                getColor(R.color.colorPrepProgressBarGradientEnd));
                        break;
                    case WORK:
                        progressBar.setBackgroundColor(getResources().getColor(R.color.colorWorkProgressBarGradientStart), getResources()
                                .getColor(R.color.colorWorkProgressBarGradientEnd));
                        progressBar.setColor(getResources().getColor(R.color.colorWorkProgressBarGradientStart), getResources()
                                .getColor(R.color.colorWorkProgressBarGradientEnd));
                        break;
                    case REST:
                        progressBar.setBackgroundColor(getResources().getColor(R.color.colorRestProgressBarGradientStart), getResources()
                                .getColor(R.color.colorRestProgressBarGradientEnd));
                        progressBar.setColor(getResources().getColor(R.color.colorRestProgressBarGradientStart), getResources()
                                .getColor(R.color.colorRestProgressBarGradientEnd));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        Log.w(TAG, "Tracking Drag");
                        manualFlipPage = true;
                        swiped = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        Log.w(TAG, "Tracking idle");
                        swiped = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        Log.w(TAG, "Tracking settling");
                        break;
                    default:
                        break;
                }
            }
        };
        innerPager.addOnPageChangeListener(pageChangeListener);

        // Starting state for a newly loaded workout: first page, no time consumed and both rings
        // empty. overallRemainingTimeInMs at zero makes startTimer fill it on the first start.
        miniPage = 0;

        remainingTimeInMs = 0;
        overallRemainingTimeInMs = 0;

        currentMode = currentWorkout.getIntervalList().get(0).getMode();
        CircularProgressBar progressBar = (CircularProgressBar) getView().findViewById(R.id.inner_progressbar);
        progressBar.setProgress(0f);

        CircularProgressBar outerProgressBar = (CircularProgressBar) getView().findViewById(R.id.outer_progressbar);
        outerProgressBar.setProgress(0f);

        // Colours the inner ring for the first interval's mode, the same way page selection does.
        switch (currentMode) {
            case PREP:
                progressBar.setBackgroundColor(getResources().getColor(R.color.colorPrepProgressBarGradientStart), getResources()
                        .getColor(R.color.colorPrepProgressBarGradientEnd));
                progressBar.setColor(getResources().getColor(R.color.colorPrepProgressBarGradientStart), getResources().
                        getColor(R.color.colorPrepProgressBarGradientEnd));
                break;
            case WORK:
                progressBar.setBackgroundColor(getResources().getColor(R.color.colorWorkProgressBarGradientStart), getResources()
                        .getColor(R.color.colorWorkProgressBarGradientEnd));
                progressBar.setColor(getResources().getColor(R.color.colorWorkProgressBarGradientStart), getResources()
                        .getColor(R.color.colorWorkProgressBarGradientEnd));
                break;
            case REST:
                progressBar.setBackgroundColor(getResources().getColor(R.color.colorRestProgressBarGradientStart), getResources()
                        .getColor(R.color.colorRestProgressBarGradientEnd));
                progressBar.setColor(getResources().getColor(R.color.colorRestProgressBarGradientStart), getResources()
                        .getColor(R.color.colorRestProgressBarGradientEnd));
                break;
            default:
                break;
        }

        //On stop button clicked.
        getActivity().findViewById(R.id.stop_button_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopTimer();
                showStopDialog(getActivity());
            }
        });


        ImageView leftArrow = (ImageView) getActivity().findViewById(R.id.left_arrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting manualFlipPage before the flip makes the resulting page selection skip
                // the auto-start.
                manualFlipPage = true;
                stopTimer();
                ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_interval_timer), "Previous Phase (Tap)");
                ((MainActivity) getActivity()).flipPage(miniPage - 1);
            }
        });

        ImageView rightArrow = (ImageView) getActivity().findViewById(R.id.right_arrow);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manualFlipPage = true;
                stopTimer();
                ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_interval_timer), "Next Phase (Tap)");
                ((MainActivity) getActivity()).flipPage(miniPage + 1);
            }
        });

        // Arrow visibility for the first page; with a single interval both arrows end up hidden.
        if (miniPage == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (miniPage == currentWorkout.getIntervalList().size() - 1) {
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }

        TextView roundsTypeText = (TextView) getView().findViewById(R.id.roundsTypeText);
        TextView roundsCountText = (TextView) getView().findViewById(R.id.roundsCountText);
        TextView roundsTotalCountText = (TextView) getView().findViewById(R.id.roundsTotalCountText);
        roundsTypeText.setText("Exercise");
        roundsCountText.setText(String.valueOf(currentWorkout.getIntervalList().get(0).getRound()));
        roundsTotalCountText.setText(String.format(Locale.getDefault(), "/ %d", currentWorkout.getTotalRounds()));

        TextView timerText = (TextView) getView().findViewById(R.id.time_text);
        if (timerText != null) {
            timerText.setText(DateTime.milisecondsToMinutes((long) currentWorkout.getIntervalList().get(miniPage).getDurationInSeconds() * 1000L));
        }

        TextView totaltimerText = (TextView) getView().findViewById(R.id.total_time_text);
        // Total time text shows the whole workout's length at load, formatted by the seconds
        // formatter.
        if (timerText != null) {
            totaltimerText.setText(DateTime.milisecondsToSeconds(currentWorkout.getTotalDurationInSeconds() * 1000L));
        }

        ImageButton button = (ImageButton) getView().findViewById(R.id.start_button);
        // The icon reflects whether a countdown is already running when the workout is loaded. The
        // transparent background is set first, then the icon replaces it.
        if (startToggle) {
            button.setBackgroundResource(R.color.colorTransparent);
            button.setBackgroundResource(R.mipmap.icon_pause);
        } else {
            button.setBackgroundResource(R.color.colorTransparent);
            button.setBackgroundResource(R.mipmap.icon_play);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between start and pause. Start resumes the current interval from
                // remainingTimeInMs, and pause keeps that value for the next start.
                SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.CLICK);
                if (!startToggle) {
                    playModeSoundFx();
                    ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_interval_timer), "Play Timer");
                    startTimer(currentWorkout.getIntervalList().get(miniPage)
                            .getDurationInSeconds(), (int) currentWorkout.getTotalDurationInSeconds());
                } else {
                    ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_interval_timer), "Pause Timer");
                    stopTimer();
                }
            }
        });
    }

    /**
     * Plays the cue for the current mode: GO for work and REST for rest; prep and any other mode
     * stay silent.
     */
    private void playModeSoundFx() {
        switch (currentMode) {
            case WORK:
                SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.GO);
                break;
            case REST:
                SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.REST);
                break;
            default:
                break;
        }
    }

    //MARK: - custom dialog
    public void showStopDialog(Context context) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout);

        TextView positiveButton = (TextView) dialog.findViewById(R.id.dialog_positive_button_text);
        TextView negativeButton = (TextView) dialog.findViewById(R.id.dialog_negative_button_text);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title_text);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_message_text);

        title.setText(getString(R.string.stop_title));
        message.setText(getString(R.string.stop_message));
        positiveButton.setText(getString(R.string.stop_button));
        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.colorRestProgressBarGradientEnd));
        negativeButton.setText(getString(R.string.stop_cancel));

        RelativeLayout positiveButtonLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_positive_button);
        positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stop resets the play icon, returns to the start layout, records the
                // abort event and then offers to save an onboarding preset.
                ImageButton button = (ImageButton) getView().findViewById(R.id.start_button);
                button.setBackgroundResource(R.color.colorTransparent);
                button.setBackgroundResource(R.mipmap.icon_play);
                endWorkoutSession();
                ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_interval_timer), "Quit Timer");
                ((BaseActivity) getActivity()).IntercomTrackEvent("aborted_workouts", "count", "1");
                dialog.dismiss();
                showSavePresetDialog();
            }
        });

        RelativeLayout negativeButtonLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_negative_button);
        negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the timer stays paused until play is pressed
                // again.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shown when no page follows the last interval. It records completion, plays the finish sound
     * and opens a full-screen dialog that only its buttons or close icon can close.
     */
    public void showFinishDialog() {
        ((BaseActivity) getActivity()).IntercomTrackEvent("completed_workouts", "count", "1");
        SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.FINISH);
        final CustomAdsDialog dialog = new CustomAdsDialog(getContext());
        // Kept in a field so onResume and the save-preset flow can dismiss it later.
        completeWorkoutDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.workout_complete_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither a touch outside nor the back key closes this dialog, so one of its controls must
        // be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ImageView closeBtn = (ImageView) dialog.findViewById(R.id.imageView_close);

        TextView title = (TextView) dialog.findViewById(R.id.dialog_title_text);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_message_text);
        TextView positiveButton = (TextView) dialog.findViewById(R.id.dialog_positive_button_text);
        TextView negativeButton = (TextView) dialog.findViewById(R.id.dialog_negative_button_text);

        title.setText(getString(R.string.finish_title));
        message.setText(getString(R.string.finish_message));
        positiveButton.setText(getString(R.string.finish_button));
        negativeButton.setText(getString(R.string.finish_cancel));

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RelativeLayout positiveButtonLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_positive_button);
        positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            // Go again only closes the dialog; the pager has already been flipped back to the
            // first interval, paused.
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_done), "Go Again (Interval)");
                dialog.dismiss();
            }
        });

        RelativeLayout negativeButtonLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_negative_button);
        negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            // Going back to main hands off to showSavePresetDialog, which dismisses this dialog
            // and ends the session.
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_done), "Go Back To Main (Interval)");
                showSavePresetDialog();
            }
        });

        dialog.show();
    }

    /**
     * A completion dialog still open when the fragment resumes is dismissed before the normal
     * resume.
     */
    @Override
    public void onResume() {
        if (completeWorkoutDialog != null) {
            completeWorkoutDialog.dismiss();
        }
        super.onResume();
    }

    /**
     * Starts the countdown for the current interval if it is not already running. durationSeconds
     * sets the inner ring's scale and totalSeconds the outer ring's. It works on the UI thread
     * through runOnUiThread, and repeated calls while running do nothing.
     */
    public void startTimer(int durationSeconds, int totalSeconds) {
        if (startToggle == false) {
            timer = new Timer();
            startToggle = true;
            ImageButton button = (ImageButton) getView().findViewById(R.id.start_button);
            button.setBackgroundResource(R.color.colorTransparent);
            button.setBackgroundResource(R.mipmap.icon_pause);
            // For example, durationSeconds 30 gives 30000 ms; the inner ring's percentage is
            // measured against this value.
            final float durationInMs = (float) durationSeconds * 1000;
            final float overallDurationInMs = (float) totalSeconds * 1000;
            // Zero or below means a fresh interval, so the countdown is refilled; a positive value
            // is a paused countdown and is kept.
            if (remainingTimeInMs <= 0) {
                remainingTimeInMs = durationInMs;
            }
            final TextView totaltimerText = (TextView) getView().findViewById(R.id.total_time_text);

            final TextView timerText = (TextView) getView().findViewById(R.id.time_text);
            final CircularProgressBar progressBar = (CircularProgressBar) getView().findViewById(R.id.inner_progressbar);
            final CircularProgressBar outerProgressBar = (CircularProgressBar) getView().findViewById(R.id.outer_progressbar);

            // Zero only after a workout load; page selection always sets this value. It is filled
            // from the current page's duration figure and the texts are refreshed once.
            if (overallRemainingTimeInMs <= 0) {
                overallRemainingTimeInMs = (float) currentWorkout.getDurationInSeconds(miniPage) * 1000;

                if(getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerText != null) {
                            timerText.setText(DateTime.milisecondsToMinutes((long) remainingTimeInMs));
                        }

                        if (totaltimerText != null) {
                            totaltimerText.setText(DateTime.milisecondsToSeconds((long) overallRemainingTimeInMs));
                        }
                    }
                });
            }

            // Fires immediately and then every 10 ms on the Timer's background thread; all field
            // and view work is handed to the UI thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if(getActivity() == null) {
                        return;
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks already queued when stopTimer ran see the cleared flag and
                            // change nothing.
                            if (startToggle) {
                                // Each tick removes 10 ms. For a 30000 ms interval the first tick
                                // leaves 29990, so progress is (30000 - 29990) / 30000 * 100,
                                // about 0.03 percent.
                                remainingTimeInMs -= 10;
                                float progress = (durationInMs - remainingTimeInMs) / durationInMs * 100;
                                overallRemainingTimeInMs -= 10;

                                // Measured against the whole workout's length passed in as
                                // totalSeconds, not against this interval.
                                float overallProgress = (overallDurationInMs - overallRemainingTimeInMs) / overallDurationInMs * 100;

                                if (totaltimerText != null) {
                                    totaltimerText.setText(DateTime.milisecondsToSeconds((long) overallRemainingTimeInMs));
                                }
                                // Whole-second values stay exact in a float. Steps of 10 from
                                // 30000 therefore hit every multiple of 1000, and the text changes
                                // once per 100 ticks.
                                if (remainingTimeInMs >= 0.0f && remainingTimeInMs % 1000 == 0) {
                                    if (timerText != null) {
                                        timerText.setText(DateTime.milisecondsToMinutes((long) remainingTimeInMs));
                                    }
                                    // True only at 3000, 2000 and 1000 ms, so the count sound and
                                    // blink happen three times; at 0 the text changes but no beep
                                    // plays.
                                    if (remainingTimeInMs <= 3000 && remainingTimeInMs > 0) {
                                        SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.COUNT);

                                        // Loads the blink animator for the current mode, which
                                        // runs on the interval time text.
                                        switch (currentMode) {
                                            case PREP:
                                                blinkRedAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.blinking_orange_animator);
                                                break;
                                            case WORK:
                                                blinkRedAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.blinking_green_animator);
                                                break;
                                            case REST:
                                                blinkRedAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.blinking_red_animator);
                                                break;
                                            default:
                                                break;
                                        }
                                        blinkRedAnimator.setTarget(timerText);
                                        blinkRedAnimator.addListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                // When the blink finishes, the time text returns to
                                                // the normal content colour.
                                                timerText.setTextColor(getResources().getColor(R.color.colorContentText));
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {

                                            }
                                        });
                                        blinkRedAnimator.start();
                                    }
                                }
                                if (progressBar != null) {
                                    progressBar.setProgress(progress);
                                }
                                if(outerProgressBar != null) {
                                    outerProgressBar.setProgress(overallProgress);
                                }
                                // End of the interval: the timer stops and the next page is
                                // requested with manualFlipPage false, so its selection plays the
                                // cue and starts counting.
                                if (remainingTimeInMs <= 0) {
                                    stopTimer();
                                    manualFlipPage = false;
                                    boolean result = ((MainActivity) getActivity()).flipPage(miniPage + 1);

                                    // A false result from flipPage is taken as the end of the
                                    // workout. The pager returns to the first page with
                                    // manualFlipPage set, so it stays paused, and the completion
                                    // dialog opens.
                                    if (result == false) {
                                        manualFlipPage = true;
                                        ((MainActivity) getActivity()).flipPage(0);
                                        showFinishDialog();
                                    }
                                    // Vibrates for 500 ms at the end of each interval when the
                                    // vibration preference is on.
                                    if (AppPreferences.getInstance().GetVibrationPreferences(getActivity())) {
                                        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                                        v.vibrate(500);
                                    }
                                }
                            }
                        }
                    });
                }
            }, 0, 10);
        }
    }

    public void stopTimer() {
        // This does nothing without a timer. Without a view only the button icon is skipped.
        if (timer != null) {
            ImageButton button = getView() != null ? (ImageButton) getView().findViewById(R.id.start_button) : null;
            if (button != null) {
                button.setBackgroundResource(R.color.colorTransparent);
                button.setBackgroundResource(R.mipmap.icon_play);
            }
            // Clearing the flag makes ticks already posted to the UI thread do nothing; the
            // cancelled timer is then dropped, and the next start creates a new one.
            startToggle = false;
            timer.cancel();
        }
    }

    /**
     * Only the default pause handling; the countdown keeps running while paused and is stopped in
     * onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the view goes, since each tick writes to views found in it.
        stopTimer();
        super.onDestroyView();
    }


    /**
     * Runs when a workout ends by the stop dialog or the completion dialog. For an intent-loaded
     * preset it offers to save it, ends the session and clears the flag so the prompt appears
     * once. Otherwise it closes an existing completion dialog and ends the session; with neither
     * it does nothing.
     */
    void showSavePresetDialog() {
        Log.d("D","save1");
        if(usingOnboardingTimer) {
            Log.d("D","save1");
            final Dialog saveDialog = new Dialog(getContext());
            saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            saveDialog.setContentView(R.layout.save_preset_dialog_layout);

            RelativeLayout positiveButtonLayout = (RelativeLayout) saveDialog.findViewById(R.id.dialog_positive_button);
            positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PresetTimerActivity.class);
                    Bundle bundle = new Bundle();
                    // The savePreset flag tells the preset screen to open in save mode.
                    bundle.putBoolean("savePreset", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    saveDialog.dismiss();
                }
            });

            RelativeLayout negativeButtonLayout = (RelativeLayout) saveDialog.findViewById(R.id.dialog_negative_button);
            negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDialog.dismiss();
                    // Declining also closes the completion dialog if one was shown.
                    if (completeWorkoutDialog != null) {
                        completeWorkoutDialog.dismiss();
                    }
                }
            });
            saveDialog.show();

            // The session ends as soon as the prompt appears, without waiting for the user's
            // choice.
            endWorkoutSession();
            usingOnboardingTimer = false;
        }
        else if(completeWorkoutDialog != null){
            completeWorkoutDialog.dismiss();
            endWorkoutSession();
        }
    }

    /**
     * Inner, non-static dialog used for the completion screen. Because it is inner, getActivity()
     * here is the fragment's activity, which the ad calls use.
     */
    public class CustomAdsDialog extends Dialog {

        private Context context;

        public CustomAdsDialog(Context context) {
            super(context);
            this.context = context;
        }


        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            // On gaining focus the dialog goes sticky-immersive, hiding the status and navigation
            // bars; on API 19 and later its layout may also extend past the screen limits.
            if (hasFocus) {
                getWindow().getDecorView().
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().
                            setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
            }

            // Starts the banner ad for non-premium users and stops it for premium users on every
            // focus change.
            if (!IABControl.getInstance(getContext()).isPremium()) {
                AdsFactory.startLargeAdView((View) findViewById(R.id.banner_mopubview), (BaseActivity) getActivity());
            } else {
                AdsFactory.stopAdView((View) findViewById(R.id.banner_mopubview));
            }
        }

        /**
         * Stops the banner ad whenever the dialog stops, whether or not the user is premium.
         */
        @Override
        protected void onStop() {
            super.onStop();
            AdsFactory.stopAdView((View) findViewById(R.id.banner_mopubview));
        }
    }
}

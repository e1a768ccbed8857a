/*
 * Runs a rest-timer workout screen. The user picks settings in a separate activity, or a preset is
 * passed in, and a workout of work and rest intervals is built from them. The fragment then swaps
 * its starting layout for a pager with one page per interval. Page changes from swipes, arrow taps
 * or the countdown all pass through one page-change listener, which stops the timer, resets the
 * remaining time and redraws the round, time, arrows and mode colours. Pressing play on a work
 * page moves to the following page and counts that page down. When a countdown reaches zero the
 * activity is asked for the next page; after the last interval the pager returns to page 0 and a
 * finish dialog shows.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MuscleGuideActivity;
import com.braravia.fitsifu.jordanyeoh.activity.MainActivity;
import com.braravia.fitsifu.jordanyeoh.activity.TimerSettingsActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.MiniPagerAdapter;
import com.braravia.fitsifu.jordanyeoh.data.Interval;
import com.braravia.fitsifu.jordanyeoh.data.WorkOut;
import com.braravia.fitsifu.jordanyeoh.data.WorkoutFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.DateTime;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SoundFxFactory;
import com.braravia.fitsifu.jordanyeoh.helpers.widget.CircularProgressBar;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hosted by MainActivity: several handlers cast getActivity() to MainActivity or BaseActivity, so
 * the fragment must be attached to an activity of that type.
 */
public class RestTimerFragment extends Fragment {

    private static final String TAG = RestTimerFragment.class.getCanonicalName();
    /**
     * Argument key under which newInstance stores the page index that onCreateView reads back.
     */
    public static final String ARG_PAGE = "arg_page";
    /**
     * Settings from the last loaded workout, set by onActivityResult or loadPresetTimer.
     * getHiddenPage reads training, muscle and resistance to fill the work labels, so they must be
     * set before it runs.
     */
    private RestTimerSettingsListFragment.Training training;
    private RestTimerSettingsListFragment.MuscleType muscle;

    /**
     * The pager and adapter are created on the first getHiddenPage and reused on later loads; only
     * the workout handed to the adapter changes.
     */
    private ViewPager innerPager;
    /**
     * Kept so that a reload can remove the previous listener before adding a new one, leaving
     * exactly one attached.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private MiniPagerAdapter miniPagerAdapter;
    /**
     * Workout built by WorkoutFactory. Its interval list is indexed by pager position, so page i
     * shows interval i.
     */
    private WorkOut currentWorkout;
    private int mPage;
    /**
     * Index of the interval now shown. It is updated in onPageSelected, reset to 0 on each load,
     * and used as the base for next and previous flips.
     */
    private int miniPage;
    private String exercise;
    private RestTimerSettingsListFragment.Resistance resistance;

    /**
     * Milliseconds left in the current countdown. Zero or less means the next start begins the
     * full interval. A positive value left by a pause makes the next start resume from it.
     */
    private float remainingTimeInMs;
    /**
     * Each start creates a new Timer, because a cancelled java.util.Timer cannot schedule tasks
     * again.
     */
    private Timer timer;
    /**
     * True while a countdown is running. The play button uses it to choose between starting and
     * pausing, and the tick callback does nothing once it is false.
     */
    private boolean startToggle = false;
    /**
     * Mode of the interval now shown. It drives the mode sound, the choice of blink animator, and
     * whether the mode label reappears when scrolling stops.
     */
    private Interval.Mode currentMode;
    private AnimatorSet blinkRedAnimator;
    /**
     * Request code that ties the settings activity's result to this fragment in onActivityResult.
     */
    public final static int REST_TIMER_SETTINGS_RESULT = 4;

    /**
     * Use this factory rather than the constructor, because onCreateView reads the page from the
     * arguments set here and would fail without them.
     */
    public static RestTimerFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        RestTimerFragment restTimerFragment = new RestTimerFragment();
        restTimerFragment.setArguments(args);
        return restTimerFragment;
    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mPage = getArguments().getInt(ARG_PAGE);

        return(inflater.inflate(R.layout.rest_timer_fragment_layout, container, false));
    }

    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping the starting layout opens the settings screen with timer_type 1. The chosen
        // settings come back through onActivityResult under REST_TIMER_SETTINGS_RESULT.
        view.findViewById(R.id.starting_layout).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        ( (MainActivity) getActivity() ).TrackerEvent(getString(R.string.tracker_category_rest_timer), "Set Timer");
                        Intent intent = new Intent(getContext(), TimerSettingsActivity.class);
                        intent.putExtra("timer_type", 1);
                        // Started from the fragment, not the activity, so the result is delivered
                        // to this fragment's onActivityResult.
                        startActivityForResult(intent, REST_TIMER_SETTINGS_RESULT);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
                    }
                });
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or unrelated results are ignored, and the current screen stays as it is.
        if ( (requestCode == REST_TIMER_SETTINGS_RESULT) && (resultCode == Activity.RESULT_OK) ) {
            training = (RestTimerSettingsListFragment.Training)data.getSerializableExtra("training_type");
            muscle = (RestTimerSettingsListFragment.MuscleType)data.getSerializableExtra("muscle");
            resistance = (RestTimerSettingsListFragment.Resistance)data.getSerializableExtra("resistance");
            exercise = data.getStringExtra("exercise");
            // rounds defaults to 1 when the extra is absent.
            int rounds = data.getIntExtra("rounds",1);

            // Builds the interval list from the settings; getHiddenPage then replaces the starting
            // screen with the timer pager.
            currentWorkout = WorkoutFactory.generateRestWorkout(training, muscle, resistance, exercise, rounds, getContext());

            getHiddenPage();
        }
    }

    /**
     * Loads a workout without the settings screen, taking the same path as onActivityResult. The
     * view must already exist, because getHiddenPage reads its views from getView().
     */
    public void loadPresetTimer(RestTimerSettingsListFragment.Training training, RestTimerSettingsListFragment.MuscleType muscle, RestTimerSettingsListFragment.Resistance resistance, String exercise, int rounds) {

        this.training = training;
        this.muscle = muscle;
        this.resistance = resistance;
        this.exercise = exercise;

        currentWorkout = WorkoutFactory.generateRestWorkout(this.training, this.muscle, this.resistance, this.exercise, rounds, getContext());

        getHiddenPage();
    }

    /**
     * Undoes getHiddenPage: it shows the starting layout again, hides both timer layouts, and
     * passes true to setFabState where getHiddenPage passes false.
     */
    private void endWorkoutSession() {
        ((MainActivity)getActivity()).setFabState(1, true);
        getView().findViewById(R.id.starting_layout).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.hidden_layout).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.top_hidden_layout).setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the timer screen for currentWorkout, which must be set and must have at least one
     * interval. It wires the pager and its listener, resets the countdown to page 0, and fills the
     * labels for the first interval. It then attaches click handlers to the stop, guide, arrow and
     * play controls.
     */
    private void getHiddenPage() {

        ( (MainActivity) getActivity() ).setFabState(1, false);
        getView().findViewById(R.id.starting_layout).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.hidden_layout).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.top_hidden_layout).setVisibility(View.VISIBLE);

        final TextView modeMimicText = (TextView) getView().findViewById(R.id.mode_title_mimic_animate);

        if (miniPagerAdapter == null)
        {
            miniPagerAdapter = new MiniPagerAdapter(getChildFragmentManager(), 1);
        }

        if (innerPager == null)
            innerPager = (ViewPager) getView().findViewById(R.id.rest_inner_viewpager);


        miniPagerAdapter.setCurrentWorkout(currentWorkout);
        innerPager.setAdapter(miniPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby interval pages
        // are not rebuilt on every flip.
        innerPager.setOffscreenPageLimit(2);
        // Removing the old listener first stops a second load from leaving two listeners that
        // would each react to every page change.
        if (pageChangeListener != null)
            innerPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            // Set when the user starts dragging, so onPageSelected can tell a swipe from a page
            // change made in code.
            private boolean swiped;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.w(TAG, "onPageScrolled " + position);
            }

            @Override
            public void onPageSelected(int position) {

                Log.w(TAG, "onPageSelected " + position);
                // The direction comes from comparing the old miniPage with the new position, so
                // this check must run before miniPage is updated below. Example: moving from page
                // 2 to page 3 records Next Phase (Swipe).
                if (swiped) {
                    if (miniPage != position)
                    {
                        if (miniPage < position)
                        {
                            ( (MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_rest_timer), "Next Phase (Swipe)");
                        }
                        else
                        {
                            ( (MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_rest_timer), "Previous Phase (Swipe)");
                        }
                        swiped = false;
                    }
                }

                // Any page change ends the running countdown and clears the remaining time. The
                // next start on the new page then uses its full duration rather than time left
                // over from the old page.
                stopTimer();
                miniPage = position;
                remainingTimeInMs = 0;

                Interval interval = currentWorkout.getIntervalList().get(position);

                TextView roundsTypeText  = (TextView) getView().findViewById(R.id.roundsTypeText);
                TextView roundsCountText = (TextView) getView().findViewById(R.id.roundsCountText);
                TextView roundsTotalCountText = (TextView) getView().findViewById(R.id.roundsTotalCountText);

                roundsTypeText.setText("Round");
                roundsCountText.setText(String.valueOf(interval.getRound()));
                // Shows the interval's own round against the workout total; for round 2 of 3 the
                // texts read 2 and / 3.
                roundsTotalCountText.setText(String.format(Locale.getDefault(), "/ %d" , currentWorkout.getTotalRounds()));

                TextView timeText = (TextView)getView().findViewById(R.id.time_text);
                if (timeText != null) {
                    // Shows the full duration of the new interval. Multiplying by 1000L does the
                    // conversion in long arithmetic, so 90 s becomes 90000 ms.
                    timeText.setText(DateTime.milisecondsToMinutes(currentWorkout.getIntervalList().get(miniPage).getDurationInSeconds() * 1000L));
                }

                // The arrows are looked up in the activity's views, not the fragment's. The left
                // arrow is hidden on the first page and the right arrow on the last, so arrow taps
                // never ask for a page outside the list.
                ImageView leftArrow = (ImageView) getActivity().findViewById(R.id.rest_left_arrow);
                ImageView rightArrow = (ImageView) getActivity().findViewById(R.id.rest_right_arrow);

                if (position == 0)
                {
                    leftArrow.setVisibility(View.INVISIBLE);
                }
                else
                {
                    leftArrow.setVisibility(View.VISIBLE);
                }

                if (position == currentWorkout.getIntervalList().size() - 1)
                {
                    rightArrow.setVisibility(View.INVISIBLE);
                }
                else
                {
                    rightArrow.setVisibility(View.VISIBLE);
                }

                // The progress ring starts empty on every page.
                final CircularProgressBar bar = (CircularProgressBar) getView().findViewById(R.id.inner_progressbar);
                bar.setProgress(0f);

                final RelativeLayout restTimersLayout = (RelativeLayout)getView().findViewById(R.id.rest_timers_layout);
                final LinearLayout workTimersLayout = (LinearLayout)getView().findViewById(R.id.work_timers_layout);
                final TextView completeText = (TextView)getView().findViewById(R.id.complete_text);
                currentMode = currentWorkout.getIntervalList().get(position).getMode();

                // Work pages show the work layout and the complete text in work colours; rest
                // pages show the rest layout in rest colours. The work value labels are filled
                // only once, in getHiddenPage.
                switch (currentMode) {
                    case WORK: {
                        restTimersLayout.setVisibility(View.INVISIBLE);
                        workTimersLayout.setVisibility(View.VISIBLE);
                        completeText.setVisibility(View.VISIBLE);

                        bar.setBackgroundColor(getResources().getColor(R.color.colorWorkProgressBarGradientStart), getResources().getColor(R.color.colorWorkProgressBarGradientEnd));
                        bar.setColor(getResources().getColor(R.color.colorWorkProgressBarGradientStart), getResources().getColor(R.color.colorWorkProgressBarGradientEnd));
                    }
                    break;
                    case REST: {
                        restTimersLayout.setVisibility(View.VISIBLE);
                        workTimersLayout.setVisibility(View.INVISIBLE);
                        completeText.setVisibility(View.INVISIBLE);
                        bar.setBackgroundColor(getResources().getColor(R.color.colorRestProgressBarGradientStart), getResources().getColor(R.color.colorRestProgressBarGradientEnd));
                        bar.setColor(getResources().getColor(R.color.colorRestProgressBarGradientStart), getResources().getColor(R.color.colorRestProgressBarGradientEnd));
                    }
                    break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The mode label is hidden while the pager moves. It is shown again only when the
                // pager comes to rest on a work page.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        Log.e("CHECK", "SCROLL_STATE_IDLE ");
                        if (currentMode == Interval.Mode.WORK) {
                            modeMimicText.setVisibility(View.VISIBLE);
                        }
                        // Cleared on idle as well, so a drag that snaps back to the same page does
                        // not mark a later change as a swipe.
                        swiped = false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        Log.e("CHECK", "SCROLL_STATE_DRAGGING ");
                        modeMimicText.setVisibility(View.INVISIBLE);
                        // Only a drag marks a swipe. A page change that settles without a drag
                        // leaves swiped false and is not tracked as a swipe.
                        swiped = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        Log.e("CHECK", "SCROLL_STATE_SETTLING ");
                        modeMimicText.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        };
        innerPager.addOnPageChangeListener(pageChangeListener);

        // The first page is set up directly here rather than left to onPageSelected: the countdown
        // is stopped, miniPage returns to 0 and the remaining time is cleared.
        stopTimer();
        miniPage = 0;
        remainingTimeInMs = 0;

        final CircularProgressBar bar = (CircularProgressBar) getView().findViewById(R.id.inner_progressbar);
        bar.setProgress(0f);

        RelativeLayout restTimersLayout = (RelativeLayout)getView().findViewById(R.id.rest_timers_layout);
        LinearLayout workTimersLayout = (LinearLayout)getView().findViewById(R.id.work_timers_layout);

        // get(0) needs a non-empty interval list.
        currentMode = currentWorkout.getIntervalList().get(0).getMode();

        switch (currentMode)
        {
            case WORK:
            {
                restTimersLayout.setVisibility(View.INVISIBLE);
                workTimersLayout.setVisibility(View.VISIBLE);

                modeMimicText.setVisibility(View.VISIBLE);

                bar.setBackgroundColor     (getResources().getColor(R.color.colorWorkProgressBarGradientStart),    getResources().getColor(R.color.colorWorkProgressBarGradientEnd));
                bar.setColor               (getResources().getColor(R.color.colorWorkProgressBarGradientStart),    getResources().getColor(R.color.colorWorkProgressBarGradientEnd));

                TextView trainingTypeText = (TextView)getView().findViewById(R.id.training_type_value_text);
                // Shows only the text before the first space of the training value, so a value of
                // A B gives A. The value must contain a space; otherwise indexOf returns -1 and
                // substring throws.
                String trainingTypeValue = training.getValue().substring(0, training.getValue().indexOf(' '));
                trainingTypeText.setText(trainingTypeValue);

                TextView muscleText = (TextView)getView().findViewById(R.id.muscle_value_text);
                // Enum names are shown with underscores turned into spaces, so a constant X_Y
                // shows as X Y.
                String muscleValue = muscle.name().replace('_', ' ');
                muscleText.setText(muscleValue);

                TextView completeText = (TextView)getView().findViewById(R.id.complete_text);
                completeText.setVisibility(View.VISIBLE);
                // On a work page the play button starts the following page's countdown, so the
                // label under it uses the rest text.
                completeText.setText(getString(R.string.rest_rest_text));

                TextView resistanceText = (TextView)getView().findViewById(R.id.resistance_value_text);
                String resistanceValue = resistance.name().replace('_', ' ');
                resistanceText.setText(resistanceValue);

                TextView repRangeText = (TextView)getView().findViewById(R.id.rep_range_value_text);
                // The rep range follows the resistance. A value other than these three leaves the
                // previous text in place.
                switch (resistance) {
                    case LIGHT:
                        repRangeText.setText(R.string.light_rep_range);
                        break;
                    case MODERATE:
                        repRangeText.setText(R.string.moderate_rep_range);
                        break;
                    case HEAVY:
                        repRangeText.setText(R.string.heavy_rep_range);
                        break;
                }
                break;
            }
            case REST:
            {
                restTimersLayout.setVisibility(View.VISIBLE);
                workTimersLayout.setVisibility(View.INVISIBLE);

                modeMimicText.setVisibility(View.INVISIBLE);
                bar.setBackgroundColor     (getResources().getColor(R.color.colorRestProgressBarGradientStart),    getResources().getColor(R.color.colorRestProgressBarGradientEnd));
                bar.setColor               (getResources().getColor(R.color.colorRestProgressBarGradientStart),    getResources().getColor(R.color.colorRestProgressBarGradientEnd));

                break;
            }
        }

        // Stop pauses the countdown before asking. Cancelling the dialog leaves the countdown
        // paused at its remaining time.
        getActivity().findViewById(R.id.rest_stop_button_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimer();
                showStopDialog(getActivity());
            }
        });

        // Opens the muscle guide over the current screen. The timer is not touched, so a running
        // countdown keeps going.
        ImageView guideButton = (ImageView) (getActivity().findViewById(R.id.guide_button));
        guideButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent(getContext(), MuscleGuideActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
            }
        });

        ImageView leftArrow = (ImageView)getActivity().findViewById(R.id.rest_left_arrow);
        // Arrow taps stop the timer and ask MainActivity to flip one page. The page change itself
        // arrives in onPageSelected, which updates miniPage.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimer();
                ( (MainActivity) getActivity() ).TrackerEvent(getString(R.string.tracker_category_rest_timer), "Previous Phase (Tap)");
                ( (MainActivity) getActivity() ).flipRestPage(miniPage - 1);

            }
        });

        ImageView rightArrow = (ImageView)getActivity().findViewById(R.id.rest_right_arrow);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimer();

                ( (MainActivity) getActivity() ).TrackerEvent(getString(R.string.tracker_category_rest_timer), "Next Phase (Tap)");

                ( (MainActivity) getActivity() ).flipRestPage(miniPage + 1);


            }
        });


        // miniPage was just reset to 0, so the left arrow starts hidden. The right arrow is hidden
        // only for a one-interval workout.
        leftArrow.setVisibility(miniPage == 0 ? View.INVISIBLE : View.VISIBLE);
        rightArrow.setVisibility(miniPage == currentWorkout.getIntervalList().size() - 1 ? View.INVISIBLE : View.VISIBLE);

        TextView roundsTypeText  = (TextView) getView().findViewById(R.id.roundsTypeText);
        TextView roundsCountText = (TextView) getView().findViewById(R.id.roundsCountText);
        TextView roundsTotalCountText = (TextView) getView().findViewById(R.id.roundsTotalCountText);

        roundsTypeText.setText("Round");
        roundsCountText.setText(String.valueOf(currentWorkout.getIntervalList().get(0).getRound()));
        roundsTotalCountText.setText(String.format(Locale.getDefault(), "/ %d" , currentWorkout.getTotalRounds()));

        TextView timeText = (TextView)getView().findViewById(R.id.time_text);
        if (timeText != null) {
            timeText.setText(DateTime.milisecondsToMinutes(currentWorkout.getIntervalList().get(miniPage).getDurationInSeconds() * 1000L));
        }

        final ImageButton button = (ImageButton) getView().findViewById(R.id.start_button);

        // The icon follows startToggle. A reload stops the timer above, so it then shows play.
        if (startToggle) {
                button.setBackgroundResource(R.color.colorTransparent);
                button.setBackgroundResource(R.mipmap.icon_pause);
        } else{
                button.setBackgroundResource(R.color.colorTransparent);
                button.setBackgroundResource(R.mipmap.icon_play);
        }

        // On a work page, play first flips to the next page and starts the timer only if that flip
        // succeeds. On a rest page, play counts down that page. While the timer runs, the same
        // button pauses it and keeps remainingTimeInMs for resuming.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.CLICK);

                if (!startToggle) {
                    if (currentWorkout.getIntervalList().get(miniPage).getMode().equals(Interval.Mode.WORK)) {
                        if (((MainActivity)getActivity()).flipRestPage(miniPage + 1)) {
                            playModeSoundFx();
                            ( (MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_rest_timer), "Play Timer");
                            // miniPage and currentMode are read after the flip, so the duration
                            // and the sound are those of the page onPageSelected has just
                            // selected.
                            startTimer(currentWorkout.getIntervalList().get(miniPage).getDurationInSeconds());
                        }
                    } else if (currentWorkout.getIntervalList().get(miniPage).getMode().equals(Interval.Mode.REST)) {
                        playModeSoundFx();
                        ( (MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_rest_timer), "Play Timer");
                        startTimer(currentWorkout.getIntervalList().get(miniPage).getDurationInSeconds());
                    }
                } else {
                    ( (MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_rest_timer), "Pause Timer");
                    stopTimer();


                }
            }
        });
    }

    /**
     * Plays GO for a work interval and REST for a rest interval, based on currentMode. Callers
     * therefore run it after the page for the new interval is selected.
     */
    private void playModeSoundFx() {
        switch (currentMode) {
            case WORK:
                SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.GO);
                break;
            case REST:
                SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.REST);
                break;
        }
    }


    /**
     * Confirms ending the workout. Stop ends the session and records an aborted workout; Cancel
     * only closes the dialog. The context parameter is used only for the Stop text colour, while
     * the dialog itself uses the fragment's context.
     */
    public void showStopDialog(final Context context) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout);


        final TextView titleText = (TextView)dialog.findViewById(R.id.dialog_title_text);
        final TextView messageText = (TextView)dialog.findViewById(R.id.dialog_message_text);
        final TextView positiveButtonText = (TextView)dialog.findViewById(R.id.dialog_positive_button_text);
        final TextView negativeButtonText = (TextView)dialog.findViewById(R.id.dialog_negative_button_text);

        titleText.setText(getString(R.string.stop_title));
        messageText.setText(getString(R.string.stop_message));
        positiveButtonText.setText(getString(R.string.stop_button));
        positiveButtonText.setTextColor(ContextCompat.getColor(context, R.color.colorRestProgressBarGradientEnd));
        negativeButtonText.setText(getString(R.string.stop_cancel));

        RelativeLayout positiveButtonLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_positive_button);
        positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endWorkoutSession();
                ( (BaseActivity) getActivity()).IntercomTrackEvent("aborted_workouts", "count", "1");
                dialog.dismiss();
            }
        });

        RelativeLayout negativeButtonLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_negative_button);
        negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called when the last interval's countdown ends, after the pager was flipped back to page 0.
     * It records a completed workout, plays the finish sound, and shows a full-screen dialog with
     * a transparent background that back presses and outside taps cannot close.
     */
    public void showFinishDialog() {
        ( (BaseActivity) getActivity() ).IntercomTrackEvent("completed_workouts", "count", "1");
        SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.FINISH);
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.workout_complete_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView_close);
        final TextView titleText = (TextView)dialog.findViewById(R.id.dialog_title_text);
        final TextView messageText = (TextView)dialog.findViewById(R.id.dialog_message_text);
        final TextView positiveButtonText = (TextView)dialog.findViewById(R.id.dialog_positive_button_text);
        final TextView negativeButtonText = (TextView)dialog.findViewById(R.id.dialog_negative_button_text);

        titleText.setText(getString(R.string.finish_title));
        messageText.setText(getString(R.string.finish_message));
        positiveButtonText.setText(getString(R.string.finish_button));
        negativeButtonText.setText(getString(R.string.finish_cancel));

        // The close icon and Go Again only dismiss the dialog, leaving the workout ready on its
        // first page. Go back ends the session and returns to the starting layout.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            }
        });

        RelativeLayout positiveButtonLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_positive_button);
        positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_done), "Go Again (Muscle)");
                dialog.dismiss();
            }
        });

        RelativeLayout negativeButtonLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_negative_button);
        negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_done), "Go back to Main (Muscle)");
                dialog.dismiss();
                endWorkoutSession();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing if a countdown is already running. Otherwise it shows the pause icon, restores
     * the full duration unless a paused remainder is left, and ticks every 10 ms on the Timer's
     * own thread. Each tick posts its work to the UI thread, so remainingTimeInMs and the views
     * change only there.
     */
    public void startTimer(final int durationSeconds) {

        if (!startToggle) {
            timer = new Timer();
            startToggle = true;

            ImageButton button = (ImageButton) getView().findViewById(R.id.start_button);

            button.setBackgroundResource(R.color.colorTransparent);
            button.setBackgroundResource(R.mipmap.icon_pause);

            final float durationInMs = (float) durationSeconds * 1000;
            // A positive remainder means this start is a resume after a pause, so the remainder is
            // kept instead of restarting.
            if (remainingTimeInMs <= 0) {
                remainingTimeInMs = durationInMs;
            }

            // Count down in ticks of 10 ms
            final long interval = 10;
            final TextView timerText = (TextView) getView().findViewById(R.id.time_text);
            final CircularProgressBar progressBar = (CircularProgressBar) getView().findViewById(R.id.inner_progressbar);
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // A tick that arrives after the fragment has left its activity stops here,
                    // since there is no activity to post to.
                    if (getActivity() == null)
                        return;

                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // Ticks already posted when stopTimer ran still reach the UI thread;
                            // this check makes them do nothing.
                            if (startToggle)
                            {
                                remainingTimeInMs = remainingTimeInMs - interval;
                                // Progress is the elapsed share in percent. For a 30 s interval
                                // after 100 ticks, the remaining time is 29000 and progress is
                                // (30000 - 29000) / 30000 * 100, about 3.3.
                                float progress = ((durationInMs - remainingTimeInMs) / durationInMs) * 100f;

                                //1000 means 1 second
                                if ((remainingTimeInMs >= 0) && (remainingTimeInMs % 1000 == 0)) {
                                    if (timerText != null) {
                                        timerText.setText(DateTime.milisecondsToMinutes((long)remainingTimeInMs));
                                    }

                                    // The text changes only on whole seconds, every 100 ticks. The
                                    // count sound plays at 5000, 4000, 3000, 2000 and 1000 ms,
                                    // five times in all, and not at zero, where the interval ends
                                    // instead.
                                    if ( (remainingTimeInMs <= 5000) && (remainingTimeInMs > 0) ) {
                                        SoundFxFactory.Companion.getInstance().play(ConstantData.SoundFxType.COUNT);
                                    }
                                }

                                if (progressBar != null) {
                                    progressBar.setProgress(progress);
                                }

                                // At zero the timer stops and the activity is asked for the next
                                // page. If that flip fails, the workout is over: the pager returns
                                // to page 0 and the finish dialog shows. Otherwise the new page's
                                // mode sound plays, and the next interval does not start until
                                // play is pressed.
                                if ( remainingTimeInMs <= 0 )
                                {
                                    stopTimer();

                                    if (!((MainActivity) getActivity()).flipRestPage(miniPage + 1)) {
                                        ( (MainActivity) getActivity()).flipRestPage(0);
                                        showFinishDialog();
                                    }
                                    else {
                                        playModeSoundFx();
                                    }
                                    // Vibrate for 500 milliseconds
                                    if (AppPreferences.getInstance().GetVibrationPreferences(getActivity())){
                                        // This runs whether or not another page followed, and only
                                        // when the vibration preference is on.
                                        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                                        v.vibrate(500);
                                    }
                                }
                            }
                        }
                    });
                }

            }, 0, interval);
        }
    }

    /**
     * Loads a repeating green animator for work or a red animator for rest, runs it on the given
     * text, and restores the normal content colour when it ends.
     */
    public void startBlinkAnimation (final TextView timerText) {
        switch (currentMode) {
            case WORK:
                blinkRedAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.blinking_green_forever_animator);
                break;
            case REST:
                blinkRedAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.blinking_red_animator);
                break;
        }

        blinkRedAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                timerText.setTextColor(getResources().getColor(R.color.colorContentText));
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        blinkRedAnimator.setTarget(timerText);
        blinkRedAnimator.start();
    }

    /**
     * Acts only while a timer exists and the view is present: it restores the play icon, clears
     * startToggle and cancels the timer. remainingTimeInMs is left as is so a pause can resume;
     * callers that change page reset it themselves. The timer field is kept, so later calls repeat
     * these steps, and cancelling again has no further effect.
     */
    public void stopTimer() {

        if (timer != null) {
            if (getView() != null) {
                ImageButton button = (ImageButton) getView().findViewById(R.id.start_button);
                if (button != null) {
                    button.setBackgroundResource(R.color.colorTransparent);
                    button.setBackgroundResource(R.mipmap.icon_play);
                }
                startToggle = false;
                timer.cancel();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks before the views go away, because the tick callback updates views
        // captured when the timer started.
        stopTimer();
        super.onDestroyView();
    }
}

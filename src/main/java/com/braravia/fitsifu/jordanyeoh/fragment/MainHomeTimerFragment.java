/*
 * Runs a workout countdown screen for three kinds of timer (interval, dynamic and muscle rest),
 * with the countdown state held in one MainCountdownTimer. A setup method loads a timer item into
 * that object and shows a face, and the Play button calls startTimer. startTimer hands a TimerTask
 * to the hosting MainHomeActivity's timer service, and each tick of that task posts to the UI
 * thread to advance the countdown and redraw. The four TimerFace values and the ButtonState values
 * for the three bottom buttons decide which views show and what each button does. Analytics events
 * are logged at setup, at start and at completion.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.MainHomeActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentMainHomeTimerBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleTimerItem;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.utility.MainCountdownTimer;
import com.braravia.fitsifu.jordanyeoh.widget.CustomTypefaceSpan;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A simple {@link BaseFragment} subclass. Use the {@link MainHomeTimerFragment#newInstance} factory
 * method to create an instance of this fragment.
 */
public class MainHomeTimerFragment extends BaseFragment {

    public static final String TAG = "fragment_main_home_timer";

    /**
     * Holds all countdown state (items, position, remaining time). It is created anew in setupView
     * on each onCreateView, so the setup methods may only run once the view exists.
     */
    private MainCountdownTimer mainCountdownTimer;

    private FragmentMainHomeTimerBinding binding;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment. It only
     * holds the delayed service start posted in startTimerTaskFromActivity.
     */
    private final Handler timerStartHandler = new Handler();

    public static MainHomeTimerFragment newInstance() {
        return new MainHomeTimerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics instance is fetched once here and used by every logEvent call below.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_home_timer, container, false);

        setupView();

        // The ad view is set up after setupView so that the binding already exists.
        getBaseActivity().showAdView(binding.mainHomeTimerAdView);

        // An interval timer item left in the app singleton by another screen is used once and then
        // cleared. A later onCreateView therefore does not load the same item again.
        IntervalTimerItem intervalTimerItem = getBaseActivity().myApplication.getSingleton().getIntervalTimerItem();
        if (intervalTimerItem != null) {
            setupIntervalTimer(intervalTimerItem);
            getBaseActivity().myApplication.getSingleton().setIntervalTimerItem(null);
        }

        return binding.getRoot();
    }

    public void refreshForSubscription() {
        // This uses binding, so it only works after onCreateView has run.
        getBaseActivity().showAdView(binding.mainHomeTimerAdView);
    }

    private void setupView() {
        // The timer object is built before the click listener and before the face is set, because
        // later calls read from it.
        mainCountdownTimer = new MainCountdownTimer(getContext());

        binding.mainHomeTimerSetTimerLl.setOnClickListener(v -> {
            // The bottom sheet gets the "is_from_home" argument. Judging by the public setup
            // methods here, it is expected to call one of them back.
            SetTimerBottomSheetFragment setTimerBottomSheetFragment = SetTimerBottomSheetFragment.newInstance("is_from_home");
            setTimerBottomSheetFragment.show(getParentFragmentManager(), setTimerBottomSheetFragment.getTag());
        });

        // A new view always opens on the set-timer face, with the bottom buttons hidden.
        setTimerFaceLayout(MainHomeTimerFragment.TimerFace.SET_TIMER);
    }

    /**
     * Loads the item and leaves the timer ready but not running. Only Play (the second button)
     * starts it. The first button is hidden until startTimer calls checkPreviousNextButtons.
     */
    public void setupIntervalTimer(IntervalTimerItem intervalTimerItem) {
        mainCountdownTimer.setupIntervalTimer(intervalTimerItem);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Interval_Timer");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainHomeTimerFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // An isPreset value of exactly 1 adds the preset event. Any other value logs only the
        // screen view.
        if (intervalTimerItem.getIsPreset() == 1) {
            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent("Presets_Interval_Start", params);
        }

        setTimerFaceLayout(MainHomeTimerFragment.TimerFace.RUNNING_TIMER);
        setFirstButton(MainHomeTimerFragment.ButtonState.NONE);
        setSecondButton(MainHomeTimerFragment.ButtonState.PLAY);
        setThirdButton(MainHomeTimerFragment.ButtonState.STOP);
        updateRunningTimerFace();
    }

    /**
     * Works the same way as setupIntervalTimer, but for a dynamic timer, and logs its own screen
     * and preset event names.
     */
    public void setupDynamicTimer(DynamicOverallTimerItem dynamicOverallTimerItem) {
        mainCountdownTimer.setupDynamicTimer(dynamicOverallTimerItem);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Dynamic_Timer");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainHomeTimerFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        if (dynamicOverallTimerItem.getIsPreset() == 1) {
            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent("Presets_Dynamic_Start", params);
        }


        setTimerFaceLayout(MainHomeTimerFragment.TimerFace.RUNNING_TIMER);
        setFirstButton(MainHomeTimerFragment.ButtonState.NONE);
        setSecondButton(MainHomeTimerFragment.ButtonState.PLAY);
        setThirdButton(MainHomeTimerFragment.ButtonState.STOP);
        updateRunningTimerFace();
    }

    /**
     * A muscle timer opens on the info face for its current item, not on the running face.
     * moveToMuscleWorkInfo sets the Play and Stop buttons itself.
     */
    public void setupMuscleTimer(MuscleTimerItem muscleTimerItem) {
        mainCountdownTimer.setupMuscleTimer(muscleTimerItem);

        moveToMuscleWorkInfo();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Muscle_Rest_Timer");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainHomeTimerFragment");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    private void startTimerTaskFromActivity(TimerTask timerTask) {
        // The cast assumes the host is a MainHomeActivity. Any other BaseActivity host would throw
        // ClassCastException here.
        MainHomeActivity activity = ((MainHomeActivity) getBaseActivity());
        if (activity != null) {
            // If the service is already bound, the task starts at once. Otherwise the service is
            // started and the task is posted 100 ms later through timerStartHandler, so
            // stopTimerService can cancel it.
            if (activity.isServiceBound()) {
                activity.startTimerInService(timerTask);
            } else {
                activity.initLocalTimerService();
                // Give the service time to be ready
                timerStartHandler.postDelayed(() -> activity.startTimerInService(timerTask), 100);
            }
        }
    }

    private void stopTimerService(boolean isToKillService) {
        // Clearing every pending callback drops a start that was posted but has not run yet.
        // Without this, a pause or stop made within 100 ms of Play would still start the task.
        timerStartHandler.removeCallbacksAndMessages(null);
        MainHomeActivity activity = ((MainHomeActivity) getBaseActivity());
        if (activity != null) {
            activity.stopTimerInService();
            // Passing false only stops the task and keeps the service for a later resume (pause,
            // muscle info). Passing true also ends the service (quit, completion).
            if (isToKillService) {
                activity.endLocalTimerService();
            }
        }
    }

    private void startTimerServiceForInterval() {
        startTimerTaskFromActivity(new TimerTask() {
            @Override
            public void run() {
                // The task's thread is left to the service. The null check skips the tick when the
                // fragment no longer has an activity, and runOnUiThread moves all view work to the
                // main thread.
                if (getBaseActivity() != null) {
                    getBaseActivity().runOnUiThread(() -> {
                        // When continueCountdown returns true, the whole running face is redrawn
                        // and the navigation buttons are recomputed. When it returns false, only
                        // the time text and progress bars update.
                        if (mainCountdownTimer.continueCountdown()) {
                            updateRunningTimerFace();
                            checkPreviousNextButtons();
                        } else {
                            updateProgressUi();
                        }
                        // Completion is checked after the tick's redraw on every tick. On
                        // completion the sound plays, the COMPLETE face shows with Replay and
                        // Stop, and the service is ended.
                        if (mainCountdownTimer.isTimerEnded()) {
                            Bundle params = new Bundle();
                            mFirebaseAnalytics.logEvent("Workout_Completion", params);

                            mainCountdownTimer.playCompleteSound();
                            setTimerFaceLayout(TimerFace.COMPLETE);
                            setFirstButton(ButtonState.NONE);
                            setSecondButton(ButtonState.REPLAY);
                            setThirdButton(ButtonState.STOP);
                            stopTimerService(true);
                        }
                    });
                }
            }
        });
    }

    private void startTimerServiceForMuscle() {
        startTimerTaskFromActivity(new TimerTask() {
            @Override
            public void run() {
                if (getBaseActivity() != null) {
                    getBaseActivity().runOnUiThread(() -> {

                        // If the countdown has reached a muscle work item, no time is counted. The
                        // info face is shown instead, and that also stops the task until Play is
                        // pressed again.
                        if (mainCountdownTimer.isMuscleWorkItem()) {
                            moveToMuscleWorkInfo();

                        } else {
                            mainCountdownTimer.continueCountdown();
                            updateProgressUi();
                        }

                        // When the last item ends, the whole run is complete. When any other item
                        // ends, only the completion event is logged and the timer moves to the
                        // next item, which may be a work item that pauses the task.
                        if (mainCountdownTimer.isLastItem() && mainCountdownTimer.isTimerEnded()) {
                            mainCountdownTimer.playCompleteSound();
                            Bundle params = new Bundle();
                            mFirebaseAnalytics.logEvent("Workout_Completion", params);

                            setTimerFaceLayout(MainHomeTimerFragment.TimerFace.COMPLETE);
                            setFirstButton(MainHomeTimerFragment.ButtonState.NONE);
                            setSecondButton(MainHomeTimerFragment.ButtonState.REPLAY);
                            setThirdButton(MainHomeTimerFragment.ButtonState.STOP);
                            stopTimerService(true);
                        } else if (mainCountdownTimer.isTimerEnded()) {
                            Bundle params = new Bundle();
                            mFirebaseAnalytics.logEvent("Workout_Completion", params);
                            skipToNext();
                        }
                    });
                }
            }
        });
    }

    private void startTimer() {
        // Interval and dynamic timers share one tick loop. Muscle timers use a separate loop that
        // stops at each work item.
        if (!mainCountdownTimer.isMuscleTimer()) { // if NOT muscle timer
            setSecondButton(ButtonState.PAUSE);
            if (mainCountdownTimer.isIntervalTimer()) {
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("Interval_Timer_Start", params);

            } else if (mainCountdownTimer.isDynamicTimer()) {
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("Dynamic_Timer_Start", params);
            }
            // The navigation buttons are set before the task starts, so Previous and Next are
            // correct from the first frame.
            checkPreviousNextButtons();
            startTimerServiceForInterval();

        } else { // if muscle timer
            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent("Muscle_Rest_Timer_Start", params);

            // Pressing Play on a muscle work item means the work is done. skipToNext advances to
            // the following item, and then the tick loop below counts it down.
            if (mainCountdownTimer.isMuscleWorkItem()) {
                setTimerFaceLayout(TimerFace.RUNNING_TIMER);
                setSecondButton(ButtonState.PAUSE);
                skipToNext();
            } else {
                setSecondButton(ButtonState.PAUSE);
                checkPreviousNextButtons();
            }
            startTimerServiceForMuscle();
        }
    }

    private void pauseTimer() {
        // The first button is hidden and its last listener stays attached. Play calls startTimer
        // again, which continues from the state kept in mainCountdownTimer.
        setFirstButton(ButtonState.NONE);
        setSecondButton(ButtonState.PLAY);
        setThirdButton(ButtonState.STOP);

        // false keeps the service alive, so resuming usually finds it still bound and avoids the
        // 100 ms delay.
        stopTimerService(false);
    }

    private void stopTimer() {
        // Stopping asks for confirmation first. Only the Quit choice ends the service and returns
        // to the set-timer face, and Cancel leaves the timer as it was.
        DialogUtil.showTwoButtonDialogWithCallback(getBaseActivity(),
                getString(R.string.home_timer_delete_timer_popup_title), getString(R.string.home_timer_delete_timer_popup_desc),
                R.color.warningRed, getString(R.string.quit), getString(R.string.cancel),
                new DialogUtil.TwoButtonsDialogCallback() {
                    @Override
                    public void onOkClicked() {
                        stopTimerService(true);
                        setTimerFaceLayout(MainHomeTimerFragment.TimerFace.SET_TIMER);
                    }

                    @Override
                    public void onDismissClicked() {

                    }
                });
    }

    private void replayTimer() {
        // After the reset, the current item decides the path. A non-work item starts running at
        // once, and a muscle work item waits on its info face for Play.
        mainCountdownTimer.resetTimer();

        if (!mainCountdownTimer.isMuscleWorkItem()) { // if NOT muscle work
            setTimerFaceLayout(MainHomeTimerFragment.TimerFace.RUNNING_TIMER);
            updateRunningTimerFace();
            startTimer();
        } else { // if muscle work
            moveToMuscleWorkInfo();
        }
    }

    private void replayCurrentTimer() {
        // This backs the REPLAYCURRENT button. The timer is reset and then advanced by one item,
        // rather than stepping back onto the item named "Prep".
        mainCountdownTimer.resetTimer();
        mainCountdownTimer.skipToNextItem();
        checkPreviousNextButtons();

        if (!mainCountdownTimer.isMuscleWorkItem()) { // if NOT muscle work
            updateRunningTimerFace();
        } else { // if muscle work
            moveToMuscleWorkInfo();
        }
    }

    private void skipToPrevious() {
        // Each skip first updates the navigation buttons from the new position, then redraws
        // either the running face or the muscle info face.
        mainCountdownTimer.skipToPreviousItem();
        checkPreviousNextButtons();

        if (!mainCountdownTimer.isMuscleWorkItem()) { // if NOT muscle work
            updateRunningTimerFace();
        } else { // if muscle work
            moveToMuscleWorkInfo();
        }
    }

    private void skipToNext() {
        // moveToMuscleWorkInfo stops the tick task, so skipping onto a work item also pauses the
        // countdown.
        mainCountdownTimer.skipToNextItem();
        checkPreviousNextButtons();

        if (!mainCountdownTimer.isMuscleWorkItem()) { // if isn't muscle work
            updateRunningTimerFace();
        } else { // if is muscle work
            moveToMuscleWorkInfo();
        }
    }

    /**
     * Each face is a fixed mix of visible and invisible views, set in full by setTimerFaceLayout.
     */
    public enum TimerFace {
        SET_TIMER,
        RUNNING_TIMER,
        MUSCLE_REST_INFO,
        COMPLETE
    }

    public void setTimerFaceLayout(MainHomeTimerFragment.TimerFace timerFace) {
        // The completion animation is cancelled on every change and restarted only for COMPLETE,
        // so it never keeps playing behind another face.
        binding.mainHomeTimerCompleteLav.cancelAnimation();
        // Every branch sets all seven views, so the result does not depend on the face shown
        // before. INVISIBLE, rather than GONE, keeps each view's space in the layout.
        if (timerFace == MainHomeTimerFragment.TimerFace.SET_TIMER) {

            binding.mainHomeTimerRoundTv.setVisibility(View.INVISIBLE);
            binding.mainHomeTimerSetTimerLl.setVisibility(View.VISIBLE);
            binding.mainHomeTimerMuscleLl.setVisibility(View.INVISIBLE);
            binding.viewBottomButtonsLayout.viewBottomButtonsLl.setVisibility(View.INVISIBLE);

            binding.mainHomeTimerMainLl.setVisibility(View.INVISIBLE);
            binding.mainHomeTimerContentLl.setVisibility(View.INVISIBLE);
            binding.mainHomeTimerCompleteLl.setVisibility(View.INVISIBLE);

        } else if (timerFace == MainHomeTimerFragment.TimerFace.RUNNING_TIMER) {

            binding.mainHomeTimerRoundTv.setVisibility(View.VISIBLE);
            binding.mainHomeTimerSetTimerLl.setVisibility(View.INVISIBLE);
            binding.mainHomeTimerMuscleLl.setVisibility(View.INVISIBLE);
            binding.viewBottomButtonsLayout.viewBottomButtonsLl.setVisibility(View.VISIBLE);

            binding.mainHomeTimerMainLl.setVisibility(View.VISIBLE);
            binding.mainHomeTimerContentLl.setVisibility(View.VISIBLE);
            binding.mainHomeTimerCompleteLl.setVisibility(View.INVISIBLE);

        } else if (timerFace == MainHomeTimerFragment.TimerFace.MUSCLE_REST_INFO) {

            binding.mainHomeTimerRoundTv.setVisibility(View.VISIBLE);
            binding.mainHomeTimerSetTimerLl.setVisibility(View.INVISIBLE);
            binding.mainHomeTimerMuscleLl.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomButtonsLl.setVisibility(View.VISIBLE);

            binding.mainHomeTimerMainLl.setVisibility(View.INVISIBLE);
            binding.mainHomeTimerContentLl.setVisibility(View.INVISIBLE);
            binding.mainHomeTimerCompleteLl.setVisibility(View.INVISIBLE);

        } else if (timerFace == MainHomeTimerFragment.TimerFace.COMPLETE) {

            binding.mainHomeTimerRoundTv.setVisibility(View.VISIBLE);
            binding.mainHomeTimerSetTimerLl.setVisibility(View.INVISIBLE);
            binding.mainHomeTimerMuscleLl.setVisibility(View.INVISIBLE);
            binding.viewBottomButtonsLayout.viewBottomButtonsLl.setVisibility(View.VISIBLE);

            // The complete face keeps the main area visible but hides the countdown content,
            // showing the completion block in its place.
            binding.mainHomeTimerMainLl.setVisibility(View.VISIBLE);
            binding.mainHomeTimerContentLl.setVisibility(View.INVISIBLE);
            binding.mainHomeTimerCompleteLl.setVisibility(View.VISIBLE);
            binding.mainHomeTimerCompleteLav.playAnimation();
        }
    }

    private void updateRunningTimerFace() {
        setTopText(mainCountdownTimer.getTitleName(), String.valueOf(mainCountdownTimer.getCurrentRound()), String.valueOf(mainCountdownTimer.getTotalRounds()));
        // The "up next" label is hidden and the current item's name and colour are restored.
        // updateProgressUi, called at the end, swaps them for the next item's again if the last
        // three seconds have already started.
        binding.mainHomeTimerContentUpNextTv.setVisibility(View.INVISIBLE);
        binding.mainHomeTimerContentTitleTv.setTextColor(mainCountdownTimer.getCurrentTimerNameColor());
        binding.mainHomeTimerContentTitleTv.setText(mainCountdownTimer.getCurrentTimerName());
        binding.mainHomeTimerContentTitleTv.setSelected(true);
        // The colours and the round line only change between items, so they are set here and not
        // on every tick in updateProgressUi.
        binding.mainHomeTimerInnerCpb.setColor(mainCountdownTimer.getCurrentProgressContent1Color(),
                mainCountdownTimer.getCurrentProgressContent2Color());
        binding.mainHomeTimerInnerCpb.setBackgroundColor(mainCountdownTimer.getCurrentProgressBgColor(),
                mainCountdownTimer.getCurrentProgressBgColor());
        binding.mainHomeTimerOuterCpb.setBackgroundColor(mainCountdownTimer.getOuterProgressBgColor(),
                mainCountdownTimer.getOuterProgressBgColor());
        updateProgressUi();
    }

    private void updateProgressUi() {
        // Within the last three seconds of an item, the title already shows the next item's name
        // and colour, under a visible "up next" label.
        if (mainCountdownTimer.checkIfPassingLastThreeSeconds()) {
            binding.mainHomeTimerContentUpNextTv.setVisibility(View.VISIBLE);
            binding.mainHomeTimerContentTitleTv.setTextColor(mainCountdownTimer.getNextTimerNameColor());
            binding.mainHomeTimerContentTitleTv.setText(mainCountdownTimer.getNextTimerName());
        }

        // The half-duration and last-three-seconds checks run on every tick. Any cue they trigger
        // depends on how often this method is called.
        mainCountdownTimer.checkHalfDuration();

        mainCountdownTimer.checkLastThreeSecondsSound();
        // While the last-three-seconds check holds, the time text gets a fade-out and fade-in on
        // this tick. The fade-in's offset is 300 ms after the fade-out's start offset.
        if (mainCountdownTimer.checkLastThreeSecondsTimerUI()) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.5f, 0.f);
            AlphaAnimation fadeIn = new AlphaAnimation(0.f, 1.5f);
            binding.mainHomeTimerContentCurrentTimeTv.startAnimation(fadeOut);
            binding.mainHomeTimerContentCurrentTimeTv.startAnimation(fadeIn);

            fadeOut.setDuration(400);
            fadeOut.setFillAfter(true);

            fadeIn.setDuration(400);
            fadeIn.setFillAfter(true);
            fadeIn.setStartOffset(fadeOut.getStartOffset() + 300);
        }

        // Text and both progress bars are refreshed on every call. The inner bar tracks the
        // current item and the outer bar tracks the whole run.
        binding.mainHomeTimerContentCurrentTimeTv.setText(mainCountdownTimer.getCurrentTimerStr());
        binding.mainHomeTimerContentOverallTimeTv.setText(mainCountdownTimer.getTotalTimerStr());
        binding.mainHomeTimerInnerCpb.setProgress(mainCountdownTimer.getCurrentProgress());
        binding.mainHomeTimerOuterCpb.setProgress(mainCountdownTimer.getTotalProgress());
    }

    private void moveToMuscleWorkInfo() {
        // do not remove service, when muscle work start time is up
        stopTimerService(false);

        // If the timer holds no muscle item, the four labels keep their earlier text and only the
        // face and buttons change.
        MuscleTimerItem muscleTimerItem = mainCountdownTimer.getMainMuscleTimerItem();
        BaseActivity baseActivity = getBaseActivity();

        // Each title getter is passed the activity, which it receives as its context argument.
        if (muscleTimerItem != null) {
            binding.mainHomeTimerMuscleTypeTv
                    .setText(muscleTimerItem.getTrainingTypeTitle(baseActivity));
            binding.mainHomeTimerMuscleMuscleTv
                    .setText(muscleTimerItem.getMuscleTitle(baseActivity));
            binding.mainHomeTimerMuscleResistanceTv
                    .setText(muscleTimerItem.getResistanceTitle(baseActivity));
            binding.mainHomeTimerMuscleRepRangeTv
                    .setText(muscleTimerItem.getRepRangeTitle(baseActivity));
        }

        setTimerFaceLayout(MainHomeTimerFragment.TimerFace.MUSCLE_REST_INFO);
        setFirstButton(MainHomeTimerFragment.ButtonState.NONE);
        setSecondButton(MainHomeTimerFragment.ButtonState.PLAY);
        setThirdButton(MainHomeTimerFragment.ButtonState.STOP);
        // The round line is redrawn here because the running-face redraw in updateRunningTimerFace
        // is not called on this path.
        setTopText(mainCountdownTimer.getTitleName(), String.valueOf(mainCountdownTimer.getCurrentRound()), String.valueOf(mainCountdownTimer.getTotalRounds()));
    }

    /**
     * Order matters: the "Prep" check runs last so it can override the PREVIOUS state set just
     * above. NONEFUNCTION and NONEFUNCTIONFORWARD set the icon and visibility and clear the click
     * listener.
     */
    private void checkPreviousNextButtons() {
        if (mainCountdownTimer.isFirstItem()) {
            setFirstButton(ButtonState.NONEFUNCTION);
        } else {
            setFirstButton(ButtonState.PREVIOUS);
        }

        if (mainCountdownTimer.isLastItem()) {
            setThirdButton(ButtonState.NONEFUNCTIONFORWARD);
        } else {
            setThirdButton(ButtonState.NEXT);
        }

        if (mainCountdownTimer.getPrevTimerName().equals("Prep") && !mainCountdownTimer.isFirstItem()) {
            setFirstButton(ButtonState.REPLAYCURRENT);

        }
    }

    private enum ButtonState {
        NONE,
        PLAY,
        STOP,
        PREVIOUS,
        NEXT,
        PAUSE,
        REPLAY,
        REPLAYCURRENT,
        NONEFUNCTION,
        NONEFUNCTIONFORWARD
    }

    /**
     * Only NONE, PREVIOUS, REPLAYCURRENT and NONEFUNCTION change the first button. Any other state
     * leaves it as it was, and NONE hides the view without removing its listener.
     */
    private void setFirstButton(ButtonState buttonState) {
        if (buttonState == ButtonState.NONE) {
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setVisibility(View.INVISIBLE);
        } else if (buttonState == ButtonState.PREVIOUS) {
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setImageDrawable(
                    ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_previous));
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setOnClickListener(v -> {
                skipToPrevious();
            });
        } else if (buttonState == ButtonState.REPLAYCURRENT) {
            // REPLAYCURRENT uses the same previous icon as PREVIOUS, so the two look the same and
            // differ only in the action they run.
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setImageDrawable(
                    ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_previous));
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setOnClickListener(v -> {
                replayCurrentTimer();
            });
        } else if (buttonState == ButtonState.NONEFUNCTION) {
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setImageDrawable(
                    ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_previous));
            binding.viewBottomButtonsLayout.viewBottomFirstBtnImg.setOnClickListener(null);
        }
    }

    /**
     * Only NONE, PLAY, PAUSE and REPLAY change the second button. Any other state leaves its icon
     * and listener unchanged.
     */
    private void setSecondButton(ButtonState buttonState) {
        if (buttonState == ButtonState.NONE) {
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setVisibility(View.INVISIBLE);
        } else if (buttonState == ButtonState.PLAY) {
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setImageDrawable(
                    ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_play));
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setOnClickListener(v -> {
                startTimer();
            });
        } else if (buttonState == ButtonState.PAUSE) {
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setImageDrawable(
                    ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_pause));
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setOnClickListener(v -> {
                pauseTimer();
            });
        } else if (buttonState == ButtonState.REPLAY) {
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setImageDrawable(
                    ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_replay));
            binding.viewBottomButtonsLayout.viewBottomSecondBtnImg.setOnClickListener(v -> {
                replayTimer();
            });
        }
    }

    /**
     * Only NONE, NEXT, STOP and NONEFUNCTIONFORWARD change the third button. The same button
     * switches between Stop on paused and complete faces and Next while running.
     */
    private void setThirdButton(ButtonState buttonState) {
        if (buttonState == ButtonState.NONE) {
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setVisibility(View.INVISIBLE);
        } else if (buttonState == ButtonState.NEXT) {
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setImageDrawable(
                    ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_next));
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setOnClickListener(v -> {
                skipToNext();
            });
        } else if (buttonState == ButtonState.STOP) {
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setImageDrawable(
                    ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_stop));
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setOnClickListener(v -> {
                stopTimer();
            });
        } else if (buttonState == ButtonState.NONEFUNCTIONFORWARD) {
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setVisibility(View.VISIBLE);
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setImageDrawable(
                    ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_next));
            binding.viewBottomButtonsLayout.viewBottomThirdBtnImg.setOnClickListener(null);
        }
    }

    private void setTopText(String trainingTypeStr, String round, String totalRounds) {
        // The round line comes from a string resource that takes three arguments: the title, the
        // round and the total rounds.
        String fullText =
                getString(R.string.home_timer_title, trainingTypeStr, round, totalRounds);
        Spannable spannableString = new SpannableString(fullText);

        // The round number is compiled as a regular expression, and only its first match in the
        // full text gets the bold font and white colour. For example, with round "3" the earliest
        // "3" in the formatted string is styled, wherever the format puts it.
        Pattern mPattern = Pattern.compile(round);
        Matcher matcher = mPattern.matcher(fullText);

        // If there is no match, the text is shown with no styling.
        if (matcher.find()) {
            spannableString.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getBaseActivity(), R.font.rubik_bold)),
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), R.color.white)),
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.mainHomeTimerRoundTv.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

}

/*
 * Drives the home-screen workout timer UI on top of a MainCountdownTimer, switching between four
 * faces: set-timer, running, muscle-rest info and complete. A setup call (interval, dynamic or
 * muscle) loads the timer and shows a Play button, and nothing counts down until Play is tapped.
 * startTimer then hands a TimerTask to the hosting MainHomeActivity's timer service, and each tick
 * is marshalled to the UI thread to advance the countdown and redraw. Pause, stop, completion and
 * muscle-info screens stop that service task through stopTimerService. The three bottom buttons
 * are rebound on every state change, so each button's click handler always matches the face shown.
 */
package com.braravia.fitsifu.jordanyeoh.views.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentMainHomeTimerBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.MainCountdownTimer
import com.braravia.fitsifu.jordanyeoh.helpers.widget.CustomTypefaceSpan
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.MuscleTimerViewModel
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.TimerTask
import java.util.regex.Pattern

class MainHomeTimerFragment :  BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every view access goes through binding?.,
     * so a tick that arrives after the view is gone does nothing.
     */
    private var binding: FragmentMainHomeTimerBinding? = null
    private val TAG = "MainHomeTimerFragment"

    companion object {
        fun newInstance() = MainHomeTimerFragment()
    }

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Created in setupView, so it stays null until onCreateView has run. The setup methods reach
     * it with ?. calls, which do nothing while it is null.
     */
    private var mainCountdownTimer: MainCountdownTimer? = null
    /**
     * Holds the delayed service start posted by startTimerTaskFromActivity, so stopTimerService
     * can cancel it before it fires.
     */
    private val timerStartHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
        } ?: run {
            Log.e("onCreate", "Context is null")
        }
    }

    /**
     * setupView must run before the pending interval item is consumed below, because it creates
     * mainCountdownTimer; if the order is swapped, setupIntervalTimer's timer call does nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_home_timer, container, false)

        setupView()

        // The ad view is handed to the activity each time the view is created;
        // refreshForSubscription repeats this after a subscription change.
        binding?.mainHomeTimerAdView?.let { baseActivity.showAdView(it) }

        // A pending interval timer left on the application singleton is loaded once and then
        // cleared, so a later view recreation does not set it up again.
        baseActivity.myApplication?.singleton?.intervalTimerItem?.let {
            setupIntervalTimer(it)
            baseActivity.myApplication?.singleton?.intervalTimerItem = null
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Re-runs the ad check on the current view, for example after the user subscribes. It does
     * nothing when the view is not created.
     */
    fun refreshForSubscription() {
        binding?.mainHomeTimerAdView?.let { baseActivity.showAdView(it) }
    }

    private fun setupView() {
        context?.let {
            // A new MainCountdownTimer is built each time the view is created, replacing any
            // earlier one. The fragment then starts on the set-timer face.
            mainCountdownTimer = MainCountdownTimer(it)

            binding?.mainHomeTimerSetTimerLl?.setOnClickListener {
                val setTimerDialog = SetTimerBottomSheetFragment.newInstance("is_from_home")
                setTimerDialog.show(parentFragmentManager, setTimerDialog.tag)
            }

            setTimerFaceLayout(ConstantData.TimerFace.SET_TIMER)
        } ?: run {
            Log.e("SetupView", "Context is null")
        }
    }

    /**
     * Loads an interval workout and shows it paused on the running face: the first button is
     * hidden, Play starts the countdown and Stop asks before clearing. Analytics logs a screen
     * view, plus a preset event when is_preset equals 1.
     */
    fun setupIntervalTimer(incomingItem: IntervalTimerViewModel) {
        mainCountdownTimer?.setupIntervalTimer(incomingItem)

        mFirebaseAnalytics?.let {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Interval_Timer")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainHomeTimerFragment")
            it.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            if (incomingItem.is_preset == 1) {
                val presetBundle = Bundle()
                it.logEvent("Presets_Interval_Start", presetBundle)
            }
        }

        setTimerFaceLayout(ConstantData.TimerFace.RUNNING_TIMER)
        setFirstButton(ConstantData.ButtonState.NONE)
        setSecondButton(ConstantData.ButtonState.PLAY)
        setThirdButton(ConstantData.ButtonState.STOP)

        // Draws the first item's title, colours and times before any tick arrives.
        updateRunningTimerFace()
    }

    /**
     * Same flow as setupIntervalTimer, but for a dynamic workout and with its own analytics names.
     */
    fun setupDynamicTimer(incomingItem: DynamicOverallTimerViewModel) {
        mainCountdownTimer?.setupDynamicTimer(incomingItem)

        mFirebaseAnalytics?.let {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Dynamic_Timer")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainHomeTimerFragment")
            it.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            if (incomingItem.is_preset == 1) {
                val presetBundle = Bundle()
                it.logEvent("Presets_Dynamic_Start", presetBundle)
            }
        }

        setTimerFaceLayout(ConstantData.TimerFace.RUNNING_TIMER)
        setFirstButton(ConstantData.ButtonState.NONE)
        setSecondButton(ConstantData.ButtonState.PLAY)
        setThirdButton(ConstantData.ButtonState.STOP)

        updateRunningTimerFace()
    }

    /**
     * Unlike the other setups, this goes straight to the muscle-rest info face rather than the
     * running face. The analytics screen view is logged after the UI change.
     */
    fun setupMuscleTimer(incomingItem: MuscleTimerViewModel?) {
        mainCountdownTimer?.setupMuscleTimer(incomingItem)
        moveToMuscleWorkInfo()

        mFirebaseAnalytics?.let {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Muscle_Rest_Timer")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainHomeTimerFragment")
            it.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

    // ==================== Service Management ====================

    /**
     * Starts a timer task in the service, initializing the service if needed.
     */
    private fun startTimerTaskFromActivity(task: TimerTask) {
        // The cast assumes the host is MainHomeActivity. When the service is not yet bound, the
        // service is started and the task is posted 100 ms later; isAdded stops the post from
        // reaching a fragment that has been detached in the meantime.
        val activity = baseActivity as MainHomeActivity
        if (activity.isServiceBound) {
            activity.startTimerInService(task)
        } else {
            activity.initLocalTimerService()
            timerStartHandler.postDelayed({
                if (isAdded) {
                    activity.startTimerInService(task)
                }
            }, 100)
        }
    }

    /**
     * Stops the timer in the service.
     * @param endService If true, also fully ends the service.
     */
    private fun stopTimerService(endService: Boolean) {
        // This clears any delayed start that is still pending, so a Pause or Stop within the 100
        // ms window cannot be undone by a late start.
        timerStartHandler.removeCallbacksAndMessages(null)
        val activity = baseActivity as MainHomeActivity
        activity.stopTimerInService()
        // false (pause, muscle info) keeps the service alive for a quick resume; true (stop,
        // completion) shuts it down.
        if (endService) {
            activity.endLocalTimerService()
        }
    }

    /**
     * Used for interval and dynamic timers. Resetting isCompletionLogged lets a replayed run
     * record its completion again.
     */
    private fun startTimerServiceForInterval() {
        mainCountdownTimer?.let { timer ->
            timer.isCompletionLogged = false

            // run() executes off the UI thread, so all work is posted to the UI thread. The
            // isAdded check skips ticks once the fragment is detached.
            val timerTaskForInterval = object : TimerTask() {
                override fun run() {
                    if (!isAdded) return
                    baseActivity?.runOnUiThread {
                        // A true result from continueCountdown leads to a full face redraw plus
                        // refreshed previous/next buttons. Otherwise, unless the timer has ended,
                        // only the progress rings and time text are updated.
                        if (timer.continueCountdown()) {
                            updateRunningTimerFace()
                            checkPreviousNextButtons()
                        } else if (timer.isTimerEnded()) {
                            timer.updateWorkoutComplete()
                            timer.playCompleteSound()
                            setTimerFaceLayout(ConstantData.TimerFace.COMPLETE)
                            setButtonStates(
                                ConstantData.ButtonState.NONE,
                                ConstantData.ButtonState.REPLAY,
                                ConstantData.ButtonState.STOP
                            )
                            // Completion ends the service, and the face waits for Replay or Stop.
                            stopTimerService(true)
                        } else {
                            updateProgressUi()
                        }
                    }
                }
            }
            startTimerTaskFromActivity(timerTaskForInterval)
        }
    }

    /**
     * Applies first, second and third states in that order. Each setter ignores states it does not
     * handle.
     */
    private fun setButtonStates(
        first: ConstantData.ButtonState,
        second: ConstantData.ButtonState,
        third: ConstantData.ButtonState
    ) {
        setFirstButton(first)
        setSecondButton(second)
        setThirdButton(third)
    }

    /**
     * Muscle timers interleave counted rest items with muscle work items, which are not counted.
     * Landing on a work item moves the face to muscle info, and moveToMuscleWorkInfo stops the
     * service until the user taps Play again.
     */
    private fun startTimerServiceForMuscle() {
        mainCountdownTimer?.isCompletionLogged = false

        val timerTaskForMuscle = object : TimerTask() {
            override fun run() {
                baseActivity.runOnUiThread {
                    if (mainCountdownTimer != null && mainCountdownTimer!!.isMuscleWorkItem()) {
                        moveToMuscleWorkInfo()
                    } else {
                        mainCountdownTimer?.continueCountdown()
                        updateProgressUi()
                    }

                    // Completion is checked only on the last item. An earlier item that ends calls
                    // skipToNext, which either redraws the running face or opens the next muscle
                    // info screen.
                    if (mainCountdownTimer != null && mainCountdownTimer!!.isLastItem()
                        && mainCountdownTimer != null && mainCountdownTimer!!.isTimerEnded()
                    ) {
                        mainCountdownTimer?.updateWorkoutComplete()
                        mainCountdownTimer?.playCompleteSound()
                        setTimerFaceLayout(ConstantData.TimerFace.COMPLETE)
                        setFirstButton(ConstantData.ButtonState.NONE)
                        setSecondButton(ConstantData.ButtonState.REPLAY)
                        setThirdButton(ConstantData.ButtonState.STOP)
                        stopTimerService(true)
                    } else if (mainCountdownTimer != null && mainCountdownTimer!!.isTimerEnded()) {
                        skipToNext()
                    }
                }
            }
        }

        startTimerTaskFromActivity(timerTaskForMuscle)
    }

    /**
     * A null timer also takes the first branch. In that branch, if the current item is a muscle
     * work item, Play means "done with this set": skipToNext advances past the info item before
     * the rest countdown starts.
     */
    private fun startTimer() {
        if (mainCountdownTimer == null || mainCountdownTimer!!.isMuscleTimer()) {
            mFirebaseAnalytics?.let {
                val bundle = Bundle()
                it.logEvent("Muscle_Rest_Timer_Start", bundle)
            }

            if (mainCountdownTimer != null && mainCountdownTimer!!.isMuscleWorkItem()) {
                setTimerFaceLayout(ConstantData.TimerFace.RUNNING_TIMER)
                setSecondButton(ConstantData.ButtonState.PAUSE)
                skipToNext()
            } else {
                setSecondButton(ConstantData.ButtonState.PAUSE)
                checkPreviousNextButtons()
            }
            // isAdded keeps the service from being started for a fragment that is no longer
            // attached.
            if (isAdded) {
                startTimerServiceForMuscle()
            }
        } else {
            // Interval and dynamic timers log their own start event and then begin the per-tick
            // task.
            setSecondButton(ConstantData.ButtonState.PAUSE)

            if (mainCountdownTimer != null && mainCountdownTimer!!.isIntervalTimer()) {
                mFirebaseAnalytics?.let {
                    val bundle = Bundle()
                    it.logEvent("Interval_Timer_Start", bundle)
                }
            } else if (mainCountdownTimer != null && mainCountdownTimer!!.isDynamicTimer()) {
                mFirebaseAnalytics?.let {
                    val bundle = Bundle()
                    it.logEvent("Dynamic_Timer_Start", bundle)
                }
            }

            checkPreviousNextButtons()
            if (isAdded) {
                startTimerServiceForInterval()
            }
        }
    }

    /**
     * Restores the same button layout that setup shows, with Play to resume. The service is kept
     * alive.
     */
    private fun pauseTimer() {
        setFirstButton(ConstantData.ButtonState.NONE)
        setSecondButton(ConstantData.ButtonState.PLAY)
        setThirdButton(ConstantData.ButtonState.STOP)
        stopTimerService(false)
    }

    /**
     * Stopping needs confirmation. Only the Quit callback ends the service and returns to the
     * set-timer face, and Cancel leaves everything running.
     */
    private fun stopTimer() {
        DialogUtil.showDoubleButtonDialogWithCallback(baseActivity,
            getString(R.string.home_timer_delete_timer_popup_title),
            getString(R.string.home_timer_delete_timer_popup_desc),
            R.color.warningRed,
            getString(R.string.quit),
            getString(R.string.cancel), object : DialogUtil.DoubleButtonsDialogCallback {
                override fun onOkClicked() {
                    stopTimerService(true)
                    setTimerFaceLayout(ConstantData.TimerFace.SET_TIMER)
                }

                override fun onDismissClicked() {

                }

            })
    }

    /**
     * Bound to Replay on the complete face. After resetTimer, the run either restarts on the
     * running face or, when the current item is a muscle work item, waits on the muscle info face
     * for Play.
     */
    private fun replayTimer() {
        mainCountdownTimer?.resetTimer()

        if (mainCountdownTimer != null && !mainCountdownTimer!!.isMuscleWorkItem()) {
            setTimerFaceLayout(ConstantData.TimerFace.RUNNING_TIMER)
            updateRunningTimerFace()
            startTimer()
        } else {
            moveToMuscleWorkInfo()
        }
    }

    /**
     * Used instead of skipToPrevious when the previous item is named "Prep". The timer is reset
     * and then advanced one item, and the face is redrawn without starting or stopping the
     * service.
     */
    private fun replayCurrentTimer() {
        mainCountdownTimer?.resetTimer()
        mainCountdownTimer?.skipToNextItem()
        checkPreviousNextButtons()

        if (mainCountdownTimer != null && !mainCountdownTimer!!.isMuscleWorkItem()) {
            updateRunningTimerFace()
        } else {
            moveToMuscleWorkInfo()
        }
    }

    /**
     * The service keeps its state: a running countdown continues from the new item, and a paused
     * one stays paused. Only landing on a muscle work item stops it.
     */
    private fun skipToPrevious() {
        mainCountdownTimer?.skipToPreviousItem()
        checkPreviousNextButtons()

        if (mainCountdownTimer != null && !mainCountdownTimer!!.isMuscleWorkItem()) {
            updateRunningTimerFace()
        } else {
            moveToMuscleWorkInfo()
        }
    }

    /**
     * Also called from the muscle tick when an item ends and from startTimer to step past a muscle
     * work item.
     */
    private fun skipToNext() {
        mainCountdownTimer?.skipToNextItem()
        checkPreviousNextButtons()

        if (mainCountdownTimer != null && !mainCountdownTimer!!.isMuscleWorkItem()) {
            updateRunningTimerFace()
        } else {
            moveToMuscleWorkInfo()
        }
    }

    /**
     * Each face sets all seven containers explicitly, so any face can follow any other. Faces that
     * are not handled leave visibility unchanged.
     */
    fun setTimerFaceLayout(timerFace: ConstantData.TimerFace) {
        // Cancelling first means the completion animation only keeps playing while the COMPLETE
        // face is shown.
        binding?.mainHomeTimerCompleteLav?.cancelAnimation()

        if (timerFace == ConstantData.TimerFace.SET_TIMER) {
            binding?.mainHomeTimerRoundTv?.visibility = View.INVISIBLE
            binding?.mainHomeTimerSetTimerLl?.visibility = View.VISIBLE
            binding?.mainHomeTimerMuscleLl?.visibility = View.INVISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomButtonsLl?.visibility = View.INVISIBLE
            binding?.mainHomeTimerMainLl?.visibility = View.INVISIBLE
            binding?.mainHomeTimerContentLl?.visibility = View.INVISIBLE
            binding?.mainHomeTimerCompleteLl?.visibility = View.INVISIBLE
        } else if (timerFace == ConstantData.TimerFace.RUNNING_TIMER) {
            binding?.mainHomeTimerRoundTv?.visibility = View.VISIBLE
            binding?.mainHomeTimerSetTimerLl?.visibility = View.INVISIBLE
            binding?.mainHomeTimerMuscleLl?.visibility = View.INVISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomButtonsLl?.visibility = View.VISIBLE
            binding?.mainHomeTimerMainLl?.visibility = View.VISIBLE
            binding?.mainHomeTimerContentLl?.visibility = View.VISIBLE
            binding?.mainHomeTimerCompleteLl?.visibility = View.INVISIBLE
        } else if (timerFace == ConstantData.TimerFace.MUSCLE_REST_INFO) {
            binding?.mainHomeTimerRoundTv?.visibility = View.VISIBLE
            binding?.mainHomeTimerSetTimerLl?.visibility = View.INVISIBLE
            binding?.mainHomeTimerMuscleLl?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomButtonsLl?.visibility = View.VISIBLE
            binding?.mainHomeTimerMainLl?.visibility = View.INVISIBLE
            binding?.mainHomeTimerContentLl?.visibility = View.INVISIBLE
            binding?.mainHomeTimerCompleteLl?.visibility = View.INVISIBLE
        } else if (timerFace == ConstantData.TimerFace.COMPLETE) {
            binding?.mainHomeTimerRoundTv?.visibility = View.VISIBLE
            binding?.mainHomeTimerSetTimerLl?.visibility = View.INVISIBLE
            binding?.mainHomeTimerMuscleLl?.visibility = View.INVISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomButtonsLl?.visibility = View.VISIBLE
            binding?.mainHomeTimerMainLl?.visibility = View.VISIBLE
            binding?.mainHomeTimerContentLl?.visibility = View.INVISIBLE
            binding?.mainHomeTimerCompleteLl?.visibility = View.VISIBLE
            binding?.mainHomeTimerCompleteLav?.playAnimation()
        }
    }

    /**
     * isAdded guards the resource lookups in setTopText. The round text uses currentRound and
     * totalRounds as strings.
     */
    private fun updateRunningTimerFace() {
        if (isAdded) {
            val topText = mainCountdownTimer?.getTitleName()

            topText?.let {
                val activity = activity
                activity?.runOnUiThread {
                    setTopText(
                        it,
                        mainCountdownTimer?.currentRound.toString(),
                        mainCountdownTimer?.totalRounds.toString()
                    )
                }
            }
        }

        // The "up next" label is hidden here and may be shown again by updateProgressUi at the end
        // of this method when the last three seconds are reached.
        binding?.mainHomeTimerContentUpNextTv?.visibility = View.INVISIBLE
        if (mainCountdownTimer != null) {
            val currentTimerNameColor = mainCountdownTimer!!.getCurrentTimerNameColor()

            binding?.apply {
                mainHomeTimerContentTitleTv?.setTextColor(currentTimerNameColor)
            }
        }

        // updateProgressUi may replace this title with the next item's name, so it must run after
        // these assignments.
        binding?.mainHomeTimerContentTitleTv?.text = mainCountdownTimer?.getCurrentTimerName()
        binding?.mainHomeTimerContentTitleTv?.isSelected = true

        // The inner ring gets two progress colours from the current item, and the outer ring's
        // background comes from the overall workout.
        if (null != mainCountdownTimer) {
            val currentProgressColor2 = mainCountdownTimer!!.getCurrentProgressContent2Color()
            if (null != mainCountdownTimer) {
                val currentProgressColor1 = mainCountdownTimer!!.getCurrentProgressContent1Color()

                binding?.mainHomeTimerInnerCpb?.setColor(currentProgressColor1, currentProgressColor2)
            }
        }

        if (null != mainCountdownTimer) {
            val currentProgressBgColor = mainCountdownTimer!!.getCurrentProgressBgColor()

            binding?.mainHomeTimerInnerCpb?.setBackgroundColor(currentProgressBgColor, currentProgressBgColor)
        }

        if (null != mainCountdownTimer) {
            val currentProgressBgColor = mainCountdownTimer!!.getOuterProgressBgColor()

            binding?.mainHomeTimerOuterCpb?.setBackgroundColor(currentProgressBgColor, currentProgressBgColor)
        }

        updateProgressUi()
    }

    /**
     * Called every tick and at the end of updateRunningTimerFace. It updates the time labels and
     * both rings, and may swap the title to the next item during the last three seconds.
     */
    private fun updateProgressUi() {
        // During the last three seconds of an item, the title shows the next item's name and
        // colour, with the "up next" label visible.
        if (mainCountdownTimer != null && mainCountdownTimer!!.checkIfPassingLastThreeSeconds()) {
            binding?.mainHomeTimerContentUpNextTv?.visibility = View.VISIBLE
            if (null != mainCountdownTimer) {
                val nextTimerNameColor = mainCountdownTimer!!.getNextTimerNameColor()

                binding?.apply {
                    mainHomeTimerContentTitleTv?.setTextColor(nextTimerNameColor)
                }

            }
            binding?.mainHomeTimerContentTitleTv?.text = mainCountdownTimer?.getNextTimerName()
        }

        // Both checks are delegated to MainCountdownTimer; whatever they play or record happens
        // once per call to this method.
        mainCountdownTimer?.checkHalfDuration()
        mainCountdownTimer?.checkLastThreeSecondsSound()

        // When the timer reports a last-three-seconds UI moment, the current-time text blinks.
        // fadeAway takes alpha from 1 to 0 in 400 ms. When it ends, fadeIn starts with a 300 ms
        // offset (300 + fadeAway's default offset of 0) and takes alpha from 0 to 1 in 400 ms.
        // That is about 1.1 s in all, and fillAfter holds each end alpha.
        if (mainCountdownTimer != null && mainCountdownTimer!!.checkLastThreeSecondsTimerUI()) {
            val fadeAway = AlphaAnimation(1.0f, 0.0f)
            val fadeIn = AlphaAnimation(0.0f, 1.0f)

            binding?.mainHomeTimerContentCurrentTimeTv?.startAnimation(fadeAway)
            fadeAway.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                // The binding is read again here because the view may have been destroyed by the
                // time the fade ends.
                override fun onAnimationEnd(animation: Animation?) {
                    binding?.mainHomeTimerContentCurrentTimeTv?.startAnimation(fadeIn)
                }
            })

            fadeAway.duration = 400
            fadeAway.fillAfter = true

            fadeIn.duration = 400
            fadeIn.fillAfter = true
            fadeIn.startOffset = (300 + fadeAway.startOffset)
        }

        // The text is set straight away while the fade runs, so the new second shows as the text
        // fades back in.
        binding?.mainHomeTimerContentCurrentTimeTv?.text =
            mainCountdownTimer?.getCurrentTimerStr()
        binding?.mainHomeTimerContentOverallTimeTv?.text =
            mainCountdownTimer?.getTotalTimerStr()

        // currentProgress drives the inner ring for the current item, and getTotalProgress drives
        // the outer ring for the whole workout.
        if (null != mainCountdownTimer) {
            val currentProgressInPercentage = mainCountdownTimer!!.currentProgress

            binding?.mainHomeTimerInnerCpb?.setProgress(currentProgressInPercentage)
        }

        if (null != mainCountdownTimer) {
            val totalProgressInPercentage = mainCountdownTimer!!.getTotalProgress()

            binding?.mainHomeTimerOuterCpb?.setProgress(totalProgressInPercentage)
        }
    }

    /**
     * This stops the tick task without ending the service, so the info screen stays until the user
     * taps Play (startTimer) or Next.
     */
    private fun moveToMuscleWorkInfo() {
        stopTimerService(false)

        // The four labels are filled only when a muscle item is present; otherwise they keep their
        // earlier text.
        mainCountdownTimer?.mainMuscleTimerItem?.let { mainMuscleTimerItem ->
            binding?.mainHomeTimerMuscleTypeTv?.text = mainMuscleTimerItem.getTrainingTypeTitle(baseActivity)
            binding?.mainHomeTimerMuscleMuscleTv?.text = mainMuscleTimerItem.getMuscleTitle(baseActivity)
            binding?.mainHomeTimerMuscleResistanceTv?.text = mainMuscleTimerItem.getResistanceTitle(baseActivity)
            binding?.mainHomeTimerMuscleRepRangeTv?.text = mainMuscleTimerItem.getRepRangeTitle(baseActivity)
        }

        // Uses the same button layout as a paused timer. Previous/next are not shown on this face.
        setTimerFaceLayout(ConstantData.TimerFace.MUSCLE_REST_INFO)
        setFirstButton(ConstantData.ButtonState.NONE)
        setSecondButton(ConstantData.ButtonState.PLAY)
        setThirdButton(ConstantData.ButtonState.STOP)

        // Updates the round header in the same way as updateRunningTimerFace.
        if (isAdded) {
            val topText = mainCountdownTimer?.getTitleName()

            topText?.let {
                val activity = activity
                activity?.runOnUiThread {
                    setTopText(
                        it,
                        mainCountdownTimer?.currentRound.toString(),
                        mainCountdownTimer?.totalRounds.toString()
                    )
                }
            }
        }
    }

    /**
     * First and last items keep their arrow icons but lose their click handlers (NONEFUNCTION and
     * NONEFUNCTIONFORWARD). For example, with a single item, both arrows show and neither does
     * anything.
     */
    private fun checkPreviousNextButtons() {
        setFirstButton(
            if (mainCountdownTimer != null && mainCountdownTimer!!.isFirstItem())
                ConstantData.ButtonState.NONEFUNCTION
            else
                ConstantData.ButtonState.PREVIOUS
        )
        setThirdButton(
            if (mainCountdownTimer != null && mainCountdownTimer!!.isLastItem())
                ConstantData.ButtonState.NONEFUNCTIONFORWARD
            else
                ConstantData.ButtonState.NEXT
        )

        // This override runs after the first button is set. When the previous item is named "Prep"
        // and the current item is not the first, the back arrow calls replayCurrentTimer instead
        // of stepping back.
        if (mainCountdownTimer?.getPrevTimerName() == "Prep" && mainCountdownTimer != null && !mainCountdownTimer!!.isFirstItem()) {
            setFirstButton(ConstantData.ButtonState.REPLAYCURRENT)
        }
    }

    /**
     * NONE only hides the image and leaves any old click listener attached. Other states not
     * handled here, such as PLAY, leave the button unchanged.
     */
    private fun setFirstButton(buttonState: ConstantData.ButtonState) {
        if (buttonState == ConstantData.ButtonState.NONE) {
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.visibility = View.INVISIBLE
        } else if (buttonState == ConstantData.ButtonState.PREVIOUS) {
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.setImageDrawable(
                ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.ic_previous
                )
            )
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.setOnClickListener {
                skipToPrevious()
            }
        } else if (buttonState == ConstantData.ButtonState.REPLAYCURRENT) {
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.setImageDrawable(
                ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.ic_previous
                )
            )
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.setOnClickListener {
                replayCurrentTimer()
            }
        } else if (buttonState == ConstantData.ButtonState.NONEFUNCTION) {
            // Visible but inert: the listener is removed, so taps on the arrow do nothing on the
            // first item.
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.setOnClickListener(null)
            binding?.viewBottomButtonsLayout?.viewBottomFirstBtnImg?.setImageDrawable(
                ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.ic_previous
                )
            )
        }
    }

    /**
     * The middle button is the play/pause/replay control. Each state binds the matching action, so
     * the icon and the action change together.
     */
    private fun setSecondButton(buttonState: ConstantData.ButtonState) {
        if (buttonState == ConstantData.ButtonState.NONE) {
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.visibility = View.INVISIBLE
        } else if (buttonState == ConstantData.ButtonState.PLAY) {
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.setImageDrawable(
                ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.ic_play
                )
            )
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.setOnClickListener {
                startTimer()
            }
        } else if (buttonState == ConstantData.ButtonState.PAUSE) {
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.setImageDrawable(
                ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.ic_pause
                )
            )
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.setOnClickListener {
                pauseTimer()
            }
        } else if (buttonState == ConstantData.ButtonState.REPLAY) {
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.setImageDrawable(
                ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.ic_replay
                )
            )
            binding?.viewBottomButtonsLayout?.viewBottomSecondBtnImg?.setOnClickListener {
                replayTimer()
            }
        }
    }

    /**
     * The right-hand button switches between Next and Stop. NONEFUNCTIONFORWARD shows the next
     * icon with no listener for the last item.
     */
    private fun setThirdButton(buttonState: ConstantData.ButtonState) {
        if (buttonState == ConstantData.ButtonState.NONE) {
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.visibility = View.INVISIBLE
        } else if (buttonState == ConstantData.ButtonState.NEXT) {
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.setImageDrawable(
                ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.ic_next
                )
            )
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.setOnClickListener {
                skipToNext()
            }
        } else if (buttonState == ConstantData.ButtonState.STOP) {
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.setImageDrawable(
                ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.ic_stop
                )
            )
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.setOnClickListener {
                stopTimer()
            }
        } else if (buttonState == ConstantData.ButtonState.NONEFUNCTIONFORWARD) {
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.visibility = View.VISIBLE
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.setOnClickListener(null)
            binding?.viewBottomButtonsLayout?.viewBottomThirdBtnImg?.setImageDrawable(
                ContextCompat.getDrawable(
                    baseActivity,
                    R.drawable.ic_next
                )
            )
        }
    }

    /**
     * Formats the header from R.string.home_timer_title with the title, the current round and the
     * total rounds. The first match of the current round in that text is shown in bold white.
     */
    private fun setTopText(title: String, currentRound: String, totalRound: String) {
        baseActivity?.let {
            val text = baseActivity.getString(
                R.string.home_timer_title,
                title,
                currentRound,
                totalRound
            )

            val spannableTopText = SpannableString(text)
            // The round string is used as a regex, and find() styles only its first match. For
            // example, title "Work", round "2" and total "8" give the first "2" in the formatted
            // text in bold white.
            val boldPattern = Pattern.compile(currentRound)
            val matcher = boldPattern.matcher(spannableTopText)

            if (matcher.find()) {
                val rubikBoldFont = ResourcesCompat.getFont(baseActivity, R.font.rubik_bold)
                val textColor = ContextCompat.getColor(baseActivity, R.color.white)

                // The bold span is added only when the font loads. The colour span is always
                // applied to the match.
                if (rubikBoldFont != null) {
                    spannableTopText.setSpan(
                        CustomTypefaceSpan(rubikBoldFont),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannableTopText.setSpan(
                    ForegroundColorSpan(textColor),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Setting the text as SPANNABLE keeps the applied spans. With no binding, the header
            // is left as it was.
            binding?.mainHomeTimerRoundTv?.setText(spannableTopText, TextView.BufferType.SPANNABLE)
        } ?: run {
            Log.e("SetTopText", "BaseActivity is null")
        }
    }
}

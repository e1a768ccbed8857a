/*
 * Runs a workout countdown as a flat list of prep, work and rest items, which one of the three
 * setup methods builds for an interval, dynamic or muscle workout. A caller ticks
 * continueCountdown, which takes one tick off the current item and off the running total. When the
 * current item runs out, it steps to the next item, and updateProgress recomputes both
 * percentages. The getters read the item at timerItemPosition to supply names, colours and time
 * strings for the UI, while the check methods decide when to play halfway, count and phase sounds
 * with optional vibration. A setup call must come before ticking, since continueCountdown indexes
 * the list directly.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.MuscleTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.SmallMainCountdownViewModel
import com.google.firebase.analytics.FirebaseAnalytics

class MainCountdownTimer(private val context: Context) {

    /**
     * Milliseconds left in the whole workout, with prep ticks not subtracted; in muscle mode it
     * holds only the current item's time.
     */
    private var totalDurationLeft = 0
    /**
     * Milliseconds left in the current item, lowered by PROGRESS_FREQUENCY_MS on each tick.
     */
    private var currentDurationLeft = 0

    /**
     * Percent of the current item elapsed, from 0 to 100, set by updateProgress and by the setup
     * and reset methods.
     */
    var currentProgress = 0f
        private set
    /**
     * Percent of totalDurationFixed elapsed; isTimerEnded and the completion log both treat 100 as
     * the end of the workout.
     */
    private var totalDurationProgress = 0f

    /**
     * Full length of the current item, used as the divisor for currentProgress and as the
     * reference for the halfway and count cues.
     */
    private var currentDurationFixed = 0
    /**
     * Divisor for totalDurationProgress: totalDuration × 1000 in interval and dynamic setup, the
     * rest duration in muscle setup, and the current item's length in muscle mode after an item
     * change.
     */
    private var totalDurationFixed = 0

    /**
     * One-shot guard so playCompleteSound fires once; resetTimer and every setup method clear it.
     */
    private var isCompleteSoundPlayed = false

    /**
     * Public so a caller can clear it and let updateWorkoutComplete log again.
     */
    var isCompletionLogged = false
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Records which setup built the list, and switches labels, colours and total tracking.
     */
    private var currentTimerType = ConstantData.TimerType.INTERVAL
    var mainMuscleTimerItem: MuscleTimerViewModel? = null
        private set

    // Item timer types: 1 = prep, 2 = work, 3 = rest
    private var smallMainCountdownItems = ArrayList<SmallMainCountdownViewModel>()
    /**
     * Index into smallMainCountdownItems; the getters assume it is in range whenever the list is
     * non-empty.
     */
    private var timerItemPosition = 0

    /**
     * Count shown to the user: rounds, intervals or sets, set by whichever setup ran last.
     */
    var totalRounds = 1
        private set

    /**
     * Round of the current item, copied from the item on each item change, or 0 when the item has
     * none.
     */
    var currentRound = 1
        private set

    /**
     * Label chosen by mode: rounds for interval, intervals for dynamic, and sets through the else
     * branch for muscle.
     */
    fun getTitleName(): String {
        return when {
            isIntervalTimer() -> {
                context.getString(R.string.rounds_label)
            }
            isDynamicTimer() -> {
                context.getString(R.string.intervals_label)
            }
            else -> {
                context.getString(R.string.sets_label)
            }
        }
    }

    /**
     * Colour for the upcoming item; on the last item neither the prep nor the work check matches,
     * so it falls through to the rest colour.
     */
    fun getNextTimerNameColor(): Int {
        val color = when {
            isNextTimerPrepType() -> {
                R.color.prepTimeText
            }
            isNextTimerWorkType() -> {
                R.color.workTimeText
            }
            else -> {
                R.color.restTimeText
            }
        }

        return ContextCompat.getColor(context, color)
    }

    /**
     * An item that is neither prep nor work gets the rest colour, as does an item with a null type
     * or an empty list.
     */
    fun getCurrentTimerNameColor(): Int {
        val color = when {
            isCurrentTimerPrepType() -> {
                R.color.prepTimeText
            }
            isCurrentTimerWorkType() -> {
                R.color.workTimeText
            }
            else -> {
                R.color.restTimeText
            }
        }

        return ContextCompat.getColor(context, color)
    }

    /**
     * Same prep, work or rest choice as the name colour, applied to the first fill layer of the
     * progress bar.
     */
    fun getCurrentProgressContent1Color(): Int {
        val color = when {
            isCurrentTimerPrepType() -> {
                R.color.prepProgressBarContent1
            }
            isCurrentTimerWorkType() -> {
                R.color.workProgressBarContent1
            }
            else -> {
                R.color.restProgressBarContent1
            }
        }

        return ContextCompat.getColor(context, color)
    }

    fun getCurrentProgressContent2Color(): Int {
        val color = when {
            isCurrentTimerPrepType() -> {
                R.color.prepProgressBarContent2
            }
            isCurrentTimerWorkType() -> {
                R.color.workProgressBarContent2
            }
            else -> {
                R.color.restProgressBarContent2
            }
        }

        return ContextCompat.getColor(context, color)
    }

    fun getCurrentProgressBgColor(): Int {
        val color = when {
            isCurrentTimerPrepType() -> {
                R.color.prepProgressBarBg
            }
            isCurrentTimerWorkType() -> {
                R.color.workProgressBarBg
            }
            else -> {
                R.color.restProgressBarBg
            }
        }

        return ContextCompat.getColor(context, color)
    }

    /**
     * Muscle mode gets a separate outer background, which pairs with getTotalProgress returning 0
     * there.
     */
    fun getOuterProgressBgColor(): Int {
        val color = when {
            isMuscleTimer() -> {
                R.color.overallNoneProgressBarContent
            }
            else -> {
                R.color.overallProgressBarBg
            }
        }

        return ContextCompat.getColor(context, color)
    }

    /**
     * Empty string when there are no items or the item has no name.
     */
    fun getCurrentTimerName(): String {
        return if (smallMainCountdownItems.size > 0) {
            smallMainCountdownItems[timerItemPosition].itemName ?: ""
        } else {
            ""
        }
    }

    /**
     * Empty on the last item, since no next item exists.
     */
    fun getNextTimerName(): String {

        val updatedTimerItemPosition = (timerItemPosition + 1)

        return if (smallMainCountdownItems.size > 0 && updatedTimerItemPosition < smallMainCountdownItems.size) {
            smallMainCountdownItems[updatedTimerItemPosition].itemName ?: ""
        } else {
            ""
        }
    }

    /**
     * At position 0 the index clamps to the first item, so this returns the current item's own
     * name.
     */
    fun getPrevTimerName(): String {
        val updatedTimerItemPosition = if (timerItemPosition != 0) {
            timerItemPosition - 1
        } else {
            0
        }

        return if (smallMainCountdownItems.size > 0 && updatedTimerItemPosition < smallMainCountdownItems.size) {
            smallMainCountdownItems[updatedTimerItemPosition].itemName ?: ""
        } else {
            ""
        }
    }

    /**
     * Rounds up to whole seconds so the display never shows 0 while time remains: 2500 ms becomes
     * 2.5, which rounds up to 3.
     */
    fun getCurrentTimerStr(): String {
        val actualCurrentTimeLeft =
            kotlin.math.ceil((currentDurationLeft / 1000.0).toDouble()).toInt()
        return DurationUtil.formatMinuteSecond(context, actualCurrentTimeLeft)
    }

    /**
     * The total keeps millisecond precision, unlike the per-item string.
     */
    fun getTotalTimerStr(): String {
        return DurationUtil.formatMinuteSecondMillisecond(context, totalDurationLeft)
    }

    fun getTotalProgress(): Float {
        return if (isMuscleTimer()) {
            0f
        } else {
            totalDurationProgress
        }
    }

    /**
     * Once this is true, continueCountdown stops subtracting and reports no item change.
     */
    fun isTimerEnded(): Boolean {
        return totalDurationProgress >= 100f
    }

    /**
     * The event is logged at most once until isCompletionLogged is reset, even though this runs on
     * every call.
     */
    fun updateWorkoutComplete() {
        // The instance is fetched on every call but used only when the completion branch runs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

        if (totalDurationProgress >= 100f && !isCompletionLogged) {
            val bundle = Bundle()
            mFirebaseAnalytics?.logEvent("Workout_Completion", bundle)
            isCompletionLogged = true
        }
    }

    fun isIntervalTimer(): Boolean {
        return currentTimerType == ConstantData.TimerType.INTERVAL
    }

    fun isMuscleTimer(): Boolean {
        return currentTimerType == ConstantData.TimerType.MUSCLE
    }

    fun isDynamicTimer(): Boolean {
        return currentTimerType == ConstantData.TimerType.DYNAMIC
    }

    /**
     * The type checks return false on an empty list or a null type, so callers fall through to
     * their else branch.
     */
    private fun isCurrentTimerPrepType(): Boolean {
        return smallMainCountdownItems.size > 0 &&
                smallMainCountdownItems[timerItemPosition].timerType != null &&
                smallMainCountdownItems[timerItemPosition].timerType == ConstantData.PREP_TYPE_TIME
    }

    private fun isCurrentTimerWorkType(): Boolean {
        return smallMainCountdownItems.size > 0 &&
                smallMainCountdownItems[timerItemPosition].timerType != null &&
                smallMainCountdownItems[timerItemPosition].timerType == ConstantData.WORK_TYPE_TIME
    }

    private fun isCurrentTimerRestType(): Boolean {
        return smallMainCountdownItems.size > 0 &&
                smallMainCountdownItems[timerItemPosition].timerType != null &&
                smallMainCountdownItems[timerItemPosition].timerType == ConstantData.REST_TYPE_TIME
    }

    /**
     * Checks position + 1, so on the last item both next-type checks are false.
     */
    private fun isNextTimerPrepType(): Boolean {

        val updatedTimerItemPosition = (timerItemPosition + 1)

        return smallMainCountdownItems.size > 0 && updatedTimerItemPosition < smallMainCountdownItems.size &&
                smallMainCountdownItems[updatedTimerItemPosition].timerType != null &&
                smallMainCountdownItems[updatedTimerItemPosition].timerType == ConstantData.PREP_TYPE_TIME
    }

    private fun isNextTimerWorkType(): Boolean {

        val updatedTimerItemPosition = (timerItemPosition + 1)

        return smallMainCountdownItems.size > 0 && updatedTimerItemPosition < smallMainCountdownItems.size &&
                smallMainCountdownItems[updatedTimerItemPosition].timerType != null &&
                smallMainCountdownItems[updatedTimerItemPosition].timerType == ConstantData.WORK_TYPE_TIME
    }

    fun isFirstItem(): Boolean {
        return timerItemPosition == 0
    }

    /**
     * On an empty list, size - 1 is -1, so this is false while isFirstItem is true.
     */
    fun isLastItem(): Boolean {
        return timerItemPosition == (smallMainCountdownItems.size - 1)
    }

    /**
     * Only setupMuscleTimer gives items zero length, and only its work sets, so this marks the
     * current item as a muscle work set.
     */
    fun isMuscleWorkItem(): Boolean {
        return isMuscleTimer() && smallMainCountdownItems.size > 0 &&
                smallMainCountdownItems[timerItemPosition].durationMs != null &&
                smallMainCountdownItems[timerItemPosition].durationMs == 0
    }

    /**
     * Vibrates for 500 ms only when the vibration setting is on, using the single-duration vibrate
     * call.
     */
    private fun triggerVibration() {
        if (UserDataUtil.isVibrationEnabled()) {
            @Suppress("DEPRECATION")
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(500)
        }
    }

    /**
     * Plays the finish cue and vibration at most once between setups or resets, however often it
     * is called.
     */
    fun playCompleteSound() {
        if (!isCompleteSoundPlayed) {
            isCompleteSoundPlayed = true

            triggerVibration()

            val soundFxInstance = SoundFxFactory.getInstance()
            soundFxInstance?.play(ConstantData.SoundFxType.FINISH)
        }
    }

    /**
     * Fires only on the tick where the remaining time equals exactly half the item, using integer
     * division (25000 gives 12500). It also requires that half to be above CRITICAL_LAST_MS, so
     * the halfway cue stays clear of the count cue, and prep items never get it.
     */
    fun checkHalfDuration() {
        if (currentDurationLeft > 0) {

            if (currentDurationLeft == currentDurationFixed.div(2) && currentDurationLeft > ConstantData.CRITICAL_LAST_MS && !isCurrentTimerPrepType()) {
                triggerVibration()

                val soundFxInstance = SoundFxFactory.getInstance()
                soundFxInstance?.play(ConstantData.SoundFxType.HALFWAY)
            }
        }
    }

    /**
     * Plays a count tick at each whole second inside the last CRITICAL_LAST_MS. The check duration
     * < currentDurationFixed skips the item's first instant, so a short item does not tick as it
     * starts.
     */
    fun checkLastThreeSecondsSound() {
        val duration = currentDurationLeft

        if (duration > 0 &&
            duration.rem(1000) == 0 &&
            duration < currentDurationFixed &&
            duration <= ConstantData.CRITICAL_LAST_MS
        ) {
            val soundFxInstance = SoundFxFactory.getInstance()
            soundFxInstance?.play(ConstantData.SoundFxType.COUNT)
        }
    }

    /**
     * Uses the same conditions as the count sound, so the UI reacts on exactly the ticks that play
     * it.
     */
    fun checkLastThreeSecondsTimerUI(): Boolean {
        return currentDurationLeft > 0 &&
                currentDurationLeft.rem(1000) == 0 &&
                currentDurationLeft < currentDurationFixed &&
                currentDurationLeft <= ConstantData.CRITICAL_LAST_MS
    }

    /**
     * True only on the single tick where a dynamic item that is neither prep nor last reaches
     * exactly CRITICAL_LAST_MS left.
     */
    fun checkIfPassingLastThreeSeconds(): Boolean {
        return isDynamicTimer() && !isLastItem() && !isCurrentTimerPrepType() &&
                currentDurationLeft > 0 &&
                currentDurationLeft.rem(1000) == 0 &&
                currentDurationLeft < currentDurationFixed &&
                currentDurationLeft == ConstantData.CRITICAL_LAST_MS
    }

    /**
     * Called after every manual or automatic item change; prep items get no cue.
     */
    private fun checkItemSound() {
        when {
            isCurrentTimerWorkType() -> {
                triggerVibration()

                val soundFxInstance = SoundFxFactory.getInstance()
                soundFxInstance?.play(ConstantData.SoundFxType.GO)
            }
            isCurrentTimerRestType() -> {
                triggerVibration()

                val soundFxInstance = SoundFxFactory.getInstance()
                soundFxInstance?.play(ConstantData.SoundFxType.REST)
            }
            else -> {
                //Do nothing
            }
        }
    }

    /**
     * Does nothing on the last item, so the position never moves past the end.
     */
    fun skipToNextItem() {
        if (!isLastItem()) {
            timerItemPosition += 1
            calculateNewDurationLeft()
            checkItemSound()
        }
    }

    /**
     * Does nothing on the first item; otherwise it restarts the previous item at full length and
     * recomputes the total from there.
     */
    fun skipToPreviousItem() {
        if (!isFirstItem()) {
            timerItemPosition -= 1
            calculateNewDurationLeft()
            checkItemSound()
        }
    }

    /**
     * Outside muscle mode, the remaining total is the sum of this and all later items, prep
     * excluded. In muscle mode, "total" tracks only the current item. A missing round becomes 0.
     */
    private fun calculateNewDurationLeft() {
        var newTotal = 0

        currentRound = smallMainCountdownItems[timerItemPosition].round ?: 0
        val duration = smallMainCountdownItems[timerItemPosition].durationMs ?: 0

        if (!isMuscleTimer()) {
            // Example: with items prep 10000, work 20000, rest 5000 and work 20000, position 1
            // gives 20000 + 5000 + 20000 = 45000.
            for (item in smallMainCountdownItems.subList(timerItemPosition, smallMainCountdownItems.size)) {
                if (item.timerType != ConstantData.PREP_TYPE_TIME) newTotal += (item.durationMs ?: 0)
            }
            currentDurationFixed = duration
        } else {
            currentDurationFixed = duration
            // Muscle mode treats the item as the whole workout, so total progress restarts with
            // each set.
            totalDurationFixed = duration
            newTotal = duration
        }

        // Because the left time equals currentDurationFixed, currentProgress comes out as 0 for
        // the new item.
        updateProgress(duration, newTotal)
    }

    // Called on each 10 ms tick; prep time does not count towards the total duration
    fun continueCountdown(): Boolean {
        // Read before the end check, so the list must be non-empty whenever this is called.
        val timerType = smallMainCountdownItems[timerItemPosition].timerType

        // A tentative value; it is stored only through updateProgress, and is dropped when the
        // item changes.
        val updatedCurrentDurationLeft = currentDurationLeft.minus(ConstantData.PROGRESS_FREQUENCY_MS)

        var updatedTotalDurationLeft = totalDurationLeft

        // After total progress reaches 100, the countdown stops and reports no item change.
        if (isTimerEnded()) {
            return false
        } else {
            if (timerType == null || timerType != ConstantData.PREP_TYPE_TIME) {
                updatedTotalDurationLeft -= ConstantData.PROGRESS_FREQUENCY_MS
            }
        }

        // A negative remainder moves to the next item and returns true so the caller can react to
        // the change; the part below zero is dropped, because the next item starts from its full
        // length.
        return if (updatedCurrentDurationLeft < 0) {
            skipToNextItem()
            true
        } else {
            // Stores the tick and returns false, since the item did not change.
            updateProgress(updatedCurrentDurationLeft, updatedTotalDurationLeft)
            false
        }
    }

    private fun updateProgress(
        updatedCurrentDurationLeft: Int,
        updatedTotalDurationLeft: Int
    ) {

        currentDurationLeft = updatedCurrentDurationLeft
        // Example: a fixed length of 30000 with 12000 left gives (18000 × 100) / 30000 = 60.
        currentProgress =
            (
                    (currentDurationFixed - updatedCurrentDurationLeft) *
                            100f
                    ) / currentDurationFixed

        totalDurationLeft = updatedTotalDurationLeft
        // Same formula applied to the whole-workout values; prep ticks leave the total unchanged,
        // so this value holds still during prep.
        totalDurationProgress = (
                (totalDurationFixed - updatedTotalDurationLeft) *
                        100f
                ) / totalDurationFixed
    }

    /**
     * Goes back to the first item with progress cleared, without rebuilding the list or changing
     * the mode or totalRounds.
     */
    fun resetTimer() {
        isCompleteSoundPlayed = false

        timerItemPosition = 0
        currentRound = 1

        val duration = smallMainCountdownItems.getOrNull(0)?.durationMs ?: 0

        currentDurationFixed = duration
        currentDurationLeft = duration
        currentProgress = 0f

        if (!isMuscleTimer()) {
            // Unlike setup, which takes totalDuration × 1000, the remaining total here is the sum
            // of the non-prep item durations.
            val newTotal =
                smallMainCountdownItems.subList(timerItemPosition, smallMainCountdownItems.size)
                    .filter { it.timerType != ConstantData.PREP_TYPE_TIME }
                    .sumOf { it.durationMs ?: 0 }
            totalDurationLeft = newTotal
            totalDurationProgress = 0f
        } else {
            // In muscle mode the total starts from the first item's length.
            totalDurationLeft = currentDurationFixed
            totalDurationProgress = 0f
        }

    }

    /**
     * A null item clears the list but leaves the position, durations and progress as they were.
     */
    fun setupIntervalTimer(intervalTimerItem: IntervalTimerViewModel?) {
        currentTimerType = ConstantData.TimerType.INTERVAL
        smallMainCountdownItems = ArrayList()

        intervalTimerItem?.also {
            //Add main prep
            smallMainCountdownItems.add(
                SmallMainCountdownViewModel(
                    context.getString(R.string.timer_prep),
                    intervalTimerItem.prep_time,
                    1,
                    1
                )
            )

            //Add rounds
            for (i in 1..intervalTimerItem.rounds) {
                // Each round adds one work item and one rest item, so after the loop the list is
                // the prep item followed by work and rest pairs.
                smallMainCountdownItems.add(
                    SmallMainCountdownViewModel(
                        context.getString(R.string.timer_work),
                        intervalTimerItem.work_time,
                        i,
                        2
                    )
                )
                smallMainCountdownItems.add(
                    SmallMainCountdownViewModel(
                        context.getString(R.string.timer_rest),
                        intervalTimerItem.rest_time,
                        i,
                        3
                    )
                )
            }

            //Remove last rest
            if (smallMainCountdownItems.isNotEmpty()) {
                // Example with 3 rounds: prep, W, R, W, R, W, R becomes six items ending on work.
                smallMainCountdownItems.removeAt(smallMainCountdownItems.size - 1)
            }



            //Set timer
            isCompleteSoundPlayed = false
            timerItemPosition = 0
            totalRounds = intervalTimerItem.rounds
            currentRound = 1
            val duration = smallMainCountdownItems.getOrNull(timerItemPosition)?.durationMs ?: 0

            currentDurationFixed = duration
            currentDurationLeft = duration
            currentProgress = 0f

            // Converts the item's total from seconds to milliseconds.
            totalDurationFixed = intervalTimerItem.totalDuration.times(1000)
            totalDurationLeft = totalDurationFixed
            totalDurationProgress = 0f
        }
    }

    fun setupDynamicTimer(dynamicOverallTimerItem: DynamicOverallTimerViewModel?) {
        currentTimerType = ConstantData.TimerType.DYNAMIC
        smallMainCountdownItems = ArrayList()

        // Each interval keeps its own name, duration and type, and its round is its 1-based list
        // position, so currentRound counts intervals.
        dynamicOverallTimerItem?.dynamic_interval?.also { dynamicIntervals ->
            dynamicIntervals.forEachIndexed { listIndex, item ->
                val position = listIndex + 1

                smallMainCountdownItems.add(
                    SmallMainCountdownViewModel(
                        item.name,
                        item.duration_time,
                        position,
                        item.is_type
                    )
                )
            }
        }

        isCompleteSoundPlayed = false
        timerItemPosition = 0
        // Falls back to 1 when no item or no interval list is given.
        totalRounds = dynamicOverallTimerItem?.dynamic_interval?.size ?: 1
        currentRound = 1
        val duration = smallMainCountdownItems.getOrNull(timerItemPosition)?.durationMs ?: 0

        currentDurationFixed = duration
        currentDurationLeft = duration
        currentProgress = 0f

        // Zero when no item is given; otherwise the item's seconds converted to milliseconds.
        val totalDuration = dynamicOverallTimerItem?.totalDuration?.times(1000) ?: 0
        totalDurationFixed = totalDuration
        totalDurationLeft = totalDurationFixed
        totalDurationProgress = 0f
    }

    fun setupMuscleTimer(muscleTimerItem: MuscleTimerViewModel?) {
        mainMuscleTimerItem = muscleTimerItem
        // The same rest length applies to every set; 0 when no item is given.
        val muscleRestDuration = muscleTimerItem?.getRestDuration(context) ?: 0

        currentTimerType = ConstantData.TimerType.MUSCLE
        smallMainCountdownItems = ArrayList()

        mainMuscleTimerItem?.also {
            //Add sets
            for (i in 1..it.sets) {
                // Work sets get zero duration, so a tick on one goes below zero at once and moves
                // to the rest; isMuscleWorkItem depends on this zero.
                smallMainCountdownItems.add(
                    SmallMainCountdownViewModel(
                        context.getString(R.string.timer_work),
                        0,
                        i,
                        2
                    )
                )

                smallMainCountdownItems.add(
                    SmallMainCountdownViewModel(
                        context.getString(R.string.timer_rest),
                        muscleRestDuration,
                        i,
                        3
                    )
                )
            }
        }

        isCompleteSoundPlayed = false
        timerItemPosition = 0
        // Zero when no item is given, which leaves the item list empty as well.
        totalRounds = mainMuscleTimerItem?.sets ?: 0
        currentRound = 1
        val duration = smallMainCountdownItems.getOrNull(timerItemPosition)?.durationMs ?: 0

        currentDurationFixed = duration
        currentDurationLeft = duration
        currentProgress = 0f

        // The total begins as one rest's length, since muscle mode tracks only the current item.
        totalDurationFixed = muscleRestDuration
        totalDurationLeft = totalDurationFixed
        totalDurationProgress = 0f
    }
}

/*
 * Runs a workout countdown by turning an interval, dynamic or muscle timer setup into one ordered
 * list of small items (prep, work or rest), each with a duration in milliseconds and a round
 * number. One of the setup methods has to run first, because most methods read the list at
 * timerItemPosition. Each call to continueCountdown takes 10 ms off the current and total
 * remaining times and recomputes both percentages through updateProgress. When the current item
 * runs out, that call moves on to the next item. The check methods compare the remaining time with
 * the item's fixed length to fire vibration and sound cues, and the name and color getters read
 * the current or next item's type for display.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.content.Context;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.SmallMainCountdownItem;

import java.util.ArrayList;

public class MainCountdownTimer
{
    /**
     * Width of the closing countdown window, and the floor the halfway cue must stay above.
     */
    private final static int CRITICAL_LAST_MS = 3000;
    /**
     * Amount each continueCountdown call subtracts. The cue checks test exact values such as
     * multiples of 1000, so a duration that is not a multiple of 10 steps past them and never
     * fires them.
     */
    private final static int PROGRESS_FREQUENCY_MS = 10;

    private final Context context;

    /**
     * Chooses the round label, the outer progress color and how remaining totals are recomputed
     * after a skip.
     */
    private ConstantData.TimerType currentTimerType;
    /**
     * The flattened run, walked in order; timerItemPosition is an index into it.
     */
    private ArrayList<SmallMainCountdownItem> smallMainCountdownItems;
    private MuscleTimerItem mainMuscleTimerItem;

    /**
     * Keeps the finish cue to one play until resetTimer or a setup method clears it.
     */
    private boolean isCompleteSoundPlayed;
    private int timerItemPosition;
    private int totalRounds;
    private int currentRound;
    /**
     * The Fixed fields hold the full length of the current item and of the whole run, the Left
     * fields count down from them, and the Progress fields are the elapsed share as 0 to 100.
     */
    private int currentDurationFixed;
    private int currentDurationLeft;
    private float currentDurationProgress;
    private int totalDurationFixed;
    private int totalDurationLeft;
    private float totalDurationProgress;

    /**
     * The list starts empty. The name and type getters then fall back to empty strings and false,
     * but continueCountdown, resetTimer and the skip methods read items and need a setup call
     * first.
     */
    public MainCountdownTimer(Context context)
    {
        this.currentTimerType = ConstantData.TimerType.INTERVAL;
        this.smallMainCountdownItems = new ArrayList<>();
        this.isCompleteSoundPlayed = false;
        this.timerItemPosition = 0;
        this.totalRounds = 1;
        this.currentRound = 1;
        this.currentDurationFixed = 0;
        this.currentDurationLeft = 0;
        this.currentDurationProgress = 0.0f;
        this.totalDurationFixed = 0;
        this.totalDurationLeft = 0;
        this.totalDurationProgress = 0.0f;

        this.context = context;
    }

    /**
     * Label for the round counter: rounds for interval, intervals for dynamic, and sets for the
     * muscle timer, which falls to the last branch.
     */
    public String getTitleName()
    {
        if (isIntervalTimer())
            return context.getString(R.string.rounds_label);

        else if (isDynamicTimer())
            return context.getString(R.string.intervals_label);

        else
            return context.getString(R.string.sets_label);
    }

    public int getCurrentRound()
    {
        return currentRound;
    }

    public int getTotalRounds()
    {
        return totalRounds;
    }

    /**
     * At the last item both next-type checks return false, so the rest color is used.
     */
    public int getNextTimerNameColor()
    {
        int colorId;

        if (isNextTimerPrepType())
            colorId = R.color.prepTimeText;
        else if (isNextTimerWorkType())
            colorId = R.color.workTimeText;
        else
            colorId = R.color.restTimeText;

        return ContextCompat.getColor(context, colorId);
    }

    /**
     * With an empty list neither check matches, so the rest color is returned.
     */
    public int getCurrentTimerNameColor()
    {
        int colorId;

        if (isCurrentTimerPrepType())
            colorId = R.color.prepTimeText;
        else if (isCurrentTimerWorkType())
            colorId = R.color.workTimeText;
        else
            colorId = R.color.restTimeText;

        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Uses the same prep, work or rest choice as the name color, each mapped to its own resource;
     * the two methods below follow the same pattern.
     */
    public int getCurrentProgressContent1Color()
    {
        int colorId;

        if (isCurrentTimerPrepType())
            colorId = R.color.prepProgressBarContent1;
        else if (isCurrentTimerWorkType())
            colorId = R.color.workProgressBarContent1;
        else
            colorId = R.color.restProgressBarContent1;

        return ContextCompat.getColor(context, colorId);
    }

    public int getCurrentProgressContent2Color()
    {
        int colorId;

        if (isCurrentTimerPrepType())
            colorId = R.color.prepProgressBarContent2;
        else if (isCurrentTimerWorkType())
            colorId = R.color.workProgressBarContent2;
        else
            colorId = R.color.restProgressBarContent2;

        return ContextCompat.getColor(context, colorId);
    }

    public int getCurrentProgressBgColor()
    {
        int colorId;

        if (isCurrentTimerPrepType())
            colorId = R.color.prepProgressBarBg;
        else if (isCurrentTimerWorkType())
            colorId = R.color.workProgressBarBg;
        else
            colorId = R.color.restProgressBarBg;

        return ContextCompat.getColor(context, colorId);
    }

    /**
     * The muscle timer gets a separate outer background because getTotalProgress always reports 0
     * for it.
     */
    public int getOuterProgressBgColor()
    {
        int colorId;

        if (isMuscleTimer())
            colorId = R.color.overallNoneProgressBarContent;
        else
            colorId = R.color.overallProgressBarBg;

        return ContextCompat.getColor(context, colorId);
    }

    public String getCurrentTimerName()
    {
        if (smallMainCountdownItems.size() > 0)
            return smallMainCountdownItems.get(timerItemPosition).getItemName();

        return "";
    }

    /**
     * Empty when the current item is the last one.
     */
    public String getNextTimerName()
    {
        int nextTimerItemPosition = timerItemPosition+1;

        if (smallMainCountdownItems.size() > 0 && nextTimerItemPosition < smallMainCountdownItems.size())
            return smallMainCountdownItems.get(nextTimerItemPosition).getItemName();

        return "";
    }

    /**
     * At the first item this falls back to index 0, so it returns the current item's name.
     */
    public String getPrevTimerName()
    {
        int prevTimerItemPosition = (timerItemPosition != 0) ? (timerItemPosition - 1) : 0;

        if (smallMainCountdownItems.size() > 0 && prevTimerItemPosition < smallMainCountdownItems.size())
            return smallMainCountdownItems.get(prevTimerItemPosition).getItemName();

        return "";
    }

    public String getCurrentTimerStr()
    {
        // Rounds up to whole seconds, so 2010 ms shows as 3 seconds and 2000 ms as 2, and 0
        // appears only when nothing is left.
        double rawTimeSeconds = Math.ceil((double) currentDurationLeft / 1000);
        return DurationUtil.formatMinuteSecond(context, (int) rawTimeSeconds);
    }

    public String getTotalTimerStr()
    {
        return DurationUtil.formatMinuteSecondMillisecond(context, totalDurationLeft);
    }

    public float getCurrentProgress()
    {
        return currentDurationProgress;
    }

    public float getTotalProgress()
    {
        // The muscle total is not drawn as overall progress, so 0 is reported whatever the
        // internal value.
        return (isMuscleTimer()) ? (0.0f) : (totalDurationProgress);
    }

    public boolean isTimerEnded()
    {
        // Prep ticks never lower totalDurationLeft, so this share can reach 100% only through time
        // spent in work and rest items.
        return (totalDurationProgress >= 100.0f);
    }

    public boolean isIntervalTimer()
    {
        return (currentTimerType == ConstantData.TimerType.INTERVAL);
    }

    public boolean isMuscleTimer()
    {
        return (currentTimerType == ConstantData.TimerType.MUSCLE);
    }

    public boolean isDynamicTimer()
    {
        return (currentTimerType == ConstantData.TimerType.DYNAMIC);
    }

    // Timer types: 1 = prep, 2 = work, 3 = rest
    public boolean isCurrentTimerPrepType()
    {
        // Every current-type check guards against an empty list, because timerItemPosition is 0
        // even before setup.
        if (smallMainCountdownItems.size() > 0)
            return (smallMainCountdownItems.get(timerItemPosition).getTimerType() == 1);
        else
            return false;
    }
    
    public boolean isCurrentTimerWorkType()
    {
        if (smallMainCountdownItems.size() > 0)
            return (smallMainCountdownItems.get(timerItemPosition).getTimerType() == 2);
        else
            return false;
    }

    public boolean isCurrentTimerRestType()
    {
        if (smallMainCountdownItems.size() > 0)
            return (smallMainCountdownItems.get(timerItemPosition).getTimerType() == 3);
        else
            return false;
    }

    /**
     * The next-type checks are all false on the last item, so callers fall through to their rest
     * branch.
     */
    public boolean isNextTimerPrepType()
    {
        boolean timerType = false;
        int nextTimerItemPosition = timerItemPosition+1;

        if (smallMainCountdownItems.size() > 0 && nextTimerItemPosition < smallMainCountdownItems.size())
            timerType = (smallMainCountdownItems.get(nextTimerItemPosition).getTimerType() == 1);

        return timerType;
    }

    public boolean isNextTimerWorkType()
    {
        boolean timerType = false;
        int nextTimerItemPosition = timerItemPosition+1;

        if (smallMainCountdownItems.size() > 0 && nextTimerItemPosition < smallMainCountdownItems.size())
            timerType = (smallMainCountdownItems.get(nextTimerItemPosition).getTimerType() == 2);

        return timerType;
    }

    public boolean isNextTimerRestType()
    {
        boolean timerType = false;
        int nextTimerItemPosition = timerItemPosition+1;

        if (smallMainCountdownItems.size() > 0 && nextTimerItemPosition < smallMainCountdownItems.size())
            timerType = (smallMainCountdownItems.get(nextTimerItemPosition).getTimerType() == 3);

        return timerType;
    }

    public boolean isFirstItem()
    {
        return (timerItemPosition == 0);
    }

    public boolean isLastItem()
    {
        // Always false on an empty list, since the position is 0 and the comparison is with -1.
        return (timerItemPosition == (smallMainCountdownItems.size()-1));
    }

    public MuscleTimerItem getMainMuscleTimerItem() {
        return mainMuscleTimerItem;
    }

    /**
     * Muscle work items are built with 0 ms and rest items with the rest duration, so a zero
     * duration marks a work set, unless the rest duration is also 0.
     */
    public boolean isMuscleWorkItem()
    {
        return isMuscleTimer() &&
                (smallMainCountdownItems.size() > 0 && smallMainCountdownItems.get(timerItemPosition).getDurationMs() == 0);
    }

    /**
     * Vibrates for 500 ms only if the user setting allows it, and does nothing if no vibrator
     * service is returned.
     */
    public void triggerVibration() {
        if(UserDataUtil.isVibrationEnabled()) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null)
                v.vibrate(500L);
        }
    }

    /**
     * Sets the flag before playing, so repeated calls while the run stays ended play the finish
     * cue once.
     */
    public void playCompleteSound()
    {
        if (!isCompleteSoundPlayed)
        {
            isCompleteSoundPlayed = true;
            triggerVibration();
            SoundFxFactory.getInstance().play(SoundFxFactory.SoundFxType.FINISH);
        }
    }

    public void checkHalfDuration()
    {
        // Matches only the tick where the remaining time equals exactly half the item, e.g. a
        // 20000 ms item fires at 10000. A 6000 ms item, whose half is 3000, gets no halfway cue,
        // and neither do prep items.
        if (currentDurationLeft > 0 &&
                currentDurationLeft == (currentDurationFixed / 2) &&
                currentDurationLeft > CRITICAL_LAST_MS  &&
                !isCurrentTimerPrepType())
        {
            triggerVibration();
            SoundFxFactory.getInstance().play(SoundFxFactory.SoundFxType.HALFWAY);
        }
    }

    public void checkLastThreeSecondsSound()
    {
        // Fires at 3000, 2000 and 1000 ms left. The less-than-fixed test skips an item's untouched
        // starting value, e.g. a 3000 ms item just entered.
        if (currentDurationLeft > 0 &&
                (currentDurationLeft % 1000 == 0) &&
                (currentDurationLeft < currentDurationFixed) &&
                currentDurationLeft <= CRITICAL_LAST_MS)
        {
            SoundFxFactory.getInstance().play(SoundFxFactory.SoundFxType.COUNT);
        }
    }

    public boolean checkLastThreeSecondsTimerUI()
    {
        // Same condition as the countdown sound, returned for the UI without playing anything.
        return (currentDurationLeft > 0 &&
                (currentDurationLeft % 1000 == 0) &&
                (currentDurationLeft < currentDurationFixed) &&
                currentDurationLeft <= CRITICAL_LAST_MS);
    }

    public boolean checkIfPassingLastThreeSeconds()
    {
        boolean passingLastThreeSeconds = false;

        // True only on the single dynamic-mode tick with exactly 3000 ms left, outside prep and
        // not on the last item.
        if (isDynamicTimer() && !isLastItem() && !isCurrentTimerPrepType())
            passingLastThreeSeconds = (currentDurationLeft > 0 &&
                    (currentDurationLeft % 1000 == 0) &&
                    (currentDurationLeft < currentDurationFixed) &&
                    currentDurationLeft == CRITICAL_LAST_MS);

        return passingLastThreeSeconds;

    }

    public void checkItemSound()
    {
        // Announces the item just entered: work plays GO, rest plays REST, and prep plays nothing.
        if (isCurrentTimerWorkType())
        {
            triggerVibration();
            SoundFxFactory.getInstance().play(SoundFxFactory.SoundFxType.GO);
        }

        else if (isCurrentTimerRestType())
        {
            triggerVibration();
            SoundFxFactory.getInstance().play(SoundFxFactory.SoundFxType.REST);
        }

    }

    public void skipToNextItem()
    {
        // Does nothing at the last item, so once that item runs out continueCountdown keeps
        // returning true without changing state.
        if (!isLastItem())
        {
            timerItemPosition = timerItemPosition + 1;
            calculateNewDurationLeft();
            checkItemSound();
        }
    }

    public void skipToPreviousItem()
    {
        if (!isFirstItem())
        {
            // Moving back recomputes the remaining total from this item onward, so the overall
            // time rises again.
            timerItemPosition = timerItemPosition - 1;
            calculateNewDurationLeft();
            checkItemSound();
        }
    }

    public void checkPreviousItemSkip()
    {
        // Does nothing while in prep; from any other item it advances.
        if (isCurrentTimerPrepType())
            return;

        skipToNextItem();
    }

    /**
     * Sets the new current item's duration and the remaining total. Interval and dynamic totals
     * add up the non-prep durations from this item to the end, e.g. items of 10000, 20000, 10000 and 20000
     * ms at position 2 give 30000. totalDurationFixed is left alone, so overall progress jumps
     * forward when items are skipped.
     */
    private void calculateNewDurationLeft()
    {
        // Also refreshes the displayed round, since a skip can cross into a different round.
        currentRound = smallMainCountdownItems.get(timerItemPosition).getRound();

        int totalDuration = 0;
        int currentDuration = smallMainCountdownItems.get(timerItemPosition).getDurationMs();


        // Interval and dynamic totals cover the rest of the run, so only the current length is
        // reset here.
        if (!isMuscleTimer())
        {
            for (int itemPosition = timerItemPosition; itemPosition<smallMainCountdownItems.size(); itemPosition++)
                if (smallMainCountdownItems.get(itemPosition).getTimerType() != 1)
                    totalDuration += smallMainCountdownItems.get(itemPosition).getDurationMs();

            currentDurationFixed = currentDuration;
        }
        else
        {
            // Muscle totals are per item: the outer fixed length and remaining time both become
            // this item's duration.
            currentDurationFixed = currentDuration;
            totalDurationFixed = currentDuration;

            totalDuration = currentDuration;
        }

        // The new item starts at its full duration, so current progress restarts at 0.
        updateProgress(currentDuration, totalDuration);
    }

    /**
     * Returns true when the item has run out and a skip is attempted, and false on an ordinary
     * tick. Example: with 10 ms left the new value is 0, not below 0, so the item spends one tick
     * at 0. At 5 ms the new value is -5 and the skip happens.
     */
    public boolean continueCountdown()
    {
        int currentItemTimerType = smallMainCountdownItems.get(timerItemPosition).getTimerType();

        // These locals shadow the fields. The fields change only through updateProgress or the
        // skip, so a run-out tick does not store a negative value.
        int currentDurationLeft = this.currentDurationLeft - PROGRESS_FREQUENCY_MS;
        // Prep time does not count towards the total duration
        int totalDurationLeft = this.totalDurationLeft - ((currentItemTimerType == 1) ? 0 : PROGRESS_FREQUENCY_MS);

        if (currentDurationLeft < 0)
        {
            skipToNextItem();
            return true;
        }
        else
        {
            updateProgress(currentDurationLeft, totalDurationLeft);
            return false;
        }
    }

    public void updateProgress(int currentDurationLeft, int totalDurationLeft)
    {
        this.currentDurationLeft = currentDurationLeft;
        // Elapsed share of the fixed length, e.g. fixed 20000 and left 15000 give (5000 × 100) /
        // 20000 = 25.
        this.currentDurationProgress = ((float) (currentDurationFixed - currentDurationLeft) * 100.0f) / currentDurationFixed;

        this.totalDurationLeft = totalDurationLeft;
        this.totalDurationProgress = ((float) (totalDurationFixed - totalDurationLeft) * 100.0f) / totalDurationFixed;
    }

    /**
     * Goes back to the first item with the total restored from totalDurationFixed, which is left
     * as it is. Needs a non-empty list.
     */
    public void resetTimer()
    {
        this.isCompleteSoundPlayed = false;
        this.timerItemPosition = 0;
        this.currentRound = 1;
        this.currentDurationFixed = smallMainCountdownItems.get(0).getDurationMs();
        this.currentDurationLeft = smallMainCountdownItems.get(timerItemPosition).getDurationMs();
        this.currentDurationProgress = 0;
        this.totalDurationLeft = totalDurationFixed;
        this.totalDurationProgress = 0;
    }

    /**
     * Builds prep, then a work and rest pair per round, then drops the final rest. For example, 3
     * rounds give prep, W1, R1, W2, R2, W3, which is 6 items.
     */
    public void setupIntervalTimer(IntervalTimerItem intervalTimerItem)
    {
        this.currentTimerType = ConstantData.TimerType.INTERVAL;
        smallMainCountdownItems = new ArrayList<>();
        smallMainCountdownItems.add(new SmallMainCountdownItem(context.getString(R.string.timer_prep), intervalTimerItem.getPrepTime(), 1, 1));

        for (int currentRound = 1; currentRound <= intervalTimerItem.getRounds(); currentRound++)
        {
            smallMainCountdownItems.add(new SmallMainCountdownItem(context.getString(R.string.timer_work), intervalTimerItem.getWorkTime(), currentRound, 2));
            smallMainCountdownItems.add(new SmallMainCountdownItem(context.getString(R.string.timer_rest), intervalTimerItem.getRestTime(), currentRound, 3));
        }

        // No rest after the last round
        smallMainCountdownItems.remove(smallMainCountdownItems.size()-1);

        this.isCompleteSoundPlayed = false;
        this.timerItemPosition = 0;
        this.totalRounds = intervalTimerItem.getRounds();
        this.currentRound = 1;
        this.currentDurationFixed = smallMainCountdownItems.get(timerItemPosition).getDurationMs();
        this.currentDurationLeft = smallMainCountdownItems.get(timerItemPosition).getDurationMs();
        this.currentDurationProgress = 0.0f;
        // The configured total is in seconds and is converted to milliseconds here; it is not
        // summed from the items.
        this.totalDurationFixed = (intervalTimerItem.getTotalDuration() * 1000);
        this.totalDurationLeft = (intervalTimerItem.getTotalDuration() * 1000);
        this.totalDurationProgress = 0.0f;

    }

    /**
     * Adds one item per configured interval, with its own name, duration and type. No prep item is
     * added unless an interval carries type 1.
     */
    public void setupDynamicTimer(DynamicOverallTimerItem dynamicOverallTimerItem)
    {
        this.currentTimerType = ConstantData.TimerType.DYNAMIC;
        smallMainCountdownItems = new ArrayList<>();

        ArrayList<DynamicTimerItem> dynamicTimerItems = dynamicOverallTimerItem.getDynamicInterval();
        if (dynamicTimerItems != null) {
            // The round number is the interval's 1-based position, so each interval counts as its
            // own round.
            for (int currentRound = 1; currentRound <= dynamicTimerItems.size(); currentRound++) {
                DynamicTimerItem dynamicTimerItem = dynamicTimerItems.get(currentRound - 1);
                smallMainCountdownItems.add(new SmallMainCountdownItem(dynamicTimerItem.getName(), dynamicTimerItem.getDurationTime(), currentRound, dynamicTimerItem.getIsType()));
            }
        }

        this.isCompleteSoundPlayed = false;
        this.timerItemPosition = 0;
        // Falls back to 1 round when the interval list is null.
        this.totalRounds = dynamicTimerItems != null ? dynamicTimerItems.size() : 1;
        this.currentRound = 1;
        this.currentDurationFixed = smallMainCountdownItems.get(timerItemPosition).getDurationMs();
        this.currentDurationLeft = smallMainCountdownItems.get(timerItemPosition).getDurationMs();
        this.currentDurationProgress = 0.0f;
        this.totalDurationFixed = (dynamicOverallTimerItem.getTotalDuration() * 1000);
        this.totalDurationLeft = (dynamicOverallTimerItem.getTotalDuration() * 1000);
        this.totalDurationProgress = 0.0f;

    }

    /**
     * Builds a 0 ms work item and a rest item per set, with no prep and no final-rest removal. For
     * example, 2 sets give W1, R1, W2, R2.
     */
    public void setupMuscleTimer(MuscleTimerItem muscleTimerItem)
    {
        this.mainMuscleTimerItem = muscleTimerItem;
        // Used below as a millisecond duration for each rest item and for the starting total.
        int restDurationInMilliSeconds = mainMuscleTimerItem.getRestDuration(context);

        this.currentTimerType = ConstantData.TimerType.MUSCLE;
        smallMainCountdownItems = new ArrayList<>();

        for (int currentRound = 1; currentRound <= mainMuscleTimerItem.getSets(); currentRound++)
        {
            smallMainCountdownItems.add(new SmallMainCountdownItem(context.getString(R.string.timer_work), 0, currentRound, 2));
            smallMainCountdownItems.add(new SmallMainCountdownItem(context.getString(R.string.timer_rest), restDurationInMilliSeconds, currentRound, 3));
        }

        this.isCompleteSoundPlayed = false;
        this.timerItemPosition = 0;
        this.totalRounds = mainMuscleTimerItem.getSets();
        this.currentRound = 1;
        this.currentDurationFixed = smallMainCountdownItems.get(timerItemPosition).getDurationMs();
        this.currentDurationLeft = smallMainCountdownItems.get(timerItemPosition).getDurationMs();
        this.currentDurationProgress = 0.0f;
        // The outer total starts at one rest's length even though the first item is a 0 ms work
        // set, since muscle totals are per item.
        this.totalDurationFixed = restDurationInMilliSeconds;
        this.totalDurationLeft = restDurationInMilliSeconds;
        this.totalDurationProgress = 0.0f;
    }

}

package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.SoundPool;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.MainCountdownTimer;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SoundFxFactory;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicTimerViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.MuscleTimerViewModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The countdown's rules, through MainCountdownTimer as MainHomeTimerFragment drives it (one call per 10 ms tick). */
@RunWith(RobolectricTestRunner.class)
public class CountdownRulesTest {
    private final Application phone = RuntimeEnvironment.getApplication();
    private final MainCountdownTimer timer = new MainCountdownTimer(phone);

    @Test
    public void intervalIsPrepThenWorkAndRestPerRoundWithoutTheLastRest() {
        timer.setupIntervalTimer(new IntervalTimerViewModel("", 0, 3, 10, 5, 3));
        assertEquals("ROUND", timer.getTitleName());
        assertEquals(3, timer.getTotalRounds());
        timer.skipToPreviousItem();                          // at the first item: stays
        assertTrue(timer.isFirstItem());
        assertEquals(Arrays.asList("Prep 1 00:03", "Work 1 00:10", "Rest 1 00:05", "Work 2 00:10", "Rest 2 00:05", "Work 3 00:10"), walk());
        assertEquals("", timer.getNextTimerName());
        timer.skipToNextItem();                              // at the last item: stays
        assertEquals("Work 3 00:10", item());
        timer.skipToPreviousItem();
        assertEquals("Rest 2 00:05", item());

        timer.resetTimer();                                  // replay: from the start again
        assertEquals("Prep 1 00:03", item());
        assertEquals(0f, timer.getCurrentProgress(), 0f);
        assertEquals(0f, timer.getTotalProgress(), 0f);
    }

    @Test
    public void dynamicTotalsHalfWayCountdownAndEnd() {
        UserDataUtil.INSTANCE.setTimerSoundEnabled(true);
        timer.setupDynamicTimer(new DynamicOverallTimerViewModel("", 0, new ArrayList<>(Arrays.asList(
                new DynamicTimerViewModel(1, "Prep", 10, 1), new DynamicTimerViewModel(2, "Squat", 10, 2),
                new DynamicTimerViewModel(3, "Breathe", 6, 3)))));
        assertEquals("INTERVAL", timer.getTitleName());
        assertEquals(3, timer.getTotalRounds());             // each interval is a round
        assertEquals("00:16:00", timer.getTotalTimerStr());  // prep is not in the total

        int upNext = ticks(500);
        assertEquals("Prep 1 00:05", item());
        assertEquals("00:16:00", timer.getTotalTimerStr());  // nor does prep time count it down
        upNext += ticks(501);
        assertEquals("Squat 2 00:10", item());
        upNext += ticks(500);
        assertEquals(50f, timer.getCurrentProgress(), 0f);
        assertEquals("00:11:00", timer.getTotalTimerStr());
        assertEquals(5000 * 100f / 16000, timer.getTotalProgress(), 0.001f);
        upNext += ticks(501);
        assertEquals("Breathe 3 00:06", item());
        upNext += ticks(600);
        assertTrue(timer.isTimerEnded());
        assertEquals(100f, timer.getTotalProgress(), 0f);
        assertFalse(timer.continueCountdown());              // nothing moves after the end
        assertEquals(1, upNext);                             // "up next" at 3 s before Breathe; not for prep or the last item

        ShadowSoundPool sounds = shadowOf(ReflectionHelpers.<SoundPool>getField(SoundFxFactory.Companion.getInstance(), "soundPool"));
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.halfway).size());       // Squat only: prep never, 6 s is too short
        assertEquals(9, sounds.getResourcePlaybacks(R.raw.countdown_1).size());   // 3, 2, 1 of each item
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.go_male_us).size());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.rest_male_us).size());
        timer.playCompleteSound();
        timer.playCompleteSound();
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.congratulations_male_us).size());

        timer.resetTimer();                                  // replay and a skip back to prep keep prep out of the total
        assertEquals("00:16:00", timer.getTotalTimerStr());
        timer.skipToNextItem();
        timer.skipToPreviousItem();
        assertEquals("00:16:00", timer.getTotalTimerStr());
    }

    @Test
    public void muscleSetIsAnOpenWorkItemAndItsRest() {
        timer.setupMuscleTimer(new MuscleTimerViewModel("", 0, 2, 7, 1, 1, 2));   // exhaust, abs, light: 30 s rest
        assertEquals("SET", timer.getTitleName());
        assertEquals(2, timer.getTotalRounds());
        assertTrue(timer.isMuscleWorkItem());
        assertEquals(Arrays.asList("Work 1 00:00", "Rest 1 00:30", "Work 2 00:00", "Rest 2 00:30"), walk());   // the last rest stays
        timer.skipToPreviousItem();
        timer.skipToPreviousItem();
        assertEquals("Rest 1 00:30", item());
        assertEquals("00:30:00", timer.getTotalTimerStr());  // the total is this rest's
        ticks(3000);
        assertTrue(timer.isTimerEnded());
        assertEquals(0f, timer.getTotalProgress(), 0f);      // no overall ring for muscle timers
    }

    /** The current item as the timer face shows it: name, round, time left. */
    private String item() {
        return timer.getCurrentTimerName() + " " + timer.getCurrentRound() + " " + timer.getCurrentTimerStr();
    }

    /** Steps with next through every item from the current one. */
    private List<String> walk() {
        List<String> items = new ArrayList<>();
        items.add(item());
        while (!timer.isLastItem()) {
            timer.skipToNextItem();
            items.add(item());
        }
        return items;
    }

    /** Runs n ticks as the fragment's timer task does; counts the ticks that show "up next". */
    private int ticks(int n) {
        int upNext = 0;
        for (int i = 0; i < n; i++) {
            if (!timer.continueCountdown() && timer.isTimerEnded()) {
                timer.playCompleteSound();
                continue;
            }
            if (timer.checkIfPassingLastThreeSeconds()) upNext++;
            timer.checkHalfDuration();
            timer.checkLastThreeSecondsSound();
        }
        return upNext;
    }
}

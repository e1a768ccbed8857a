/*
 * Run-time model of one timer: an ordered list of Intervals plus the rest-timer settings it was
 * built from (training, muscle type, resistance and exercise name). Interval order is play order,
 * and the duration methods index into the list by position. The total duration is summed lazily
 * and cached in totalDurationInSeconds. The remaining-time calculation starts from that cached
 * total.
 */
package com.braravia.fitsifu.jordanyeoh.data;

import com.braravia.fitsifu.jordanyeoh.fragment.RestTimerSettingsListFragment;

import java.util.ArrayList;

public class WorkOut {
    private ArrayList<Interval> intervalList = new ArrayList<>();
    private String name;
    private String restExerciseName = "";
    private RestTimerSettingsListFragment.Resistance resistance;
    private RestTimerSettingsListFragment.MuscleType muscleType;
    private RestTimerSettingsListFragment.Training training;
    /**
     * Cache for getTotalDurationInSeconds, where 0 means not yet computed.
     */
    private long totalDurationInSeconds = 0;

    /**
     * Used for plain interval workouts; training, muscle type and resistance stay null and
     * restExerciseName keeps its initial value.
     */
    WorkOut(String name, ArrayList<Interval> intervalList) {
        this.intervalList = intervalList;
        this.name = name;
    }

    WorkOut(String name, ArrayList<Interval> intervalList, RestTimerSettingsListFragment.Training training, RestTimerSettingsListFragment.MuscleType muscleType, RestTimerSettingsListFragment.Resistance resistance, String restExerciseName) {
        this.intervalList = intervalList;
        this.name = name;
        this.training = training;
        this.muscleType = muscleType;
        this.resistance = resistance;
        this.restExerciseName = restExerciseName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRestExerciseName() {
        return restExerciseName;
    }

    public void setRestExerciseName(String restExerciseName) {
        this.restExerciseName = restExerciseName;
    }

    public ArrayList<Interval> getIntervalList() {
        return intervalList;
    }

    public void addInterval(Interval i) {
        intervalList.add(i);
    }

    public void setIntervalList(ArrayList<Interval> intervalList) {
        this.intervalList = intervalList;
    }

    /**
     * Returns the duration of the first interval whose mode equals mode, scanning from the start.
     * If no interval has that mode, the loop runs to the end and returns the last interval's
     * duration; an empty list gives 0. Example: PREP 10, WORK 30, REST 15 asked for REST stops at
     * index 2 and returns 15.
     */
    public int getIntervalTime(Interval.Mode mode) {
        Interval.Mode currentMode = null;
        int secs = 0;
        int i = 0;
        while ((currentMode == null || currentMode != mode) && i < intervalList.size()) {
            Interval current = intervalList.get(i);
            currentMode = current.getMode();

            secs = current.getDurationInSeconds();
            i++;
        }
        return secs;
    }

    /**
     * Remaining seconds after the first intervalsDone intervals: the total minus their durations.
     * Example: intervals of 10, 30, 15 and 30 (total 85) with intervalsDone 2 give 85 - 40 = 45.
     * An intervalsDone larger than the list size throws IndexOutOfBoundsException.
     */
    public long getDurationInSeconds(int intervalsDone) {
        long s = getTotalDurationInSeconds();
        for (int i = 0; i < intervalsDone; i++) {
            s -= intervalList.get(i).getDurationInSeconds();
        }
        return s;
    }

    public long getTotalDurationInSeconds() {

        // The sum runs only while the cache is 0 and is kept afterwards. addInterval and
        // setIntervalList do not reset it, so a total read before changing the list stays at the
        // old value. A list whose durations sum to 0 is summed again on every call.
        if (totalDurationInSeconds == 0) {
            for (int i = 0; i < intervalList.size(); i++) {
                totalDurationInSeconds += intervalList.get(i).getDurationInSeconds();
            }
        }
        return totalDurationInSeconds;
    }

    /**
     * Round of the last interval. For generateWorkout lists this is the rounds count, or 1 when
     * rounds is 0 and only PREP remains. An empty list, as from generateRestWorkout with 0 rounds,
     * throws IndexOutOfBoundsException.
     */
    public int getTotalRounds() {
        return intervalList.get(intervalList.size() - 1).getRound();
    }

    public RestTimerSettingsListFragment.Resistance getResistance() {
        return resistance;
    }

    public void setResistance(RestTimerSettingsListFragment.Resistance resistance) {
        this.resistance = resistance;
    }

    public RestTimerSettingsListFragment.MuscleType getMuscleType() {
        return muscleType;
    }

    public void setMuscleType(RestTimerSettingsListFragment.MuscleType muscleType) {
        this.muscleType = muscleType;
    }

    public RestTimerSettingsListFragment.Training getTraining() {
        return training;
    }

    public void setTraining(RestTimerSettingsListFragment.Training training) {
        this.training = training;
    }
}

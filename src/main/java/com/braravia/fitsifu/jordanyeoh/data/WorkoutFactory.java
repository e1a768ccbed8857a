/*
 * Builds WorkOut timers in two shapes. generateWorkout makes a plain interval timer: one PREP,
 * then WORK and REST alternating, with no REST after the last WORK. generateRestWorkout looks up
 * an exercise through RestFactory by muscle type and name and derives one rest length from its
 * base and resistance adjustment. It then repeats a zero-length WORK followed by that REST once
 * per round.
 */
package com.braravia.fitsifu.jordanyeoh.data;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.fragment.RestTimerSettingsListFragment;

import java.util.ArrayList;

public class WorkoutFactory {
    /**
     * Example: prep 10, interval 30, break 15 and 3 rounds give PREP 10, then WORK 30 and REST 15
     * for rounds 1 and 2, then WORK 30 for round 3: six intervals totalling 130 seconds. Rounds of
     * 0 or less leave only the PREP interval.
     */
    public static WorkOut generateWorkout(int prepLength, int intervalLength, int breakLength, int rounds) {
        ArrayList<Interval> intervalList = new ArrayList<>();

        intervalList.add(new Interval(Interval.Mode.PREP, prepLength, 1));

        for (int i = 0; i < rounds; i++) {
            intervalList.add(new Interval(Interval.Mode.WORK, intervalLength, i + 1));
            // Skips the REST after the final round, so the workout ends on WORK.
            if (i < rounds - 1) {
                intervalList.add(new Interval(Interval.Mode.REST, breakLength, i + 1));
            }
        }

        return new WorkOut("Workout", intervalList);
    }

    /**
     * Same interval layout as the overload above, with the caller's name instead of the fixed one.
     */
    public static WorkOut generateWorkout(String workoutName, int prepLength, int intervalLength, int breakLength, int rounds) {
        ArrayList<Interval> intervalList = new ArrayList<>();

        intervalList.add(new Interval(Interval.Mode.PREP, prepLength, 1));

        for (int i = 0; i < rounds; i++) {
            intervalList.add(new Interval(Interval.Mode.WORK, intervalLength, i + 1));
            if (i < rounds - 1) {
                intervalList.add(new Interval(Interval.Mode.REST, breakLength, i + 1));
            }
        }

        return new WorkOut(workoutName, intervalList);
    }

    /**
     * The result has no PREP interval and an empty name, and it stores none of the settings,
     * unlike the overload below.
     */
    public static WorkOut generateRestWorkout(RestTimerSettingsListFragment.Training intensity, RestTimerSettingsListFragment.MuscleType muscleType, RestTimerSettingsListFragment.Resistance resistance, String exercise, int rounds, Context c) {
        ArrayList<Interval> intervalList = new ArrayList<>();

        // Starts from the abs list so that list is never null even if muscleType has no case
        // below. A null muscleType still throws NullPointerException at the switch.
        ArrayList<Exercise> list = RestFactory.generateAbsMuscleArray(c);
        switch (muscleType) {
            case Abs:
                list = RestFactory.generateAbsMuscleArray(c);
                break;
            case Biceps:
                list = RestFactory.generateBicepMuscleArray(c);
                break;
            case Triceps:
                list = RestFactory.generateTricepsMuscleArray(c);
                break;
            case Shoulder:
                list = RestFactory.generateShoulderMuscleArray(c);
                break;
            case Chest:
                list = RestFactory.generateChestMuscleArray(c);
                break;
            case Back:
                list = RestFactory.generateBackMuscleArray(c);
                break;
            case Lower_Body:
                list = RestFactory.generateLowerBodyMuscleArray(c);
                break;
        }
        Exercise e = null;
        for (Exercise i : list) {
            if (i.getName().equals(exercise)) {
                e = i;
                break;
            }
        }
        // restTime stays 0 when no exercise matches. The switches on intensity and resistance run
        // only for a match, so null settings throw only then.
        int restTime = 0;
        if (e != null) {
            // Takes the base rest for the training type, minus the light decrease or plus the
            // heavy increase; any other resistance keeps the base, and an intensity with no case
            // leaves 0. Example: Deadlift with FATLOSS and HEAVY gives 70 + 30 = 100 seconds, and
            // with BODYBUILDING and LIGHT gives 100 - 30 = 70.
            switch (intensity) {
                case FATLOSS:
                    restTime = e.getFatloss();
                    switch (resistance) {
                        case LIGHT:
                            restTime -= e.getFlDec();
                            break;
                        case HEAVY:
                            restTime += e.getFlInc();
                            break;
                        default:
                            break;
                    }
                    break;
                case BODYBUILDING:
                    restTime = e.getBodybuilding();
                    switch (resistance) {
                        case LIGHT:
                            restTime -= e.getBbDec();
                            break;
                        case HEAVY:
                            restTime += e.getBbInc();
                            break;
                        default:
                            break;
                    }
                    break;

            }
        }


        // Each round gets a WORK of 0 seconds, then the REST, both tagged with the round number,
        // including a REST after the last round; 3 rounds give 6 intervals.
        for (int i = 0; i < rounds; i++) {
            intervalList.add(new Interval(Interval.Mode.WORK,
                    0, i + 1));
            intervalList.add(new Interval(Interval.Mode.REST,
                    restTime, i + 1));
        }

        return new WorkOut("", intervalList);
    }

    /**
     * Same lookup and rest calculation as the overload above. It also stores the settings and
     * exercise name on the WorkOut and returns null when the exercise isn't in the muscle's list.
     */
    public static WorkOut generateRestWorkout(String workoutName, RestTimerSettingsListFragment.Training intensity, RestTimerSettingsListFragment.MuscleType muscleType, RestTimerSettingsListFragment.Resistance resistance, String exercise, int rounds, Context c) {
        ArrayList<Interval> intervallist = new ArrayList<>();

        ArrayList<Exercise> list = RestFactory.generateAbsMuscleArray(c);
        switch (muscleType) {
            case Abs:
                list = RestFactory.generateAbsMuscleArray(c);
                break;
            case Biceps:
                list = RestFactory.generateBicepMuscleArray(c);
                break;
            case Triceps:
                list = RestFactory.generateTricepsMuscleArray(c);
                break;
            case Shoulder:
                list = RestFactory.generateShoulderMuscleArray(c);
                break;
            case Chest:
                list = RestFactory.generateChestMuscleArray(c);
                break;
            case Back:
                list = RestFactory.generateBackMuscleArray(c);
                break;
            case Lower_Body:
                list = RestFactory.generateLowerBodyMuscleArray(c);
                break;
        }
        Exercise e = null;
        for (Exercise i : list) {
            if (i.getName().equals(exercise)) {
                e = i;
                break;
            }
        }
        int restTime = 0;
        if (e != null) {
            switch (intensity) {
                case FATLOSS:
                    restTime = e.getFatloss();
                    switch (resistance) {
                        case LIGHT:
                            restTime -= e.getFlDec();
                            break;
                        case HEAVY:
                            restTime += e.getFlInc();
                            break;
                        default:
                            break;
                    }
                    break;
                case BODYBUILDING:
                    restTime = e.getBodybuilding();
                    switch (resistance) {
                        case LIGHT:
                            restTime -= e.getBbDec();
                            break;
                        case HEAVY:
                            restTime += e.getBbInc();
                            break;
                        default:
                            break;
                    }
                    break;

            }
        }


        for (int i = 0; i < rounds; i++) {
            intervallist.add(new Interval(Interval.Mode.WORK,
                    0, i + 1));
            intervallist.add(new Interval(Interval.Mode.REST,
                    restTime, i + 1));
        }

        // null is the only signal that exercise was not found in muscleType's list, so callers
        // must check for it.
        if (e == null) {
            return null;
        }

        return new WorkOut(workoutName, intervallist, intensity, muscleType, resistance, exercise);
    }
}

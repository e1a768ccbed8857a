/*
 * Builds per-muscle exercise lists and looks exercises up in them by name. Each generate method
 * makes a new list of new Exercise objects on every call, resolving video URLs from string
 * resources through the given Context. The three lookup methods map a MuscleType to its generate
 * method, rebuild that list and compare names with case-sensitive equals. WorkoutFactory does the
 * same to read an exercise's rest numbers. Because lists are rebuilt on every call, two lookups
 * never return the same Exercise instance.
 */
package com.braravia.fitsifu.jordanyeoh.data;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.fragment.RestTimerSettingsListFragment;

import java.util.ArrayList;

public class RestFactory {
    /**
     * Back exercises; list order defines the positions returned by getExercisePositionInArray, so
     * reordering entries changes those positions.
     */
    public static ArrayList generateBackMuscleArray(Context c) {
        ArrayList workoutList = new ArrayList<>();

        // Arguments are name, tooltip, fat-loss base, bodybuilding base, fat-loss light decrease,
        // fat-loss heavy increase, bodybuilding light decrease and bodybuilding heavy increase,
        // all in seconds, then the video URL. Pull Up has all four adjustments at 0, so its rest
        // stays 60 or 100 seconds whatever the resistance.
        workoutList.add(new Exercise("Pull Up", "All Variations of Grip", 60, 100, 0, 0, 0, 0,
                c.getString(R.string.video_back_pull_up)));
        workoutList.add(new Exercise("Seated Back Row", "All Variations of Grip", 60, 80, 20, 20, 20, 20,
                c.getString(R.string.video_back_seated_back_row)));
        // Example: bodybuilding with heavy resistance gives 100 + 30 = 130 seconds, and fat-loss
        // with light resistance gives 60 - 10 = 50 seconds.
        workoutList.add(new Exercise("Bent-over Row Free Weights", "All Variations of Grip", 60, 100, 10, 20, 30, 30,
                c.getString(R.string.video_back_bent_over_row_free)));
        workoutList.add(new Exercise("Back Row Machine", "All Variations of Grip", 50, 70, 10, 20, 20, 20,
                c.getString(R.string.video_back_back_row_machine)));
        workoutList.add(new Exercise("Lat Pull Down", "All Variations of Grip", 50, 90, 10, 20, 30, 30,
                c.getString(R.string.video_back_lat_pull_down)));
        workoutList.add(new Exercise("Shrug", "-", 40, 60, 0, 20, 0, 30,
                c.getString(R.string.video_back_shrug)));
        workoutList.add(new Exercise("Back Extension", "Bodyweight/Free Weights/Machine", 40, 60, 10, 20, 0, 30,
                c.getString(R.string.video_back_back_extension)));

        return workoutList;
    }

    /**
     * Biceps exercises, in the order used for positions.
     */
    public static ArrayList generateBicepMuscleArray(Context c) {
        ArrayList workoutList = new ArrayList();


        workoutList.add(new Exercise("Standing Curl", "Barbell/Dumbbell/Cable", 60, 90, 20, 20, 30, 30,
                c.getString(R.string.video_bicep_standing_curl)));
        workoutList.add(new Exercise("Preacher Curl", "Barbell/Dumbbell", 50, 70, 20, 20, 20, 30,
                c.getString(R.string.video_bicep_preacher_curl)));
        workoutList.add(new Exercise("Seated Curl", "Any Degree", 50, 70, 20, 20, 20, 30,
                c.getString(R.string.video_bicep_seated_curl)));
        workoutList.add(new Exercise("Standing Hammer Curl", "Barbell/Dumbbell/Cable", 50, 80, 20, 30, 20, 30,
                c.getString(R.string.video_bicep_standing_hammer_curl)));
        // This entry and Concentration Curl pass null as the video URL, so getVideoUrl returns
        // null for them.
        workoutList.add(new Exercise("Seated Hammer Curl", "-", 50, 80, 20, 30, 20, 30, null));
        //TODO get video url
        workoutList.add(new Exercise("Concentration Curl", "Unilateral", 30, 50, 10, 0, 20, 20, null));

        return workoutList;
    }

    /**
     * Chest exercises. Dips also appears in the triceps list under the same name but with a
     * different video resource, so which entry a lookup finds depends on the MuscleType passed.
     */
    public static ArrayList generateChestMuscleArray(Context c) {
        ArrayList workoutList = new ArrayList();

        workoutList.add(new Exercise("Bench Press", "Dumbbell/Barbell - All Degree", 60, 90, 20, 30, 30, 30,
                c.getString(R.string.video_chest_bench_press)));
        workoutList.add(new Exercise("Flys", "Dumbbell/Cable/Machine - All Degree", 50, 60, 20, 20, 20, 20,
                c.getString(R.string.video_chest_flys)));
        workoutList.add(new Exercise("Dips", "Bodyweight", 60, 90, 0, 0, 0, 0,
                c.getString(R.string.video_chest_dips)));
        workoutList.add(new Exercise("Chest Press Machine", "Any Degree", 50, 70, 20, 20, 20, 20,
                c.getString(R.string.video_chest_chest_press_machine)));

        return workoutList;
    }

    /**
     * Lower-body exercises; Romanian Deadlift, Stiff Legged Deadlift, Leg Extension, Leg Curl and
     * Abduction & Adduction pass null video URLs.
     */
    public static ArrayList generateLowerBodyMuscleArray(Context c) {
        ArrayList workoutList = new ArrayList();

        workoutList.add(new Exercise("Barbell Squat", "Back and Front Squat", 70, 100, 20, 30, 30, 30,
                c.getString(R.string.video_lbody_barbell_squat)));
        workoutList.add(new Exercise("Deadlift", "Convention and Sumo", 70, 100, 20, 30, 30, 30,
                c.getString(R.string.video_lbody_deadlift)));
        workoutList.add(new Exercise("Romanian Deadlift", "Dumbbell/Barbell", 60, 80, 20, 30, 20, 30, null));
        workoutList.add(new Exercise("Stiff Legged Deadlift", "Dumbbell/Barbell", 60, 80, 20, 30, 20, 30, null));
        workoutList.add(new Exercise("Stationary Lunges", "All Direction (Dumbbell/Barbell)", 60, 90, 20, 30, 30, 30,
                c.getString(R.string.video_lbody_stationary_lunges)));
        workoutList.add(new Exercise("Walking Lunges", "20 Steps (Dumbbell/Barbell)", 70, 100, 20, 30, 30, 30,
                c.getString(R.string.video_lbody_walking_lunges)));
        workoutList.add(new Exercise("Leg Press", "-", 60, 70, 30, 30, 30, 30,
                c.getString(R.string.video_lbody_leg_press)));
        //TODO get video url
        workoutList.add(new Exercise("Leg Extension", "-", 40, 60, 10, 20, 0, 30, null));
        // Leg Curl, like Leg Extension, has a bodybuilding light decrease of 0, so light
        // resistance leaves its 60 second bodybuilding rest unchanged, while heavy gives 60 + 30 =
        // 90.
        workoutList.add(new Exercise("Leg Curl", "-", 40, 60, 10, 20, 0, 30, null));
        //TODO get video url
        workoutList.add(new Exercise("Abduction & Adduction", "Machine and Free Weights", 30, 60, 0, 30, 30, 30, null));

        return workoutList;
    }

    /**
     * Shoulder exercises, each with a video URL resolved from resources.
     */
    public static ArrayList generateShoulderMuscleArray(Context c) {
        ArrayList workoutList = new ArrayList();

        workoutList.add(new Exercise("Standing Shoulder Press", "Dumbbell/Barbell", 60, 90, 20, 20, 30, 30,
                c.getString(R.string.video_shoulder_standing_shoulder_press)));
        workoutList.add(new Exercise("Seated Shoulder Press", "Free Weights Barbell/Dumbbell", 50, 80, 10, 20, 20, 30,
                c.getString(R.string.video_shoulder_seated_shoulder_press)));
        workoutList.add(new Exercise("Lateral Raise", "Dumbbell/Cable/Machine", 40, 60, 20, 20, 30, 30,
                c.getString(R.string.video_shoulder_lateral_raise)));
        workoutList.add(new Exercise("Reverse Flys", "Dumbbell/Cable/Machine", 40, 60, 20, 20, 30, 30,
                c.getString(R.string.video_shoulder_reverse_flys)));
        workoutList.add(new Exercise("Upright Row", "Dumbbell/Barbell/Cable", 50, 80, 10, 20, 30, 30,
                c.getString(R.string.video_shoulder_upright_row)));

        return workoutList;
    }

    /**
     * Triceps exercises, in the order used for positions.
     */
    public static ArrayList generateTricepsMuscleArray(Context c) {
        ArrayList workoutList = new ArrayList();

        workoutList.add(new Exercise("Close Grip Bench Press", "Dumbbell/Barbell", 60, 90, 20, 20, 30, 30,
                c.getString(R.string.video_tricep_close_grip_bench_press)));
        workoutList.add(new Exercise("Tricep Cable Push Down", "Rope/Bar", 50, 70, 20, 20, 20, 30,
                c.getString(R.string.video_tricep_cable_push_down)));
        workoutList.add(new Exercise("Dips", "Bodyweight", 60, 90, 0, 0, 0, 0,
                c.getString(R.string.video_tricep_dip)));
        workoutList.add(new Exercise("Bench Dips", "Bodyweight", 40, 60, 0, 0, 0, 0,
                c.getString(R.string.video_tricep_bench_dip)));
        workoutList.add(new Exercise("Lying Extension aka Skull Crusher", "Barbell/Dumbbell", 60, 90, 20, 20, 30, 30,
                c.getString(R.string.video_tricep_lying_extension)));
        workoutList.add(new Exercise("Overhead Extension", "Standing/Seated", 60, 80, 20, 20, 30, 30,
                c.getString(R.string.video_tricep_overhead_extension)));
        // All adjustments are 0, so the rest is 20 seconds for fat-loss or 40 for bodybuilding
        // whatever the resistance.
        workoutList.add(new Exercise("Kickback Unilateral", "Unilateral", 20, 40, 0, 0, 0, 0,
                c.getString(R.string.video_tricep_kickback_unilateral)));
        // Here the fat-loss light decrease (20) exceeds the heavy increase (10): light gives 50 -
        // 20 = 30 seconds, heavy gives 50 + 10 = 60.
        workoutList.add(new Exercise("Kickback", "Bilateral", 50, 70, 20, 10, 10, 20,
                c.getString(R.string.video_tricep_kickback)));

        return workoutList;
    }

    /**
     * Holds a single entry with bases of 30 and 60 seconds and no adjustments. Lookups find it
     * only when the requested name equals its stored name.
     */
    public static ArrayList generateAbsMuscleArray(Context c) {
        ArrayList workoutList = new ArrayList();

        workoutList.add(new Exercise("", "", 30, 60, 0, 0, 0, 0, null));


        return workoutList;
    }

    /**
     * Collects names in list order. A null list gives an empty result instead of throwing, which
     * findExerciseInMuscle relies on when no switch case sets its list.
     */
    public static ArrayList<String> getExerciseNames(ArrayList<Exercise> list) {


        ArrayList<String> output = new ArrayList<>();

        if (list != null) {
            for (Exercise e : list) {
                output.add(e.getName());
            }
        }

        return output;
    }

    /**
     * Returns the index of the first exercise whose name equals exerciseName in the list built for
     * muscleType. A match at index 0 and no match at all both return 0, so the result alone
     * doesn't tell them apart. Example: Back with "Lat Pull Down" returns 4. A null muscleType
     * makes the switch throw NullPointerException.
     */
    public static int getExercisePositionInArray(RestTimerSettingsListFragment.MuscleType muscleType, String exerciseName, Context c) {
        int counter = 0;
        ArrayList list = null;
        switch (muscleType) {
            case Biceps:
                list = RestFactory.generateBicepMuscleArray(c);
                break;
            case Triceps:
                list = RestFactory.generateTricepsMuscleArray(c);
                break;
            case Abs:
                list = RestFactory.generateAbsMuscleArray(c);
                break;
            case Back:
                list = RestFactory.generateBackMuscleArray(c);
                break;
            case Shoulder:
                list = RestFactory.generateShoulderMuscleArray(c);
                break;
            case Chest:
                list = RestFactory.generateChestMuscleArray(c);
                break;
            case Lower_Body:
                list = RestFactory.generateLowerBodyMuscleArray(c);
                break;
        }

        // list stays null only when muscleType has no case above; the method then returns 0.
        if (list != null) {
            for (Object o : list) {

                // The cast is needed because the list is a raw ArrayList. equals is called on the
                // stored name, so a null exerciseName simply never matches.
                if (((Exercise) o).getName().equals(exerciseName)) {
                    return counter;
                }
                counter++;
            }
        }

        return 0;
    }

    /**
     * Returns the first Exercise in muscleType's list whose name equals exerciseName, or null when
     * none matches or the muscle type has no case. The result is a new object on each call, so
     * compare exercises by name, not by identity.
     */
    public static Exercise getExercise(RestTimerSettingsListFragment.MuscleType muscleType, String exerciseName, Context c) {
        ArrayList list = null;
        switch (muscleType) {
            case Biceps:
                list = RestFactory.generateBicepMuscleArray(c);
                break;
            case Triceps:
                list = RestFactory.generateTricepsMuscleArray(c);
                break;
            case Abs:
                list = RestFactory.generateAbsMuscleArray(c);
                break;
            case Back:
                list = RestFactory.generateBackMuscleArray(c);
                break;
            case Shoulder:
                list = RestFactory.generateShoulderMuscleArray(c);
                break;
            case Chest:
                list = RestFactory.generateChestMuscleArray(c);
                break;
            case Lower_Body:
                list = RestFactory.generateLowerBodyMuscleArray(c);
                break;
        }

        if (list != null) {
            for (Object o : list) {
                if (((Exercise) o).getName().equals(exerciseName)) {
                    return ((Exercise) o);
                }
            }
        }
        return null;
    }

    /**
     * Reports whether exerciseName occurs in muscleType's list. If no case sets the list,
     * getExerciseNames turns the null into an empty list and the method returns false.
     */
    public static boolean findExerciseInMuscle(String exerciseName, RestTimerSettingsListFragment.MuscleType muscleType, Context c) {
        ArrayList<Exercise> list = null;
        switch (muscleType) {
            case Biceps:
                list = RestFactory.generateBicepMuscleArray(c);
                break;
            case Triceps:
                list = RestFactory.generateTricepsMuscleArray(c);
                break;
            case Abs:
                list = RestFactory.generateAbsMuscleArray(c);
                break;
            case Back:
                list = RestFactory.generateBackMuscleArray(c);
                break;
            case Shoulder:
                list = RestFactory.generateShoulderMuscleArray(c);
                break;
            case Chest:
                list = RestFactory.generateChestMuscleArray(c);
                break;
            case Lower_Body:
                list = RestFactory.generateLowerBodyMuscleArray(c);
                break;
        }

        for (String name : getExerciseNames(list)) {
            if (name.equals(exerciseName))
                return true;
        }
        return false;
    }
}

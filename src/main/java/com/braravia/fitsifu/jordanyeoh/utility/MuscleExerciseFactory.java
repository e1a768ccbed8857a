/*
 * Builds fixed lists of MuscleExercise entries for each muscle type and maps between type names,
 * exercise names, rep range names and list positions. Each list is built fresh on every call from
 * Android string resources, so the Context must be able to resolve them, and no list is cached or
 * shared between calls. getMuscleExerciseList picks a builder by comparing the given type string
 * with resource strings. The item and position lookups call it and then index or scan the result.
 * Position lookups return 1-based numbers with 0 for no match, while getMuscleExerciseItem takes a
 * 0-based index.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.content.Context;
import android.util.Log;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleExercise;

import java.util.ArrayList;

/**
 * Holds only static methods and no fields, so calls share no state and any method can be called in
 * any order.
 */
public class MuscleExerciseFactory {
    /**
     * Returns seven back exercises in a fixed order. That order is what
     * getMuscleExerciseItemPosition counts, so reordering or inserting an entry shifts every later
     * position number. Each entry passes a name resource, a tooltip resource, six int values and a
     * video resource string, in that order.
     */
    public static ArrayList<MuscleExercise> generateBackMuscleArray(Context context) {
        ArrayList<MuscleExercise> muscleExerciseArrayList = new ArrayList<>();

        // Index 0 and position 1 of the back list. Unlike most entries, its last four int values
        // are all 0, a pattern shared by the chest dips, both triceps dips and the unilateral
        // kickback.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_back_pull_up_name),
                        context.getString(R.string.muscle_back_pull_up_tooltip),
                        60,
                        100,
                        0,
                        0,
                        0,
                        0,
                        context.getString(R.string.video_back_pull_up)));

        // Index 1, so getMuscleExerciseItemPosition returns 2 for this name, while
        // getMuscleExerciseItem needs index 1 to fetch this same entry.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_back_seated_back_row_name),
                        context.getString(R.string.muscle_back_seated_back_row_tooltip),
                        60,
                        80,
                        20,
                        20,
                        20,
                        20,
                        context.getString(R.string.video_back_seated_back_row)));

        // Shares the six int values 60, 100, 10, 20, 30, 30 with no other back entry; the lat pull
        // down below differs only in its first two values (50, 90).
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_back_bent_over_row_free_name),
                        context.getString(R.string.muscle_back_bent_over_row_free_tooltip),
                        60,
                        100,
                        10,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_back_bent_over_row_free)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_back_back_row_machine_name),
                        context.getString(R.string.muscle_back_back_row_machine_tooltip),
                        50,
                        70,
                        10,
                        20,
                        20,
                        20,
                        context.getString(R.string.video_back_back_row_machine)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_back_lat_pull_down_name),
                        context.getString(R.string.muscle_back_lat_pull_down_tooltip),
                        50,
                        90,
                        10,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_back_lat_pull_down)));

        // The shrug and back extension entries differ only in their third int (0 against 10);
        // everything else apart from the resources matches.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_back_shrug_name),
                        context.getString(R.string.muscle_back_shrug_tooltip),
                        40,
                        60,
                        0,
                        20,
                        0,
                        30,
                        context.getString(R.string.video_back_shrug)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_back_back_extension_name),
                        context.getString(R.string.muscle_back_back_extension_tooltip),
                        40,
                        60,
                        10,
                        20,
                        0,
                        30,
                        context.getString(R.string.video_back_back_extension)));

        // A new list with new entries is returned on every call, so a caller may add to or remove
        // from it without affecting later calls.
        return muscleExerciseArrayList;
    }

    /**
     * Six biceps exercises. Index 0 is the standing curl and index 5 the concentration curl, so
     * valid indices for getMuscleExerciseItem run 0 to 5.
     */
    public static ArrayList<MuscleExercise> generateBicepMuscleArray(Context context) {
        ArrayList<MuscleExercise> muscleExerciseArrayList = new ArrayList<>();

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_bicep_standing_curl_name),
                        context.getString(R.string.muscle_bicep_standing_curl_tooltip),
                        60,
                        90,
                        20,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_bicep_standing_curl)));

        // The preacher curl and the seated curl below pass the same six int values (50, 70, 20,
        // 20, 20, 30) and differ only in their resources.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_bicep_preacher_curl_name),
                        context.getString(R.string.muscle_bicep_preacher_curl_tooltip),
                        50,
                        70,
                        20,
                        20,
                        20,
                        30,
                        context.getString(R.string.video_bicep_preacher_curl)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_bicep_seated_curl_name),
                        context.getString(R.string.muscle_bicep_seated_curl_tooltip),
                        50,
                        70,
                        20,
                        20,
                        20,
                        30,
                        context.getString(R.string.video_bicep_seated_curl)));

        // The standing and seated hammer curls also share identical int values, here 50, 80, 20,
        // 30, 20, 30.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_bicep_standing_hammer_curl_name),
                        context.getString(R.string.muscle_bicep_standing_hammer_curl_tooltip),
                        50,
                        80,
                        20,
                        30,
                        20,
                        30,
                        context.getString(R.string.video_bicep_standing_hammer_curl)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_bicep_seated_hammer_curl_name),
                        context.getString(R.string.muscle_bicep_seated_hammer_curl_tooltip),
                        50,
                        80,
                        20,
                        30,
                        20,
                        30,
                        context.getString(R.string.video_bicep_seated_hammer_curl)));

        // The last biceps entry and the only one with a first value of 30. Its trailing four
        // values 10, 0, 20, 20 are not all zero, so it does not follow the pull-up pattern.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_bicep_concentration_curl_name),
                        context.getString(R.string.muscle_bicep_concentration_curl_tooltip),
                        30,
                        50,
                        10,
                        0,
                        20,
                        20,
                        context.getString(R.string.video_bicep_concentration_curl)));


        // Six entries are returned, so name positions for biceps run 1 to 6.
        return muscleExerciseArrayList;
    }

    /**
     * Four chest exercises, the shortest of the resource-backed lists. Valid indices for
     * getMuscleExerciseItem are 0 to 3, and index 4 would throw IndexOutOfBoundsException.
     */
    public static ArrayList<MuscleExercise> generateChestMuscleArray(Context context) {
        ArrayList<MuscleExercise> muscleExerciseArrayList = new ArrayList<>();

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_chest_bench_press_name),
                        context.getString(R.string.muscle_chest_bench_press_tooltip),
                        60,
                        90,
                        20,
                        30,
                        30,
                        30,
                        context.getString(R.string.video_chest_bench_press)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_chest_flys_name),
                        context.getString(R.string.muscle_chest_flys_tooltip),
                        50,
                        60,
                        20,
                        20,
                        20,
                        20,
                        context.getString(R.string.video_chest_flys)));

        // Chest dips and the triceps dip use separate name resources. Each position lookup scans
        // only the list of its own muscle type, so the two entries are counted independently.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_chest_dips_name),
                        context.getString(R.string.muscle_chest_dips_tooltip),
                        60,
                        90,
                        0,
                        0,
                        0,
                        0,
                        context.getString(R.string.video_chest_dips)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_chest_chest_press_machine_name),
                        context.getString(R.string.muscle_chest_chest_press_machine_tooltip),
                        50,
                        70,
                        20,
                        20,
                        20,
                        20,
                        context.getString(R.string.video_chest_chest_press_machine)));

        return muscleExerciseArrayList;
    }

    /**
     * Ten lower-body exercises, the longest list, so name positions run 1 to 10 and item indices 0
     * to 9.
     */
    public static ArrayList<MuscleExercise> generateLowerBodyMuscleArray(Context context) {
        ArrayList<MuscleExercise> muscleExerciseArrayList = new ArrayList<>();

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_barbell_squat_name),
                        context.getString(R.string.muscle_lbody_barbell_squat_tooltip),
                        70,
                        100,
                        20,
                        30,
                        30,
                        30,
                        context.getString(R.string.video_lbody_barbell_squat)));

        // The barbell squat and the deadlift pass identical int values (70, 100, 20, 30, 30, 30);
        // only their resources tell them apart.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_deadlift_name),
                        context.getString(R.string.muscle_lbody_deadlift_tooltip),
                        70,
                        100,
                        20,
                        30,
                        30,
                        30,
                        context.getString(R.string.video_lbody_deadlift)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_romanian_deadlift_name),
                        context.getString(R.string.muscle_lbody_romanian_deadlift_tooltip),
                        60,
                        80,
                        20,
                        30,
                        20,
                        30,
                        context.getString(R.string.video_lbody_romanian_deadlift)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_stiff_legged_deadlift_name),
                        context.getString(R.string.muscle_lbody_stiff_legged_deadlift_tooltip),
                        60,
                        80,
                        20,
                        30,
                        20,
                        30,
                        context.getString(R.string.video_lbody_stiff_legged_deadlift)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_stationary_lunges_name),
                        context.getString(R.string.muscle_lbody_stationary_lunges_tooltip),
                        60,
                        90,
                        20,
                        30,
                        30,
                        30,
                        context.getString(R.string.video_lbody_stationary_lunges)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_walking_lunges_name),
                        context.getString(R.string.muscle_lbody_walking_lunges_tooltip),
                        70,
                        100,
                        20,
                        30,
                        30,
                        30,
                        context.getString(R.string.video_lbody_walking_lunges)));

        // The only lower-body entry whose last four values are all 30.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_leg_press_name),
                        context.getString(R.string.muscle_lbody_leg_press_tooltip),
                        60,
                        70,
                        30,
                        30,
                        30,
                        30,
                        context.getString(R.string.video_lbody_leg_press)));

        // The leg extension and the leg curl below share the values 40, 60, 10, 20, 0, 30.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_leg_extension_name),
                        context.getString(R.string.muscle_lbody_leg_extension_tooltip),
                        40,
                        60,
                        10,
                        20,
                        0,
                        30,
                        context.getString(R.string.video_lbody_leg_extension)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_leg_curl_name),
                        context.getString(R.string.muscle_lbody_leg_curl_tooltip),
                        40,
                        60,
                        10,
                        20,
                        0,
                        30,
                        context.getString(R.string.video_lbody_leg_curl)));

        // The last lower-body entry, so getMuscleExerciseItemPosition returns 10 for its name.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_lbody_abduction_name),
                        context.getString(R.string.muscle_lbody_abduction_tooltip),
                        30,
                        60,
                        0,
                        30,
                        30,
                        30,
                        context.getString(R.string.video_lbody_abduction)));

        return muscleExerciseArrayList;
    }

    /**
     * Five shoulder exercises. Index 0 is the standing press, and positions run 1 to 5.
     */
    public static ArrayList<MuscleExercise> generateShoulderMuscleArray(Context context) {
        ArrayList<MuscleExercise> muscleExerciseArrayList = new ArrayList<>();

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_shoulder_standing_shoulder_press_name),
                        context.getString(R.string.muscle_shoulder_standing_shoulder_press_tooltip),
                        60,
                        90,
                        20,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_shoulder_standing_shoulder_press)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_shoulder_seated_shoulder_press_name),
                        context.getString(R.string.muscle_shoulder_seated_shoulder_press_tooltip),
                        50,
                        80,
                        10,
                        20,
                        20,
                        30,
                        context.getString(R.string.video_shoulder_seated_shoulder_press)));


        // The lateral raise and the reverse flys below pass the same values 40, 60, 20, 20, 30,
        // 30. The lateral raise sits at index 2, so its name maps to position 3.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_shoulder_lateral_raise_name),
                        context.getString(R.string.muscle_shoulder_lateral_raise_tooltip),
                        40,
                        60,
                        20,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_shoulder_lateral_raise)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_shoulder_reverse_flys_name),
                        context.getString(R.string.muscle_shoulder_reverse_flys_tooltip),
                        40,
                        60,
                        20,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_shoulder_reverse_flys)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_shoulder_upright_row_name),
                        context.getString(R.string.muscle_shoulder_upright_row_tooltip),
                        50,
                        80,
                        10,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_shoulder_upright_row)));

        return muscleExerciseArrayList;
    }

    /**
     * Eight triceps exercises, with positions 1 to 8.
     */
    public static ArrayList<MuscleExercise> generateTricepsMuscleArray(Context context) {
        ArrayList<MuscleExercise> muscleExerciseArrayList = new ArrayList<>();

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_tricep_close_grip_bench_press_name),
                        context.getString(R.string.muscle_tricep_close_grip_bench_press_tooltip),
                        60,
                        90,
                        20,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_tricep_close_grip_bench_press)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_tricep_cable_push_down_name),
                        context.getString(R.string.muscle_tricep_cable_push_down_tooltip),
                        50,
                        70,
                        20,
                        20,
                        20,
                        30,
                        context.getString(R.string.video_tricep_cable_push_down)));

        // The triceps dip, the bench dip below and the unilateral kickback all pass four trailing
        // zeros, like the pull-up and the chest dips.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_tricep_dip_name),
                        context.getString(R.string.muscle_tricep_dip_tooltip),
                        60,
                        90,
                        0,
                        0,
                        0,
                        0,
                        context.getString(R.string.video_tricep_dip)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_tricep_bench_dip_name),
                        context.getString(R.string.muscle_tricep_bench_dip_tooltip),
                        40,
                        60,
                        0,
                        0,
                        0,
                        0,
                        context.getString(R.string.video_tricep_bench_dip)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_tricep_lying_extension_name),
                        context.getString(R.string.muscle_tricep_lying_extension_tooltip),
                        60,
                        90,
                        20,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_tricep_lying_extension)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_tricep_overhead_extension_name),
                        context.getString(R.string.muscle_tricep_overhead_extension_tooltip),
                        60,
                        80,
                        20,
                        20,
                        30,
                        30,
                        context.getString(R.string.video_tricep_overhead_extension)));

        // The unilateral kickback comes before the plain kickback. The name scan uses exact equals
        // and stops at the first hit, so if the two name resources ever resolved to the same text,
        // this earlier entry would win.
        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_tricep_kickback_unilateral_name),
                        context.getString(R.string.muscle_tricep_kickback_unilateral_tooltip),
                        20,
                        40,
                        0,
                        0,
                        0,
                        0,
                        context.getString(R.string.video_tricep_kickback_unilateral)));

        muscleExerciseArrayList.add(
                new MuscleExercise(context.getString(R.string.muscle_tricep_kickback_name),
                        context.getString(R.string.muscle_tricep_kickback_tooltip),
                        50,
                        70,
                        20,
                        10,
                        10,
                        20,
                        context.getString(R.string.video_tricep_kickback)));

        return muscleExerciseArrayList;
    }

    /**
     * Takes no Context and builds one entry from literal values instead of resources, with null as
     * the last argument where the other lists pass a video string. Because this list is never
     * empty, getMuscleExerciseItem returns this entry for the abs type rather than null.
     */
    public static ArrayList<MuscleExercise> generateAbsMuscleArray() {
        ArrayList<MuscleExercise> muscleExerciseArrayList = new ArrayList<>();

        muscleExerciseArrayList.add(
                new MuscleExercise("",
                        "",
                        30,
                        60,
                        0,
                        0,
                        0,
                        0,
                        null));
        return muscleExerciseArrayList;
    }

    /**
     * Copies the names in list order, so index i of the result names the exercise at index i of
     * the input. A null input gives an empty list instead of throwing. A null element inside a
     * non-null list would throw NullPointerException on getName.
     */
    public static ArrayList<String> getMuscleExerciseNameList(ArrayList<MuscleExercise> muscleExerciseList){
        ArrayList<String> muscleExerciseNameList = new ArrayList<>();

        if(muscleExerciseList != null){
            for(MuscleExercise muscleExercise : muscleExerciseList){
                muscleExerciseNameList.add(muscleExercise.getName());
            }
        }
        return muscleExerciseNameList;
    }

    /**
     * Compares muscleTypeString with seven type resources in turn and delegates to the first
     * matching builder. The match is exact and case-sensitive, unlike getMuscleRepRangePosition. A
     * null muscleTypeString throws NullPointerException at the first equals, because equals is
     * called on it.
     */
    public static ArrayList<MuscleExercise> getMuscleExerciseList(Context context, String muscleTypeString){
        // This empty list is what an unmatched type returns. getMuscleExerciseItem relies on its
        // size being 0 to detect an unknown type.
        ArrayList<MuscleExercise> muscleExerciseArrayList = new ArrayList<>();

        // The resource string is resolved again on every comparison and every call, so the result
        // follows the Context's current resources.
        if(muscleTypeString.equals(context.getString(R.string.muscle_timer_muscle_type_chest))){
            muscleExerciseArrayList = generateChestMuscleArray(context);

        } else if (muscleTypeString.equals(context.getString(R.string.muscle_timer_muscle_type_back))) {
            muscleExerciseArrayList = generateBackMuscleArray(context);

        } else if (muscleTypeString.equals(context.getString(R.string.muscle_timer_muscle_type_shoulder))) {
            muscleExerciseArrayList = generateShoulderMuscleArray(context);

        } else if (muscleTypeString.equals(context.getString(R.string.muscle_timer_muscle_type_biceps))) {
            muscleExerciseArrayList = generateBicepMuscleArray(context);

        } else if (muscleTypeString.equals(context.getString(R.string.muscle_timer_muscle_type_triceps))) {
            muscleExerciseArrayList = generateTricepsMuscleArray(context);

        } else if (muscleTypeString.equals(context.getString(R.string.muscle_timer_muscle_type_lower_body))) {
            muscleExerciseArrayList = generateLowerBodyMuscleArray(context);

        } else if (muscleTypeString.equals(context.getString(R.string.muscle_timer_muscle_type_abs))) {
            // Unlike the other branches, this builder ignores the Context, so the abs entry is the
            // same whatever resources the Context resolves.
            muscleExerciseArrayList = generateAbsMuscleArray();
        }

        return muscleExerciseArrayList;
    }

    /**
     * Rebuilds the whole list for the type, then fetches by 0-based index through ArrayList.get.
     * For a known type, an index below 0 or at or above the list size throws
     * IndexOutOfBoundsException; for example chest has four entries, so index 4 throws. A 1-based
     * position from getMuscleExerciseItemPosition must be reduced by one before it is passed here.
     */
    public static MuscleExercise getMuscleExerciseItem(Context context, String muscleTypeString, int muscleExerciseListPosition){
        ArrayList<MuscleExercise> muscleExerciseArrayList = getMuscleExerciseList(context, muscleTypeString);

        MuscleExercise muscleExercise = null;
        // Size 0 arises only for an unmatched type, since every builder adds at least one entry.
        // That is the only way this branch recognises an unknown type.
        if(muscleExerciseArrayList.size() > 0){

            muscleExercise = muscleExerciseArrayList.get(muscleExerciseListPosition);
        } else {
            // Unknown muscle type: no exercise is returned
            Log.i("dfdsf", "sdfsdfa");
        }
        // Null means the type was not recognised, so callers must check before using the result.
        return muscleExercise;
    }

    // Maps the muscle type name to its 1-based position; 0 when the type is unknown
    public static int getMuscleExerciseListPosition(Context context, String muscleTypeName){
        // Stays 0 when no resource matches. The numbering 1 for chest through 7 for abs follows
        // the order of the checks in getMuscleExerciseList; for example, the back type string
        // yields 2 and the abs type string yields 7. A null muscleTypeName throws
        // NullPointerException at the first equals.
        int muscleExerciseListPosition = 0;

        if(muscleTypeName.equals(context.getString(R.string.muscle_timer_muscle_type_chest))){
            muscleExerciseListPosition = 1;
        }
        else if(muscleTypeName.equals(context.getString(R.string.muscle_timer_muscle_type_back))){
            muscleExerciseListPosition = 2;
        }
        else if(muscleTypeName.equals(context.getString(R.string.muscle_timer_muscle_type_shoulder))){
            muscleExerciseListPosition = 3;
        }
        else if(muscleTypeName.equals(context.getString(R.string.muscle_timer_muscle_type_biceps))){
            muscleExerciseListPosition = 4;
        }
        else if(muscleTypeName.equals(context.getString(R.string.muscle_timer_muscle_type_triceps))){
            muscleExerciseListPosition = 5;
        }
        else if(muscleTypeName.equals(context.getString(R.string.muscle_timer_muscle_type_lower_body))){
            muscleExerciseListPosition = 6;
        }
        else if(muscleTypeName.equals(context.getString(R.string.muscle_timer_muscle_type_abs))){
            muscleExerciseListPosition = 7;
        }

        return muscleExerciseListPosition;
    }

    // Maps the exercise name to its 1-based position within the muscle type's exercise list; 0 when not found
    public static int getMuscleExerciseItemPosition(Context context, String muscleTypeName, String exerciseName) {
        // The list is rebuilt here, so the scan sees exactly the order the builder defines.
        ArrayList<MuscleExercise> muscleExerciseArrayList = getMuscleExerciseList(context, muscleTypeName);

        int muscleExerciseItemPosition = 0;
        // Scans from the start and stops at the first equal name, so with duplicate names the
        // earlier entry wins. Adding 1 turns the 0-based index into the 1-based result; for
        // example the shoulder lateral raise at index 2 gives 3. A null exerciseName matches no
        // entry that has a non-null name, and an unknown type gives an empty list; both leave 0.
        for(int i = 0; i < muscleExerciseArrayList.size(); i++){
            MuscleExercise muscleExercise = muscleExerciseArrayList.get(i);
            if(muscleExercise.getName().equals(exerciseName)){
                muscleExerciseItemPosition = i + 1;
                break;
            }
        }
        return muscleExerciseItemPosition;
    }

    // Maps the rep range short name (case-insensitive) to its 1-based position; 0 when unknown
    public static int getMuscleRepRangePosition(Context context, String muscleRepRangeName) {
        int muscleRepRangePosition = 0;

        // Both sides are lowercased with String.toLowerCase(), which uses the default locale, so
        // an input that differs from the resource only in letter case still matches. The checks
        // run in the order light, moderate, heavy, very heavy, and the first match wins. A null
        // muscleRepRangeName throws NullPointerException on its first toLowerCase call.
        if(muscleRepRangeName.toLowerCase().equals(context.getString(R.string.muscle_timer_rep_light_short_name).toLowerCase())){
            muscleRepRangePosition = 1;
        } else if(muscleRepRangeName.toLowerCase().equals(context.getString(R.string.muscle_timer_rep_moderate_short_name).toLowerCase())){
            muscleRepRangePosition = 2;
        } else if(muscleRepRangeName.toLowerCase().equals(context.getString(R.string.muscle_timer_rep_heavy_short_name).toLowerCase())){
            muscleRepRangePosition = 3;
        } else if(muscleRepRangeName.toLowerCase().equals(context.getString(R.string.muscle_timer_rep_very_heavy_short_name).toLowerCase())){
            muscleRepRangePosition = 4;
        }

        // Results are 1 for light, 2 for moderate, 3 for heavy and 4 for very heavy, and 0 when
        // none of the four short names matched.
        return muscleRepRangePosition;
    }
}

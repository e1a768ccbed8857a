/*
 * Builds in-memory catalogues of exercises for each muscle group and turns muscle type, exercise
 * and rep range names into numeric positions. getMuscleExerciseList is the hub. It matches a
 * muscle type name against localized string resources and calls one private generator. That
 * generator fills a new ArrayList of MuscleExerciseViewModel from resource strings and hard-coded
 * scores. getMuscleExerciseItem and getMuscleExerciseItemPosition call it again on every use, and
 * getMuscleExerciseNameList reduces a list to its names. Nothing is cached or shared between
 * calls, so every lookup re-reads resources, and the order of the add calls alone fixes each
 * exercise's position.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.content.Context
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.muscle.MuscleExerciseViewModel
import java.util.Locale

/**
 * Holds no fields. Every function depends only on its arguments and the Context's resources, so
 * the public functions can be called in any order without setup.
 */
object MuscleExerciseFactory {

    /**
     * Returns seven back exercises in a fixed order. Every call allocates a fresh list and
     * resolves the name, tooltip and video strings through getString, so the text follows the
     * Context's current resource configuration.
     */
    private fun generateBackMuscleArray(
        context: Context
    ): ArrayList<MuscleExerciseViewModel> {
        val exerciseArray = ArrayList<MuscleExerciseViewModel>()

        // These vars have no initial values, so the compiler only checks that each is set before
        // the first add. For later entries, a forgotten assignment would silently reuse the
        // previous exercise's value instead of failing to build.
        var tooltip: String
        var fatLoss: Int
        var bodybuilding: Int
        var flDec: Int
        var flInc: Int
        var bbDec: Int
        var bbInc: Int
        var videoThumbnail: String

        // Worked trace: the pull-up is added first, so getMuscleExerciseItemPosition returns 1 for
        // its name and getMuscleExerciseItem needs index 0 to reach it. Its four values flDec,
        // flInc, bbDec and bbInc are all 0.
        tooltip = context.getString(R.string.muscle_back_pull_up_tooltip)
        fatLoss = 60
        bodybuilding = 100
        flDec = 0
        flInc = 0
        bbDec = 0
        bbInc = 0
        videoThumbnail = context.getString(R.string.video_back_pull_up)
        // flDec, flInc, bbDec and bbInc, like fatLoss and bodybuilding, are plain Ints passed by
        // position after tooltip, so swapping two of them still compiles. Keep the order name,
        // tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail. The order of
        // the add calls sets each exercise's index, and so the position that
        // getMuscleExerciseItemPosition returns for it.
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_back_pull_up_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // Inserting an exercise before this one would shift its 1-based position from 2 to 3 and
        // move every later entry too. That changes which exercise a stored position or index
        // resolves to.
        tooltip = context.getString(R.string.muscle_back_seated_back_row_tooltip)
        fatLoss = 60
        bodybuilding = 80
        flDec = 20
        flInc = 20
        bbDec = 20
        bbInc = 20
        videoThumbnail = context.getString(R.string.video_back_seated_back_row)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_back_seated_back_row_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // Bent-over row (free) is third, so its position is 3. It and the lat pull-down both carry
        // bbDec 30 and bbInc 30, while the seated back row and back row machine use 20 for both.
        tooltip = context.getString(R.string.muscle_back_bent_over_row_free_tooltip)
        fatLoss = 60
        bodybuilding = 100
        flDec = 10
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_back_bent_over_row_free)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_back_bent_over_row_free_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_back_back_row_machine_tooltip)
        fatLoss = 50
        bodybuilding = 70
        flDec = 10
        flInc = 20
        bbDec = 20
        bbInc = 20
        videoThumbnail = context.getString(R.string.video_back_back_row_machine)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_back_back_row_machine_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_back_lat_pull_down_tooltip)
        fatLoss = 50
        bodybuilding = 90
        flDec = 10
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_back_lat_pull_down)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_back_lat_pull_down_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // Shrug has flDec and bbDec at 0 while flInc and bbInc are 20 and 30. Each of the four
        // values is set on its own per exercise; nothing here ties them together or checks an
        // order between them.
        tooltip = context.getString(R.string.muscle_back_shrug_tooltip)
        fatLoss = 40
        bodybuilding = 60
        flDec = 0
        flInc = 20
        bbDec = 0
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_back_shrug)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_back_shrug_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // Back extension is the last of seven, so its position is 7 and it sits at index 6 for
        // getMuscleExerciseItem.
        tooltip = context.getString(R.string.muscle_back_back_extension_tooltip)
        fatLoss = 40
        bodybuilding = 60
        flDec = 10
        flInc = 20
        bbDec = 0
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_back_back_extension)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_back_back_extension_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // The caller gets this list itself and may change it freely. No later call sees those
        // changes, because the next call builds a new list.
        return exerciseArray
    }

    /**
     * Returns six biceps exercises, built with the same reassign-then-add steps as the back list
     * and as a new list on every call.
     */
    private fun generateBicepMuscleArray(
        context: Context
    ): ArrayList<MuscleExerciseViewModel> {
        val exerciseArray = ArrayList<MuscleExerciseViewModel>()

        var tooltip: String
        var fatLoss: Int
        var bodybuilding: Int
        var flDec: Int
        var flInc: Int
        var bbDec: Int
        var bbInc: Int
        var videoThumbnail: String

        // Standing curl has the highest scores in this list, fatLoss 60 and bodybuilding 90, and
        // is at position 1.
        tooltip = context.getString(R.string.muscle_bicep_standing_curl_tooltip)
        fatLoss = 60
        bodybuilding = 90
        flDec = 20
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_bicep_standing_curl)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_bicep_standing_curl_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_bicep_preacher_curl_tooltip)
        fatLoss = 50
        bodybuilding = 70
        flDec = 20
        flInc = 20
        bbDec = 20
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_bicep_preacher_curl)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_bicep_preacher_curl_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // The preacher and seated curls carry identical numbers (50, 70, 20, 20, 20, 30). Only
        // their resource strings tell them apart, and those strings are what the name search
        // compares.
        tooltip = context.getString(R.string.muscle_bicep_seated_curl_tooltip)
        fatLoss = 50
        bodybuilding = 70
        flDec = 20
        flInc = 20
        bbDec = 20
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_bicep_seated_curl)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_bicep_seated_curl_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // The standing and seated hammer curls also share every number. They likewise stay
        // distinct only through their name resources.
        tooltip = context.getString(R.string.muscle_bicep_standing_hammer_curl_tooltip)
        fatLoss = 50
        bodybuilding = 80
        flDec = 20
        flInc = 30
        bbDec = 20
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_bicep_standing_hammer_curl)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_bicep_standing_hammer_curl_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_bicep_seated_hammer_curl_tooltip)
        fatLoss = 50
        bodybuilding = 80
        flDec = 20
        flInc = 30
        bbDec = 20
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_bicep_seated_hammer_curl)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_bicep_seated_hammer_curl_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // Concentration curl has flDec 10 but flInc 0, the one entry in this list where flDec is
        // larger than flInc. No code here requires any ordering among the four values.
        tooltip = context.getString(R.string.muscle_bicep_concentration_curl_tooltip)
        fatLoss = 30
        bodybuilding = 50
        flDec = 10
        flInc = 0
        bbDec = 20
        bbInc = 20
        videoThumbnail = context.getString(R.string.video_bicep_concentration_curl)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_bicep_concentration_curl_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        return exerciseArray
    }

    /**
     * Returns four chest exercises, the shortest list built from resources, so valid positions run
     * 1 to 4 and indices 0 to 3.
     */
    private fun generateChestMuscleArray(
        context: Context
    ): ArrayList<MuscleExerciseViewModel> {
        val exerciseArray = ArrayList<MuscleExerciseViewModel>()

        var tooltip: String
        var fatLoss: Int
        var bodybuilding: Int
        var flDec: Int
        var flInc: Int
        var bbDec: Int
        var bbInc: Int
        var videoThumbnail: String

        tooltip = context.getString(R.string.muscle_chest_bench_press_tooltip)
        fatLoss = 60
        bodybuilding = 90
        flDec = 20
        flInc = 30
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_chest_bench_press)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_chest_bench_press_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_chest_flys_tooltip)
        fatLoss = 50
        bodybuilding = 60
        flDec = 20
        flInc = 20
        bbDec = 20
        bbInc = 20
        videoThumbnail = context.getString(R.string.video_chest_flys)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_chest_flys_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // Dips get all four of flDec, flInc, bbDec and bbInc as 0. The same holds for the pull-up
        // and for the dip, bench dip and unilateral kickback in the triceps list.
        tooltip = context.getString(R.string.muscle_chest_dips_tooltip)
        fatLoss = 60
        bodybuilding = 90
        flDec = 0
        flInc = 0
        bbDec = 0
        bbInc = 0
        videoThumbnail = context.getString(R.string.video_chest_dips)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_chest_dips_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_chest_chest_press_machine_tooltip)
        fatLoss = 50
        bodybuilding = 70
        flDec = 20
        flInc = 20
        bbDec = 20
        bbInc = 20
        videoThumbnail = context.getString(R.string.video_chest_chest_press_machine)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_chest_chest_press_machine_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        return exerciseArray
    }

    /**
     * Returns ten lower-body exercises, the longest list. Valid positions here run from 1 to 10,
     * and getMuscleExerciseItem accepts indices 0 to 9.
     */
    private fun generateLowerBodyMuscleArray(
        context: Context
    ): ArrayList<MuscleExerciseViewModel> {
        val exerciseArray = ArrayList<MuscleExerciseViewModel>()

        var tooltip: String
        var fatLoss: Int
        var bodybuilding: Int
        var flDec: Int
        var flInc: Int
        var bbDec: Int
        var bbInc: Int
        var videoThumbnail: String

        // Squat, deadlift and walking lunges share this list's top scores, fatLoss 70 and
        // bodybuilding 100.
        tooltip = context.getString(R.string.muscle_lbody_barbell_squat_tooltip)
        fatLoss = 70
        bodybuilding = 100
        flDec = 20
        flInc = 30
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_barbell_squat)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_barbell_squat_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_lbody_deadlift_tooltip)
        fatLoss = 70
        bodybuilding = 100
        flDec = 20
        flInc = 30
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_deadlift)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_deadlift_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_lbody_romanian_deadlift_tooltip)
        fatLoss = 60
        bodybuilding = 80
        flDec = 20
        flInc = 30
        bbDec = 20
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_romanian_deadlift)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_romanian_deadlift_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_lbody_stiff_legged_deadlift_tooltip)
        fatLoss = 60
        bodybuilding = 80
        flDec = 20
        flInc = 30
        bbDec = 20
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_stiff_legged_deadlift)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_stiff_legged_deadlift_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_lbody_stationary_lunges_tooltip)
        fatLoss = 60
        bodybuilding = 90
        flDec = 20
        flInc = 30
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_stationary_lunges)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_stationary_lunges_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_lbody_walking_lunges_tooltip)
        fatLoss = 70
        bodybuilding = 100
        flDec = 20
        flInc = 30
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_walking_lunges)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_walking_lunges_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // Leg press is the only lower-body entry with flDec 30; all four of its adjustment values
        // are 30.
        tooltip = context.getString(R.string.muscle_lbody_leg_press_tooltip)
        fatLoss = 60
        bodybuilding = 70
        flDec = 30
        flInc = 30
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_leg_press)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_leg_press_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // Leg extension and the leg curl after it use identical numbers: 40, 60, 10, 20, 0, 30.
        tooltip = context.getString(R.string.muscle_lbody_leg_extension_tooltip)
        fatLoss = 40
        bodybuilding = 60
        flDec = 10
        flInc = 20
        bbDec = 0
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_leg_extension)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_leg_extension_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_lbody_leg_curl_tooltip)
        fatLoss = 40
        bodybuilding = 60
        flDec = 10
        flInc = 20
        bbDec = 0
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_leg_curl)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_leg_curl_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_lbody_abduction_tooltip)
        fatLoss = 30
        bodybuilding = 60
        flDec = 0
        flInc = 30
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_lbody_abduction)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_lbody_abduction_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        return exerciseArray
    }

    /**
     * Returns five shoulder exercises in a new list on each call.
     */
    private fun generateShoulderMuscleArray(
        context: Context
    ): ArrayList<MuscleExerciseViewModel> {
        val exerciseArray = ArrayList<MuscleExerciseViewModel>()

        var tooltip: String
        var fatLoss: Int
        var bodybuilding: Int
        var flDec: Int
        var flInc: Int
        var bbDec: Int
        var bbInc: Int
        var videoThumbnail: String

        // Standing shoulder press is added first, so it is position 1 in the shoulder list and
        // index 0 for getMuscleExerciseItem.
        tooltip = context.getString(R.string.muscle_shoulder_standing_shoulder_press_tooltip)
        fatLoss = 60
        bodybuilding = 90
        flDec = 20
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_shoulder_standing_shoulder_press)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_shoulder_standing_shoulder_press_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_shoulder_seated_shoulder_press_tooltip)
        fatLoss = 50
        bodybuilding = 80
        flDec = 10
        flInc = 20
        bbDec = 20
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_shoulder_seated_shoulder_press)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_shoulder_seated_shoulder_press_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_shoulder_lateral_raise_tooltip)
        fatLoss = 40
        bodybuilding = 60
        flDec = 20
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_shoulder_lateral_raise)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_shoulder_lateral_raise_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_shoulder_reverse_flys_tooltip)
        fatLoss = 40
        bodybuilding = 60
        flDec = 20
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_shoulder_reverse_flys)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_shoulder_reverse_flys_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_shoulder_upright_row_tooltip)
        fatLoss = 50
        bodybuilding = 80
        flDec = 10
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_shoulder_upright_row)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_shoulder_upright_row_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        return exerciseArray
    }

    /**
     * Returns eight triceps exercises. The dip here is its own entry with its own resource
     * strings, separate from the chest list's dips. A lookup under triceps searches only this
     * list.
     */
    private fun generateTricepsMuscleArray(
        context: Context
    ): ArrayList<MuscleExerciseViewModel> {
        val exerciseArray = ArrayList<MuscleExerciseViewModel>()

        var tooltip: String
        var fatLoss: Int
        var bodybuilding: Int
        var flDec: Int
        var flInc: Int
        var bbDec: Int
        var bbInc: Int
        var videoThumbnail: String

        tooltip = context.getString(R.string.muscle_tricep_close_grip_bench_press_tooltip)
        fatLoss = 60
        bodybuilding = 90
        flDec = 20
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_tricep_close_grip_bench_press)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_tricep_close_grip_bench_press_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_tricep_cable_push_down_tooltip)
        fatLoss = 50
        bodybuilding = 70
        flDec = 20
        flInc = 20
        bbDec = 20
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_tricep_cable_push_down)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_tricep_cable_push_down_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_tricep_dip_tooltip)
        fatLoss = 60
        bodybuilding = 90
        flDec = 0
        flInc = 0
        bbDec = 0
        bbInc = 0
        videoThumbnail = context.getString(R.string.video_tricep_dip)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_tricep_dip_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_tricep_bench_dip_tooltip)
        fatLoss = 40
        bodybuilding = 60
        flDec = 0
        flInc = 0
        bbDec = 0
        bbInc = 0
        videoThumbnail = context.getString(R.string.video_tricep_bench_dip)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_tricep_bench_dip_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_tricep_lying_extension_tooltip)
        fatLoss = 60
        bodybuilding = 90
        flDec = 20
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_tricep_lying_extension)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_tricep_lying_extension_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        tooltip = context.getString(R.string.muscle_tricep_overhead_extension_tooltip)
        fatLoss = 60
        bodybuilding = 80
        flDec = 20
        flInc = 20
        bbDec = 30
        bbInc = 30
        videoThumbnail = context.getString(R.string.video_tricep_overhead_extension)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_tricep_overhead_extension_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // The unilateral kickback is added before the plain kickback, giving positions 7 and 8.
        // Their names must differ for both to be reachable, because the name search stops at the
        // first match.
        tooltip = context.getString(R.string.muscle_tricep_kickback_unilateral_tooltip)
        fatLoss = 20
        bodybuilding = 40
        flDec = 0
        flInc = 0
        bbDec = 0
        bbInc = 0
        videoThumbnail = context.getString(R.string.video_tricep_kickback_unilateral)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_tricep_kickback_unilateral_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        // Worked trace: this entry is added eighth, so getMuscleExerciseItemPosition returns 8 and
        // getMuscleExerciseItem needs index 7.
        tooltip = context.getString(R.string.muscle_tricep_kickback_tooltip)
        fatLoss = 50
        bodybuilding = 70
        flDec = 20
        flInc = 10
        bbDec = 10
        bbInc = 20
        videoThumbnail = context.getString(R.string.video_tricep_kickback)
        exerciseArray.add(
            MuscleExerciseViewModel(
                context.getString(R.string.muscle_tricep_kickback_name),
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        return exerciseArray
    }

    /**
     * Takes no Context because it reads no resources. Its single entry has an empty title and
     * tooltip and a null video, so the constructor's video parameter accepts null. Anything
     * showing this entry has to handle a missing video.
     */
    private fun generateAbsMuscleArray(): ArrayList<MuscleExerciseViewModel> {
        val exerciseArray = ArrayList<MuscleExerciseViewModel>()

        val title: String
        val tooltip: String
        val fatLoss: Int
        val bodybuilding: Int
        val flDec: Int
        val flInc: Int
        val bbDec: Int
        val bbInc: Int
        val videoThumbnail: String?

        title = ""
        tooltip = ""
        fatLoss = 30
        bodybuilding = 60
        flDec = 0
        flInc = 0
        bbDec = 0
        bbInc = 0
        videoThumbnail = null
        exerciseArray.add(
            MuscleExerciseViewModel(
                title,
                tooltip, fatLoss, bodybuilding, flDec, flInc, bbDec, bbInc, videoThumbnail
            )
        )

        return exerciseArray
    }

    /**
     * Keeps list order but skips null names, so the result can be shorter than the input. Once an
     * entry is skipped, index i here no longer matches index i in the source list. A null list
     * gives an empty result, not null.
     */
    fun getMuscleExerciseNameList(list: ArrayList<MuscleExerciseViewModel>?): ArrayList<String> {
        val muscleList = ArrayList<String>()
        list?.let {
            for (model in it) {
                model.name?.let {
                    muscleList.add(it)
                }
            }
        }
        return muscleList
    }

    /**
     * Compares name with == against each muscle type string from resources. The match is therefore
     * exact and case-sensitive, and name must be in the same language as the Context's resources.
     * A name matching none of the seven gives an empty list, which getMuscleExerciseItem turns
     * into null.
     */
    fun getMuscleExerciseList(context: Context, name: String): ArrayList<MuscleExerciseViewModel> {
        // Starts empty so that an unmatched name still returns a non-null list. Each branch
        // replaces this list rather than adding to it.
        var list = ArrayList<MuscleExerciseViewModel>()
        // Branches are checked top to bottom and the first equal string wins. Each comparison
        // calls getString again.
        if (name == context.getString(R.string.muscle_timer_muscle_type_chest)) {
            list = generateChestMuscleArray(context)
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_back)) {
            list = generateBackMuscleArray(context)
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_shoulder)) {
            list = generateShoulderMuscleArray(context)
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_biceps)) {
            list = generateBicepMuscleArray(context)
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_triceps)) {
            list = generateTricepsMuscleArray(context)
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_lower_body)) {
            list = generateLowerBodyMuscleArray(context)
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_abs)) {
            list = generateAbsMuscleArray()
        }
        return list
    }

    /**
     * position is a 0-based index into the list for name, while getMuscleExerciseItemPosition
     * returns 1-based numbers, so subtract 1 between them. For example, the back list's lat
     * pull-down is 5 there and 4 here.
     */
    fun getMuscleExerciseItem(
        context: Context,
        name: String,
        position: Int
    ): MuscleExerciseViewModel? {
        // Builds the whole muscle group's list just to read one element, so each call re-reads
        // every string of that group.
        val list = getMuscleExerciseList(context, name)
        // Only an empty list, meaning an unknown muscle type, is turned into null. Callers must
        // keep position within 0 until the list size, because the access below does no range check
        // of its own.
        return if (list.size > 0) {
            list[position]
        } else {
            null
        }
    }


    // Positions are 1-based; 0 means the muscle type is unknown.
    fun getMuscleExerciseListPosition(context: Context, name: String): Int {
        // Numbering follows the branch order chest, back, shoulder, biceps, triceps, lower body,
        // abs, not the order of the generators in this object. For example, lower body is 6 and
        // abs is 7. Matching is the same exact, resource-based comparison as in
        // getMuscleExerciseList.
        return if (name == context.getString(R.string.muscle_timer_muscle_type_chest)) {
            return 1
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_back)) {
            return 2
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_shoulder)) {
            return 3
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_biceps)) {
            return 4
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_triceps)) {
            return 5
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_lower_body)) {
            return 6
        } else if (name == context.getString(R.string.muscle_timer_muscle_type_abs)) {
            return 7
        } else 0
    }

    // Returns the 1-based index of the exercise, or 0 if it is not in the list.
    fun getMuscleExerciseItemPosition(context: Context, name: String, itemName: String): Int {
        // Rebuilds the full list for name on each call. An unknown muscle type therefore also
        // yields 0, since the loop has nothing to visit.
        val list = getMuscleExerciseList(context, name)
        // The first equal name wins, so if two exercises shared a name the later one could never
        // be found. Example: in the triceps list the dip sits at index 2, so this returns 3.
        for (i in 0 until list.size) {
            val exercise = list[i]
            // Entries with a null name are passed over. Because itemName is a non-null String,
            // such an entry could not equal it anyway.
            exercise.name?.let {
                if (exercise.name == itemName) {
                    return i + 1
                }
            }
        }
        // Reached when no entry matches. Since 0 is never a valid 1-based position, callers can
        // tell a miss apart from a hit.
        return 0
    }

    // Case-insensitive match against the rep range short names; 1-based, 0 if none match.
    fun getMuscleRepRangePosition(context: Context, name: String): Int {
        // Both sides are lowercased with the same default locale, so case differences in the input
        // are ignored. Example: an input equal to the heavy short name apart from capital letters
        // returns 3.
        val lowerCaseName = name.lowercase(Locale.getDefault())
        // All four short names are read and lowercased on every call, even when the first
        // comparison would already match.
        val lightName = context.getString(R.string.muscle_timer_rep_light_short_name)
            .lowercase(Locale.getDefault())
        val moderateName =
            context.getString(R.string.muscle_timer_rep_moderate_short_name)
                .lowercase(Locale.getDefault())
        val heavyName = context.getString(R.string.muscle_timer_rep_heavy_short_name)
            .lowercase(Locale.getDefault())
        val veryHeavyName =
            context.getString(R.string.muscle_timer_rep_very_heavy_short_name)
                .lowercase(Locale.getDefault())

        // Uses exact equality after lowercasing, so surrounding spaces or a partial name give 0.
        // If two short names lowercased to the same text, the lower number would win.
        return if (lowerCaseName == lightName) {
            1
        } else if (lowerCaseName == moderateName) {
            2
        } else if (lowerCaseName == heavyName) {
            3
        } else if (lowerCaseName == veryHeavyName) {
            4
        } else 0

    }
}

/*
 * Muscle timer model holding numeric ids for training type, muscle, exercise and rep range, plus a
 * set count, all read from JSON. The getters turn those ids into localized titles and compute rest
 * time by fetching a MuscleExercise from MuscleExerciseFactory, keyed by the localized muscle
 * title and a zero-based exercise index. Its total duration reports 0, and it needs a save once it
 * has a name.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.utility.MuscleExerciseFactory;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

public class MuscleTimerItem extends BaseTimer {

    @SerializedName("name")
    private String name;
    @SerializedName("is_preset")
    private int isPreset;
    /**
     * 1 selects the hypertrophy and bodybuilding branch; any other value, including 0, takes the
     * exhaust and fat-loss branch.
     */
    @SerializedName("training_type_id")
    private int trainingTypeId;
    @SerializedName("muscle_id")
    private int muscleId;
    /**
     * One-based: the factory lookups pass exerciseId - 1.
     */
    @SerializedName("exercise_id")
    private int exerciseId;
    /**
     * Ids 1 to 4 choose the resistance title, the rep-range title and the rest adjustment.
     */
    @SerializedName("rep_range_id")
    private int repRangeId;
    @SerializedName("sets")
    private int sets;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsPreset() {
        return isPreset;
    }

    public void setIsPreset(int isPreset) {
        this.isPreset = isPreset;
    }

    public int getTrainingTypeId() {
        return trainingTypeId;
    }

    public void setTrainingTypeId(int trainingTypeId) {
        this.trainingTypeId = trainingTypeId;
    }

    public int getMuscleId() {
        return muscleId;
    }

    public void setMuscleId(int muscleId) {
        this.muscleId = muscleId;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getRepRangeId() {
        return repRangeId;
    }

    public void setRepRangeId(int repRangeId) {
        this.repRangeId = repRangeId;
    }

    public int getSets() {
        return sets;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    /**
     * Only id 1 yields the hypertrophy title; every other id, including 0, yields the exhaust
     * title.
     */
    public String getTrainingTypeTitle(Context context) {
        return trainingTypeId == 1 ? context.getString(R.string.muscle_timer_training_hypertrophy_short) :
                context.getString(R.string.muscle_timer_training_exhaust_short);
    }

    /**
     * Ids 1 to 7 map to muscle titles; any other id leaves the result empty, and that empty title
     * is what getExerciseTitle and getRestDuration then pass to the factory.
     */
    public String getMuscleTitle(Context context) {
        String result = "";
        switch (muscleId) {
            case 1:
                result = context.getString(R.string.muscle_timer_muscle_type_chest);
                break;
            case 2:
                result = context.getString(R.string.muscle_timer_muscle_type_back);
                break;
            case 3:
                result = context.getString(R.string.muscle_timer_muscle_type_shoulder);
                break;
            case 4:
                result = context.getString(R.string.muscle_timer_muscle_type_biceps);
                break;
            case 5:
                result = context.getString(R.string.muscle_timer_muscle_type_triceps);
                break;
            case 6:
                result = context.getString(R.string.muscle_timer_muscle_type_lower_body);
                break;
            case 7:
                result = context.getString(R.string.muscle_timer_muscle_type_abs);
                break;
        }
        return result;
    }

    /**
     * The lookup is keyed by the localized muscle title, so it depends on the Context's strings;
     * an exerciseId of 0 passes index -1.
     */
    public String getExerciseTitle(Context context) {
        return MuscleExerciseFactory.getMuscleExerciseItem(context, getMuscleTitle(context), exerciseId - 1).getName();
    }

    /**
     * Uses the same ids as getRepRangeTitle but returns the intensity guide titles; ids outside 1
     * to 4 give an empty string.
     */
    public String getResistanceTitle(Context context) {
        String result = "";
        switch (repRangeId) {
            case 1:
                result = context.getString(R.string.guide_intensity_light_title);
                break;
            case 2:
                result = context.getString(R.string.guide_intensity_moderate_title);
                break;
            case 3:
                result = context.getString(R.string.guide_intensity_heavy_title);
                break;
            case 4:
                result = context.getString(R.string.guide_intensity_very_heavy_title);
                break;
        }
        return result;
    }

    public String getRepRangeTitle(Context context) {
        String result = "";
        switch (repRangeId) {
            case 1:
                result = context.getString(R.string.muscle_timer_rep_light_short);
                break;
            case 2:
                result = context.getString(R.string.muscle_timer_rep_moderate_short);
                break;
            case 3:
                result = context.getString(R.string.muscle_timer_rep_heavy_short);
                break;
            case 4:
                result = context.getString(R.string.muscle_timer_rep_very_heavy_short);
                break;
        }
        return result;
    }

    public int getRestDuration(Context context) {
        MuscleExercise item = MuscleExerciseFactory.getMuscleExerciseItem(context, getMuscleTitle(context), exerciseId - 1);
        // Example with trainingTypeId 1, bodybuilding 90, bbDec 15 and bbInc 30: range 1 gives 75,
        // range 2 keeps 90, range 3 gives 120 and range 4 gives 150.
        int result = trainingTypeId == 1 ? item.getBodybuilding() : item.getFatLoss();
        // Range 2 and unknown ranges have no case, so the base value is returned unchanged.
        switch (repRangeId) {
            case 1:
                result -= trainingTypeId == 1 ? item.getBbDec() : item.getFlDec();
                break;
            case 3:
                result += trainingTypeId == 1 ? item.getBbInc() : item.getFlInc();
                break;
            case 4:
                result += trainingTypeId == 1 ? (item.getBbInc() * 2) : (item.getFlInc() * 2);
                break;
        }
        return result;
    }

    /**
     * Per-set rest times the set count, for example 120 with 4 sets gives 480; 0 sets gives 0.
     */
    public int getFullTotalRestDuration(Context context) {
        return getRestDuration(context) * getSets();
    }

    /**
     * Every id and the set count must be positive; upper bounds are not checked, so a muscleId of
     * 9 still passes.
     */
    public boolean isCompleteData() {
        return (trainingTypeId > 0) &&
                (muscleId > 0) &&
                (exerciseId > 0) &&
                (repRangeId > 0) &&
                (sets > 0);
    }

    @Override
    public boolean isNeededToSave() {
        return !StringUtils.isEmpty(name);
    }

    /**
     * Always 0 here; the rest time needs a Context and is computed by getFullTotalRestDuration
     * instead.
     */
    @Override
    public int getTotalDuration() {
        return 0;
    }
}

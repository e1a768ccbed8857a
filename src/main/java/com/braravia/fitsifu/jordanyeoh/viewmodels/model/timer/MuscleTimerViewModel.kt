/*
 * Describes a muscle-training timer through numeric ids for training type, muscle, exercise and
 * rep range, plus a set count, and turns those ids into localized titles and rest times. Exercise
 * data comes from MuscleExerciseFactory, looked up by the localized muscle title and a zero-based
 * exercise index. That makes getMuscleTitle the first step of both getExerciseTitle and
 * getRestDuration. Parceling writes the base timer fields first and then seven values of its own,
 * and the creator reads them back in that same order.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.helpers.utility.MuscleExerciseFactory

import org.apache.commons.lang3.StringUtils

@SuppressLint("ParcelCreator")
class MuscleTimerViewModel(
                           var name: String? = null,
                           var is_preset: Int = 0,
                           var training_type_id: Int = 0,
                           var muscle_id: Int = 0,
                           var exercise_id: Int = 0,
                           var rep_range_id: Int = 0,
                           var sets: Int = 0
) :  BaseTimerViewModel(), Parcelable {

    fun getTrainingTypeTitle(context: Context) : String {
        // Id 1 maps to the hypertrophy label, and every other value, 0 included, falls through to
        // the exhaust label.
        return if(training_type_id == 1) {
            context.getString(R.string.muscle_timer_training_hypertrophy_short)
        } else {
            context.getString(R.string.muscle_timer_training_exhaust_short)
        }
    }

    fun getMuscleTitle(context: Context) : String {
        // Ids 1 to 7 map to muscle labels and anything else yields an empty string, which the
        // exercise methods still pass on as the lookup key.
        return when(muscle_id) {
            1 -> context.getString(R.string.muscle_timer_muscle_type_chest)
            2 -> context.getString(R.string.muscle_timer_muscle_type_back)
            3 -> context.getString(R.string.muscle_timer_muscle_type_shoulder)
            4 -> context.getString(R.string.muscle_timer_muscle_type_biceps)
            5 -> context.getString(R.string.muscle_timer_muscle_type_triceps)
            6 -> context.getString(R.string.muscle_timer_muscle_type_lower_body)
            7 -> context.getString(R.string.muscle_timer_muscle_type_abs)
            else -> ""
        }
    }

    fun getExerciseTitle(context: Context) : String? {
        // exercise_id is one-based, so id 3 requests index 2, and a null item gives a null title.
        val muscle_exercise = MuscleExerciseFactory.getMuscleExerciseItem(context, getMuscleTitle(context), exercise_id - 1)
        return muscle_exercise?.name
    }

    fun getResistanceTitle(context: Context): String {
        // Uses the same rep_range_id scale as getRepRangeTitle but returns the long intensity
        // titles, and unknown ids give an empty string.
        return when(rep_range_id) {
            1 -> context.getString(R.string.guide_intensity_light_title)
            2 -> context.getString(R.string.guide_intensity_moderate_title)
            3 -> context.getString(R.string.guide_intensity_heavy_title)
            4 -> context.getString(R.string.guide_intensity_very_heavy_title)
            else -> ""
        }
    }

    fun getRepRangeTitle(context: Context) : String {
        return when(rep_range_id) {
            1 -> context.getString(R.string.muscle_timer_rep_light_short)
            2 -> context.getString(R.string.muscle_timer_rep_moderate_short)
            3 -> context.getString(R.string.muscle_timer_rep_heavy_short)
            4 -> context.getString(R.string.muscle_timer_rep_very_heavy_short)
            else -> ""
        }
    }

    fun getRestDuration(context: Context) : Int {
        // Needs the lookup to return an item whose rest fields are set, because each !! throws a
        // NullPointerException on null.
        val muscle_exercise = MuscleExerciseFactory.getMuscleExerciseItem(context, getMuscleTitle(context), exercise_id - 1)
        // Training type 1 starts from bodybuilding and steps by bbDec/bbInc, and any other type
        // starts from fatLoss and steps by flDec/flInc. Rep range 1 subtracts one decrement, 3
        // adds one increment, 4 adds two, and any other id keeps the base value. For example,
        // bodybuilding 90 with bbInc 15 at range 4 gives 90 + 30 = 120.
        return if(training_type_id == 1) {
            val rd = muscle_exercise?.bodybuilding
            return when(rep_range_id) {
                1 -> {
                    rd!! - muscle_exercise?.bbDec!!
                }
                3 -> {
                    rd!! + muscle_exercise?.bbInc!!
                }
                4 -> {
                    rd!! + (muscle_exercise?.bbInc!! * 2)
                }
                else -> rd!!   //2
            }
        } else {
            val rest_duration = muscle_exercise?.fatLoss
            when(rep_range_id) {
                1 -> {
                    rest_duration!! - muscle_exercise?.flDec!!
                }
                3 -> {
                    rest_duration!! + muscle_exercise?.flInc!!
                }
                4 -> {
                    rest_duration!! + (muscle_exercise?.flInc!! * 2)
                }
                else -> rest_duration!!   //2
            }
        }
    }

    fun getFullTotalRestDuration(context: Context) : Int {
        // Multiplies the rest for one set by the set count, so 120 seconds over 4 sets gives 480.
        return getRestDuration(context) * sets
    }

    fun isCompleteData() : Boolean {
        // Every id and the set count must be positive, since 0 is the default for an unset field.
        return training_type_id > 0
                && muscle_id > 0
                && exercise_id > 0
                && rep_range_id > 0
                && sets > 0
    }

    //        TIMER
    override fun isNeededToSave() : Boolean {
        // True only for a name that is neither null nor empty.
        return !StringUtils.isEmpty(this.name)
    }

    override val totalDuration: Int get() {
        // Always 0 here, and the rest total is available only through getFullTotalRestDuration,
        // which needs a Context.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MuscleTimerViewModel> {
        override fun createFromParcel(parcel: Parcel): MuscleTimerViewModel {
            // The base fields are read first so the parcel position lines up with the seven values
            // written after super.writeToParcel.
            val base = BaseTimerViewModel(parcel)
            return MuscleTimerViewModel(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()).apply { id = base.id; timer_type = base.timer_type; is_bookmarked = base.is_bookmarked }
        }

        override fun newArray(size: Int): Array<MuscleTimerViewModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Keep this order in step with createFromParcel, which reads name, is_preset and then the
        // five ids and counts.
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeInt(is_preset)
        parcel.writeInt(training_type_id)
        parcel.writeInt(muscle_id)
        parcel.writeInt(exercise_id)
        parcel.writeInt(rep_range_id)
        parcel.writeInt(sets)
    }


}

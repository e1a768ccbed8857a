/*
 * Wraps one timer record: an id, a type label, the referenced timer id, a bookmark flag, and
 * optional nested objects for each of the three timer kinds. Type checks compare the label with
 * fixed strings. Parceling writes the scalars, then for each nested timer a presence flag and,
 * when present, that timer's own layout. The Parcel constructor reads in the same order and hands
 * each present part to that class's CREATOR, so the writer and reader of every nested type must
 * agree.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer

import android.os.Parcel
import android.os.Parcelable

class GeneralTimerViewModel (
    var id: Int = 0,
    var timer_type: String? = null,
    var timer_id: Int = 0,
    var is_bookmark: Int = 0,
    var interval_timer: IntervalTimerViewModel? = null,
    var dynamic_timer: DynamicOverallTimerViewModel? = null,
    var muscle_timer: MuscleTimerViewModel? = null
): Parcelable {

    /**
     * Arguments are evaluated in source order, so each readInt flag is read right before its
     * nested object. A 0 flag yields null without consuming further data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else IntervalTimerViewModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DynamicOverallTimerViewModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MuscleTimerViewModel.CREATOR.createFromParcel(parcel)
    )

    /**
     * The nullable equals returns false when timer_type is null. The comparison is case-sensitive,
     * so "Interval" does not match.
     */
    fun isIntervalTimerType(): Boolean {
        return timer_type.equals("interval")
    }

    fun isDynamicTimerType(): Boolean {
        return timer_type.equals("dynamic")
    }

    fun isMuscleTimerType(): Boolean {
        return timer_type.equals("muscle")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(timer_type)
        parcel.writeInt(timer_id)
        parcel.writeInt(is_bookmark)
        // Nested timers are written with their own writeToParcel, so a
        // DynamicOverallTimerViewModel here writes its base fields first.
        if (interval_timer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            interval_timer!!.writeToParcel(parcel, flags)
        }
        if (dynamic_timer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            dynamic_timer!!.writeToParcel(parcel, flags)
        }
        if (muscle_timer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            muscle_timer!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeneralTimerViewModel> {

        override fun createFromParcel(parcel: Parcel): GeneralTimerViewModel {
            return GeneralTimerViewModel(parcel)
        }

        override fun newArray(size: Int): Array<GeneralTimerViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

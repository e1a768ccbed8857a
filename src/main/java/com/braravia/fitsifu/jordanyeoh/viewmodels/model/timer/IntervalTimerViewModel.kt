/*
 * Holds an interval timer's settings and flattens them into an Android Parcel after the base timer
 * fields. The creator rebuilds it by reading the base part first, then the same six values in the
 * same order. The computed total and the save check override members of BaseTimerViewModel.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.StringUtils

@SuppressLint("ParcelCreator")
class IntervalTimerViewModel(
        var name: String? = null, var is_preset: Int = 0,
        var prep_time: Int = 0,
        var work_time: Int = 0,
        var rest_time: Int = 0,
        var rounds: Int = 0) : BaseTimerViewModel(), Parcelable {

    /**
     * Counts one work period and one rest period per round, and prep_time is left out: work 30,
     * rest 10 and 8 rounds give (30 + 10) * 8 = 320.
     */
    override val totalDuration: Int get() {
        return (this.work_time + this.rest_time) * this.rounds
    }

    override fun isNeededToSave() : Boolean {
        // True only when name is neither null nor empty.
        return !StringUtils.isEmpty(this.name)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base fields go first because createFromParcel reads them first through
        // BaseTimerViewModel(parcel), so the two orders must stay matched.
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeInt(is_preset)
        parcel.writeInt(prep_time)
        parcel.writeInt(work_time)
        parcel.writeInt(rest_time)
        parcel.writeInt(rounds)
    }

    companion object CREATOR : Parcelable.Creator<IntervalTimerViewModel> {
        override fun createFromParcel(parcel: Parcel): IntervalTimerViewModel {
            val base = BaseTimerViewModel(parcel)
            // Of the base object, only id, timer_type and is_bookmarked are copied onto the new
            // instance.
            return IntervalTimerViewModel(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()).apply { id = base.id; timer_type = base.timer_type; is_bookmarked = base.is_bookmarked }
        }
        override fun newArray(size: Int): Array<IntervalTimerViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

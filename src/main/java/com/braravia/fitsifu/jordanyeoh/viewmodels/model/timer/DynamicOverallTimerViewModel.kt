/*
 * A timer built from a named list of dynamic steps, extending the base timer. Its total duration
 * adds up step durations while skipping preparation steps, and it needs saving only when it has a
 * non-empty name. When parceled, the base fields come first, then name, preset flag, and the list
 * as a presence flag, count and each step's own layout. createFromParcel reads in that same order
 * and copies the base fields onto the new object.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer

import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.StringUtils

class DynamicOverallTimerViewModel (
    var name: String? = null,
    var is_preset: Int = 0,
    var dynamic_interval: ArrayList<DynamicTimerViewModel>? = null,
): BaseTimerViewModel(), Parcelable {

    override fun isNeededToSave(): Boolean {
        return !StringUtils.isEmpty(name)
    }

    /**
     * Example: steps of prep 10, work 30 and rest 15 give 45, and a null list gives 0.
     */
    override val totalDuration: Int get() {
        var sum = 0
        if (dynamic_interval != null) {
            for (item in dynamic_interval!!) {
                if(!item.isPrepItem)
                    sum += item.duration_time
            }
        }

        return sum
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeInt(is_preset)
        // Writes 0 for a null list, or 1 then the size for a present one, so an empty list comes
        // back as an empty list rather than null.
        if (dynamic_interval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dynamic_interval!!.size)
            for (item in dynamic_interval!!) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DynamicOverallTimerViewModel> {
        override fun createFromParcel(parcel: Parcel): DynamicOverallTimerViewModel {
            // Consumes the id, type and bookmark written by super.writeToParcel. These values are
            // then copied onto the result with apply, because the primary constructor does not
            // take them.
            val base = BaseTimerViewModel(parcel)
            val name = parcel.readString()
            val is_preset = parcel.readInt()
            var dynamic_interval: ArrayList<DynamicTimerViewModel>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                dynamic_interval = ArrayList(count)
                // Each step is read with the step's own CREATOR, matching item.writeToParcel in
                // the writer.
                for (i in 0 until count) {
                    dynamic_interval.add(DynamicTimerViewModel.createFromParcel(parcel))
                }
            }

            return DynamicOverallTimerViewModel(
                name,
                is_preset,
                dynamic_interval
            ).apply { id = base.id; timer_type = base.timer_type; is_bookmarked = base.is_bookmarked }
        }

        override fun newArray(size: Int): Array<DynamicOverallTimerViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

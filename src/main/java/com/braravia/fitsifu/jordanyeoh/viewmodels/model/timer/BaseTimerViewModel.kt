/*
 * Base type for timers that holds the id, type label and bookmark flag, and parcels those three
 * fields. Subclasses override isNeededToSave and totalDuration. DynamicOverallTimerViewModel calls
 * super.writeToParcel first, so these fields lead its parcel.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer

import android.os.Parcel
import android.os.Parcelable

open class BaseTimerViewModel(
    var id: Int = 0,
    var timer_type: String? = null,
    var is_bookmarked: Boolean = false
) : Parcelable {

    /**
     * Checks the runtime subclass rather than timer_type, so a plain base instance reports false
     * for all three.
     */
    val isInterval: Boolean
        get() = this is IntervalTimerViewModel

    val isDynamic: Boolean
        get() = this is DynamicOverallTimerViewModel

    val isMuscle: Boolean
        get() = this is MuscleTimerViewModel

    /**
     * Defaults are nothing to save and zero duration; subclasses override them.
     */
    open fun isNeededToSave(): Boolean {
        return false
    }

    open val totalDuration: Int get() {
        return 0
    }

    /**
     * Reads id, type and bookmark in writeToParcel's order, and any non-zero int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(timer_type)
        parcel.writeInt(if (is_bookmarked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseTimerViewModel> {
        override fun createFromParcel(parcel: Parcel): BaseTimerViewModel {
            return BaseTimerViewModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseTimerViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

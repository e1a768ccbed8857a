/*
 * One step of a dynamic timer, with a name, a duration and a type code where 1 is preparation, 2
 * work and 3 rest. It maps the type to a text color resource and parcels its four fields in a
 * fixed order.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil

class DynamicTimerViewModel (
    val randomId: Int = AppUtil.generateRandomNumber(99999),
    var name: String? = null,
    var duration_time: Int = 0,
    var is_type: Int = 0
) : Parcelable {

    val isPrepItem: Boolean
        get() = is_type == 1
    val isWorkItem: Boolean
        get() = is_type == 2
    val isRestItem: Boolean
        get() = is_type == 3

    /**
     * Any type other than 2 or 3, including 0 or 1, gets the preparation color. The context must
     * be non-null, or the !! throws a NullPointerException.
     */
    fun getTextColor(context: Context?): Int {
        var textColor = R.color.prepTimeText
        when (is_type) {
            2 -> textColor = R.color.workTimeText
            3 -> textColor = R.color.restTimeText
        }

        return ContextCompat.getColor(context!!, textColor)
    }

    /**
     * Reads randomId, name, duration and type in writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(randomId)
        parcel.writeString(name)
        parcel.writeInt(duration_time)
        parcel.writeInt(is_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicTimerViewModel> {
        override fun createFromParcel(parcel: Parcel): DynamicTimerViewModel {
            return DynamicTimerViewModel(parcel)
        }

        override fun newArray(size: Int): Array<DynamicTimerViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

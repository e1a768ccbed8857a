/*
 * Pairs a timer type string with a timer id and parcels them as one string followed by one int,
 * and the creator reads them back in that order.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer

import android.os.Parcel
import android.os.Parcelable

class UserBookmarkPresetViewModel(var timer_type: String? = null,
                                  var timer_id: Int = 0)  : Parcelable{

    companion object CREATOR : Parcelable.Creator<UserBookmarkPresetViewModel> {
        override fun createFromParcel(parcel: Parcel): UserBookmarkPresetViewModel {
            return UserBookmarkPresetViewModel(
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserBookmarkPresetViewModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null timer_type is written as a null string and comes back as null from readString.
        parcel.writeString(timer_type)
        parcel.writeInt(timer_id)
    }
}

/*
 * Holds a guide entry's title, description and two optional texts. It parcels the four strings in
 * a fixed order that the Parcel constructor reads back the same way.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.muscle

import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.StringUtils

class MuscleGuideViewModel (
    val itemTitle: String? = null,
    val itemDesc: String? = null,
    val itemExhaust: String? = null,
    val itemHypertrophy: String? = null
) : Parcelable {

    /**
     * True only when itemExhaust and itemHypertrophy are both non-null and non-empty. For example,
     * "3" and "" gives false, because StringUtils.isEmpty treats null and empty alike.
     */
    val isRoundsSets: Boolean
        get() = !StringUtils.isEmpty(itemExhaust) && !StringUtils.isEmpty(itemHypertrophy)

    /**
     * Reads the four strings in the same order writeToParcel writes them; changing one order
     * without the other shifts every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemTitle)
        parcel.writeString(itemDesc)
        parcel.writeString(itemExhaust)
        parcel.writeString(itemHypertrophy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MuscleGuideViewModel> {
        override fun createFromParcel(parcel: Parcel): MuscleGuideViewModel {
            return MuscleGuideViewModel(parcel)
        }

        override fun newArray(size: Int): Array<MuscleGuideViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

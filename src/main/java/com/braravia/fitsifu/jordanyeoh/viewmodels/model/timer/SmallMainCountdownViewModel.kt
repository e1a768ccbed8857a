/*
 * Carries the display values for one countdown item, each of which may be null. Every nullable Int
 * is parceled as a presence flag followed by the value. createFromParcel relies on Kotlin
 * evaluating arguments left to right, so each flag is read just before its value, in the order
 * writeToParcel wrote them.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class SmallMainCountdownViewModel(val itemName: String? = null,
                                  val durationSec: Int? = null,
                                  val round: Int? = null,
                                  val timerType: Int? = null,
                                  val durationMs: Int? = if (durationSec == null ) null else durationSec * 1000
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SmallMainCountdownViewModel> {
        override fun createFromParcel(parcel: Parcel): SmallMainCountdownViewModel {
            // durationMs is passed from the parcel, so the default is not recomputed on restore.
            return SmallMainCountdownViewModel(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SmallMainCountdownViewModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        // Writes flag 1 then the value, or a lone 0 for null; the four blocks must keep this order
        // to match the reader.
        if (durationSec == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationSec)
        }

        if (round == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(round)
        }

        if (timerType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timerType)
        }

        if (durationMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durationMs)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

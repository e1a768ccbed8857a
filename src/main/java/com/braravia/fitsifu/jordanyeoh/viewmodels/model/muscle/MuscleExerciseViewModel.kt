/*
 * Holds one exercise's name, tooltip, six optional integer scores and a video link, and passes
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step. Both handle the two strings first, then each nullable Int as a presence flag with
 * its value only when present, then the video link.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.muscle

import android.os.Parcel
import android.os.Parcelable

class MuscleExerciseViewModel (
    val name: String? = null,
    val tooltip: String? = null,
    val fatLoss: Int? = null,
    val bodybuilding: Int? = null,
    val flDec: Int? = null,
    val flInc: Int? = null,
    val bbDec: Int? = null,
    val bbInc: Int? = null,
    val videoUrl: String? = null
) : Parcelable {

    /**
     * Reads fields back in the order writeToParcel wrote them. For each Int, the first readInt is
     * the presence flag, and the second readInt runs only when the flag is non-zero. A stored flag
     * of 0 therefore consumes a single int and yields null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        fatLoss = if (parcel.readInt() == 0) null else parcel.readInt(),
        bodybuilding = if (parcel.readInt() == 0) null else parcel.readInt(),
        flDec = if (parcel.readInt() == 0) null else parcel.readInt(),
        flInc = if (parcel.readInt() == 0) null else parcel.readInt(),
        bbDec = if (parcel.readInt() == 0) null else parcel.readInt(),
        bbInc = if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tooltip)
        // Example: fatLoss = 5 writes 1 then 5, while fatLoss = null writes only 0, which the
        // reader turns back into null.
        if (fatLoss == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(fatLoss) }
        if (bodybuilding == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(bodybuilding) }
        if (flDec == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(flDec) }
        if (flInc == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(flInc) }
        if (bbDec == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(bbDec) }
        if (bbInc == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(bbInc) }
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MuscleExerciseViewModel> {
        override fun createFromParcel(parcel: Parcel): MuscleExerciseViewModel {
            return MuscleExerciseViewModel(parcel)
        }

        override fun newArray(size: Int): Array<MuscleExerciseViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the version check reply's message, require_update value and nested VersionCheckResponse,
 * with the JSON keys mapped through SerializedName, and lets the object travel through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must stay in step: two strings, then an int marker,
 * then the nested object only when the marker is 1.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.version

import android.os.Parcel
import android.os.Parcelable

import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.version.VersionCheckResponse
import com.google.gson.annotations.SerializedName

/**
 * VersionCheckViewModel.kt
 * fitsifu-android
 *
 * Currently used for the version check response
 */
class VersionCheckViewModel(
    @SerializedName("message")
    var message : String? = null,
    @SerializedName("require_update")
    var require_update : String? = null,
    @SerializedName("version")
    var version : VersionCheckResponse? = null
) : Parcelable {

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(message)
        out.writeString(require_update)
        // A 0 or 1 marker comes before the nested object so the reader knows whether to call
        // VersionCheckResponse.CREATOR; a null version writes only the 0, and createFromParcel
        // turns that back into null.
        if (version == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            version!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionCheckViewModel> =
            object : Parcelable.Creator<VersionCheckViewModel> {
                override fun createFromParcel(parcel: Parcel): VersionCheckViewModel {
                    // Kotlin evaluates these arguments left to right, which matches the write
                    // order: message, then require_update, then the marker.
                    return VersionCheckViewModel(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else VersionCheckResponse.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<VersionCheckViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

package com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.version

import android.os.Parcel
import android.os.Parcelable

/**
 * VersionCheckResponse.kt
 * fit-sifu-android
 *
 * The version object of the version check reply: whether the update is forced ("true"/"false",
 * held as the raw String) and the store link to open.
 */
class VersionCheckResponse(
    var forced_update : String? = null,
    var url : String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Read back in the same order by createFromParcel.
        out.writeString(forced_update)
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<VersionCheckResponse> = object : Parcelable.Creator<VersionCheckResponse> {
            override fun createFromParcel(parcel: Parcel): VersionCheckResponse {
                return VersionCheckResponse(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<VersionCheckResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

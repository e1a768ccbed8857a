package com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user

import android.os.Parcel
import android.os.Parcelable

/**
 * CheckEmailResponse.kt
 * fit-sifu-android
 *
 * Used to retrieve results from POST CheckEmail request
 */
class CheckEmailResponse(
    // JSON response from the server. Would be received as a 1 if email address is registered or 0 if its not
    var is_exist : Int = 0
) : Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The single int is the whole parcel, so this and createFromParcel must change together.
        out.writeInt(is_exist)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField val CREATOR : Parcelable.Creator<CheckEmailResponse> = object : Parcelable.Creator<CheckEmailResponse>{
            override fun createFromParcel(parcel: Parcel): CheckEmailResponse {
                // Reads back the same int that writeToParcel wrote, such as 1 or 0.
                return CheckEmailResponse(parcel.readInt())
            }

            override fun newArray(size: Int): Array<CheckEmailResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}

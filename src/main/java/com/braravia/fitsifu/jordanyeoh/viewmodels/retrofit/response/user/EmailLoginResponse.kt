/*
 * Carries the access_token and message from the email login reply and flattens them into a Parcel
 * so the object can be passed between Android components.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user

import android.os.Parcel
import android.os.Parcelable

/**
 * EmailLoginResponse.kt
 * fit-sifu-android
 *
 * Used to retrieve results from POST request from email login API
 */
class EmailLoginResponse(
    // Expected fields from POST request
    var access_token : String? = null,
    var message : String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(access_token)
        out.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField val CREATOR : Parcelable.Creator<EmailLoginResponse> = object : Parcelable.Creator<EmailLoginResponse>{
            override fun createFromParcel(parcel: Parcel): EmailLoginResponse {
                // Reads the two strings back in the order writeToParcel wrote them; swapping
                // either side would put the token into message and the message into access_token.
                return EmailLoginResponse(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<EmailLoginResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

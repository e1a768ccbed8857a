/*
 * Wraps the user_details profile from the profile reply and makes it parcelable by handing the
 * nested object to UserProfileViewModel's own writeToParcel and CREATOR.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user

import android.os.Parcel
import android.os.Parcelable

import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel

/**
 * Wraps the user_details object of the user profile response
 */
class UserProfileResponse(var user_details: UserProfileViewModel? = null) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 before the nested profile, or only 0 when it is absent; createFromParcel reads
        // this marker first and returns a null user_details for 0.
        if (user_details == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user_details!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileResponse> =
            object : Parcelable.Creator<UserProfileResponse> {
                override fun createFromParcel(parcel: Parcel): UserProfileResponse {
                    return UserProfileResponse(
                        if (parcel.readInt() == 0) null else UserProfileViewModel.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<UserProfileResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

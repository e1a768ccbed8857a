/*
 * Holds one subscription record and passes it across an Android Parcel. writeToParcel writes the
 * two ints, then the six nullable strings, then platform. The private constructor reads them back
 * in the same order. UserProfileViewModel relies on this layout when it nests these records.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.user

import android.os.Parcel
import android.os.Parcelable

class UserSubscriptionViewModel(var id: Int = 0, var type_id: Int = 0,
                                var transaction_id: String? = null, var product_id: String? = null,
                                var subscribe_start: String? = null, var subscribe_end: String? = null,
                                var current_plan: String? = null, var next_plan_id: String? = null,
                                var platform: Int? = null): Parcelable {

    /**
     * The reads must stay in write order, because the parcel stores values by position only.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(), // id
        parcel.readInt(), // type_id
        parcel.readString(), // transaction_id
        parcel.readString(), // product_id
        parcel.readString(), // subscribe_start
        parcel.readString(), // subscribe_end
        parcel.readString(), // current_plan
        parcel.readString(), // next_plan_id
        if (parcel.readInt() == 0) null else parcel.readInt() // platform
    )

    /**
     * The strings may be null, and writeString and readString carry that null through.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type_id)
        parcel.writeString(transaction_id)
        parcel.writeString(product_id)
        parcel.writeString(subscribe_start)
        parcel.writeString(subscribe_end)
        parcel.writeString(current_plan)
        parcel.writeString(next_plan_id)

        // Save the platform value
        if (platform == null)
            // A separate flag marks null, so a real platform value of 0 can still be told apart
            // from null: platform 0 writes 1 and then 0.
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(platform!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserSubscriptionViewModel> {
        override fun createFromParcel(parcel: Parcel): UserSubscriptionViewModel {
            return UserSubscriptionViewModel(parcel)
        }

        override fun newArray(size: Int): Array<UserSubscriptionViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

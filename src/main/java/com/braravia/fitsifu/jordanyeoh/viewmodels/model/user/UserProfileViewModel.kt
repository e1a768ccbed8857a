/*
 * Lets a user profile, including its subscription history, be passed across an Android Parcel.
 * writeToParcel writes the fields in declaration order, and the private constructor reads them in
 * that same order. The two must stay in step, since the parcel carries no field names. Nullable
 * strings go through writeString and readString. The nullable id and the nullable subscription
 * list each get a leading 0/1 presence flag.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.user

import android.os.Parcel
import android.os.Parcelable

class UserProfileViewModel(
    var id: Int? = null, var email: String? = null, var name: String? = null,
    var birth_year: Int = 0, var gender: Int = 0, var fitness_level: Int = 0,
    var is_sub_before: Int = 0, var is_active_sub: Int = 0, var is_active: Int = 0,
    var user_type: Int = 0, var country_code: String? = null, var subscription_period: ArrayList<UserSubscriptionViewModel>? = null,
    var plan: String? = null, var is_email_validate: Int = 0): Parcelable {

    /**
     * The arguments are positional, so each read must line up with the constructor parameter in
     * the same position.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(), // id
        parcel.readString(), // email
        parcel.readString(), // name
        parcel.readInt(), // birth_year
        parcel.readInt(), // gender
        parcel.readInt(), // fitness_level
        parcel.readInt(), // is_sub_before
        parcel.readInt(), // is_active_sub
        parcel.readInt(), // is_active
        parcel.readInt(), // user_type
        parcel.readString(), // country_code
        if (parcel.readInt() == 0) null else ArrayList<UserSubscriptionViewModel>().apply {
            for (i in 0 until parcel.readInt())
                add(UserSubscriptionViewModel.CREATOR.createFromParcel(parcel))
        },
        parcel.readString(), // plan
        parcel.readInt() // is_email_validate
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A null id writes only 0, while id 5 writes 1 and then 5. That is why the reader checks
        // the flag before it reads the value.
        if (id == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeInt(birth_year)
        parcel.writeInt(gender)
        parcel.writeInt(fitness_level)
        parcel.writeInt(is_sub_before)
        parcel.writeInt(is_active_sub)
        parcel.writeInt(is_active)
        parcel.writeInt(user_type)
        parcel.writeString(country_code)

        // The list is written as a flag, then a size, then each subscription in its own parcel
        // layout. An empty list writes 1 and 0 and reads back empty, not null.
        if (subscription_period == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(subscription_period!!.size)
            for ((_, v) in subscription_period!!.withIndex()) {
                v.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(plan)
        parcel.writeInt(is_email_validate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserProfileViewModel> {
        override fun createFromParcel(parcel: Parcel): UserProfileViewModel {
            return UserProfileViewModel(parcel)
        }

        override fun newArray(size: Int): Array<UserProfileViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

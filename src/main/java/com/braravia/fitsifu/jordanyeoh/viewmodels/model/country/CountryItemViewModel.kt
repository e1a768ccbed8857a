/*
 * Holds a country's id, name and code and passes them through a Parcel. The values are written and
 * read by position in the order id, name, code, so reordering either side garbles every field
 * after the change.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.country

import android.os.Parcel
import android.os.Parcelable

class CountryItemViewModel(
    var id: Int = 0,
    var country_name: String? = null,
    var country_code: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // writeString accepts null and readString returns null for it, so a missing name or code
        // comes back as null.
        parcel.writeString(country_name)
        parcel.writeString(country_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryItemViewModel> {
        override fun createFromParcel(parcel: Parcel): CountryItemViewModel {
            // These arguments are read positionally and must match the write order used in
            // writeToParcel.
            return CountryItemViewModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CountryItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

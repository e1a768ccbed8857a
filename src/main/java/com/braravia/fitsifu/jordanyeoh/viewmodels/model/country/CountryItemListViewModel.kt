/*
 * Wraps an optional list of countries so it can be passed through a Parcel. writeToParcel writes a
 * presence marker (0 for null, 1 for present), then the count, then each item through its own
 * writeToParcel. CREATOR reads these values back in the same order, so the two sides must stay in
 * step.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.country

import android.os.Parcel
import android.os.Parcelable

class CountryItemListViewModel(
    var countries: ArrayList<CountryItemViewModel>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (countries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This count must equal the number of items written next, because the reader loops
            // exactly this many times.
            parcel.writeInt(countries?.size ?: 0)
            countries?.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryItemListViewModel> {
        override fun createFromParcel(parcel: Parcel): CountryItemListViewModel {
            // Null marker first, then the item count and the items
            val countries = if (parcel.readInt() == 0) {
                null
            } else {
                // For example, the values 1, 2 and two items give a list of two; an empty list is
                // written as 1, 0 and reads back as empty, not null.
                val size = parcel.readInt()
                val list = ArrayList<CountryItemViewModel>(size)
                repeat(size) {
                    list.add(CountryItemViewModel.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return CountryItemListViewModel(countries)
        }

        override fun newArray(size: Int): Array<CountryItemListViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

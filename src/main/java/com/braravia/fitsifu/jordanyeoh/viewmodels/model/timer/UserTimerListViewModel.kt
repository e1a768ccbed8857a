/*
 * Carries a user's saved timers, preset timers and bookmarked presets across an Android Parcel.
 * Each of the three lists is written as a presence flag (0 for null, 1 otherwise), then its size,
 * then its items. The private constructor reads them back in exactly that order, so writeToParcel
 * and the constructor must always be changed together.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer

import android.os.Parcel
import android.os.Parcelable

class UserTimerListViewModel (
    var saved: ArrayList<GeneralTimerViewModel>? = null,
    var presets: ArrayList<BaseTimerViewModel>? = null,
    var user_bookmark_presets: ArrayList<UserBookmarkPresetViewModel>? = null
): Parcelable {
    /**
     * An empty list round-trips as flag 1 and size 0, so it reads back as an empty list, not as
     * null.
     */
    private constructor(parcel: Parcel) : this(
        saved = if (parcel.readInt() == 0) null else ArrayList<GeneralTimerViewModel>().apply { for (i in 0 until parcel.readInt()) add(
            GeneralTimerViewModel.CREATOR.createFromParcel(parcel)) },
        presets = if (parcel.readInt() == 0) null else ArrayList<BaseTimerViewModel>().apply { for (i in 0 until parcel.readInt()) add(
            parcel.readParcelable(UserTimerListViewModel::class.java.classLoader)!!) },
        user_bookmark_presets = if (parcel.readInt() == 0) null else ArrayList<UserBookmarkPresetViewModel>().apply {
            for (i in 0 until parcel.readInt())
                add(UserBookmarkPresetViewModel.CREATOR.createFromParcel(parcel))
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (saved == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(saved!!.size)
            for(x in saved!!) x.writeToParcel(parcel, flags)
        }

        if (presets == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(presets!!.size)
            // Presets go through writeParcelable, which puts each item's class name before its
            // data, so the reader must use readParcelable. Saved timers and bookmarks are written
            // without a class name and are read straight through their CREATOR.
            for(x in presets!!) parcel.writeParcelable(x, flags)
        }

        if (user_bookmark_presets == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(user_bookmark_presets!!.size)
            for(x in user_bookmark_presets!!) x.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserTimerListViewModel> {
        override fun createFromParcel(parcel: Parcel): UserTimerListViewModel {
            return UserTimerListViewModel(parcel)
        }

        override fun newArray(size: Int): Array<UserTimerListViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

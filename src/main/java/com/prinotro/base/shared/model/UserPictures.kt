/*
 * Holds small, medium and large picture strings, each nullable with an empty-string default, and
 * implements Parcelable by hand so instances can be written to and rebuilt from a Parcel.
 */
package com.prinotro.base.shared.model

import android.os.Parcel
import android.os.Parcelable

data class UserPictures(
        var small: String? = "",
        var medium: String? = "",
        var large: String? = ""
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; nulls stay null here rather
     * than becoming the empty defaults.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(small)
        parcel.writeString(medium)
        parcel.writeString(large)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPictures> {
        override fun createFromParcel(parcel: Parcel): UserPictures {
            return UserPictures(parcel)
        }

        override fun newArray(size: Int): Array<UserPictures?> {
            return arrayOfNulls(size)
        }
    }
}

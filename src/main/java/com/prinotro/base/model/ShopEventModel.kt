/*
 * Carries a shop event's id, name, link and poster strings and implements Parcelable by hand so
 * instances can be written to and rebuilt from a Parcel.
 */
package com.prinotro.base.model

import android.os.Parcel
import android.os.Parcelable

data class ShopEventModel(
    val id: String,
    val name: String,
    val link: String,
    val poster: String
) : Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them, turning any null read into an
     * empty string so fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The write order must match the Parcel constructor's read order, or fields swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(link)
        parcel.writeString(poster)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopEventModel> {
        override fun createFromParcel(parcel: Parcel): ShopEventModel {
            return ShopEventModel(parcel)
        }

        override fun newArray(size: Int): Array<ShopEventModel?> {
            return arrayOfNulls(size)
        }
    }
}

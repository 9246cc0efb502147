/*
 * Describes a place and makes it Parcelable. The secondary constructor reads fields in the order
 * writeToParcel writes them, and the CREATOR companion rebuilds places from parcels and supplies a
 * fallback place.
 */
package com.prinotro.events.model

import android.os.Parcel
import android.os.Parcelable

data class Place(var id: Int, var abbr: String, var name: String, var preposition: String): Parcelable {
    /**
     * A null string read back becomes an empty string, so the fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The write order must match the read order in the secondary constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(abbr)
        parcel.writeString(name)
        parcel.writeString(preposition)
    }

    val nameWithPreposition: String
        get() = "$preposition $name"

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        fun default(): Place {
            return Place(24, "SP", "São Paulo", "em")
        }

        override fun createFromParcel(parcel: Parcel): Place {
            return Place(parcel)
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }

    }
}

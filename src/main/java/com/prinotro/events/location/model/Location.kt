/*
 * Location is a parcelable record of an id, abbreviation, name and preposition, so it can travel
 * as an Intent extra between activities. The companion supplies a fixed default instance and the
 * CREATOR that rebuilds one from a Parcel. writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.prinotro.events.location.model

import android.os.Parcel
import android.os.Parcelable

data class Location(
    var id: Int,
    var abbr: String,
    var name: String,
    var preposition: String
) : Parcelable {

    companion object {
        fun default(): Location {
            return Location(
                id = 24,
                abbr = "SP",
                name = "São Paulo",
                preposition = "em",
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                // Reads the fields in exactly the order writeToParcel writes them; a null string
                // read here throws because of the non-null assertion.
                return Location(
                    id = parcel.readInt(),
                    abbr = parcel.readString()!!,
                    name = parcel.readString()!!,
                    preposition = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun nameWithPreposition(): String {
        // Joins the two parts with one space, so preposition "em" and name "São Paulo" give "em
        // São Paulo".
        return "$preposition $name"
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(abbr)
        writeString(name)
        writeString(preposition)
    }
}

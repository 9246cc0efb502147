/*
 * Room entity for the events table that also implements Parcelable, so instances can be written to
 * and rebuilt from a Parcel. Each property maps to a column with a default value. The updated
 * column is what the DAO's delete and reset queries compare against state. salesEnabled is ignored
 * by Room but is carried in the parcel.
 */
package com.prinotro.database.events.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "events")
class Event() : Parcelable {

    @PrimaryKey
    var id: String = ""

    var name: String = ""

    var description: String = ""

    var type: String? = "arena"

    var categories: String? = ""

    var poster: String? = ""

    var status: String? = ""

    var placeName: String? = ""

    var placeStreet: String? = ""

    var placeZipcode: String? = ""

    var placeCity: String? = ""

    var placeState: String? = ""

    var placeCountry: String? = ""

    var placeLat: String? = ""

    var placeLong: String? = ""

    @ColumnInfo(name = "updated")
    var updated: Boolean = true

    /**
     * Excluded from the table, so it is lost on a Room round trip and reads as false when loaded.
     * Only the parcel preserves it.
     */
    @Ignore
    var salesEnabled: Boolean = false

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with salesEnabled sixth.
     * status and updated are not parceled, so they keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        // readString may return null, so the non-null properties fall back to a default.
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        type = parcel.readString()
        categories = parcel.readString()
        // Any nonzero byte decodes as true, which matches the 1 or 0 written below.
        salesEnabled = parcel.readByte() != 0.toByte()
        poster = parcel.readString()
        placeName = parcel.readString()
        placeStreet = parcel.readString()
        placeZipcode = parcel.readString()
        placeCity = parcel.readString()
        placeState = parcel.readString()
        placeCountry = parcel.readString()
        placeLat = parcel.readString()
        placeLong = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(type)
        parcel.writeString(categories)
        parcel.writeByte(if (salesEnabled) 1 else 0)
        parcel.writeString(poster)
        parcel.writeString(placeName)
        parcel.writeString(placeStreet)
        parcel.writeString(placeZipcode)
        parcel.writeString(placeCity)
        parcel.writeString(placeState)
        parcel.writeString(placeCountry)
        parcel.writeString(placeLat)
        parcel.writeString(placeLong)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}

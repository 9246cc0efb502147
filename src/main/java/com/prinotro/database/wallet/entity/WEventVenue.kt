/*
 * Stores a venue as a Room entity keyed by id and carries it between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so adding or reordering a field means changing both together.
 */
package com.prinotro.database.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Venue of a wallet event or ticket. Besides its own table, it is embedded with the venue_ prefix
 * into the events and tickets tables.
 */
@Entity(tableName = "event_venue_table")
class WEventVenue() : Parcelable {

    @PrimaryKey
    var id: Int = 0

    var name: String? = ""
    var street: String? = ""
    var city: String? = ""
    var state: String? = ""
    var latitude: Double? = null
    var longitude: Double? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        street = parcel.readString()
        city = parcel.readString()
        state = parcel.readString()
        // Coordinates go through readValue and writeValue rather than readDouble, so a null
        // latitude or longitude survives the round trip; the safe cast turns anything that is not
        // a Double into null.
        latitude = parcel.readValue(Double::class.java.classLoader) as? Double
        longitude = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(street)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds it as the Parcelable creator field.
     */
    companion object CREATOR : Parcelable.Creator<WEventVenue> {
        override fun createFromParcel(parcel: Parcel): WEventVenue {
            return WEventVenue(parcel)
        }

        override fun newArray(size: Int): Array<WEventVenue?> {
            return arrayOfNulls(size)
        }
    }
}

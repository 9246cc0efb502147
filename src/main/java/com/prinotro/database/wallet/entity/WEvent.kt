/*
 * Room entity for a wallet event that can also be passed in a Parcel. The venue is embedded, so
 * its fields live in this table as venue_-prefixed columns rather than in a separate row. Nullable
 * numeric and boolean fields go through writeValue/readValue, which keeps null distinct from 0 or
 * false. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.prinotro.database.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wallet_events_table")
class WEvent() : Parcelable {

    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "ownerId")
    var ownerId: Int = 0

    @ColumnInfo(name = "title")
    var title: String? = ""

    /**
     * Searched alongside title by the WEventDAO filters. It is not derived here, so whoever builds
     * the row must fill it.
     */
    @ColumnInfo(name = "normalizedTitle")
    var normalizedTitle: String? = ""

    @ColumnInfo(name = "link")
    var link: String? = ""

    @ColumnInfo(name = "type")
    var type: String? = ""

    @ColumnInfo(name = "poster")
    var poster: String? = ""

    @ColumnInfo(name = "eventDescription")
    var eventDescription: String? = ""

    @ColumnInfo(name = "tickets")
    var tickets: Int? = 0

    @ColumnInfo(name = "transfered")
    var transfered: Int? = 0

    @ColumnInfo(name = "liveEnabled")
    var liveEnabled: Boolean? = false

    @Embedded(prefix = "venue_")
    var venue: WEventVenue? = null

    /**
     * Compared as text against a date string in WEventDAO, so its format decides both which events
     * count as future and their sort order.
     */
    @ColumnInfo(name = "dateToOrder")
    var dateToOrder: String? = ""

    @ColumnInfo(name = "sessionCount")
    var sessionCount: Int? = 0

    /**
     * Starts true, so a newly built event survives deletedNotSyncedEvents; only updateSyncedEvents
     * sets it to 0.
     */
    @ColumnInfo(name = "synced")
    var synced: Boolean? = true

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        ownerId = parcel.readInt()
        title = parcel.readString()
        normalizedTitle = parcel.readString()
        link = parcel.readString()
        type = parcel.readString()
        poster = parcel.readString()
        eventDescription = parcel.readString()
        // readValue returns null when null was written, and the safe cast keeps that null instead
        // of throwing.
        tickets = parcel.readValue(Int::class.java.classLoader) as? Int
        transfered = parcel.readValue(Int::class.java.classLoader) as? Int
        liveEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // The venue is written with writeParcelable, so a null venue is read back as null.
        venue = parcel.readParcelable(WEventVenue::class.java.classLoader)
        dateToOrder = parcel.readString()
        sessionCount = parcel.readValue(Int::class.java.classLoader) as? Int
        synced = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(ownerId)
        parcel.writeString(title)
        parcel.writeString(normalizedTitle)
        parcel.writeString(link)
        parcel.writeString(type)
        parcel.writeString(poster)
        parcel.writeString(eventDescription)
        parcel.writeValue(tickets)
        parcel.writeValue(transfered)
        parcel.writeValue(liveEnabled)
        parcel.writeParcelable(venue, flags)
        parcel.writeString(dateToOrder)
        parcel.writeValue(sessionCount)
        parcel.writeValue(synced)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks for.
     */
    companion object CREATOR : Parcelable.Creator<WEvent> {
        override fun createFromParcel(parcel: Parcel): WEvent {
            return WEvent(parcel)
        }

        override fun newArray(size: Int): Array<WEvent?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Room entity for an event session, linked to its WEvent through eventId and also passed in a
 * Parcel. The foreign key cascades deletes, so removing an event removes its sessions. A REPLACE
 * insert of an existing event also deletes its old row, which removes its sessions too, so
 * sessions need re-inserting after their event. The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package com.prinotro.database.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Room turns foreign keys on, so inserting a session whose non-null eventId matches no event
 * fails. The default eventId 0 fails unless an event with id 0 exists; a null eventId skips the
 * check.
 */
@Entity(
    tableName = "wallet_event_session_table",
    foreignKeys = [ForeignKey(entity = WEvent::class, parentColumns = ["id"], childColumns = ["eventId"], onDelete = ForeignKey.CASCADE)]
)
class WEventSession() : Parcelable {

    /**
     * The primary key is stored in the "sessionId" column and is never generated, so callers must supply
     * a unique value.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "sessionId")
    var sessionId: String = ""

    @ColumnInfo(name = "eventId")
    var eventId: Int? = 0

    @ColumnInfo(name = "key")
    var key: String? = ""

    @ColumnInfo(name = "date")
    var date: String? = ""

    @ColumnInfo(name = "time")
    var time: String? = ""

    @ColumnInfo(name = "timestamp")
    var timestamp: String? = ""

    constructor(parcel: Parcel) : this() {
        // readString can return null, and the fallback keeps the non-null primary key non-null.
        sessionId = parcel.readString()?: ""
        eventId = parcel.readValue(Int::class.java.classLoader) as? Int
        key = parcel.readString()
        date = parcel.readString()
        time = parcel.readString()
        timestamp = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeValue(eventId)
        parcel.writeString(key)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WEventSession> {
        override fun createFromParcel(parcel: Parcel): WEventSession {
            return WEventSession(parcel)
        }

        override fun newArray(size: Int): Array<WEventSession?> {
            return arrayOfNulls(size)
        }
    }
}

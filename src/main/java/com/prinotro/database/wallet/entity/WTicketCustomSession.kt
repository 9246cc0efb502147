/*
 * Stores one custom session of an event as a Room row in wallet_ticket_custom_session_table and
 * carries it through a Parcel. writeToParcel and the Parcel constructor use the same field order,
 * which here matches the declaration order. A field added to one of them must therefore be added
 * at the same position in the other.
 */
package com.prinotro.database.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wallet_ticket_custom_session_table")
class WTicketCustomSession() : Parcelable {
    @PrimaryKey
    var id: String = ""

    var eventId: Int? = 0
    var customId: String? = ""
    var date: String? = ""
    var time: String? = ""
    var timestamp: String? = ""
    var synced: Boolean? = true

    /**
     * A null id in the parcel becomes "" so the non-null primary key holds; eventId and synced go
     * through readValue, so a null in them survives the round trip.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        eventId = parcel.readValue(Int::class.java.classLoader) as? Int
        customId = parcel.readString()
        date = parcel.readString()
        time = parcel.readString()
        timestamp = parcel.readString()
        synced = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(eventId)
        parcel.writeString(customId)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(timestamp)
        parcel.writeValue(synced)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WTicketCustomSession> {
        override fun createFromParcel(parcel: Parcel): WTicketCustomSession {
            return WTicketCustomSession(parcel)
        }

        override fun newArray(size: Int): Array<WTicketCustomSession?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Room result type pairing one WEvent with every WEventSession whose eventId equals its id; the
 * WEventDAO list queries fill it inside a transaction. It also round-trips through a Parcel,
 * writing the event first and then the session list.
 */
package com.prinotro.database.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation

class WEventWithSessions() : Parcelable {

    @Embedded
    var event: WEvent? = null

    @Relation(parentColumn = "id", entityColumn = "eventId")
    var sessions: List<WEventSession>? = listOf()

    constructor(parcel: Parcel) : this() {
        event = parcel.readParcelable(WEvent::class.java.classLoader)
        // Reads in the same order writeToParcel writes; a null session list written by
        // writeTypedList comes back as null rather than an empty list.
        sessions = parcel.createTypedArrayList(WEventSession.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(event, flags)
        parcel.writeTypedList(sessions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WEventWithSessions> {
        override fun createFromParcel(parcel: Parcel): WEventWithSessions {
            return WEventWithSessions(parcel)
        }

        override fun newArray(size: Int): Array<WEventWithSessions?> {
            return arrayOfNulls(size)
        }
    }
}

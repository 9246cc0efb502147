/*
 * Holds one session of a wallet ticket and carries it through a Parcel; it is parcelled as an
 * element of WTicket.sessions.
 */
package com.prinotro.database.wallet.entity

import android.os.Parcel
import android.os.Parcelable

class WTicketSession() : Parcelable {
    var id: Int = 0

    var ticketKey: String = ""
    var timestamp: String? = ""
    var date: String? = ""
    var time: String? = ""
    var sessionId: Int = 0

    /**
     * The parcel holds sessionId first, then ticketKey, timestamp, date and time. sessionId is a
     * non-null Int, so plain readInt is enough, and a null ticketKey is read back as "".
     */
    constructor(parcel: Parcel) : this() {
        sessionId = parcel.readInt()
        ticketKey = parcel.readString() ?: ""
        timestamp = parcel.readString()
        date = parcel.readString()
        time = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sessionId)
        parcel.writeString(ticketKey)
        parcel.writeString(timestamp)
        parcel.writeString(date)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WTicketSession> {
        override fun createFromParcel(parcel: Parcel): WTicketSession {
            return WTicketSession(parcel)
        }

        override fun newArray(size: Int): Array<WTicketSession?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds one history entry of a ticket transfer and carries it through a Parcel; it is not a Room
 * entity and travels inside WTicketTransfer.history.
 */
package com.prinotro.database.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import com.prinotro.database.wallet.helpers.enums.TransferStatus

class WTicketHistory() : Parcelable {
    var ticketTransferId: Int? = 0

    var status: TransferStatus? = TransferStatus.NONE
    var creationDate: String? = ""

    /**
     * Reads ticketTransferId, status and creationDate in the order they were written; through
     * readValue and as?, a null or non-TransferStatus value becomes a null status.
     */
    constructor(parcel: Parcel) : this() {
        ticketTransferId = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readValue(TransferStatus::class.java.classLoader) as? TransferStatus
        creationDate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ticketTransferId)
        parcel.writeValue(status)
        parcel.writeString(creationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WTicketHistory> {
        override fun createFromParcel(parcel: Parcel): WTicketHistory {
            return WTicketHistory(parcel)
        }

        override fun newArray(size: Int): Array<WTicketHistory?> {
            return arrayOfNulls(size)
        }
    }

}

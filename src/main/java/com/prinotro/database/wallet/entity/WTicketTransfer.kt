/*
 * Describes one party to a ticket transfer and that transfer's status. It is stored as its own
 * Room row in wallet_ticket_transfer_table and is also embedded, with column prefixes, inside
 * WTicket. As a Parcelable, it writes its scalar fields in declaration order and then its list of
 * WTicketHistory entries.
 */
package com.prinotro.database.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.prinotro.database.wallet.helpers.enums.TransferStatus

@Entity(tableName = "wallet_ticket_transfer_table")
class WTicketTransfer() : Parcelable {
    /**
     * With autoGenerate set, Room assigns the key when a row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = 0

    var transferId: Int? = 0
    var ticketId: Int? = 0
    var userId: Int? = 0
    var type: String? = ""
    var email: String? = ""
    var name: String? = ""
    var status: TransferStatus? = TransferStatus.NONE
    var picture: String? = ""

    var history: List<WTicketHistory>? = emptyList()

    /**
     * Mirrors writeToParcel field for field. The nullable Ints and status use readValue, so null
     * is preserved. history is rebuilt with WTicketHistory.CREATOR and comes back null if a null
     * list was written.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        transferId = parcel.readValue(Int::class.java.classLoader) as? Int
        ticketId = parcel.readValue(Int::class.java.classLoader) as? Int
        userId = parcel.readValue(Int::class.java.classLoader) as? Int
        type = parcel.readString()
        email = parcel.readString()
        name = parcel.readString()
        status = parcel.readValue(TransferStatus::class.java.classLoader) as? TransferStatus
        picture = parcel.readString()
        history = parcel.createTypedArrayList(WTicketHistory.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(transferId)
        parcel.writeValue(ticketId)
        parcel.writeValue(userId)
        parcel.writeString(type)
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeValue(status)
        parcel.writeString(picture)
        parcel.writeTypedList(history)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed as the static CREATOR field that readParcelable in WTicket finds when it restores
     * receivedFrom, transferredTo and currentHolder.
     */
    companion object CREATOR : Parcelable.Creator<WTicketTransfer> {
        override fun createFromParcel(parcel: Parcel): WTicketTransfer {
            return WTicketTransfer(parcel)
        }

        override fun newArray(size: Int): Array<WTicketTransfer?> {
            return arrayOfNulls(size)
        }
    }

}

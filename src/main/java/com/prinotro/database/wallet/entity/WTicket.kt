/*
 * Stores a wallet ticket as a Room row in wallet_tickets_table and lets it move between Android
 * components as a Parcelable. The venue and the three transfer records are flattened into the same
 * row through prefixed embedded columns. The parcel form writes the fields in a fixed order, and
 * the Parcel constructor reads them back in exactly that order. Nested venue, transfer and session
 * values are parcelled by their own Parcelable code.
 */
package com.prinotro.database.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wallet_tickets_table")
class WTicket() : Parcelable {
    /**
     * Non-null primary key; the Parcel constructor turns a null string into "" so this field never
     * holds null.
     */
    @PrimaryKey
    var key: String = ""

    var idTicket: Int? = 0
    var sequence: String? = ""
    var itemType: String? = ""
    var sessionId: String? = ""
    var ticketGroup: String? = ""
    var ticketName: String? = ""
    var eventId: Int? = 0
    var eventName: String? = ""
    var transactionId: String? = ""
    var description: String? = ""
    var ticketCode: String? = ""
    var synced: Boolean? = true

    var sessions: List<WTicketSession>? = emptyList()

    var liveEnabled: Boolean? = false
    var transferableTicket: Boolean? = false
    var isResalable: Boolean? = false
    var resalableUrl: String? = ""
    var isTransferable: Boolean? = false
    var isTransferCancelable: Boolean? = false
    var isReturnable: Boolean? = false

    @Embedded(prefix = "venue_")
    var eventVenue: WEventVenue? = null

    /**
     * The prefixes keep the three WTicketTransfer embeddings apart: the transfer field email
     * becomes the column received_email here, and transferred_email and current_email below.
     */
    @Embedded(prefix = "received_")
    var receivedFrom: WTicketTransfer? = null

    @Embedded(prefix = "transferred_")
    var transferredTo: WTicketTransfer? = null

    @Embedded(prefix = "current_")
    var currentHolder: WTicketTransfer? = null

    /**
     * Reads the fields in writeToParcel's order, which differs from declaration order, so changing
     * one method alone shifts every later field. For example, eventVenue follows eventName, and
     * the transfers follow ticketCode.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString() ?: ""
        idTicket = parcel.readValue(Int::class.java.classLoader) as? Int
        sequence = parcel.readString()
        itemType = parcel.readString()
        sessionId = parcel.readString()
        ticketGroup = parcel.readString()
        ticketName = parcel.readString()
        eventId = parcel.readValue(Int::class.java.classLoader) as? Int
        eventName = parcel.readString()
        eventVenue = parcel.readParcelable(WEventVenue::class.java.classLoader)
        transactionId = parcel.readString()
        description = parcel.readString()
        ticketCode = parcel.readString()
        receivedFrom = parcel.readParcelable(WTicketTransfer::class.java.classLoader)
        transferredTo = parcel.readParcelable(WTicketTransfer::class.java.classLoader)
        currentHolder = parcel.readParcelable(WTicketTransfer::class.java.classLoader)
        synced = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // Gives null when a null list was written; otherwise it rebuilds the list with
        // WTicketSession.CREATOR, so two written sessions come back as two elements.
        sessions = parcel.createTypedArrayList(WTicketSession.CREATOR)
        liveEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        transferableTicket = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isResalable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        resalableUrl = parcel.readString()
        isTransferable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isTransferCancelable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isReturnable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Nullable Int and Boolean fields use writeValue because writeInt cannot carry null, and the
     * type tag it writes lets readValue restore them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(idTicket)
        parcel.writeString(sequence)
        parcel.writeString(itemType)
        parcel.writeString(sessionId)
        parcel.writeString(ticketGroup)
        parcel.writeString(ticketName)
        parcel.writeValue(eventId)
        parcel.writeString(eventName)
        parcel.writeParcelable(eventVenue, flags)
        parcel.writeString(transactionId)
        parcel.writeString(description)
        parcel.writeString(ticketCode)
        parcel.writeParcelable(receivedFrom, flags)
        parcel.writeParcelable(transferredTo, flags)
        parcel.writeParcelable(currentHolder, flags)
        parcel.writeValue(synced)
        parcel.writeTypedList(sessions)
        parcel.writeValue(liveEnabled)
        parcel.writeValue(transferableTicket)
        parcel.writeValue(isResalable)
        parcel.writeString(resalableUrl)
        parcel.writeValue(isTransferable)
        parcel.writeValue(isTransferCancelable)
        parcel.writeValue(isReturnable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Android looks up when
     * it unparcels a WTicket.
     */
    companion object CREATOR : Parcelable.Creator<WTicket> {
        override fun createFromParcel(parcel: Parcel): WTicket {
            return WTicket(parcel)
        }

        /**
         * Returns an array filled with nulls for the framework to fill; for example, size 3 gives
         * [null, null, null].
         */
        override fun newArray(size: Int): Array<WTicket?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Keeps the tickets chosen for one event and their running totals, which are rebuilt from the item
 * list after each change and then pushed to the onUpdate callback. Parceling carries only the
 * event fields, the totals and the passkey, so a restored cart has no items and a no-op callback.
 */
package com.prinotro.shop.ticketList.model.data

import android.os.Parcel
import android.os.Parcelable

class Cart(
        var eventName: String,
        var eventId: String,
) : Parcelable {

    var totalQuantity: Int = 0
    var totalValue: Double = 0.0
    var passkey: String = ""

    var items = mutableListOf<Ticket>()
    var onUpdate: (cart: Cart) -> Unit = {}

    /**
     * Matches by ticket id: zero quantity removes a held ticket, a positive one updates or adds
     * it; any other case returns with totals and callback untouched.
     */
    fun updateCart(ticket: Ticket) {
        val index = items.indexOfFirst { it.id == ticket.id }
        val quantity = ticket.quantityInCart

        when {
            index >= 0 && quantity == 0 -> items.removeAt(index)
            index >= 0 && quantity > 0 -> items[index].quantityInCart = quantity
            index < 0 && quantity > 0 -> items.add(ticket)
            else -> return
        }

        totalQuantity = items.sumBy { it.quantityInCart }
        // Tax is counted per unit: price 10.0, tax 1.5 and quantity 2 add 23.0.
        totalValue = items.sumByDouble { (it.price + it.tax) * it.quantityInCart }

        onUpdate(this)
    }

    fun removePasskeyTickets() {
        items.removeAll { it.hidden }

        totalQuantity = items.sumBy { it.quantityInCart }
        totalValue = items.sumByDouble { (it.price + it.tax) * it.quantityInCart }

        onUpdate(this)
    }

    constructor(
            eventName: String
    ) : this(
            eventName,
            ""
    )

    /**
     * Reads fields in the exact order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    ) {
        totalQuantity = parcel.readInt()
        totalValue = parcel.readDouble()
        passkey = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventName)
        parcel.writeString(eventId)
        parcel.writeInt(totalQuantity)
        parcel.writeDouble(totalValue)
        parcel.writeString(passkey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart {
            return Cart(parcel)
        }

        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }
}

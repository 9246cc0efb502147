/*
 * Describes one ticket type: its price and tax, sale window, restrictions, dates and a chosen
 * count. totalValue turns count, price and tax into a line total. Only name, count, id, price, tax
 * and dates are parcelled. After unparcelling, beginSales, endSales, restrictions, status,
 * description and hidden are null.
 */
package com.prinotro.base.sync.response

import android.os.Parcel
import android.os.Parcelable

class TicketTypeData : Parcelable {
    var beginSales: String? = null
    var endSales: String? = null
    var restrictions: RestrictionsData? = null
    var id = 0L
    var price: Float? = null
    var tax: Float? = null
    var name: String? = null
    var status: String? = null
    var description: String? = null
    var hidden: Boolean? = null
    var dates: ArrayList<SessionDate>? = null
    var count: Int = 0

    /**
     * Requires price and tax to be non-null, otherwise the !! throws. For example, count 2, price
     * 10 and tax 1.5 give 2 * 11.5 = 23.0, and count 0 gives 0.
     */
    val totalValue: Float?
        get() = count * (price!! + tax!!)

    constructor()
    /**
     * Sets dates to an empty list, so a ticket built here parcels an empty list rather than null.
     */
    constructor(id: Long, name: String, status: String, description: String, price: Float, tax: Float, hidden: Boolean, count: Int) : this() {
        this.id = id
        this.price = price
        this.tax = tax
        this.name = name
        this.status = status
        this.description = description
        this.hidden = hidden
        this.dates = ArrayList()
        this.count = count
    }

    /**
     * Name, count, id, price, tax and dates travel through a Parcel, in that order, to match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        count = parcel.readInt()
        id = parcel.readLong()
        // writeValue tags each value with its type, so readValue restores a boxed Float or a null.
        // A Float needs no class loader, so null is passed for it.
        price = parcel.readValue(null) as Float?
        tax = parcel.readValue(null) as Float?
        dates = parcel.createTypedArrayList(SessionDate.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        // id is written after count and before price, matching the read order in the Parcel
        // constructor.
        parcel.writeLong(id)
        parcel.writeValue(price)
        parcel.writeValue(tax)
        // A null dates list is written as a null marker, and createTypedArrayList then returns
        // null.
        parcel.writeTypedList(dates)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketTypeData> {
        override fun createFromParcel(parcel: Parcel): TicketTypeData {
            return TicketTypeData(parcel)
        }

        override fun newArray(size: Int): Array<TicketTypeData?> {
            return arrayOfNulls(size)
        }
    }

}

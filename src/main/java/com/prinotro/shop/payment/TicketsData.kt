/*
 * A list of TicketTitleData that can itself be parceled. writeToParcel writes the elements as a
 * typed list, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order into an empty list. The member overrides only forward to ArrayList.
 */
package com.prinotro.shop.payment

import android.os.Parcel
import android.os.Parcelable
import com.prinotro.base.sync.response.TicketTitleData

class TicketsData(): ArrayList<TicketTitleData>(), Parcelable {

    /**
     * Calls the empty constructor first so that readTypedList fills this same list.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readTypedList(this, TicketTitleData.CREATOR)
    }

    override val size: Int
        get() = super.size

    override fun contains(element: TicketTitleData): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TicketTitleData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TicketTitleData): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): TicketTitleData {
        return super.removeAt(index)
    }

    override fun remove(element: TicketTitleData): Boolean {
        return super.remove(element)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(this)
    }

    /**
     * Zero means no contents need special handling, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketsData> {
        override fun createFromParcel(parcel: Parcel): TicketsData {
            return TicketsData(parcel)
        }

        override fun newArray(size: Int): Array<TicketsData?> {
            return arrayOfNulls(size)
        }
    }
}

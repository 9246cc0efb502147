/*
 * Groups the ticket types offered under one title, together with its id, description, name and
 * status. Instances travel as Parcels: writeToParcel writes all five fields, and the Parcel
 * constructor reads them back in the same sequence. The nested types are rebuilt through
 * TicketTypeData's creator, so they carry only what that class parcels.
 */
package com.prinotro.base.sync.response

import android.os.Parcel
import android.os.Parcelable

class TicketTitleData : Parcelable {
    var id = 0L
    var description: String? = ""
    var name: String? = ""
    var status: String? = ""
    var type = ArrayList<TicketTypeData>()

    constructor()

    /**
     * The read order must mirror writeToParcel: id, description, name, status, type.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        description = parcel.readString()
        name = parcel.readString()
        status = parcel.readString()
        // readTypedList fills the list that the field initializer has already created, because
        // initializers run before this constructor body. The type field can never be null, so it
        // is always written with its size.
        parcel.readTypedList(type, TicketTypeData.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeTypedList(type)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<TicketTitleData> {
        override fun createFromParcel(parcel: Parcel): TicketTitleData {
            return TicketTitleData(parcel)
        }

        override fun newArray(size: Int): Array<TicketTitleData?> {
            return arrayOfNulls(size)
        }
    }


}

/*
 * Describes one session of an event, joining its date and time, prices, ticket titles, venue, and
 * an identity made of id, status and name. Only id, status and name travel through a Parcel,
 * written and read in that same order. Every other field comes back at its default after
 * unparcelling. dateToOrder supplies a sort key, and while no value has been set it is recomputed
 * on every read.
 */
package com.prinotro.base.sync.response

import android.os.Parcel
import android.os.Parcelable
import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.toDate

class Session : Parcelable {
    var dateTime: DateTime? = null
        private set

    // Falls back to parsing "date time" when no explicit value was set
    var dateToOrder: Long? = null
        get() {
            if (field == null) {
                // Date and time are joined with one space, so "D" and "T" become "D T". A missing
                // dateTime or part is interpolated as the text null.
                val date = "${dateTime?.date} ${dateTime?.time}".toDate(FormatDate.DEFAULT_WITH_SECONDS)
                // A parse that returns null yields 0 rather than null. The parsed result is not
                // stored back into the field.
                return date?.time ?: 0L
            }
            return field
        }

    var event: EventJSON? = null
        private set
    var prices: PricesData? = null
        private set
    var session: SessionDate? = null
        private set
    var tickets: Int = 0
        private set
    var ticketsData: ArrayList<TicketTitleData>? = null
    var transfered = 0
        private set

    var venue: Venue? = null
        private set

    var id: String? = null
    var status: String? = null
    var name: String? = null

    constructor()
    /**
     * Reads must follow the writeToParcel order (id, status, name), because a Parcel is read
     * strictly in sequence.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        status = parcel.readString()
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Session> {
        override fun createFromParcel(parcel: Parcel): Session {
            return Session(parcel)
        }

        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }
}

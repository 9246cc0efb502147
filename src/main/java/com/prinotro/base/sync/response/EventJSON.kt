/*
 * Holds one event's details: planner, venue, sessions in date, custom tickets, and RSVP users with
 * their total. Every property except date has a private setter, so outside code can read them all
 * but can only replace the session list. The Parcelable creator builds each instance through the
 * Parcel constructor, and newArray returns an array of nulls of the requested size.
 */
package com.prinotro.base.sync.response

import android.os.Parcel
import android.os.Parcelable

class EventJSON : Parcelable {
	var customTickets: ArrayList<CustomTicket>? = null
		private set
	var date: ArrayList<Session>? = null
	var description: String? = null
		private set
	var id = 0L
		private set
	var link: String? = null
		private set
	var planner: Planner? = null
		private set
	var poster: String? = null
		private set
	var rsvp: ArrayList<InterestedUser>? = null
		private set
	var rsvpTotal = 0
		private set
	var saleEnabled = false
		private set
	var status: String? = null
		private set
	var title: String? = null
		private set
	var type: String? = null
		private set
	var venue: Venue? = null
		private set

	constructor()
	constructor(parcel: Parcel) : this() {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {

	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<EventJSON> {
		override fun createFromParcel(parcel: Parcel): EventJSON {
			return EventJSON(parcel)
		}

		override fun newArray(size: Int): Array<EventJSON?> {
			return arrayOfNulls(size)
		}
	}
}

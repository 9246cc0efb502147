/*
 * Identifies one session date by id, date and time strings. A Parcel carries id, date and time in
 * that order. datetime converts dateString through DateHelper instead, and dateString is not
 * parcelled.
 */
package com.prinotro.base.sync.response

import android.os.Parcel
import android.os.Parcelable
import com.prinotro.base.helpers.DateHelper
import java.util.Date

class SessionDate : Parcelable {
	var id = 0
		private set
	var date: String? = null
		private set
	var time: String? = null
		private set
	var dateString: String? = null
		private set

	/**
	 * Requires dateString to be non-null, otherwise the !! throws.
	 */
	val datetime: Date?
		get() = DateHelper.timestampToDate(dateString!!)

	constructor()
	constructor(id: Int, date: String?, time: String?) : this() {
		this.id = id
		this.date = date
		this.time = time
	}
	/**
	 * Kotlin evaluates arguments left to right, so the int and the two strings are consumed in the
	 * order writeToParcel wrote id, date and time.
	 */
	constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readString())

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(date)
		parcel.writeString(time)
	}

	companion object CREATOR : Parcelable.Creator<SessionDate> {
		override fun createFromParcel(parcel: Parcel): SessionDate {
			return SessionDate(parcel)
		}

		override fun newArray(size: Int): Array<SessionDate?> {
			return arrayOfNulls(size)
		}
	}
}

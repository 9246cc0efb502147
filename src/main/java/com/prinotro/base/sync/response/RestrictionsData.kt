/*
 * Holds minimum and maximum integer bounds, both defaulting to 0 and writable only inside the
 * class. The Parcelable creator builds each instance through the Parcel constructor, and newArray
 * returns an array of nulls.
 */
package com.prinotro.base.sync.response

import android.os.Parcel
import android.os.Parcelable

class RestrictionsData : Parcelable {
	var maximum = 0
		private set
	var minimum = 0
		private set

	constructor()
	constructor(parcel: Parcel) : this() {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {

	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<RestrictionsData> {
		override fun createFromParcel(parcel: Parcel): RestrictionsData {
			return RestrictionsData(parcel)
		}

		override fun newArray(size: Int): Array<RestrictionsData?> {
			return arrayOfNulls(size)
		}
	}
}

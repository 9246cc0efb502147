/*
 * User profile data that can pass between Android components as a Parcelable. It is written and
 * read field by field in the same order.
 */
package com.prinotro.base.model

import android.os.Parcel
import android.os.Parcelable

data class UserSimpleData(
    var id: Int? = 0,
    var name: String? = "",
    var email: String? = "",
    var picture: String? = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Must keep the constructor's read order, or each field would be read into the wrong
            // property.
            writeValue(id)
            writeString(name)
            writeString(email)
            writeString(picture)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserSimpleData> {
        override fun createFromParcel(parcel: Parcel) = UserSimpleData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<UserSimpleData>(size)
    }
}

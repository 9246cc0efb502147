/*
 * Holds a Facebook user's profile fields and access token, built either from a JSON response or
 * restored from a Parcel. The JSON constructor reads each field by key through getValueString, but
 * takes the token from the current AccessToken rather than from the JSON. writeToParcel and the
 * Parcel constructor must keep the same field order, because Parcel values are read back by
 * position.
 */
package com.prinotro.auth.login.model.data

import android.os.Parcel
import android.os.Parcelable
import com.facebook.AccessToken
import com.prinotro.auth.login.helpers.getValueString
import org.json.JSONObject

data class FBUser(
        var userId: String? = "",
        var email: String? = "",
        var name: String? = "",
        var firstName: String? = "",
        var lastName: String? = "",
        var gender: String? = "",
        var timelineLink: String? = "",
        var birthday: String? = "",
        var token: String? = ""
): Parcelable {

    /**
     * The key "id" fills userId and "link" fills timelineLink; the token is null when no current
     * access token exists.
     */
    constructor(response: JSONObject) : this (
            response.getValueString("id"),
            response.getValueString("email"),
            response.getValueString("name"),
            response.getValueString("first_name"),
            response.getValueString("last_name"),
            response.getValueString("gender"),
            response.getValueString("link"),
            response.getValueString("birthday"),
            AccessToken.getCurrentAccessToken()?.token
    )

    /**
     * Reads nine strings in exactly the order writeToParcel writes them, so adding a field means
     * changing both in step.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(userId)
            writeString(email)
            writeString(name)
            writeString(firstName)
            writeString(lastName)
            writeString(gender)
            writeString(timelineLink)
            writeString(birthday)
            writeString(token)
        }
    }

    override fun describeContents() = 0

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so this
     * companion's name must stay.
     */
    companion object CREATOR : Parcelable.Creator<FBUser> {
        override fun createFromParcel(parcel: Parcel): FBUser = FBUser(parcel)
        override fun newArray(size: Int): Array<FBUser?> = arrayOfNulls(size)
    }
}

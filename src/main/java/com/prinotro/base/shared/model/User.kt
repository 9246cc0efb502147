package com.prinotro.base.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The logged user as the screens and the preferences store hold it. Ids and tokens may be
 * missing (the user data service sends none); the other fields read "" when unknown.
 */
data class User(
    var userId: String? = null,
    var token: String? = null,
    var authToken: String? = null,
    var name: String = "",
    var lastName: String = "",
    var email: String = "",
    var document: String = "",
    var state: String = "",
    var city: String = "",
    var district: String = "",
    var street: String = "",
    var number: String = "",
    var zip: String = "",
    var complement: String = "",
    var ddi: String = "",
    var phone: String = "",
    var facebookId: String = "",
    var verified: Boolean = false,
    var is2FAListed: Boolean = true,
    var type: String = "",
    var picture: String = "",
    var pictures: UserPictures? = null,
    var username: String = ""
) : Parcelable {

    /**
     * Form of a user read from the user data service.
     */
    constructor(
        id: String?, name: String?, lastName: String?, email: String?, document: String?, state: String?,
        city: String?, district: String?, street: String?, number: String?, zip: String?, complement: String?,
        ddi: String?, phone: String?, fbId: String?, verified: Boolean?, hasPassword: Boolean, type: String?,
        picture: String?, pictures: UserPictures?
    ) : this(
        userId = id, name = name.orEmpty(), lastName = lastName.orEmpty(), email = email.orEmpty(),
        document = document.orEmpty(), state = state.orEmpty(), city = city.orEmpty(), district = district.orEmpty(),
        street = street.orEmpty(), number = number.orEmpty(), zip = zip.orEmpty(), complement = complement.orEmpty(),
        ddi = ddi.orEmpty(), phone = phone.orEmpty(), facebookId = fbId.orEmpty(), verified = verified ?: false,
        type = type.orEmpty(), picture = picture.orEmpty(), pictures = pictures
    )

    /**
     * Form of a user just created by sign-up, whose response gives the auth token before the token.
     */
    constructor(
        userId: String?, authToken: String?, token: String?, firstName: String?, lastName: String?,
        email: String?, document: String?, ddi: String?, phone: String?, phoneVerified: Boolean?, userType: String?
    ) : this(
        userId = userId, token = token, authToken = authToken, name = firstName.orEmpty(), lastName = lastName.orEmpty(),
        email = email.orEmpty(), document = document.orEmpty(), ddi = ddi.orEmpty(), phone = phone.orEmpty(),
        verified = phoneVerified ?: false, type = userType.orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User = Gson().fromJson(parcel.readString(), User::class.java)

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}

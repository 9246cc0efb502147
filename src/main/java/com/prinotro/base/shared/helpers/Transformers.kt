/*
 * Converts SDK user responses into the app's User model. The untyped pictures field is turned into
 * UserPictures through a Gson round trip.
 */
package com.prinotro.base.shared.helpers

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinotro.base.shared.model.User
import com.prinotro.base.shared.model.UserPictures
import com.prinotro.sdk.model.response.UserDataJSON
import com.prinotro.sdk.model.response.UserPicturesJSON
import java.lang.reflect.Type

/**
 * hasPassword is always true and id becomes a string. If large is null, picture is used instead,
 * so large null with picture "p.jpg" gives "p.jpg".
 */
fun UserDataJSON.toModel(): User {
    val userPictures = pictures?.let { toPicturesModel(it) }
    return User(
        id = id.toString(),
        name = name,
        lastName = lastname,
        email = email,
        document = document,
        state = state,
        city = city,
        district = district,
        street = street,
        number = number,
        zip = zip,
        complement = complement,
        ddi = ddi,
        phone = phone,
        fbId = fbUserId,
        verified = verified,
        hasPassword = true,
        type = type,
        // Falls back to the plain picture when no large picture is available
        picture = if (userPictures?.large.isNullOrEmpty()) {
            picture
        } else {
            userPictures?.large
        },
        pictures = userPictures
    )
}

private fun toPicturesModel(pictures: Any): UserPictures {
    val gson = Gson()
    val picsJson: UserPicturesJSON? = try {
        val type: Type = object : TypeToken<UserPicturesJSON?>() {}.type
        // Serializes whatever object arrived back to JSON and parses it as UserPicturesJSON.
        // Malformed data yields an empty UserPicturesJSON instead of throwing, and a null result
        // leaves all three sizes null.
        gson.fromJson(gson.toJson(pictures), type)
    } catch (e: JsonSyntaxException) {
        UserPicturesJSON()
    }
    return UserPictures(picsJson?.small, picsJson?.medium, picsJson?.large)
}

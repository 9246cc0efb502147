package com.prinotro.base.helpers.preferences

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinotro.base.helpers.preferences.helpers.booleanDelegatePrefs
import com.prinotro.base.helpers.preferences.helpers.getPreferences
import com.prinotro.base.helpers.preferences.helpers.intDelegatePrefs
import com.prinotro.base.helpers.preferences.helpers.removePreferencesValue
import com.prinotro.base.helpers.preferences.helpers.setPreferencesList
import com.prinotro.base.helpers.preferences.helpers.stringDelegatePrefs
import com.prinotro.base.model.RecentEvent
import com.prinotro.base.shared.model.User

class PreferencesHelper(val context: Context?) {
    var authToken by stringDelegatePrefs("authToken", "")
    var token by stringDelegatePrefs("token", "")
    var userId by stringDelegatePrefs("userId", "")
    var name by stringDelegatePrefs("name", "")
    var lastName by stringDelegatePrefs("lastName", "")
    /**
     * The stored key is "userName", and logout removes that same key.
     */
    var username by stringDelegatePrefs("userName", "")
    var picture by stringDelegatePrefs("picture", "")
    var city by stringDelegatePrefs("city", "")
    var state by stringDelegatePrefs("state", "")
    var zip by stringDelegatePrefs("zip", "")
    var street by stringDelegatePrefs("street", "")
    var number by stringDelegatePrefs("number", "")
    var complement by stringDelegatePrefs("complement", "")
    var district by stringDelegatePrefs("district", "")
    var phone by stringDelegatePrefs("phone", "")
    var email by stringDelegatePrefs("email", "")
    var verified by booleanDelegatePrefs("verified", false)
    var showRatingDialog by booleanDelegatePrefs("showRatingDialog", false)
    var purchaseCount by intDelegatePrefs("purchaseCount", 0)

    var verified2FA: Boolean by booleanDelegatePrefs("verified2FA", false)
    var is2FAListed: Boolean by booleanDelegatePrefs("isListedOn2FA", true)
    var document by stringDelegatePrefs("document", "")
    var ddi by stringDelegatePrefs("ddi", "55")
    var type: String by stringDelegatePrefs("type", "")
    /**
     * With an empty lastName this ends in a trailing space.
     */
    val fullName get() = "$name $lastName"
    var facebookId by stringDelegatePrefs("facebookId", "")
    var category by intDelegatePrefs("category", 0)

    var locationName: String by stringDelegatePrefs("userLocationName", "São Paulo")
    var locationAbbr: String by stringDelegatePrefs("userLocationAbbr", "SP")
    var userWasLocated: Boolean by booleanDelegatePrefs("userWasLocated", false)
    var lastCategory by stringDelegatePrefs("lastCategory", "")
    var currentState by stringDelegatePrefs("currentState", "")

    var freshchatRestoreId: String by stringDelegatePrefs("freshchatRestoreId", "")

    // The getter and setter forms that screens call beside the properties
    @JvmName("fullNameOf") fun getFullName() = fullName
    @JvmName("recentEventsOf") fun getRecentEvents() = recentEvents
    @JvmName("userWasLocatedOf") fun getUserWasLocated() = userWasLocated
    @JvmName("userWasLocatedTo") fun setUserWasLocated(value: Boolean) { userWasLocated = value }
    @JvmName("locationNameOf") fun getLocationName() = locationName
    @JvmName("locationNameTo") fun setLocationName(value: String) { locationName = value }
    @JvmName("locationAbbrOf") fun getLocationAbbr() = locationAbbr
    @JvmName("locationAbbrTo") fun setLocationAbbr(value: String) { locationAbbr = value }
    @JvmName("emailOf") fun getEmail() = email
    @JvmName("tokenOf") fun getToken() = token
    @JvmName("userIdOf") fun getUserId() = userId
    val loggedUser: User @JvmName("loggedUserOf") get() = getLoggedUser()

    var recentEvents: List<RecentEvent>
        get() {
            val json = context?.getPreferences()?.getString("recentEvents", "")
            // A missing key, an empty string or a null context all give an empty list.
            return if (json.isNullOrEmpty()) {
                emptyList()
            } else {
                // The parameterized type carries the RecentEvent element type, which
                // List::class.java alone cannot express.
                val type = TypeToken.getParameterized(List::class.java, RecentEvent::class.java).type
                try {
                    Gson().fromJson(json, type)
                } catch (e: Exception) {
                    emptyList()
                }
            }
        }
        set(value) {
            setPreferencesList("recentEvents", value)
        }

    fun addEventToRecent(event: RecentEvent) {
        val current = recentEvents.toMutableList()
        // Matching is by id, so re-adding an event moves it to the front instead of duplicating
        // it.
        val existingIndex = current.indexOfFirst { it.id == event.id }
        if (existingIndex >= 0) {
            current.removeAt(existingIndex)
        }
        current.add(0, event)
        // The list holds at most 5 items. With 5 stored and a new id added, size reaches 6 and the
        // oldest entry is dropped. A repeated id keeps the size unchanged.
        if (current.size > 5) {
            current.removeAt(current.size - 1)
        }
        recentEvents = current
    }

    fun saveUser(user: User) {
        // A null userId, token or authToken in the incoming user keeps the stored value. The
        // fields below are always overwritten.
        userId = user.userId ?: userId
        token = user.token ?: token
        authToken = user.authToken ?: authToken

        name = user.name
        lastName = user.lastName
        email = user.email
        document = user.document
        state = user.state
        city = user.city
        district = user.district
        street = user.street
        number = user.number
        zip = user.zip
        complement = user.complement
        ddi = user.ddi
        phone = user.phone
        facebookId = user.facebookId
        verified = user.verified
        picture = user.picture
        username = user.username
    }

    /**
     * Arguments are positional, so their order must match User's constructor parameters.
     */
    fun getLoggedUser(): User = User(
        userId,
        token,
        authToken,
        name,
        lastName,
        email,
        document,
        state,
        city,
        district,
        street,
        number,
        zip,
        complement,
        ddi,
        phone,
        facebookId,
        verified,
        is2FAListed,
        type,
        picture,
        null,
        username.orEmpty()
    )

    fun logout() {
        // Clearing a key makes its property read its default again, so ddi reads "55" and
        // is2FAListed reads true. Keys not listed here, such as type, category, location,
        // recentEvents and purchaseCount, survive logout.
        listOf("userId", "token", "name", "lastName", "email", "state", "city", "district", "street", "number", "zip", "complement", "ddi", "phone", "facebookId", "picture", "userName", "isListedOn2FA", "verified2FA","authToken","document", "verified").forEach {
            removePreferencesValue(it)
        }
    }
}

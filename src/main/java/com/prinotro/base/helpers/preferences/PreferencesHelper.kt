/*
 * Keeps the signed-in user's profile, session tokens, location choice and a few app flags as
 * separate preference entries, each bound to its own key and default through delegate properties.
 * saveUser writes a User into those entries, and getLoggedUser builds a new User from them, so the
 * two must agree on which fields exist. Recently viewed events are stored as one JSON list under a
 * single key and rewritten in full on every add. logout removes a fixed set of user keys and
 * leaves the others in place.
 */
package com.prinotro.base.helpers.preferences

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinotro.base.helpers.DEFAULT_LOCATION_ABBR
import com.prinotro.base.helpers.DEFAULT_LOCATION_NAME
import com.prinotro.base.helpers.preferences.helpers.MAX_EVENTS_LAST_VIEWED
import com.prinotro.base.helpers.preferences.helpers.booleanDelegatePrefs
import com.prinotro.base.helpers.preferences.helpers.getPreferences
import com.prinotro.base.helpers.preferences.helpers.intDelegatePrefs
import com.prinotro.base.helpers.preferences.helpers.removePreferencesValue
import com.prinotro.base.helpers.preferences.helpers.setPreferencesList
import com.prinotro.base.helpers.preferences.helpers.stringDelegatePrefs
import com.prinotro.base.model.RecentEvent
import com.prinotro.base.shared.model.User

/**
 * The context is nullable, and the recentEvents getter returns an empty list when it is null.
 */
class PreferencesHelper(val context: Context?) {
    var authToken by stringDelegatePrefs(AUTH_TOKEN_PREF_KEY, "")
    var token by stringDelegatePrefs(TOKEN_PREF_KEY, "")
    var userId by stringDelegatePrefs(USERID_PREF_KEY, "")
    var name by stringDelegatePrefs(NAME_PREF_KEY, "")
    var lastName by stringDelegatePrefs(LAST_NAME_PREF_KEY, "")
    var username by stringDelegatePrefs(USERNAME_PREF_KEY, "")
    var picture by stringDelegatePrefs(PICTURE_PREF_KEY, "")
    var city by stringDelegatePrefs(CITY_PREF_KEY, "")
    var state by stringDelegatePrefs(STATE_PREF_KEY, "")
    var zip by stringDelegatePrefs(ZIP_PREF_KEY, "")
    var street by stringDelegatePrefs(STREET_PREF_KEY, "")
    var number by stringDelegatePrefs(NUMBER_PREF_KEY, "")
    var complement by stringDelegatePrefs(COMPLEMENT_PREF_KEY, "")
    var district by stringDelegatePrefs(DISTRICT_PREF_KEY, "")
    var phone by stringDelegatePrefs(PHONE_PREF_KEY, "")
    var email by stringDelegatePrefs(EMAIL_PREF_KEY, "")
    var verified by booleanDelegatePrefs(VERIFIED_PREF_KEY, false)
    var showRatingDialog by booleanDelegatePrefs(SHOW_RATING_DIALOG_PREF_KEY, false)
    var purchaseCount by intDelegatePrefs(PURCHASE_COUNT_PREF_KEY, 0)

    var verified2FA: Boolean by booleanDelegatePrefs(VERIFIED_2FA_PREF_KEY, false)
    var is2FAListed: Boolean by booleanDelegatePrefs(IS_LISTED_2FA_PREF_KEY, true)
    var document by stringDelegatePrefs(DOCUMENT_PREF_KEY, "")
    var ddi by stringDelegatePrefs(DDI_PREF_KEY, "55")
    var type: String by stringDelegatePrefs(TYPE_PREF_KEY, "")
    /**
     * Joins the names with one space, so name "Ana" and an empty lastName give "Ana ".
     */
    val fullName get() = "$name $lastName"
    var facebookId by stringDelegatePrefs(FACEBOOK_ID_PREF_KEY, "")
    var category by intDelegatePrefs(CATEGORY_PREF_KEY, 0)

    var locationName: String by stringDelegatePrefs(USER_LOCATION_NAME_KEY, DEFAULT_LOCATION_NAME)
    var locationAbbr: String by stringDelegatePrefs(USER_LOCATION_ABBR_KEY, DEFAULT_LOCATION_ABBR)
    var userWasLocated: Boolean by booleanDelegatePrefs(USER_LOCATED_PREF_KEY, false)
    var lastCategory by stringDelegatePrefs(LAST_CATEGORY_PREF_KEY, "")
    var currentState by stringDelegatePrefs(CURRENT_STATE_PREF_KEY, "")

    var freshchatRestoreId: String by stringDelegatePrefs(FRESHCHAT_RESTORE_ID_PREF_KEY, "")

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
    /**
     * Builds a new User from the current preferences on every access, so later writes show up on
     * the next read.
     */
    val loggedUser: User @JvmName("loggedUserOf") get() = getLoggedUser()

    var recentEvents: List<RecentEvent>
        get() {
            // A null context, or a missing or empty entry, all end in the empty-list branch below.
            val json = context?.getPreferences()?.getString(RECENT_EVENTS_PREF_KEY, "")
            return if (json.isNullOrEmpty()) {
                emptyList()
            } else {
                // Gson needs the full List<RecentEvent> type at runtime because generics are
                // erased, and without it the elements would not become RecentEvent.
                val type = TypeToken.getParameterized(List::class.java, RecentEvent::class.java).type
                try {
                    Gson().fromJson(json, type)
                } catch (e: Exception) {
                    emptyList()
                }
            }
        }
        set(value) {
            setPreferencesList(RECENT_EVENTS_PREF_KEY, value)
        }

    /**
     * Moves the event to the front and removes any earlier entry with the same id. With a cap of
     * 3, [A,B,C] plus B gives [B,A,C], and plus D gives [D,A,B,C] and then [D,A,B]. Only one tail
     * item is dropped, so a stored list already over the cap stays over it.
     */
    fun addEventToRecent(event: RecentEvent) {
        val current = recentEvents.toMutableList()
        val existingIndex = current.indexOfFirst { it.id == event.id }
        if (existingIndex >= 0) {
            current.removeAt(existingIndex)
        }
        current.add(0, event)
        if (current.size > MAX_EVENTS_LAST_VIEWED) {
            current.removeAt(current.size - 1)
        }
        recentEvents = current
    }

    fun saveUser(user: User) {
        // A null userId, token or authToken keeps the stored value, so a User without them does
        // not wipe the session. The fields after these are overwritten as given.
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
     * Arguments are positional and must follow the User constructor's order. is2FAListed and type
     * are read here, but saveUser does not write them.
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
        // The showRatingDialog, purchaseCount, type, category, location, lastCategory,
        // currentState, freshchatRestoreId and recentEvents entries are not in this list, so they
        // outlive logout.
        listOf(USERID_PREF_KEY, TOKEN_PREF_KEY, NAME_PREF_KEY, LAST_NAME_PREF_KEY, EMAIL_PREF_KEY, STATE_PREF_KEY, CITY_PREF_KEY, DISTRICT_PREF_KEY, STREET_PREF_KEY, NUMBER_PREF_KEY, ZIP_PREF_KEY, COMPLEMENT_PREF_KEY, DDI_PREF_KEY, PHONE_PREF_KEY, FACEBOOK_ID_PREF_KEY, PICTURE_PREF_KEY, USERNAME_PREF_KEY, IS_LISTED_2FA_PREF_KEY, VERIFIED_2FA_PREF_KEY,AUTH_TOKEN_PREF_KEY,DOCUMENT_PREF_KEY, VERIFIED_PREF_KEY).forEach {
            removePreferencesValue(it)
        }
    }
}

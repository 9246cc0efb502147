/*
 * Defines the keys under which values are stored in the app's shared preferences. Each string
 * names one storage slot, so two constants with the same value would read and write the same
 * entry. Changing a key's string makes values already saved under the old string unreachable.
 */
package com.prinotro.base.helpers.preferences

/**
 * LogoutListener watches this key, and an empty, blank or removed value here makes it call
 * onLogout.
 */
const val USERID_PREF_KEY = "userId"

const val CURRENT_STATE_PREF_KEY = "currentState"

const val USER_LOCATION_NAME_KEY = "userLocationName"

const val USER_LOCATION_ABBR_KEY = "userLocationAbbr"

const val USER_LOCATED_PREF_KEY = "userWasLocated"

const val IS_LISTED_2FA_PREF_KEY = "isListedOn2FA"

const val VERIFIED_2FA_PREF_KEY = "verified2FA"

const val FRESHCHAT_RESTORE_ID_PREF_KEY = "freshchatRestoreId"

const val PURCHASE_COUNT_PREF_KEY = "purchaseCount"

const val SHOW_RATING_DIALOG_PREF_KEY = "showRatingDialog"

const val AUTH_TOKEN_PREF_KEY = "authToken"

const val TOKEN_PREF_KEY = "token"

const val USERNAME_PREF_KEY = "userName"

const val NAME_PREF_KEY = "name"

const val LAST_NAME_PREF_KEY = "lastName"

const val DOCUMENT_PREF_KEY = "document"

const val TYPE_PREF_KEY = "type"

const val EMAIL_PREF_KEY = "email"

const val DDI_PREF_KEY = "ddi"

const val PHONE_PREF_KEY = "phone"

const val PICTURE_PREF_KEY = "picture"

const val VERIFIED_PREF_KEY = "verified"

const val LAST_CATEGORY_PREF_KEY = "lastCategory"

const val CATEGORY_PREF_KEY = "category"

const val RECENT_EVENTS_PREF_KEY = "recentEvents"

const val FACEBOOK_ID_PREF_KEY = "facebookId"

const val CITY_PREF_KEY = "city"

const val STATE_PREF_KEY = "state"

const val STREET_PREF_KEY = "street"

const val NUMBER_PREF_KEY = "number"

const val ZIP_PREF_KEY = "zip"

const val DISTRICT_PREF_KEY = "district"

const val COMPLEMENT_PREF_KEY = "complement"

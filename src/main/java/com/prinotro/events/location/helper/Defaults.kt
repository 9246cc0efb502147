/*
 * Shared constants: geocoder locale, bundled states asset name, and result extra key.
 */
package com.prinotro.events.location.helper

const val LOCALE_LANGUAGE_DEFAULT = "pt"
const val LOCALE_COUNTRY_DEFAULT = "BR"

const val LOCATION_STATES_JSON_FILE = "statesBR.json"
const val LOCATION_RESULT_DATA = "locationData"

/*
 * Loads the state list from a bundled JSON asset with Gson and finds a state by name, ignoring
 * case.
 */
package com.prinotro.events.location.helper

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinotro.events.helpers.openJSONFromAssets
import com.prinotro.events.location.model.Location

/**
 * The asset is read and parsed again on every call; nothing is cached.
 */
fun getLocationList(context: Context): List<Location> {
    val jsonString = context.openJSONFromAssets(LOCATION_STATES_JSON_FILE)
    val listType = object : TypeToken<List<Location>>() {}.type

    return Gson().fromJson(jsonString, listType)
}

fun List<Location>.getLocationByName(locationName: String?): Location? {
    // A null name matches nothing, so the result is null; when names repeat, the first one in file
    // order wins.
    return this.firstOrNull { it.name.equals(locationName, true) }
}

/*
 * Parses the states.json asset into Places with Gson. Places can be looked up by id or by
 * case-insensitive name, and Place.default() is returned when nothing matches.
 */
package com.prinotro.events.helpers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinotro.events.model.Place

fun Context.getPlaceList(): List<Place> {
    val json = openJSONFromAssets(STATES_JSON_FILE)
    val type = object : TypeToken<List<Place>>() {}.type
    return Gson().fromJson(json, type)
}

/**
 * Each lookup reads and parses the whole asset again.
 */
fun Context.getPlace(stateId: Int): Place = getPlaceList().firstOrNull { it.id == stateId } ?: Place.default()

fun Context.getPlace(stateName: String): Place = getPlaceList().firstOrNull { it.name.equals(stateName, true) } ?: Place.default()

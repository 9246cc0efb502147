/*
 * Reads and writes one private preferences file for PreferencesHelper, storing lists as Gson JSON
 * strings. Every helper reaches the file through getPreferences and saves with apply, which writes
 * in the background. When the helper has no context, writes do nothing and list reads return an
 * empty list.
 */
@file:JvmName("BaseHelperKt")

package com.prinotro.base.helpers.preferences.helpers

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinotro.base.helpers.PREFERENCES_FILE
import com.prinotro.base.helpers.preferences.PreferencesHelper

internal fun Context.getPreferences(): SharedPreferences =
    getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

internal fun Context.initSharedPreferences() {
    val editors = getPreferences().edit()
    editors.apply()
}

@JvmName("initSharedPreferencesOf")
fun initSharedPreferences(context: Context) = context.initSharedPreferences()

internal fun PreferencesHelper.removePreferencesValue(value: String) {
    val editor = context?.getPreferences()?.edit()
    editor?.remove(value)
    editor?.apply()
}

internal fun PreferencesHelper.setPreferencesString(key: String, value: String) {
    val editors = context?.getPreferences()?.edit()
    editors?.putString(key, value)
    editors?.apply()
}

internal inline fun <reified T> PreferencesHelper.getPreferencesList(key: String): List<T> {
    val stringJson = context?.getPreferences()?.getString(key, "")
    // Covers both a null context and a key never written, since the lookup default is an empty
    // string.
    if (stringJson.isNullOrEmpty()) return emptyList()

    // T is reified so Gson builds elements of the real type instead of generic maps; this needs
    // the inline modifier.
    val listType = TypeToken.getParameterized(List::class.java, T::class.java).type
    return try {
        Gson().fromJson(stringJson, listType)
    } catch (exception: Exception) {
        emptyList()
    }
}

internal fun <T> PreferencesHelper.setPreferencesList(key: String, value: List<T>) {
    // Returns before serializing when no context is available.
    context ?: return

    val stringJson = Gson().toJson(value)
    setPreferencesString(key, stringJson)
}

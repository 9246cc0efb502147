/*
 * Backs a String property with one preferences key and returns the default when the file is
 * unavailable or the stored value is not a String.
 */
package com.prinotro.base.helpers.preferences.helpers

import com.prinotro.base.helpers.preferences.PreferencesHelper

import kotlin.reflect.KProperty

internal class StringPrefDelegate(
    helper: PreferencesHelper,
    val key: String,
    val default: String,
) : PreferencesDelegate<String?>(helper) {

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        return try {
            // The elvis covers a null preferences file; a missing key already yields the default.
            preferences?.getString(key, default) ?: default
        } catch (exception: ClassCastException) {
            sendToCrashlytics(key, exception)
            default
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        val editors = preferences?.edit()
        // Unlike the Int and Boolean delegates, null is passed through, which SharedPreferences
        // treats as removing the key, so the next read returns the default.
        editors?.putString(key, value)
        editors?.apply()
    }
}

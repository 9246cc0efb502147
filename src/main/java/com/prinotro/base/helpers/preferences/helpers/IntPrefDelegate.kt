/*
 * Backs an Int property with one preferences key and returns the default when the file is
 * unavailable or the stored value is not an Int.
 */
package com.prinotro.base.helpers.preferences.helpers

import com.prinotro.base.helpers.preferences.PreferencesHelper

import kotlin.reflect.KProperty

internal class IntPrefDelegate(
    helper: PreferencesHelper,
    val key: String,
    val default: Int
) : PreferencesDelegate<Int?>(helper) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return try {
            preferences?.getInt(key, default) ?: default
        } catch (exception: ClassCastException) {
            sendToCrashlytics(key, exception)
            default
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) {
        val editors = preferences?.edit()
        // Null writes the default, so a later read returns it either way.
        editors?.putInt(key, value ?: default)
        editors?.apply()
    }
}

/*
 * Backs a Boolean property with one preferences key and returns the default when the file is
 * unavailable or the stored value is not a Boolean.
 */
package com.prinotro.base.helpers.preferences.helpers

import com.prinotro.base.helpers.preferences.PreferencesHelper

import kotlin.reflect.KProperty

internal class BooleanPrefDelegate(
    helper: PreferencesHelper,
    val key: String,
    val default: Boolean,
) : PreferencesDelegate<Boolean?>(helper) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return try {
            preferences?.getBoolean(key, default) ?: default
        } catch (exception: ClassCastException) {
            sendToCrashlytics(key, exception)
            default
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
        val editors = preferences?.edit()
        // Assigning null stores the default rather than removing the key.
        editors?.putBoolean(key, value ?: default)
        editors?.apply()
    }
}

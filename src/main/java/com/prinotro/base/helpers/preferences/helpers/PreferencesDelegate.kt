/*
 * Base class for typed preference delegates. Each one resolves the preferences file once, from the
 * helper's context, and can report a failing key to CrashlyticsManager.
 */
package com.prinotro.base.helpers.preferences.helpers

import android.content.SharedPreferences

import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.managers.CrashlyticsManager

import kotlin.properties.ReadWriteProperty

internal abstract class PreferencesDelegate<T>(helper: PreferencesHelper) : ReadWriteProperty<Any, T> {
    /**
     * Null if the helper had no context at construction, and fixed afterwards, so later context
     * changes are not seen.
     */
    val preferences: SharedPreferences? = helper.context?.getPreferences()

    fun sendToCrashlytics(key: String, exception: Throwable) {
        CrashlyticsManager.setLogException(
            Throwable("Error: $key preferences key", exception)
        )
    }
}

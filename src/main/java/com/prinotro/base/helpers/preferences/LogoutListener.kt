/*
 * Watches the app's shared preferences and calls onLogout when the stored user id becomes empty or
 * blank. No change is seen until register is called. unregisterListener detaches the listener, and
 * it works because both calls pass the same listener object held in a field.
 */
package com.prinotro.base.helpers.preferences

import android.content.Context
import android.content.SharedPreferences
import com.prinotro.base.helpers.preferences.helpers.getPreferences

class LogoutListener(
    val context: Context,
    val onLogout: () -> Unit
) {

    // A cleared user id in the preferences means the user logged out
    private val listener = object : SharedPreferences.OnSharedPreferenceChangeListener {

        // A key of null, as reported when all preferences are cleared, does not match, so a full
        // clear alone does not trigger onLogout.
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            if (key == USERID_PREF_KEY) {
                // A removed key reads as the default "", so removing the user id also counts as
                // logging out.
                val id = sharedPreferences?.getString(key, "") ?: ""
                if (id.isBlank() || id.isEmpty()) {
                    onLogout()
                }
            }
        }
    }

    fun register() {
        context.getPreferences()
            .registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterListener() {
        context.getPreferences()
            .unregisterOnSharedPreferenceChangeListener(listener)
    }
}

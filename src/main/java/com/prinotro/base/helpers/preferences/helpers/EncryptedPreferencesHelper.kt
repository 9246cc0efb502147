/*
 * Reads and writes single string values in a SharedPreferences file whose keys and values are
 * encrypted under a master key obtained through MasterKeys. Each read or write builds a new
 * encrypted preferences instance via getEncryptedPreferences. When the helper has no context,
 * reads fall back to the default and writes do nothing.
 */
package com.prinotro.base.helpers.preferences.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.prinotro.base.helpers.ENCRYPTED_PREFERENCES_FILE
import com.prinotro.base.helpers.preferences.PreferencesHelper

private fun masterKeyAlias() = MasterKeys.getOrCreate(
    MasterKeys.AES256_GCM_SPEC
)

fun Context.getEncryptedPreferences(): SharedPreferences {
    return EncryptedSharedPreferences.create(
        ENCRYPTED_PREFERENCES_FILE,
        masterKeyAlias(),
        this,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

fun PreferencesHelper.getEncryptedPreferencesString(key: String, default: String): String {
    // The default comes back both when the key is absent and when context is null.
    return context?.getEncryptedPreferences()?.getString(key, default) ?: default
}

fun PreferencesHelper.setEncryptedPreferencesString(key: String, value: String) {
    context?.let {
        val preferences = it.getEncryptedPreferences()
        val editor = preferences.edit()
        editor.putString(key, value)
        // apply() writes to disk asynchronously, so the value may not be persisted yet when this
        // returns.
        editor.apply()
    }
}

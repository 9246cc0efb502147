/*
 * Returns the string stored under the key, or an empty string whenever the lookup throws, such as
 * for a missing key.
 */
package com.prinotro.auth.login.helpers

import org.json.JSONObject

internal fun JSONObject.getValueString(value: String): String = try {
    getString(value) ?: ""
} catch (e: Exception) {
    ""
}

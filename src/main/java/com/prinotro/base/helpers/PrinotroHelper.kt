/*
 * Session-level helpers: one builds a "Bearer <token>" string from the stored auth token, the
 * other logs out by tracking the event, then clearing preferences, the cache directory and the
 * wallet database, in that order.
 */
package com.prinotro.base.helpers

import android.content.Context
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.database.wallet.WalletDB
import kotlin.jvm.JvmStatic

object PrinotroHelper {

    @JvmStatic
    fun getJWT(context: Context): String {
        val auth = PreferencesHelper(context).authToken
        return "Bearer $auth"
    }

    fun logout(
        context: Context
    ) {
        val preferencesHelper = PreferencesHelper(context)
        // The logout is tracked only for a stored non-blank id, and the id is read before
        // preferencesHelper.logout() runs.
        preferencesHelper.getUserId()
            ?.takeUnless { it.isBlank() }
            ?.let { TrackingHandler.trackLogout(it) }

        preferencesHelper.logout()

        // Deletes every file and folder under the cache directory, cacheDir included; the Boolean
        // result is ignored.
        context.cacheDir.deleteRecursively()

        WalletDB.clearDB(context)
    }
}

/*
 * Wraps the Freshchat support-chat SDK for one Context, fetching the SDK instance and a
 * PreferencesHelper once at construction and sharing them across all calls. Setup initialises the
 * SDK with the app credentials and hides team member details; the user profile stored in
 * preferences is then copied onto the Freshchat user, and the conversation list is opened filtered
 * by tag.
 */
package com.prinotro.base.helpers

import android.content.Context
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.prinotro.base.helpers.preferences.PreferencesHelper

private const val FRESHCHAT_APP_ID = "YOUR_FRESHCHAT_APP_ID"
private const val FRESHCHAT_APP_KEY = "YOUR_FRESHCHAT_APP_KEY"

class FreshchatHelper(
    private val context: Context
) {

    private val freshchat = Freshchat.getInstance(context)
    private val preferences = PreferencesHelper(context)

    fun configure() {
        val config = FreshchatConfig(
            FRESHCHAT_APP_ID,
            FRESHCHAT_APP_KEY
        )
        config.isTeamMemberInfoVisible = false
        freshchat.init(config)
    }

    fun setUser() {
        // Nothing happens without a stored, non-blank user id; a null or whitespace-only id skips
        // the whole profile update.
        preferences.getUserId()
            ?.takeUnless { it.isBlank() }
            ?.let { userId ->
                freshchat.user.apply {
                    firstName = preferences.getName()
                    lastName = preferences.getLastName()
                    email = preferences.getEmail()
                    setPhone(preferences.getDdi(), preferences.getPhone())
                }.run {
                    freshchat.user = this
                    restoreId?.let {
                        preferences.setFreshchatRestoreId(it)
                        freshchat.identifyUser(userId, it)
                    }
                }
            }
    }

    fun showConversation() {
        val options = ConversationOptions()
        // Only conversations tagged "prinotro" are shown, under the title "Order Queries".
        options.filterByTags(listOf("prinotro"), "Order Queries")
        Freshchat.showConversations(context, options)
    }

    /**
     * Clears the Freshchat user state; the restore id kept in preferences is not touched here.
     */
    fun reset() {
        Freshchat.resetUser(context)
    }
}

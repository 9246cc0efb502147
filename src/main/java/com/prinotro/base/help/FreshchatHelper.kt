/*
 * Wraps the Freshchat SDK for one Context. configure initialises the shared SDK instance with the
 * app keys and hides team member info, and the other calls act on that instance. setUser copies
 * the profile stored in PreferencesHelper into the SDK user, showConversation opens conversations
 * filtered by tag, and reset clears the SDK user.
 */
package com.prinotro.base.help

import android.content.Context
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.prinotro.base.helpers.preferences.PreferencesHelper

class FreshchatHelper(private val context: Context) {

    private val freshchat = Freshchat.getInstance(context)

    private val preferences = PreferencesHelper(context)

    fun configure() {
        FreshchatConfig(FreshchatKeys.APP_ID, FreshchatKeys.APP_KEY).run {
            isTeamMemberInfoVisible = false
            freshchat.init(this)
        }
    }

    fun setUser() {
        // Does nothing unless a non-blank user id is stored; that id is the one passed to
        // identifyUser.
        preferences.userId?.takeIf { it.isNotBlank() }?.let {
            freshchat.user.apply {
                setFirstName(preferences.name)
                setLastName(preferences.lastName)
                setEmail(preferences.email)
                setPhone(preferences.ddi, preferences.phone)
            }

            // Identification runs only when the SDK user already holds a restore id, which is
            // saved to preferences first.
            freshchat.user.restoreId?.let { restoreId ->
                preferences.freshchatRestoreId = restoreId
                freshchat.identifyUser(it, restoreId)
            }
        }
    }

    fun showConversation() {
        ConversationOptions().apply {
            filterByTags(FreshchatKeys.getTags(), FreshchatKeys.VIEW_TITLE)
        }.let {
            Freshchat.showConversations(context, it)
        }
    }

    fun reset() {
        Freshchat.resetUser(context)
    }
}

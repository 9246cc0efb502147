/*
 * Holds the Freshchat app credentials, the conversation view title and the single tag used to
 * filter conversations.
 */
package com.prinotro.base.help

object FreshchatKeys {
    const val APP_ID = "YOUR_FRESHCHAT_APP_ID"
    const val APP_KEY = "YOUR_FRESHCHAT_APP_KEY"
    const val VIEW_TITLE = "Order Queries"

    private const val PRINOTRO_TAG = "prinotro"

    fun getTags(): List<String> = listOf(PRINOTRO_TAG)
}

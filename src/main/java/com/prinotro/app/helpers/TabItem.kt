/*
 * Pairs each tab's string key with its navigation menu id; HELP carries none.
 */
package com.prinotro.app.helpers

import androidx.annotation.IdRes
import com.prinotro.app.R

enum class TabItem(val item: String, @IdRes val id: Int?) {
    HOME("home", R.id.nav_events),
    WALLET("wallet", R.id.nav_wallet),
    SEARCH("search", R.id.nav_search),
    HELP("help", null),
    PROFILE("profile", R.id.nav_profile);

    companion object {
        fun getItem(item: String): TabItem {
            // Exact, case-sensitive match; unknown keys fall back to HOME.
            return values().find { it.item == item } ?: HOME
        }
    }
}

/*
 * Holds host strings for link routing: full domains, plus single labels for category, event,
 * search, tickets and embedded stories.
 */
package com.prinotro.base.router.helper

object Host {

    const val PRINOTRO = "prinotro.com"
    const val CATEGORY = "category"
    const val EVENT = "event"
    const val SEARCH = "search"
    const val WALLET = "mytickets"
    const val BACKSTAGE = "backstage.prinotro.com"
    const val EMBEDDED_STORY = "embedstore"
}

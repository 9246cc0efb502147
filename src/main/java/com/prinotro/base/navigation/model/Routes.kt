package com.prinotro.base.navigation.model

import java.net.URLEncoder

object Routes  {

    object DeepLink {

        object Main {
            const val HOME = "prinotro://home"
            const val WALLET = "prinotro://mytickets"
            const val PROFILE = "prinotro://profile"

            fun search(term: String) = "prinotro://search/${URLEncoder.encode(term, "UTF-8").replace("+", "%20")}"
        }

        object Inner {
            const val EVENT_LIST = "prinotro://events/list"

            fun eventList(slug: String?) = slug?.let { "$EVENT_LIST?slug=$it" } ?: EVENT_LIST
            /**
             * Shares the event/ path with the slug overload, so one destination receives both ids
             * and slugs.
             */
            fun eventDetails(eventId: Int) = "prinotro://event/$eventId"
            fun eventDetails(slug: String) = "prinotro://event/$slug"
        }
    }
}

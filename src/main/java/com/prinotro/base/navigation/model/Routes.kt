package com.prinotro.base.navigation.model

object Routes  {

    object DeepLink {

        object Main {
            const val HOME = "prinotro://home"
            const val WALLET = "prinotro://mytickets"
            const val PROFILE = "prinotro://profile"

            fun search(term: String) = "prinotro://search/$term"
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

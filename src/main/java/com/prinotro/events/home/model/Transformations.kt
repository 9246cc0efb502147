/*
 * Maps SDK response JSON into the home models, using 0 for missing ids and empty strings for
 * missing text. Event mapping chooses a single session date to display, relative to a comparison
 * date the caller supplies.
 */
package com.prinotro.events.home.model

import com.prinotro.base.helpers.toDate
import com.prinotro.events.eventList.helpers.FINISHED_SESSION_STATUS
import com.prinotro.sdk.v2.models.base.Source
import com.prinotro.sdk.v2.models.response.HighlightBannerEventJSON
import com.prinotro.sdk.v2.models.response.HomeJSON
import com.prinotro.sdk.v2.models.response.searchEvents.SearchEventsJSON

import java.util.Date

internal fun HomeJSON.CategoriesJSON.Items.toModel(): Home.Category = Home.Category(
    id = this.id ?: 0,
    name = this.category,
    slug = this.slug,
    totalItems = this.totalItems,
)

/**
 * Only the visible categories are mapped, and their order is kept.
 */
internal fun HomeJSON.toModel(): List<Home.Category> = this.categories.visible.map { it.toModel() }

internal fun SearchEventsJSON.toModel(dateToCompare: Date): Home.Event {
    // Picks the earliest unfinished session after dateToCompare, skipping sessions whose dateTime
    // doesn't parse. If none qualifies, it uses the last session in unsorted order, which may be
    // finished. With sessions at 10:00 (finished), 12:00 and 14:00 and dateToCompare 11:00, the
    // result is 12:00.
    val referenceDate = this.sessions
        ?.sortedWith(compareBy { it.dateTime })
        ?.filterNot { it.status.equals(other = FINISHED_SESSION_STATUS, ignoreCase = true) }
        ?.firstOrNull { it.dateTime?.toDate()?.after(dateToCompare) ?: false }
        ?: this.sessions?.lastOrNull()

    return Home.Event(
        id = this.id ?: 0,
        name = this.title ?: "",
        date = referenceDate?.dateTime ?: "",
        isLive = this.attributes?.liveEnabled() ?: false,
        poster = this.poster?.medium ?: ""
    )
}

/**
 * Keeps the list order and applies the same comparison date to every event.
 */
internal fun List<Source<SearchEventsJSON>>.toModel(dateToCompare: Date): List<Home.Event> =
    this.map { it.source.toModel(dateToCompare) }

internal fun HighlightBannerEventJSON.toModel(): Highlight =
    Highlight(
        banner = this.banner ?: "",
        link = this.target ?: ""
    )

/*
 * Checks matchURL on app links and site links by turning each URLType it returns into a short
 * label. Each test compares the labels for a list of links against the expected list in the same
 * order.
 */
package com.prinotro.base.router

import android.app.Application
import com.prinotro.base.router.model.URLType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class URLMatcherTest {

    /**
     * Used as an expression, this when must cover every URLType, so adding a case means handling
     * it here as well.
     */
    private fun describe(link: String) = when (val type = link.matchURL()) {
        is URLType.EventById -> "id:${type.urlArgs.id}"
        is URLType.EventBySlug -> "slug:${type.urlArgs.slug}"
        is URLType.Search -> "search:${type.urlArgs.term}"
        is URLType.Category -> "category:${type.urlArgs.slug}"
        // Wallet and Undefined are matched by equality, so they are single objects rather than
        // classes carrying urlArgs.
        URLType.Wallet -> "wallet"
        URLType.Undefined -> "web"
    }

    @Test
    fun appLinks() {
        assertEquals(
            listOf("wallet", "category:rock", "search:samba", "id:42", "slug:summer-fest"),
            listOf("prinotro://mytickets", "prinotro://category/rock", "prinotro://search/samba",
                "prinotro://event/42", "prinotro://event/summer-fest").map(::describe)
        )
    }

    @Test
    fun siteLinks() {
        // The paths with name and busca both map to search. A host with another prefix, a
        // different domain and a mailto link all fall to Undefined.
        assertEquals(
            listOf("wallet", "category:rock", "search:samba", "search:forro", "slug:summer-fest", "web", "web", "web"),
            listOf("https://tickets.example/tickets", "https://tickets.example/search/category/rock",
                "https://tickets.example/search/name/samba", "http://www.tickets.example/busca/forro",
                "https://tickets.example/summer-fest", "https://backstage.tickets.example/summer-fest",
                "https://elsewhere.example/summer-fest", "mailto:help@tickets.example").map(::describe)
        )
    }
}

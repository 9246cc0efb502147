/*
 * Opens the attendee list for event 10 and checks that its adapter holds the two names the server
 * lists, in that order.
 */
package com.prinotro.shop.event

import android.widget.ListView
import com.prinotro.shop.R
import com.prinotro.shop.ShopScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrinotroListFragmentTest : ShopScreenTest() {

    @Test
    fun listsWhoWillGoToTheEvent() {
        startShop()
        host.navController.navigate(R.id.frag_shop_prinotro_list, PrinotroListFragmentArgs.Builder("10").build().toBundle())
        idle()
        val list = view<ListView>(R.id.prinotro_list)
        // The adapter is null until set, so its items are read only after it appears.
        waitFor("the list") { list.adapter != null }
        assertEquals(listOf("Bruno Lima", "Carla Reis"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }
}

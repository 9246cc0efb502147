/*
 * Lists places from getPlaceList in a modal screen. Tapping a row returns that place to the caller
 * through the router, while the header's close action just finishes the screen.
 */
package com.prinotro.events.ui.eventList

import com.prinotro.base.shared.EmptyModalActivity
import com.prinotro.events.R
import com.prinotro.events.helpers.getPlaceList
import com.prinotro.events.model.Place
import com.prinotro.events.router.PlaceListRouter
import com.prinotro.events.ui.eventList.adapter.PlaceListAdapter
import kotlinx.android.synthetic.main.activity_place_list.*

class PlaceListActivity : EmptyModalActivity() {

    override val layout: Int = R.layout.activity_place_list

    // The router is built with this activity when the activity is constructed.
    private val router = PlaceListRouter(this)

    private var places = emptyList<Place>()

    override fun setupPage() {
        super.setupPage()

        places = getPlaceList(this)

        val adapter = PlaceListAdapter(this, places)

        place_list.adapter = adapter
    }

    override fun setupActions() {
        super.setupActions()

        place_list.setOnItemClickListener { _, _, i, _ ->
            val place = places[i]
            router.returnPlaceData(place)
        }

        place_list_header.setCloseAction {
            finish()
        }
    }
}

/*
 * Binds one home category row: it sets the title, shows the see-all link from an event count
 * check, wires the link to the category, and gives the row a fresh EventAdapter.
 */
package com.prinotro.events.home.view

import androidx.recyclerview.widget.RecyclerView
import com.prinotro.design.helper.setVisible
import com.prinotro.events.databinding.ListItemHomeEventBinding
import com.prinotro.events.home.model.Home

internal class EventListVH(private val binding: ListItemHomeEventBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindItem(
        home: Home,
        seeAllListener: (Home.Category) -> Unit,
        eventListener:  (Home.Event)    -> Unit
    ) {
        // True only when there are more events than totalItems; e.g. 10 events with totalItems 8
        // shows the link, while 8 and 8 hides it.
        val hasMore = home.events.size > home.category.totalItems
        binding.txtCategory.text = home.category.name
        binding.txtSeeAll.setVisible(hasMore)
        setupSeeAllClickListener(home, seeAllListener)
        setupSublist(home.events, eventListener)
    }

    private fun setupSeeAllClickListener(home: Home, action: (Home.Category) -> Unit) {
        binding.txtSeeAll.setOnClickListener { action(home.category) }
    }

    private fun setupSublist(
        eventList:   List<Home.Event>,
        action:      (Home.Event)    -> Unit,
    ) {
        // A new adapter is made on every bind, so a recycled row never keeps the previous
        // category's events.
        EventAdapter().apply {
            binding.recyclerEvents.adapter = this
            setEvents(eventList)
            setEventClickListener(action)
        }
    }

}

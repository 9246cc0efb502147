/*
 * Builds the navigation action from home to the events screen with the term, state and category
 * id, and sends a null category as -1.
 */
package com.prinotro.events.ui.home

import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.events.model.Categories

class HomeRouter(fragment: HomeFragment) : BaseFragmentRouter(fragment) {

    fun showEvents(term: String?, state: Int, category: Categories?) {
        HomeFragmentDirections.actionHomeToEvents().apply {
            setTerm(term)
            setState(state)
            setCategory(category?.id ?: -1)
        }.also {
            navController.navigate(it)
        }
    }
}

/*
 * Resolves the NavController when the router is constructed and exposes only a single back step.
 */
package com.prinotro.shop.event

import androidx.navigation.fragment.findNavController

class PrinotroListRouter(fragment: PrinotroListFragment) {

    private val navController = fragment.findNavController()

    fun goBack() {
        navController.popBackStack()
    }
}

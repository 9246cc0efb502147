/*
 * Saves the opened category's id in preferences. When the category has a slug, or else a flag, it
 * reports that name to tracking and subscribes to it through FirebaseHelper; with neither, only
 * the id is saved.
 */
package com.prinotro.events.ui.home

import android.app.Application
import com.prinotro.base.shared.base.BaseVM
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.base.tracking.helpers.FirebaseHelper
import com.prinotro.events.model.Categories

class HomeVM(app: Application) : BaseVM(app) {

    private var firebaseHelper = FirebaseHelper(app)

    fun openCategory(category: Categories) {
        preferences.setCategory(category.id)
        val categoryName = category.slug ?: category.flag

        if (categoryName != null) {
            TrackingHandler.trackCategoryOpened(categoryName)
            firebaseHelper.subscribeToCategory(categoryName)
        }
    }
}

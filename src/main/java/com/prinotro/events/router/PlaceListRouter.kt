/*
 * Hands the chosen place back to the caller under the "selectedPlace" extra, which
 * EventListFragment reads, then closes the screen.
 */
package com.prinotro.events.router

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.prinotro.base.shared.base.BaseActivityRouter
import com.prinotro.events.model.Place

class PlaceListRouter(act: AppCompatActivity) : BaseActivityRouter(act) {

    fun returnPlaceData(place: Place) {

        val resultIntent = Intent()
        resultIntent.putExtra("selectedPlace", place)
        // The result is set before going back so the caller receives RESULT_OK along with the
        // place.
        setResult(Activity.RESULT_OK, resultIntent)

        goBack()
    }
}

package com.prinotro.base.tracking.helpers

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import java.text.Normalizer

/**
 * Subscribes the device to the push topics of the user's state and of the categories opened.
 */
class FirebaseHelper(private val context: Context?) {

    fun subscribeToState(state: String) = subscribe("state_$state")

    fun subscribeToCategory(category: String) = subscribe("category_$category")

    private fun subscribe(name: String) {
        // Topics need Firebase set up for the app; without it there is nothing to subscribe to.
        val context = context ?: return
        if (FirebaseApp.getApps(context).isEmpty()) return
        FirebaseMessaging.getInstance().subscribeToTopic(topicOf(name))
    }

    companion object {
        /** Topic names allow only [a-zA-Z0-9-_.~%]: accents are dropped, other signs become "_". */
        fun topicOf(name: String): String = Normalizer.normalize(name.lowercase(), Normalizer.Form.NFD)
            .replace("\\p{M}".toRegex(), "")
            .replace("[^a-z0-9-_.~%]".toRegex(), "_")
    }
}

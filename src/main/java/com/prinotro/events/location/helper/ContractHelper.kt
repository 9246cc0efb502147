/*
 * Builds an activity-result contract that opens the activity named by className and hands back its
 * raw result code and intent.
 */
package com.prinotro.events.location.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.prinotro.base.helpers.navigation.getClass
import com.prinotro.events.location.model.LocationActivityResponse

fun contractHelper(className: String): ActivityResultContract<Bundle?, LocationActivityResponse> {
    return object : ActivityResultContract<Bundle?, LocationActivityResponse>() {

        override fun createIntent(context: Context, input: Bundle?): Intent {
            val activity = getClass(className)
            return Intent(context, activity).apply {
                // If that activity is already in the task, the activities above it are cleared and
                // the existing instance gets the intent instead of a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (input != null) {
                    putExtras(input)
                }
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): LocationActivityResponse {
            return LocationActivityResponse(resultCode, intent)
        }

    }
}

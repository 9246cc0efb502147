/*
 * Builds an activity-result contract that launches the activity found through getClass for a given
 * class name and turns its result into an AuthResponse. Launching builds the intent, and the
 * activity's return is then parsed into the response.
 */
package com.prinotro.auth.authentication.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.prinotro.auth.authentication.enums.AuthStatusResponse
import com.prinotro.auth.authentication.model.AuthResponse
import com.prinotro.base.helpers.navigation.getClass

fun contractHelper(className: String) = object : ActivityResultContract<Bundle?, AuthResponse>() {
    override fun createIntent(context: Context, input: Bundle?): Intent {
        val clazz = getClass(className)
        val intent = Intent(context, clazz)
        // A null input bundle launches the activity with no extras.
        input?.let {
            intent.putExtras(it)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AuthResponse {
        // Only RESULT_OK counts as success; RESULT_CANCELED or any custom code yields CANCELLED,
        // and the returned intent, possibly null, is passed through.
        val response = when (resultCode) {
            Activity.RESULT_OK -> AuthStatusResponse.SUCCESS
            else -> AuthStatusResponse.CANCELLED
        }
        return AuthResponse(response, intent)
    }
}

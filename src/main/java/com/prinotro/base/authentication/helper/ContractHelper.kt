/*
 * Builds an ActivityResultContract that opens the activity class resolved from className and turns
 * its result into an AuthResponse. The input Bundle, when present, is copied into the launch
 * Intent as extras, and the returned Intent is passed through unchanged.
 */
package com.prinotro.base.authentication.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.prinotro.base.authentication.enums.AuthStatusResponse
import com.prinotro.base.authentication.model.AuthResponse
import com.prinotro.base.helpers.navigation.getClass

fun contractHelper(className: String) = object : ActivityResultContract<Bundle, AuthResponse>() {

    override fun createIntent(context: Context, input: Bundle?): Intent {
        return Intent(context, className.getClass()).apply {
            input?.let { putExtras(it) }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AuthResponse {
        // Only RESULT_OK counts as success; RESULT_CANCELED or any custom code maps to CANCELLED,
        // and the intent is kept even then.
        val status = if (resultCode == Activity.RESULT_OK) {
            AuthStatusResponse.SUCCESS
        } else {
            AuthStatusResponse.CANCELLED
        }
        return AuthResponse(status, intent)
    }
}

/*
 * Pairs the reduced result status with the activity's returned, possibly null, intent.
 */
package com.prinotro.auth.authentication.model

import android.content.Intent
import com.prinotro.auth.authentication.enums.AuthStatusResponse

data class AuthResponse(
    var status: AuthStatusResponse,
    var intent: Intent?
)

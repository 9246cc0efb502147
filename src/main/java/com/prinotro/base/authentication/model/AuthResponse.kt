/*
 * Pairs an AuthStatusResponse with the result Intent, which may be null.
 */
package com.prinotro.base.authentication.model

import android.content.Intent
import com.prinotro.base.authentication.enums.AuthStatusResponse

data class AuthResponse(
    var status: AuthStatusResponse,
    var intent: Intent?
)

/*
 * Maps a strength response to a Password model, substituting 0 for a missing score or missing
 * score field.
 */
package com.prinotro.auth.resetPassword.updatePassword.model

import com.prinotro.auth.model.Password
import com.prinotro.sdk.v2.models.response.PasswordStrengthJSON

internal fun PasswordStrengthJSON.toModel(): Password {
    return Password(
        score?.max ?: 0,
        score?.min ?: 0,
        score?.minAcceptable ?: 0,
        score?.password ?: 0
    )
}

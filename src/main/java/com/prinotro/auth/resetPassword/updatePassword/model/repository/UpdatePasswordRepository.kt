/*
 * Groups two services behind one class: password updates go to the Password service and strength
 * checks go to PasswordStrength. Each method passes the caller's dispatcher and request through
 * unchanged and returns the service's Result as it is. The caller therefore chooses the thread and
 * handles success, failure and connection errors itself.
 */
package com.prinotro.auth.resetPassword.updatePassword.model.repository

import com.prinotro.sdk.v2.models.base.PrinotroResponse
import com.prinotro.sdk.v2.models.request.UpdatePassword
import com.prinotro.sdk.v2.models.request.ValidateStrength
import com.prinotro.sdk.v2.models.response.PasswordStrengthJSON
import com.prinotro.sdk.v2.models.response.password.PasswordResetJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.repositories.Password
import com.prinotro.sdk.v2.repositories.PasswordStrength

import kotlinx.coroutines.CoroutineDispatcher

class UpdatePasswordRepository(
    private val passwordService: Password,
    private val strengthService: PasswordStrength
) {

    suspend fun updatePassword(
        dispatcher: CoroutineDispatcher,
        request: UpdatePassword
    ): Result<PrinotroResponse<PasswordResetJSON>> = passwordService.updatePassword(dispatcher, request)

    suspend fun validateStrength(
        dispatcher: CoroutineDispatcher,
        request: ValidateStrength
    ): Result<PrinotroResponse<PasswordStrengthJSON>> = strengthService.validateStrength(dispatcher, request)
}

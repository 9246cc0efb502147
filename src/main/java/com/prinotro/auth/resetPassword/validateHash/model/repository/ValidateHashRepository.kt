/*
 * Forwards password-reset calls to the Password service. requestReset asks for a new reset email
 * and validateHash checks a hash; both run on the dispatcher the caller passes and return the
 * service's Result unchanged.
 */
package com.prinotro.auth.resetPassword.validateHash.model.repository

import com.prinotro.sdk.v2.models.base.PrinotroResponse
import com.prinotro.sdk.v2.models.request.RequestReset
import com.prinotro.sdk.v2.models.request.ValidateHash
import com.prinotro.sdk.v2.models.response.password.PasswordResetJSON
import com.prinotro.sdk.v2.models.response.password.ValidateHashJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.repositories.Password
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds no state, so each call goes straight to the injected service.
 */
class ValidateHashRepository(private val service: Password) {

    suspend fun requestReset(dispatcher: CoroutineDispatcher, request: RequestReset): Result<PrinotroResponse<PasswordResetJSON>> =
        service.requestReset(dispatcher, request)

    suspend fun validateHash(dispatcher: CoroutineDispatcher, request: ValidateHash): Result<PrinotroResponse<ValidateHashJSON>> =
        service.validateHash(dispatcher, request)
}

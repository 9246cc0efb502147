/*
 * Forwards a password-reset request to the Password service and returns its wrapped Result
 * unchanged. The caller picks the dispatcher, and it is passed straight through to the service.
 */
package com.prinotro.auth.resetPassword.resetRequest.model.repository

import com.prinotro.sdk.v2.models.base.PrinotroResponse
import com.prinotro.sdk.v2.models.request.RequestReset
import com.prinotro.sdk.v2.models.response.password.PasswordResetJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.repositories.Password
import kotlinx.coroutines.CoroutineDispatcher

class RequestResetRepository(private val service: Password) {

    suspend fun requestReset(
        dispatcher: CoroutineDispatcher,
        request: RequestReset
    ): Result<PrinotroResponse<PasswordResetJSON>> {
        return service.requestReset(dispatcher, request)
    }
}

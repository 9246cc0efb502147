/*
 * Offers the password reset calls: requesting a reset, validating a hash and setting the new
 * password. Each method sends its request object as the body. The Result type of each is inferred
 * from its service call.
 */
package com.prinotro.sdk.v2.repositories

import com.prinotro.sdk.v2.models.request.RequestReset
import com.prinotro.sdk.v2.models.request.UpdatePassword
import com.prinotro.sdk.v2.models.request.ValidateHash
import com.prinotro.sdk.v2.parses.resultParser
import com.prinotro.sdk.v2.services.PrinotroV2Service
import kotlinx.coroutines.CoroutineDispatcher

class Password(private val service: PrinotroV2Service) {

    /**
     * Returns Result<PrinotroResponse<PasswordResetJSON>>, the same type that updatePassword
     * returns.
     */
    suspend fun requestReset(dispatcher: CoroutineDispatcher, request: RequestReset) =
        resultParser(dispatcher) { service.requestReset(request) }

    suspend fun validateHash(dispatcher: CoroutineDispatcher, request: ValidateHash) =
        resultParser(dispatcher) { service.validateHash(request) }

    suspend fun updatePassword(dispatcher: CoroutineDispatcher, request: UpdatePassword) =
        resultParser(dispatcher) { service.updatePassword(request) }
}

/*
 * Checks a password's strength by sending the request as the body. resultParser turns HTTP and I/O
 * errors into a Result, and the return type is inferred from the service.
 */
package com.prinotro.sdk.v2.repositories

import com.prinotro.sdk.v2.models.request.ValidateStrength
import com.prinotro.sdk.v2.parses.resultParser
import com.prinotro.sdk.v2.services.PrinotroV2Service
import kotlinx.coroutines.CoroutineDispatcher

class PasswordStrength(private val service: PrinotroV2Service) {

    suspend fun validateStrength(dispatcher: CoroutineDispatcher, request: ValidateStrength) =
        resultParser(dispatcher) { service.validateStrength(request) }
}

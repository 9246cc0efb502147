/*
 * Fetches a user's tickets for one event. The user id goes in the path, and the token and event id
 * go as queries. resultParser wraps HTTP and I/O errors in the Result.
 */
package com.prinotro.sdk.v2.repositories

import com.prinotro.sdk.v2.models.base.PrinotroResponse
import com.prinotro.sdk.v2.models.base.ResponseData
import com.prinotro.sdk.v2.models.request.UserTickets
import com.prinotro.sdk.v2.models.response.userWallet.UserTicketJSON
import com.prinotro.sdk.v2.parses.model.Result
import com.prinotro.sdk.v2.parses.resultParser
import com.prinotro.sdk.v2.services.PrinotroV2Service
import kotlinx.coroutines.CoroutineDispatcher

class UserWallet(private val service: PrinotroV2Service) {

    /**
     * The tickets come nested inside ResponseData within the response.
     */
    suspend fun getUserTickets(dispatcher: CoroutineDispatcher, request: UserTickets):
            Result<PrinotroResponse<ResponseData<UserTicketJSON>>> =
        resultParser(dispatcher) { service.getUserTickets(request.userId, request.token, request.eventId) }
}

/*
 * Covers ticket transfers: recent transfers, friend search, the paged list of a user's transfers,
 * and the update, return and send actions on one ticket. Each method starts one call through send.
 * Only the paged list keeps its calls, in a Downloads holder, so that cancelUserTransfersData can
 * cancel them later.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.base.Array
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.FriendsFromSearch
import com.prinotro.sdk.model.request.RecentTransfers
import com.prinotro.sdk.model.request.ReturnTicket
import com.prinotro.sdk.model.request.TransferTicket
import com.prinotro.sdk.model.request.UpdateTransfer
import com.prinotro.sdk.model.request.UserTransfersData
import com.prinotro.sdk.model.response.FriendsFromSearchJSON
import com.prinotro.sdk.model.response.RecentTransfersJSON
import com.prinotro.sdk.model.response.ReturnTicketJSON
import com.prinotro.sdk.model.response.TransferTicketJSON
import com.prinotro.sdk.model.response.UpdateTransferJSON
import com.prinotro.sdk.model.response.UserTransfersJSON

class TransferService(client: PrinotroClient) : BaseService(client) {

    /**
     * There is one holder per service instance, and every getUserTransfersData call lands in it,
     * whatever its request.
     */
    private val transfers = Downloads()

    fun getRecentTransfers(request: RecentTransfers,
                           onSuccess: (List<RecentTransfersJSON>) -> Unit,
                           onError: (APIError) -> Unit,
                           onConnectionError: (Throwable) -> Unit,
                           onTokenExpired: () -> Unit) {
        // The plain methods pass their callbacks straight to send in send's order. A cancel does
        // nothing for them.
        api.getRecentTransfers(request.userId, request.token)
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    fun getFriendsFromSearch(request: FriendsFromSearch,
                             onSuccess: (List<FriendsFromSearchJSON>) -> Unit,
                             onError: (APIError) -> Unit,
                             onConnectionError: (Throwable) -> Unit,
                             onTokenExpired: () -> Unit) {
        api.getFriendsFromSearch(request.keyword, request.token)
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    /**
     * Call with isParallel false for the first page, and true for pages fetched alongside it. A
     * new non-parallel call replaces the stored first call without cancelling it.
     */
    fun getUserTransfersData(isParallel: Boolean,
                             request: UserTransfersData,
                             success: (Array<UserTransfersJSON>) -> Unit,
                             error: (APIError) -> Unit,
                             failure: (Throwable) -> Unit,
                             renewedToken: () -> Unit) {
        // send returns the enqueued call, and that return value is what lets the call be recorded
        // for cancelling. renewedToken is the expired-token callback.
        transfers.add(isParallel, api.getUserTransfers(request.userId, request.token, request.status, request.page)
            .send(success, error, failure, renewedToken))
    }

    /**
     * Always cancels the stored first call. With all set to true, it also cancels and forgets
     * every parallel call. A canceled call reports through send's canceled slot, which is the
     * default no-op here.
     */
    fun cancelUserTransfersData(all: Boolean) = transfers.cancel(all)

    /**
     * Accepts, refuses or cancels a transfer (request.params.action).
     */
    fun updateTransfer(request: UpdateTransfer,
                       onSuccess: (UpdateTransferJSON) -> Unit,
                       onError: (APIError) -> Unit,
                       onConnectionError: (Throwable) -> Unit,
                       onTokenExpired: () -> Unit) {
        // ticketId and transferId pick the transfer, and params is passed as it stands.
        api.updateTransfer(request.ticketId, request.transferId, request.token, request.params)
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    fun returnTicket(request: ReturnTicket,
                     onSuccess: (ReturnTicketJSON) -> Unit,
                     onError: (APIError) -> Unit,
                     onConnectionError: (Throwable) -> Unit,
                     onTokenExpired: () -> Unit) {
        api.returnTicket(request.ticketId, request.token)
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    fun transferTicket(request: TransferTicket,
                       onSuccess: (TransferTicketJSON) -> Unit,
                       onError: (APIError) -> Unit,
                       onConnectionError: (Throwable) -> Unit,
                       onTokenExpired: () -> Unit) {
        // The recipient goes in a one-entry map under the key "toUser".
        api.transferTicket(request.ticketId, request.token, mapOf("toUser" to request.toUser))
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }
}

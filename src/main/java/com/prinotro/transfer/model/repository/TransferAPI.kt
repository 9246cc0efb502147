/*
 * Forwards recent-transfer and friend-search requests to the transfer service held by
 * ServiceManager, passing the caller's callbacks through unchanged except the connection-error
 * one, which is wrapped to fit the caller's no-argument form.
 */
package com.prinotro.transfer.model.repository

import com.prinotro.base.ServiceManager
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.FriendsFromSearch
import com.prinotro.sdk.model.request.RecentTransfers
import com.prinotro.sdk.model.response.FriendsFromSearchJSON
import com.prinotro.sdk.model.response.RecentTransfersJSON
import com.prinotro.sdk.services.TransferService

class TransferAPI {

    /**
     * Looked up on every call rather than stored, so each request uses whatever service
     * ServiceManager holds at that moment.
     */
    private fun service(): TransferService = ServiceManager.service.transfer

    fun getRecentTransfers(
        request: RecentTransfers,
        onSuccess: (List<RecentTransfersJSON>) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        return service().getRecentTransfers(
            request = request,
            onSuccess = onSuccess,
            onError = onError,
            // The failure cause is dropped; callers only need to know the connection failed
            onConnectionError = { onConnectionError() },
            onTokenExpired = onTokenExpired
        )
    }

    fun getFriendsFromSearch(
        request: FriendsFromSearch,
        onSuccess: (List<FriendsFromSearchJSON>) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired: () -> Unit
    ) {
        // Mirrors getRecentTransfers, with the same callback wrapping for connection errors.
        return service().getFriendsFromSearch(
            request = request,
            onSuccess = onSuccess,
            onError = onError,
            onConnectionError = { onConnectionError() },
            onTokenExpired = onTokenExpired
        )
    }
}

/*
 * Fetches the live stream address for a ticket and reduces every outcome to two callbacks.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.errors.APIError

class EventLiveService(client: PrinotroClient) : BaseService(client) {

    /**
     * The live stream's address for a ticket; any failure reaches onError.
     */
    fun getEventLiveUrl(userToken: String,
                        ticketCode: String,
                        onSuccess: (String) -> Unit,
                        onError: (APIError) -> Unit) {
        // The answer is read as a map of strings. A missing "url" key, a transport failure and an
        // expired token all become APIError.default.
        api.getEventLiveUrl(ticketCode, userToken).send<Map<String, String>>({
            it["url"]?.let(onSuccess) ?: onError(APIError.default)
        }, onError, { onError(APIError.default) }, { onError(APIError.default) })
    }
}

/*
 * Fetches an event's attributes through the shared send helper, after turning the list of wanted
 * attribute names into one comma-separated string.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventAttributes
import com.prinotro.sdk.model.response.EventAttributesDataJSON

class AttributesService(client: PrinotroClient) : BaseService(client) {

    /**
     * Only the attributes named in request.filters come back (all when it is null).
     */
    fun getEventAttributesData(request: EventAttributes,
                               onSuccess: (EventAttributesDataJSON) -> Unit,
                               onError: (APIError) -> Unit,
                               onConnectionError: () -> Unit,
                               onTokenExpired: () -> Unit) {
        // Filters ["a", "b"] go out as "a,b", and a null list stays null. The transport throwable
        // is dropped, because onConnectionError takes no argument.
        api.getEventAttributes(request.eventId, request.filters?.joinToString(","), request.userToken)
            .send(onSuccess, onError, { onConnectionError() }, onTokenExpired)
    }
}

/*
 * Fetches event attributes through the service. When the service signals an expired token, it
 * renews the token and repeats the same request with the same callbacks.
 */
package com.prinotro.wallet.model.repository

import android.app.Application
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.EventAttributes
import com.prinotro.sdk.model.response.EventAttributesDataJSON
import com.prinotro.sdk.services.AttributesService

class WAttributesAPI(private val app: Application, private val service: AttributesService) {

    fun getEventAttributes(
        request: EventAttributes,
        onSuccess: (EventAttributesDataJSON) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit
    ) {
        service.getEventAttributesData(request, onSuccess, onError, onConnectionError) {
            // Token expired: renew it, then retry the same request
            AuthHelper.renewAuthToken(app,
                {
                    // Retries with the original callbacks, so the caller gets the retried result
                    // directly. A renewal failure is passed straight to onError.
                    this.getEventAttributes(request, onSuccess, onError, onConnectionError)
                },
                onError)
        }
    }
}

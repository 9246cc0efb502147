/*
 * Fetches the country list through the shared phone service, passing the success and error
 * callbacks straight through.
 */
package com.prinotro.base.workers

import com.prinotro.base.ServiceManager
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.response.CountryJSON
import com.prinotro.sdk.services.PhoneService

class DDIListWorker {

    /**
     * Reads ServiceManager.service on every call instead of caching the service.
     */
    private fun service(): PhoneService {
        return ServiceManager.service.phone
    }

    fun getCountryList(
            onSuccess: ((listCountry: List<CountryJSON>?) -> Unit),
            onError: ((error: APIError) -> Unit),
            onConnectionError: (() -> Unit)) {

        // Wraps the connection-error callback in a lambda that only forwards the call.
        service().getCountryList(onSuccess, onError, {
            onConnectionError()
        })
    }

}

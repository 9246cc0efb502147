/*
 * Fetches the country list; the request takes no parameters.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.response.CountryJSON

class PhoneService(client: PrinotroClient) : BaseService(client) {

    fun getCountryList(onSuccess: (List<CountryJSON>) -> Unit,
                       onError: (APIError) -> Unit,
                       onConnectionError: (Throwable) -> Unit) {
        // No token callback is taken, so an expired token reaches onError as APIError.default.
        api.getCountryList().send(onSuccess, onError, onConnectionError, { onError(APIError.default) })
    }
}

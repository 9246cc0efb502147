/*
 * Looks up the address for a zip code and returns it as ZipCodeAddressJSON.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.response.ZipCodeAddressJSON

class ZipCodeService(client: PrinotroClient) : BaseService(client) {

    fun getAddressByZipCode(zipCode: String,
                            onSuccess: (ZipCodeAddressJSON) -> Unit,
                            onError: (APIError) -> Unit,
                            onConnectionError: (Throwable) -> Unit,
                            onTokenExpired: () -> Unit) {
        // The code is passed as given, without any local check; an empty or malformed one is left
        // for the server to answer.
        api.getAddressByZipCode(zipCode).send(onSuccess, onError, onConnectionError, onTokenExpired)
    }
}

/*
 * Fetches the SDK country list and hands callers PhoneDDI models, keeping API errors and
 * connection failures on separate callbacks.
 */
package com.prinotro.auth.login.model.repository

import com.prinotro.auth.login.helpers.toModel
import com.prinotro.auth.login.model.data.PhoneDDI
import com.prinotro.base.ServiceManager
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.services.PhoneService

class PhoneAPI {

    /**
     * Looked up anew on each call, not stored in a field.
     */
    private fun service(): PhoneService = ServiceManager.getService().phone

    fun getDDIList(
        onSuccess: (List<PhoneDDI>) -> Unit,
        onError: (APIError) -> Unit,
        onConnectionError: () -> Unit
    ) {
        service().getCountryList(
            onSuccess = { onSuccess.invoke(it.toModel()) },
            onError = onError,
            onConnectionError = { onConnectionError.invoke() }
        )
    }
}

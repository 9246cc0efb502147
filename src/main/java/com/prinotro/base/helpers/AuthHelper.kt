/*
 * Renews the auth token: the stored token goes to the auth service, and on success the new token
 * is saved, ServiceManager's service is rebuilt, and then onSuccess runs.
 */
package com.prinotro.base.helpers

import android.content.Context
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.services.AuthService

object AuthHelper {

    private fun service(): AuthService {
        return ServiceManager.service.auth
    }

    fun renewAuthToken(context: Context,
                       onSuccess: () -> Unit = { },
                       onError: (APIError) -> Unit = { }) {

        val helper = PreferencesHelper(context)

        val token: String = helper.getToken() ?: ""
        val successBlock: (String) -> Unit = { authToken ->
            helper.authToken = authToken
            ServiceManager.buildService(context)
            onSuccess()
        }
        val errorBlock: (APIError) -> Unit = { error ->
            onError(error)
        }
        // A failure that carries no APIError is reported as APIError.default, so onError gets an
        // error value on both paths.
        val failureBlock: () -> Unit = {
            onError(APIError.`default`)
        }

        service().renewAuthToken(token, successBlock, errorBlock, failureBlock)
    }
}

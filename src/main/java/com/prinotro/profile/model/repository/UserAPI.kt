/*
 * Wraps the user service's profile calls so that callers get their results through success, error
 * and connection-error callbacks. Each call also gives the service a fifth callback. When it
 * fires, the auth token is renewed with the stored context and the same call is sent again with
 * the original request and callbacks. A failed renewal goes to onError.
 */
package com.prinotro.profile.model.repository

import android.content.Context
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.base.shared.helpers.toModel
import com.prinotro.base.shared.model.User
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserBasicInfos
import com.prinotro.sdk.model.request.UserData
import com.prinotro.sdk.model.request.UserPicture
import com.prinotro.sdk.model.response.UserUpdatedDataJSON
import com.prinotro.sdk.services.UserService

class UserAPI(internal val context: Context) {

    /**
     * This is public and mutable, so it can be replaced after construction; by default it comes
     * from ServiceManager.
     */
    var service: UserService = ServiceManager.getService().user

    fun getUserData(request: UserData, onSuccess: (user: User) -> Unit, onError: (error: APIError) -> Unit, onConnectionError: () -> Unit) {
        // The service's user is converted with toModel before onSuccess; the two update calls pass
        // their response through unchanged.
        service.getUserData(request, { user ->
            onSuccess(user.toModel())
        }, onError, {
            onConnectionError()
        }, {
            // Renew the auth token, then retry the request
            AuthHelper.renewAuthToken(context, {
                getUserData(request, onSuccess, onError, onConnectionError)
            }, onError)
        })
    }

    fun updateUserData(request: UserBasicInfos, onSuccess: (response: UserUpdatedDataJSON) -> Unit, onError: (error: APIError) -> Unit, onConnectionError: () -> Unit) {
        service.updateBasicInfos(request, onSuccess, onError, {
            onConnectionError()
        }, {
            AuthHelper.renewAuthToken(context, {
                updateUserData(request, onSuccess, onError, onConnectionError)
            }, onError)
        })
    }

    fun updateUserPicture(request: UserPicture, onSuccess: (response: UserUpdatedDataJSON) -> Unit, onError: (error: APIError) -> Unit, onConnectionError: () -> Unit) {
        service.updateUserPicture(request, onSuccess, onError, {
            onConnectionError()
        }, {
            AuthHelper.renewAuthToken(context, {
                updateUserPicture(request, onSuccess, onError, onConnectionError)
            }, onError)
        })
    }
}

/*
 * Fetches a user's data through UserAPI and passes each outcome callback on unchanged.
 */
package com.prinotro.auth.login.workers

import com.prinotro.auth.login.model.repository.UserAPI
import com.prinotro.base.shared.model.User
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserData

class UserWorker {

    private val userApi = UserAPI()

    fun getUserData(
        userId: String,
        token: String,
        onSuccess: (User) -> Unit,
        onError: (APIError?) -> Unit,
        onConnectionError: () -> Unit,
        onTokenExpired:() -> Unit
    ) {
        // userId must be a decimal integer string, or toInt throws NumberFormatException before
        // any request is sent.
        val data = UserData(userId.toInt(), token)
        userApi.getUserData(
            data,
            onSuccess,
            onError,
            onConnectionError,
            onTokenExpired
        )
    }
}

/*
 * Covers a user's account: reading and updating the profile, changing the password, checking its
 * strength, creating an account, and the paged wallet events and tickets. Most methods start one
 * call through send and keep no reference to it. The strength check keeps its latest call, and the
 * two paged downloads keep theirs in Downloads holders. This lets each of them be canceled by its
 * matching cancel method.
 */
package com.prinotro.sdk.services

import com.prinotro.sdk.PrinotroClient
import com.prinotro.sdk.base.Array
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.CreateAccount
import com.prinotro.sdk.model.request.UserAddressInfos
import com.prinotro.sdk.model.request.UserBasicInfos
import com.prinotro.sdk.model.request.UserChangePassword
import com.prinotro.sdk.model.request.UserData
import com.prinotro.sdk.model.request.UserPicture
import com.prinotro.sdk.model.request.UserTicketsData
import com.prinotro.sdk.model.request.WalletEvents
import com.prinotro.sdk.model.response.CreateAccountJSON
import com.prinotro.sdk.model.response.StrengthPasswordJSON
import com.prinotro.sdk.model.response.UserDataJSON
import com.prinotro.sdk.model.response.UserTicketsJSON
import com.prinotro.sdk.model.response.UserUpdatedDataJSON
import com.prinotro.sdk.model.response.WalletEventJSON
import retrofit2.Call

class UserService(client: PrinotroClient) : BaseService(client) {

    /**
     * Holds the most recent strength-check call; each new check overwrites it.
     */
    private var strengthCall: Call<String>? = null
    /**
     * Holds the calls of getWalletEvents, which cancelGetWalletEvents cancels.
     */
    private val walletEvents = Downloads()
    /**
     * Holds the calls of getUserTicketsData, which cancelUserTicketsData cancels.
     */
    private val userTickets = Downloads()

    fun getUserData(request: UserData,
                    onSuccess: (UserDataJSON) -> Unit,
                    onError: (APIError) -> Unit,
                    onConnectionError: (Throwable) -> Unit,
                    onTokenExpired: () -> Unit) {
        // The type that send parses responseData into comes from onSuccess's parameter, here
        // UserDataJSON.
        api.getUserData(request.userId, request.token)
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    /**
     * The password goes in a one-entry map under the key "password". onCancel defaults to doing
     * nothing.
     */
    fun validatePasswordStrength(request: String,
                                 onSuccess: (StrengthPasswordJSON) -> Unit,
                                 onError: (APIError) -> Unit,
                                 onConnectionError: (Throwable) -> Unit,
                                 onTokenExpired: () -> Unit,
                                 onCancel: () -> Unit = {}) {
        // An earlier call is not canceled here, so its answer can still arrive after a newer check
        // has started.
        strengthCall = api.validatePasswordStrength(mapOf("password" to request))
            .send(onSuccess, onError, onConnectionError, onTokenExpired, onCancel)
    }

    fun cancelValidatePasswordStrength() {
        // Cancels only the latest check, and does nothing when no check was started. A canceled
        // call reports to the onCancel it was started with.
        strengthCall?.cancel()
    }

    fun createAccount(request: CreateAccount,
                      onSuccess: (CreateAccountJSON) -> Unit,
                      onError: (APIError) -> Unit,
                      onConnectionError: (Throwable) -> Unit,
                      onTokenExpired: () -> Unit) {
        api.createAccount(request).send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    fun updateBasicInfos(request: UserBasicInfos,
                         onSuccess: (UserUpdatedDataJSON) -> Unit,
                         onError: (APIError) -> Unit,
                         onConnectionError: (Throwable) -> Unit,
                         onTokenExpired: () -> Unit) {
        // userId picks the user, and the whole request object is passed as well.
        api.updateBasicInfos(request.userId, request)
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    fun updateUserPicture(request: UserPicture,
                          onSuccess: (UserUpdatedDataJSON) -> Unit,
                          onError: (APIError) -> Unit,
                          onConnectionError: (Throwable) -> Unit,
                          onTokenExpired: () -> Unit) {
        api.updateUserPicture(request.userId, request)
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    fun changePassword(request: UserChangePassword,
                       onSuccess: () -> Unit,
                       onError: (APIError) -> Unit,
                       onConnectionError: (Throwable) -> Unit,
                       onTokenExpired: () -> Unit) {
        // The answer is parsed as Any, so any non-null responseData counts as success and is
        // discarded. A missing one reaches onError as APIError.default.
        api.changePassword(request.userId, request.token, request.data)
            .send<Any>({ onSuccess() }, onError, onConnectionError, onTokenExpired)
    }

    fun updateUserAddress(request: UserAddressInfos,
                          onSuccess: (UserUpdatedDataJSON) -> Unit,
                          onError: (APIError) -> Unit,
                          onConnectionError: (Throwable) -> Unit,
                          onTokenExpired: () -> Unit) {
        api.updateUserAddress(request.userId, request)
            .send(onSuccess, onError, onConnectionError, onTokenExpired)
    }

    fun getWalletEvents(isParallel: Boolean,
                        request: WalletEvents,
                        success: (Array<WalletEventJSON>) -> Unit,
                        error: (APIError) -> Unit,
                        failure: (Throwable) -> Unit,
                        renewedToken: () -> Unit) {
        // With isParallel false, the call becomes the stored first page and replaces the earlier
        // one without cancelling it. With true, it joins the parallel list under that list's lock.
        walletEvents.add(isParallel, api.getWalletEvents(request.userId, request.userToken, request.page)
            .send(success, error, failure, renewedToken))
    }

    /**
     * Cancels the first page's call and, when all is set, the parallel ones too.
     */
    fun cancelGetWalletEvents(all: Boolean) = walletEvents.cancel(all)

    /**
     * Follows the same pattern as getWalletEvents, with pageNumber and eventId also sent.
     */
    fun getUserTicketsData(isParallel: Boolean,
                           request: UserTicketsData,
                           success: (Array<UserTicketsJSON>) -> Unit,
                           error: (APIError) -> Unit,
                           failure: (Throwable) -> Unit,
                           renewedToken: () -> Unit) {
        userTickets.add(isParallel, api.getUserTickets(request.userId, request.userToken,
            request.pageNumber, request.eventId).send(success, error, failure, renewedToken))
    }

    /**
     * Cancels the first tickets call. When all is true, it also cancels and clears the parallel
     * ones.
     */
    fun cancelUserTicketsData(all: Boolean) = userTickets.cancel(all)
}

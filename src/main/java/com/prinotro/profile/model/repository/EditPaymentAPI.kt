/*
 * Looks up an address from a zip code through the zip code service and saves a user's address
 * through the user service. Each method passes the caller's success and error callbacks straight
 * to its service and maps a connection failure to onNetworkFail. On an expired token, it renews
 * the token through AuthHelper and then calls itself again with the same arguments. A failed
 * renewal is sent to onError. Both services are read from ServiceManager when the object is built.
 */
package com.prinotro.profile.model.repository

import android.content.Context
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserAddressInfos
import com.prinotro.sdk.model.response.UserUpdatedDataJSON
import com.prinotro.sdk.model.response.ZipCodeAddressJSON
import com.prinotro.sdk.services.UserService
import com.prinotro.sdk.services.ZipCodeService

class EditPaymentAPI(private val context: Context) {

    /**
     * Both service fields are public vars, so either one can be replaced after construction.
     */
    var service: ZipCodeService = ServiceManager.getService().zipCode
    var userService: UserService = ServiceManager.getService().user

    /*
    * Get an address by its zip code
    */
    fun getAddressByZipCode(zipCode: String,
                            onSuccess: (result: ZipCodeAddressJSON) -> Unit,
                            onError: (error: APIError) -> Unit,
                            onNetworkFail: () -> Unit) {

        // The zip code is passed on unchanged; it is not checked here.
        service.getAddressByZipCode(zipCode, onSuccess, onError, {
            onNetworkFail()
        }, {
            // A successful renewal runs the lookup again with the original callbacks, so the
            // caller gets the result of the retried request.
            AuthHelper.renewAuthToken(context, onSuccess = {
                getAddressByZipCode(zipCode, onSuccess, onError, onNetworkFail)
            }, onError = {
                onError(it)
            })
        })
    }

    /*
    * Update user address
    */
    fun updateUserAddress(
            userAddress: UserAddressInfos,
            onSuccess: (userUpdated: UserUpdatedDataJSON) -> Unit,
            onError: (error: APIError) -> Unit,
            onNetworkFail: () -> Unit) {

        // As with the lookup, a 401 renews the token and resends the same address, and a failed
        // renewal is passed to onError.
        userService.updateUserAddress(userAddress, onSuccess, onError, {
            onNetworkFail()
        }, {
            AuthHelper.renewAuthToken(context, onSuccess = {
                updateUserAddress(userAddress, onSuccess, onError, onNetworkFail)
            }, onError = {
                onError(it)
            })
        })
    }
}

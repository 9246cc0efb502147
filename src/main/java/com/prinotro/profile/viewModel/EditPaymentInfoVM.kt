/*
 * Looks up an address by zip code and sends an edited address to EditPaymentAPI. Once the server
 * accepts the edit, the address is copied into PreferencesHelper. Both calls report back only
 * through the caller's callbacks, and local storage changes only on the success path of
 * updateUserAddress.
 */
package com.prinotro.profile.viewModel

import android.app.Application
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.util.BaseViewModel
import com.prinotro.profile.model.repository.EditPaymentAPI
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserAddressInfos
import com.prinotro.sdk.model.response.ZipCodeAddressJSON

class EditPaymentInfoVM(val app : Application): BaseViewModel(app) {

    private val editPaymentAPI = EditPaymentAPI(app)
    var preferences: PreferencesHelper = PreferencesHelper(app)

    fun getAddress (zipCode: String, completeAddress: (ZipCodeAddressJSON) -> Unit, onError: (APIError) -> Unit, onNetworkFail: () -> Unit) {

        editPaymentAPI.getAddressByZipCode(zipCode, completeAddress, onError, onNetworkFail)
    }

    fun updateUserAddress (userAddress: UserAddressInfos, updateSuccess: () -> Unit, onError: (APIError) -> Unit, onNetworkFail: () -> Unit) {

        editPaymentAPI.updateUserAddress(userAddress = userAddress,
                onSuccess = { saveUserAddressData(userAddress); updateSuccess() },
                onError = onError,
                onNetworkFail = onNetworkFail)
    }

    /**
     * Every field is overwritten. A null field in the request becomes an empty string, which
     * clears the old stored value instead of keeping it.
     */
    private fun saveUserAddressData (userAddress: UserAddressInfos) {

        preferences.zip = userAddress.zip ?: ""
        preferences.street = userAddress.street ?: ""
        preferences.number = userAddress.number ?: ""
        preferences.complement = userAddress.complement ?: ""
        preferences.district = userAddress.district ?: ""
        preferences.city = userAddress.city ?: ""
        preferences.state = userAddress.state ?: ""
    }
}

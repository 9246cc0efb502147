/*
 * Sends profile edits through UserAPI and keeps PreferencesHelper in step with the result.
 * updateUserBasicInfos stores the returned name, last name, email, phone and ddi, plus the
 * request's cpf, before calling back. updateUserPicture only forwards success and stores nothing
 * locally.
 */
package com.prinotro.profile.viewModel

import android.app.Application
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.util.BaseViewModel
import com.prinotro.profile.model.repository.UserAPI
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserBasicInfos
import com.prinotro.sdk.model.request.UserPicture
import com.prinotro.sdk.model.response.UserUpdatedDataJSON

class EditUserInfoVM(val app: Application): BaseViewModel(app) {

    var userAPI: UserAPI = UserAPI(app)
    var preferences: PreferencesHelper = PreferencesHelper(app)

    fun updateUserBasicInfos(request: UserBasicInfos, onSuccess: () -> Unit, onError: (APIError) -> Unit, onConnectionError: () -> Unit){

        userAPI.updateUserData(request = request,
                onSuccess = { userUpdatedData -> saveUserData(userUpdatedData, request.cpf) ; onSuccess() },
                onError = onError,
                onConnectionError = onConnectionError)
    }

    fun updateUserPicture(request: UserPicture, onSuccess: () -> Unit, onError: (APIError) -> Unit, onConnectionError: () -> Unit){

        userAPI.updateUserPicture(request = request,
                onSuccess = { onSuccess() },
                onError = onError,
                onConnectionError = onConnectionError)
    }

    /**
     * Only non-null values are written, so a field missing from the response leaves the stored
     * value untouched. The address save in EditPaymentInfoVM instead blanks null fields.
     */
    private fun saveUserData(userUpdatedData: UserUpdatedDataJSON, cpf: String?) {

        userUpdatedData.name?.let { preferences.name = it }
        userUpdatedData.lastname?.let { preferences.lastName  = it }
        userUpdatedData.email?.let { preferences.email = it }
        userUpdatedData.phone?.let { preferences.phone  = it }
        userUpdatedData.ddi?.let { preferences.ddi  = it }
        cpf?.let { preferences.document  = it }
    }
}

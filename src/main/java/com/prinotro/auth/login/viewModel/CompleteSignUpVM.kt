/*
 * Backs the sign-up completion screen. It loads the phone country-code (DDI) list, falling back to
 * a single default entry, and sends the user's basic info. On success it stores the returned ddi,
 * phone and document in preferences, rebuilds the SDK service and flags success. The fourth update
 * callback renews the auth token and resends the same request, and every other outcome is reported
 * through the LiveData fields.
 */
package com.prinotro.auth.login.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinotro.auth.login.helpers.getDefaultDDI
import com.prinotro.auth.login.model.data.PhoneDDI
import com.prinotro.auth.login.model.repository.PhoneAPI
import com.prinotro.auth.login.model.repository.UserAPI
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.util.BaseViewModel
import com.prinotro.design.helper.unmask
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.UserBasicInfos

class CompleteSignUpVM(val app: Application) : BaseViewModel(app) {

    private val phoneApi = PhoneAPI()
    private val userApi = UserAPI()
    private var preferences: PreferencesHelper = PreferencesHelper(app)

    val connectionError = MutableLiveData<Boolean>()
    val apiError = MutableLiveData<APIError>()

    val successCompleteBasicInfo = MutableLiveData<Boolean>()

    private fun loadSDKKeys() = ServiceManager.buildService(app)

    /**
     * result is invoked once per outcome, with isDefault true whenever the list was replaced by
     * the lone default entry; only a connection failure also sets connectionError.
     */
    fun getDDIList(result: (ddiList: List<PhoneDDI>, isDefault: Boolean) -> Unit) {
        phoneApi.getDDIList({
            result.invoke(it, false)
        }, {
            // Ignore error, return default country
            result.invoke(listOf(getDefaultDDI()), true)
        }, {
            connectionError.postValue(true)
            result.invoke(listOf(getDefaultDDI()), true)
        })
    }

    /**
     * Phone and document are unmasked before sending, and the document travels in the cpf field.
     */
    fun updateBasicInfos(userId: String, userToken: String, name: String, ddi: String, phone: String, document: String) {
        updateUserBasicInfos(UserBasicInfos(userId, userToken,
                name, ddi = ddi, phone = phone.unmask(), cpf = document.unmask()))
    }

    private fun updateUserBasicInfos(request: UserBasicInfos) {
        userApi.updateBasicInfo(request, {
            // Null fields in the response are stored as empty strings rather than left unchanged.
            preferences.ddi = it.ddi.orEmpty()
            preferences.phone = it.phone.orEmpty()
            preferences.document = it.document.orEmpty()
            // Preferences are written and the service rebuilt before success is posted, so
            // observers reacting to success run after both.
            loadSDKKeys()

            successCompleteBasicInfo.postValue(true)
        }, {
            apiError.postValue(it)
        }, {
            connectionError.postValue(true)
        }, {
            renewAuthToken(request)
        })
    }

    /**
     * The retry reuses the original request unchanged, and a failed renewal surfaces through
     * apiError instead of retrying.
     */
    private fun renewAuthToken(request: UserBasicInfos) {
        AuthHelper.renewAuthToken(
                context = app,
                onSuccess = {
                    updateUserBasicInfos(request)
                },
                onError = {
                    apiError.postValue(it)
                }
        )
    }
}

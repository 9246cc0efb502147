/*
 * Runs SMS-based second-factor verification through TwoFactorAPI, using the token stored in
 * PreferencesHelper: it requests an OTP SMS, checks the code the user enters, and fetches user
 * data. For each call, an expired token goes to AuthHelper.renewAuthToken. For the SMS and
 * validation calls, renewal then re-runs the same method with the same callbacks. A successful
 * validation writes the new auth token and verified flags to preferences before the caller's
 * onSuccess runs. The validation request carries a JSON-serialized Device.
 */
package com.prinotro.auth.twofactor.viewmodel

import android.app.Application
import android.provider.Settings

import com.google.gson.Gson
import com.prinotro.auth.twofactor.model.Device
import com.prinotro.auth.twofactor.model.repository.TwoFactorAPI
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.base.helpers.DateHelper
import com.prinotro.base.helpers.HttpHelper
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.util.BaseViewModel
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.helper.HttpStatusCode
import com.prinotro.sdk.model.request.UserData
import com.prinotro.sdk.model.response.AuthenticationUserDeviceJSON
import com.prinotro.sdk.model.response.UserDataJSON

class TwoFactorVM(val app: Application): BaseViewModel(app) {

    private val twoFactorAPI = TwoFactorAPI()
    private var preferences: PreferencesHelper = PreferencesHelper(app)

    fun sendSmsToAuthentication(
            sendSms: (applicationID: Int) -> Unit,
            tooManyRequests: () -> Unit,
            onError: (error: APIError) -> Unit,
            onTokenExpired: () -> Unit,
            onNetworkFail: () -> Unit,
    ) {
        // The token is read on every call, including the retry after renewal, and a null token is
        // sent as an empty string.
        val token = preferences.token

        twoFactorAPI.sendSmsToAuthentication(
                userToken = token ?: "",
                onOtpRequired = sendSms,
                onError = { error ->
                    if(error.code == HttpStatusCode.TOO_MANY_REQUESTS.code) {
                        tooManyRequests()
                    } else {
                        onError(error)
                    }
                },
                onNetworkFail = onNetworkFail,
                onTokenExpired = { AuthHelper.renewAuthToken(app, {sendSmsToAuthentication(sendSms, tooManyRequests, onError, onTokenExpired, onNetworkFail)}, onError) }
        )
    }

    fun validateReceivedSmsCode(
            code: String,
            onSuccess: () -> Unit,
            onError: (error: APIError) -> Unit,
            onTokenExpired: () -> Unit,
            onNetworkFail: () -> Unit,
    ) {

        val token = preferences.token

        twoFactorAPI.validateReceivedSmsCode(
                userToken = token ?: "",
                device = getDeviceUniqueId(),
                code = code,
                onSuccess = {
                    setValidatedPreferences(it)
                    onSuccess()
                },
                onError = onError,
                onNetworkFail = onNetworkFail,
                onTokenExpired = {
                    AuthHelper.renewAuthToken(app, {validateReceivedSmsCode(code, onSuccess, onError, onTokenExpired, onNetworkFail)}, onError)
                },
        )
    }

    fun getUserdata(
            userId: Int,
            userToken: String,
            onSuccess: (userData: UserDataJSON) -> Unit,
            onError: (error: APIError) -> Unit,
            onTokenExpired: () -> Unit,
            onNetworkFail: () -> Unit
    ) {
        val data = UserData(userId = userId, token = userToken)
        // Arguments are positional here: onNetworkFail comes before onTokenExpired. An expired token
        // is renewed before onTokenExpired repeats the request.
        twoFactorAPI.getUserData(data, onSuccess, onError, onNetworkFail) { AuthHelper.renewAuthToken(app, onTokenExpired, onError) }
    }

    private fun setValidatedPreferences(it: AuthenticationUserDeviceJSON) {
        // If the response has no data, an empty auth token is stored, yet both verified flags are
        // still set.
        val authToken = it.data?.authToken ?: ""
        val device = it.data?.device ?: null

        preferences.authToken = authToken
        preferences.verified2FA = true
        preferences.verified = true
    }

    private fun getDeviceUniqueId(): String {

        // ANDROID_ID is the platform's per-device identifier, read from secure settings.
        val uniqueId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

        val device = Device(
                uniqueId,
                HttpHelper.buildUserAgent(getApplication()),
                DateHelper.getCurrentDateDefaultWithSeconds()
        )

        // The Device is sent to the API as a JSON string, not as an object.
        return Gson().toJson(device)
    }
}

/*
 * Signs a user in with email and password. The login response must carry userId and token. It is
 * saved to preferences, SDK services are built, and the full user record is then fetched and saved
 * before successLogin fires. Server errors go to apiError, network failures to connectionError,
 * and any other failure sets error, which the init observer converts into apiError with
 * APIError.default. In the fetch's fourth failure case, the token is renewed and the same fetch is
 * retried.
 */
package com.prinotro.auth.login.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.prinotro.auth.login.model.repository.SignInAPI
import com.prinotro.auth.login.workers.UserWorker
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.base.util.BaseViewModel
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.Login

class SignInVM(private val app: Application): BaseViewModel(app) {

    private val signInApi = SignInAPI()
    private val userWorker = UserWorker()
    private var preferences = PreferencesHelper(app)

    var error = MutableLiveData<Boolean>()
    var apiError = MutableLiveData<APIError>()
    var connectionError = MutableLiveData<Boolean>()
    var successLogin = MutableLiveData<Boolean>()

    init {
        // Observed for the VM's lifetime, so each distinct error value reaches the screen.
        error.getDistinct().observeForever {
            when (it) {
                true -> {
                    apiError.postValue(APIError.default)
                    // Reset to false so the next failure registers as a new value.
                    error.value = false
                }
                false -> Unit
            }
        }
    }

    private fun loadSDKKeys() {
        ServiceManager.buildService(app)
    }

    fun loginWithEmail(email: String, password: String) {
        val request = Login(email, password)
        signInApi.loginWithEmail(request, {
            val userId = it.userId
            val token = it.token
            // Without both fields the user fetch cannot run, so the result is treated as a generic
            // error.
            if (userId != null && token != null) {
                preferences.saveUser(it)

                loadSDKKeys()

                getUserData(userId, token)
            }
            else {
                error.postValue(true)
            }
        }, {apiError.postValue(it)}, {connectionError.postValue(true)}, {error.postValue(true)})
    }

    private fun getUserData(userId: String, token: String) {
        userWorker.getUserData(userId, token, {
                preferences.saveUser(it)
                TrackingHandler.trackLogin(userId)
                successLogin.postValue(true)
            }, { apiError.postValue(it) }, { connectionError.postValue(true) },{
                // In the fourth failure case the token is renewed, and then getUserData is called
                // again with the same arguments.
                renewAuthToken(userId, token)
            }
        )
    }

    private fun renewAuthToken(userId: String, token: String) {
        AuthHelper.renewAuthToken(app,
                {
                    getUserData(userId, token)
                },
                { apiError ->
                    this@SignInVM.apiError.postValue(apiError)
                }
        )
    }
}

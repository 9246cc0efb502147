/*
 * Drives Facebook sign-in for the login screen. loginWithFacebook hands the delegate to
 * fbLoginWorker, and a successful Facebook result is exchanged for an app user through signInAPI,
 * after which userWorker fetches the full user record. Both users are saved to preferences, and
 * each outcome is posted on its own LiveData for the screen to observe. Generic failures go
 * through the private error flag, which the init observer turns into errorFBLogin with
 * APIError.default. If the user fetch reports the fourth failure case, the token is renewed and
 * the same fetch is retried.
 */
package com.prinotro.auth.login.viewModel

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import androidx.lifecycle.MutableLiveData

import com.facebook.CallbackManager
import com.prinotro.auth.R
import com.prinotro.auth.login.helpers.FBLoginCallback
import com.prinotro.auth.login.model.data.FBUser
import com.prinotro.auth.login.model.repository.SignInAPI
import com.prinotro.auth.login.workers.FBLoginWorker
import com.prinotro.auth.login.workers.UserWorker
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.AuthHelper
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.base.tracking.managers.CrashlyticsManager
import com.prinotro.base.util.BaseViewModel
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.LoginWithFacebook

class LoginMainVM(private val app: Application): BaseViewModel(app) {

    private var signInAPI = SignInAPI()
    private val userWorker = UserWorker()
    private var preferences = PreferencesHelper(app)
    private var fbLoginWorker = FBLoginWorker()

    /**
     * This is the worker's own instance, so the screen can pass Facebook activity results to it.
     */
    var callbackManager: CallbackManager = fbLoginWorker.callbackManager

    private var error = MutableLiveData<Boolean>()
    val successFBLogin = MutableLiveData<Boolean>()
    val errorFBLogin = MutableLiveData<APIError>()
    var connectionError = MutableLiveData<Boolean>()
    val cancelledFBLogin = MutableLiveData<Boolean>()
    /**
     * Set only from apiLogin's second failure callback, carrying the Facebook profile so the
     * screen can go on with it.
     */
    var errorFBRedirect = MutableLiveData<FBUser?>()

    private val delegate = object : FBLoginCallback {
        override fun onSuccess(fbUser: FBUser) {
            val email = fbUser.email
            val token = fbUser.token
            val userId = fbUser.userId

            // All three fields are needed to build the request, so a missing one becomes a generic
            // error and no call is made.
            if (email != null && token != null && userId != null) {
                apiLogin(LoginWithFacebook(email, token, userId), fbUser)
            } else {
                error.postValue(true)
            }
        }

        override fun onError(throwable: Throwable?) {
            error.postValue(true)
            throwable?.let { CrashlyticsManager.setLogException(it) }
        }

        override fun onCancel() {
            cancelledFBLogin.postValue(true)
        }
    }

    init {
        // Observed for the VM's lifetime, so each distinct error value reaches the screen.
        error.getDistinct().observeForever {
            when (it) {
                true -> {
                    errorFBLogin.postValue(APIError.default)
                    // Resetting to false after each true makes the next failure a change again, so
                    // it is not dropped as a repeat.
                    error.value = false
                }
                false -> Unit
            }
        }
    }

    private fun loadSDKKeys() {
        ServiceManager.buildService(app)
    }

    fun loginWithFacebook(activity: Activity) {
        fbLoginWorker.setPermissions(activity)
        fbLoginWorker.registerCallback(delegate)
    }

    private fun apiLogin(request: LoginWithFacebook, fbUser: FBUser) {
        signInAPI.loginWithFacebook(request, { user->
            val userId = user.userId
            val token = user.token

            if (userId != null && token != null) {
                // Saved before the SDK services are built and the profile is fetched; getUserData
                // later saves again with the fetched user.
                preferences.saveUser(user)

                loadSDKKeys()

                getUserData(userId, token)
            } else {
                error.postValue(true)
            }
        }, { errorFBRedirect.postValue(fbUser) }, { connectionError.postValue(true) }, { error.postValue(true) })
    }

    private fun getUserData(userId: String, token: String) {
        userWorker.getUserData(userId, token, {
            preferences.saveUser(it)
            TrackingHandler.trackLogin(userId)
            successFBLogin.postValue(true)
        }, { errorFBLogin.postValue(it) }, { connectionError.postValue(true) }, {
            // In the fourth failure case the token is renewed, and then this same fetch is retried
            // with the original userId and token.
            renewAuthToken(userId, token)
        })
    }

    private fun renewAuthToken(userId: String, token: String) {
        AuthHelper.renewAuthToken(app,
                {
                    getUserData(userId, token)
                },
                { apiError ->
                    errorFBLogin.postValue(apiError)
                }
        )
    }

    fun getVersion(): String {
        try {
            val pm = app.packageManager
            // A null package manager falls back to an empty PackageInfo instead of throwing.
            val info: PackageInfo = pm?.getPackageInfo(app.packageName, 0) ?: PackageInfo()
            // longVersionCode exists only from API 28, so older releases use the int versionCode.
            val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                info.versionCode.toLong()
            }
            // For example, versionName "2.1" and code 45 fill the resource string with "2.1" and
            // "45"; a missing package returns "".
            return String.format(app.getString(R.string.version_with_numbers), info.versionName, version.toString())
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        }
    }
}

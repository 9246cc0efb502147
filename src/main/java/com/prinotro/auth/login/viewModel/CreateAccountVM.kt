/*
 * Backs the account creation screen with three flows: the DDI list with a default fallback, live
 * password strength checks, and account creation. Each password check cancels the previous one and
 * flags validation until a callback resets it. Any check failure posts strength 0 through a shared
 * reset. Account creation splits the full name, sends the request and either flags an incomplete
 * user or saves the user, rebuilds the SDK service, tracks the login and posts success.
 */
package com.prinotro.auth.login.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinotro.auth.login.helpers.getDefaultDDI
import com.prinotro.auth.login.model.data.PhoneDDI
import com.prinotro.auth.login.model.repository.PhoneAPI
import com.prinotro.auth.login.model.repository.UserAPI
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.tracking.TrackingHandler
import com.prinotro.base.util.BaseViewModel
import com.prinotro.sdk.errors.APIError
import com.prinotro.sdk.model.request.CreateAccount

class CreateAccountVM(val app: Application) : BaseViewModel(app) {

    private val phoneApi = PhoneAPI()
    private val userApi = UserAPI()
    private var preferences: PreferencesHelper = PreferencesHelper(app)

    val connectionError = MutableLiveData<Boolean>()
    val apiError = MutableLiveData<APIError>()
    val passwordStrength = MutableLiveData<Int>()
    /**
     * Starts false so the form counts the password as unacceptable before any check completes.
     */
    val isPasswordAcceptable = MutableLiveData(false)
    val isValidatingPassword = MutableLiveData<Boolean>()

    val successCreateAccount = MutableLiveData<Boolean>()
    val incompleteUser = MutableLiveData<Boolean>()

    private fun loadSDKKeys() = ServiceManager.buildService(app)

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
     * Cancelling first means only the latest password's result should be posted, and
     * isValidatingPassword stays true until one of the four callbacks clears it.
     */
    fun getPasswordStrength(password: String) {
        userApi.cancelGetPasswordStrength()
        isValidatingPassword.postValue(true)
        userApi.getPasswordStrength(
            password,
            {
                passwordStrength.postValue(it.levelStrength)
                // Both the server verdict and a length of at least 8 are required, so a
                // 7-character password such as "abcdefg" is never acceptable.
                isPasswordAcceptable.postValue(it.isAcceptable() &&
                        password.length > 7)
                isValidatingPassword.postValue(false)
            }, {
                apiError.postValue(it)
                postDefaultPassword()
            }, {
                connectionError.postValue(true)
                postDefaultPassword()
            }, {
                apiError.postValue(APIError.default)
                postDefaultPassword()
            })
    }

    /**
     * Shared by all three failure callbacks so the strength meter never keeps a stale value after
     * an error.
     */
    private fun postDefaultPassword() {
        isValidatingPassword.postValue(false)
        passwordStrength.postValue(0)
        isPasswordAcceptable.postValue(false)
    }

    /**
     * Unlike the sign-up completion flow, phone and document are sent exactly as given, without
     * unmasking.
     */
    fun createAccount(name: String, ddi: String, phone: String, document: String, email: String, password: String, news: Boolean) {
        val (firstName, surname) = splitName(name)
        val account = CreateAccount(firstName, surname, document, ddi, phone,
                email, password, news)
        userApi.createAccount(account,
            { user ->
                val isIncompleteUser = user.type.equals("incomplete")
                // An incomplete user only raises incompleteUser; nothing is saved and success is
                // not posted.
                if (isIncompleteUser) {
                    incompleteUser.postValue(true)
                } else {
                    // A missing userId is treated as failure and posts APIError.default; otherwise
                    // save, service rebuild, tracking and success happen in that order.
                    user.userId?.let {
                        preferences.saveUser(user)
                        loadSDKKeys()
                        TrackingHandler.trackLogin(it)
                        successCreateAccount.postValue(true)
                    } ?: apiError.postValue(APIError.default)
                }
            }, {
                apiError.postValue(it)
            }, {
                connectionError.postValue(true)
            }, {
                apiError.postValue(APIError.default)
            })
    }

    /**
     * Splits on each single whitespace character, so "Ana Maria Souza" gives ("Ana", "Maria
     * Souza"), "Ana" gives ("Ana", "") and a double space leaves an empty token that adds an extra
     * space to the surname.
     */
    private fun splitName(completeName: String): Pair<String, String> {
        val splitName = completeName.split(Regex("\\s"))
        val firstName = splitName[0]
        val surname = splitName.drop(1).joinToString(" ")
        return Pair(firstName, surname)
    }
}

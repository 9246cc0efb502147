/*
 * Runs a Facebook login and turns it into an FBUser. registerCallback must register on the shared
 * callbackManager before setPermissions opens the login, because login results reach the callback
 * only through that manager. A successful login with a token starts an async Graph "me" request,
 * and the returned JSON builds the FBUser. A cancel, an SDK error, a missing token or a parse
 * failure each end in the caller's FBLoginCallback instead.
 */
package com.prinotro.auth.login.workers

import android.app.Activity
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.prinotro.auth.login.helpers.FACEBOOK_ERROR_LOGIN
import com.prinotro.auth.login.helpers.FBLoginCallback
import com.prinotro.auth.login.model.data.FBUser

class FBLoginWorker {

    /**
     * The host activity must forward its activity results here, or the registered FacebookCallback
     * never fires.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    fun setPermissions(activity: Activity) {
        LoginManager.getInstance().logInWithReadPermissions(
            activity,
            listOf("email", "public_profile")
        )
    }

    fun registerCallback(callback: FBLoginCallback) {
        // Logs out first, so each registration starts a fresh login rather than reusing an earlier
        // session.
        LoginManager.getInstance().logOut()

        LoginManager.getInstance()
            .registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onCancel() {
                        callback.onCancel()
                    }

                    override fun onError(error: FacebookException) {
                        callback.onError(error.fillInStackTrace())
                    }

                    override fun onSuccess(result: LoginResult) {
                        val token = result.accessToken

                        // A success without a token falls through to the default error below.
                        if (token != null) {
                            getUserData(
                                token,
                                onSuccess = { user ->
                                    callback.onSuccess(user)
                                },
                                onError = { error ->
                                    callback.onError(error)
                                }
                            )

                            return
                        }

                        callback.onError(setFBLoginDefaultError())
                    }
                }
            )
    }

    private fun getUserData(
        token: AccessToken,
        onSuccess: (FBUser) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val request = GraphRequest.newMeRequest(token) { obj, _ ->
            try {
                // A null response object throws here and is reported through onError, as is any
                // failure while building FBUser.
                val user = FBUser(obj!!)
                onSuccess(user)
            } catch (e: Exception) {
                onError(e)
            }
        }

        val parameters = Bundle()
        // Limits the Graph "me" response to these profile fields.
        parameters.putString("fields", "id,email,name,first_name,last_name,gender,birthday,link")
        request.parameters = parameters
        request.executeAsync()
    }

    private fun setFBLoginDefaultError(): Throwable =
        Throwable(FACEBOOK_ERROR_LOGIN)
}

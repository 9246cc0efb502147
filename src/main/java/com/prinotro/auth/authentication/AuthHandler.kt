/*
 * Runs a staged sign-in flow of login, completing sign-up, a two-factor check and phone
 * verification, whose screens are opened through activity result launchers. requestAuthentication
 * stores the AuthRequest flags and starts the first stage that stored preferences show is still
 * needed. Each launcher callback then picks the next stage, and outcomes are reported through
 * handlerInterface. Launchers are registered during construction, so the handler must be created
 * before its fragment or activity starts; with neither a fragment nor a ComponentActivity, every
 * launch does nothing.
 */
package com.prinotro.auth.authentication

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.prinotro.auth.authentication.enums.AuthErrorType
import com.prinotro.auth.authentication.enums.AuthStatusResponse
import com.prinotro.auth.authentication.helper.contractHelper
import com.prinotro.auth.authentication.model.AuthHandlerInterface
import com.prinotro.auth.authentication.model.AuthRequest
import com.prinotro.auth.authentication.model.AuthResponse
import com.prinotro.base.workers.CheckUserToValidationWorker
import com.prinotro.base.helpers.navigation.ACTIVITY_COMPLETE_SIGN_UP
import com.prinotro.base.helpers.navigation.ACTIVITY_LOGIN
import com.prinotro.base.helpers.navigation.ACTIVITY_TWO_FACTOR
import com.prinotro.base.helpers.navigation.ACTIVITY_TWO_FACTOR_ERROR
import com.prinotro.base.helpers.preferences.PreferencesHelper

class AuthHandler(
    val context: Context,
    val fragment: Fragment? = null
) {

    /**
     * Receives the final outcome; while it is null, results are dropped.
     */
    var handlerInterface: AuthHandlerInterface? = null

    /**
     * Null when context is not a ComponentActivity; launchers then exist only if a fragment was
     * passed.
     */
    private val componentActivity = context as? ComponentActivity
    private val preferences = PreferencesHelper(context)
    /**
     * Replaced on each requestAuthentication call; the result callbacks read whichever request was
     * stored last.
     */
    private var authRequest: AuthRequest = AuthRequest(true, true, true)
    private val loginContract = contractHelper(ACTIVITY_LOGIN)
    private val twoFactorContract =
        contractHelper(ACTIVITY_TWO_FACTOR)
    private val twoFactorErrorContract =
        contractHelper(ACTIVITY_TWO_FACTOR_ERROR)
    private val completeSignUpContract =
        contractHelper(ACTIVITY_COMPLETE_SIGN_UP)

    /**
     * The fragment is preferred over the activity. After login, stages are tried in order; e.g.
     * with phone and ddi stored, 2FA listed but unverified and the two-factor flag set, the
     * two-factor check runs.
     */
    private val startLogin =
        (fragment ?: componentActivity)?.registerForActivityResult(loginContract) { response ->
            when (response.status) {
                AuthStatusResponse.SUCCESS -> when {
                    authRequest.isCompleteSignUpMandatory && proceedWithCompleteSignUp() -> {
                        requestCompleteSignUp()
                    }
                    authRequest.isTwoFactorMandatory && proceedWithTwoFactor() -> {
                        requestCheckTwoFactor()
                    }
                    authRequest.isPhoneVerifiedMandatory && proceedWithPhoneVerification() -> {
                        requestTwoFactor()
                    }
                    else -> {
                        handlerInterface?.authenticationSucceeded()
                    }
                }
                else -> handlerInterface?.authenticationFailed(AuthErrorType.LOGIN)
            }
        }

    /**
     * Continues from the two-factor check onward, skipping sign-up since it just finished.
     */
    private val startCompleteSignUp =
        (fragment ?: componentActivity)?.registerForActivityResult(completeSignUpContract) { response ->
            when (response.status) {
                AuthStatusResponse.SUCCESS -> {
                    when {
                        authRequest.isTwoFactorMandatory && proceedWithTwoFactor() -> {
                            requestCheckTwoFactor()
                        }
                        authRequest.isPhoneVerifiedMandatory && proceedWithPhoneVerification() -> {
                            requestTwoFactor()
                        }
                        else -> {
                            handlerInterface?.authenticationSucceeded()
                        }
                    }
                }
                else -> handlerInterface?.authenticationFailed(AuthErrorType.COMPLETE_SIGN_UP)
            }
        }

    /**
     * Also serves phone verification; its result ends the flow either way.
     */
    private val startTwoFactor =
        (fragment ?: componentActivity)?.registerForActivityResult(twoFactorContract) { response ->
            when (response.status) {
                AuthStatusResponse.SUCCESS -> {
                    handlerInterface?.authenticationSucceeded()
                }
                else -> handlerInterface?.authenticationFailed(AuthErrorType.TWO_FACTOR)
            }
        }

    /**
     * Any result from the error screen is reported as a two-factor failure.
     */
    private val startTwoFactorError =
        (fragment ?: componentActivity)?.registerForActivityResult(
            twoFactorErrorContract
        ) {
            handlerInterface?.authenticationFailed(AuthErrorType.TWO_FACTOR)
        }

    private fun requestLogin(extras: Bundle? = null) {
        startLogin?.launch(extras)
    }

    private fun requestCompleteSignUp(extras: Bundle? = null) {
        startCompleteSignUp?.launch(extras)
    }

    private fun requestTwoFactor(extras: Bundle? = null) {
        startTwoFactor?.launch(extras)
    }

    private fun requestTwoFactorError(extras: Bundle? = null) {
        startTwoFactorError?.launch(extras)
    }

    /**
     * Saves the fetched listing to is2FAListed, then opens the two-factor screen if listed or if
     * phone verification is still needed, else succeeds; a failure opens the error screen. With no
     * stored userId nothing happens and no outcome is reported.
     */
    private fun requestCheckTwoFactor() {
        val worker = CheckUserToValidationWorker()
        preferences.userId?.let {
            worker.getValidationStatus(it, { response ->
                preferences.is2FAListed = response
                // Reads as response || (phone mandatory && unverified), since && binds tighter
                // than ||.
                if (response || authRequest.isPhoneVerifiedMandatory && proceedWithPhoneVerification()) {
                    requestTwoFactor()
                } else {
                    handlerInterface?.authenticationSucceeded()
                }
            }) {
                requestTwoFactorError()
            }
        }
    }

    private fun proceedWithLogin(): Boolean {
        return preferences.userId.isNullOrEmpty()
    }

    private fun proceedWithTwoFactor(): Boolean {
        // True only when the user is listed for two-factor and has not yet verified it.
        return preferences.is2FAListed && preferences.verified2FA.not()
    }

    private fun proceedWithPhoneVerification(): Boolean {
        // A null verified flag counts as unverified.
        return preferences.verified != true
    }

    private fun proceedWithCompleteSignUp(): Boolean {
        // Sign-up counts as incomplete if either phone or ddi is missing or empty.
        return preferences.phone.isNullOrEmpty() || preferences.ddi.isNullOrEmpty()
    }

    fun requestAuthentication(request: AuthRequest) {
        authRequest = request
        // Login always comes first regardless of the request flags; the other stages run only when
        // their flag is set and their stored condition holds.
        when {
            proceedWithLogin() -> {
                requestLogin()
            }
            authRequest.isCompleteSignUpMandatory && proceedWithCompleteSignUp() -> {
                requestCompleteSignUp()
            }
            authRequest.isTwoFactorMandatory && proceedWithTwoFactor() -> {
                requestCheckTwoFactor()
            }
            authRequest.isPhoneVerifiedMandatory && proceedWithPhoneVerification() -> {
                requestTwoFactor()
            }
            else -> handlerInterface?.authenticationSucceeded()
        }
    }
}

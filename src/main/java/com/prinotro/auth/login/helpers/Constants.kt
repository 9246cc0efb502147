/*
 * Module-internal request codes and bundle keys shared across the login package; the two request
 * codes are distinct values.
 */
package com.prinotro.auth.login.helpers

internal const val REQUEST_SIGN_IN = 16
internal const val REQUEST_CREATE_ACCOUNT = 32
internal const val USER_DATA = "userData"
internal const val FACEBOOK_ERROR_LOGIN = "defaultFacebookLoginError"
internal const val FROM_EXTERNAL_ARG = "fromExternal"
internal const val FACEBOOK_USER_DATA = "facebookUserData"

/*
 * Holds a shared minimum password length of seven characters.
 */
package com.prinotro.auth.resetPassword.updatePassword.helpers

internal const val MIN_PASSWORD_CHARS_ACCEPTED = 7

/*
 * Top-level compile-time constants shared by the two-factor code; each use inlines the value.
 */
package com.prinotro.auth.twofactor.util

const val NOTIFICATION_WITH_OTP_SEND = 2057
const val LOADING_DURATION = 60000L
const val LOADING_SECONDS = 0
const val LOADING_INIT_VALUE = 60
const val ANIMATION_PROPERTY = "progress"

package com.prinotro.base.tracking.managers

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends caught exceptions to Crashlytics, marked with the logged user.
 */
object CrashlyticsManager {

    fun setLogException(throwable: Throwable?) {
        throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }
}

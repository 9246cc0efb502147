/*
 * Sends caught exceptions to Crashlytics and Flurry, and puts defaults in place of a missing code
 * or message. A call without a throwable logs nothing.
 */
package com.prinotro.base.log

import com.prinotro.base.tracking.managers.CrashlyticsManager
import com.prinotro.base.tracking.managers.FlurryManager

object LogHandler {

    /**
     * Code sent when the caller gives none.
     */
    private const val DEFAULT_NULL_CODE = "0"
    private const val DEFAULT_NULL_MESSAGE = "No message received"

    fun setCaughtException(code: String?, message: String?, throwable: Throwable?) {
        throwable?.let {
            CrashlyticsManager.setLogException(it)
            FlurryManager.logCaughtException(code ?: DEFAULT_NULL_CODE, message ?: DEFAULT_NULL_MESSAGE, it)
        }
    }

    /**
     * Same as above, but always reports the default code.
     */
    fun setCaughtException(message: String?, throwable: Throwable?) {
        throwable?.let {
            CrashlyticsManager.setLogException(throwable)
            FlurryManager.logCaughtException(DEFAULT_NULL_CODE, message ?: DEFAULT_NULL_MESSAGE, throwable)
        }
    }
}

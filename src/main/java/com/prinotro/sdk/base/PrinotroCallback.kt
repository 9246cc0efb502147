package com.prinotro.sdk.base

import com.prinotro.sdk.errors.APIError

interface PrinotroCallback<T> {
    fun onSuccess(response: T?)
    fun onError(error: APIError)
    fun onRetrofitError(error: Throwable)
    fun onTokenExpired()
    /**
     * A call cancelled by the app; most callers don't listen for it.
     */
    fun onCanceled() {}
}

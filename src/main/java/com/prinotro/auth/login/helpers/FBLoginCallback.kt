/*
 * Facebook login callbacks with empty defaults, so implementers override only what they need.
 */
package com.prinotro.auth.login.helpers

import com.prinotro.auth.login.model.data.FBUser

interface FBLoginCallback {
    fun onSuccess(fbUser: FBUser) {}
    fun onCancel() {}
    fun onError(throwable: Throwable?) {}
}

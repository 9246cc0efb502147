/*
 * Single-method callback that AnimationListener implements to run its action.
 */
package com.prinotro.auth.twofactor.helpers

interface ListenerCallback {

    fun listen()

}

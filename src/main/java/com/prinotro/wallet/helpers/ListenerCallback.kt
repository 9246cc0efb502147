/*
 * Single-method callback; AnimationListener implements it so listen runs its stored action.
 */
package com.prinotro.wallet.helpers

interface ListenerCallback {
    fun listen()
}

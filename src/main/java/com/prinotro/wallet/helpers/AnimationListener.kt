/*
 * Registers a helper built around itself on the animator at construction; each listen call runs
 * action.
 */
package com.prinotro.wallet.helpers

import android.animation.Animator

class AnimationListener(animation: Animator, val action: () -> Unit): ListenerCallback {

    private val listener: AnimationListenerHelper = AnimationListenerHelper(this)

    init {
        animation.addListener(listener)
    }

    override fun listen() {
        action()
    }
}

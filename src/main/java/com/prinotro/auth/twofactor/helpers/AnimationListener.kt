/*
 * Registers a helper on the animator, built around this object as callback; listen runs the
 * supplied action.
 */
package com.prinotro.auth.twofactor.helpers

import android.animation.ObjectAnimator

class AnimationListener(progress: ObjectAnimator, val action: () -> Unit): ListenerCallback {

    private val listener = AnimationListenerHelper(this)

    init {
        progress.addListener(listener)
    }

    override fun listen() { action() }
}

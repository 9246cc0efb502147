package com.prinotro.auth.twofactor.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Hands the end of an animation to the callback; the other animation events are ignored.
 */
class AnimationListenerHelper(private val callback: ListenerCallback) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = callback.listen()
}

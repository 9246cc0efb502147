package com.prinotro.wallet.helpers

import android.animation.Animator

/**
 * Tells the callback when the animation it listens to has ended.
 */
class AnimationListenerHelper(private val callback: ListenerCallback) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) = callback.listen()
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

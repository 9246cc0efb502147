/*
 * Plays slide-down and slide-up animation resources and a fade-out on views, changing visibility
 * around each one. The slide helpers do nothing when the context is null. Views taken away end as
 * GONE, so they leave the layout instead of only turning invisible.
 */
package com.prinotro.base.helpers.viewAnimation

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import com.prinotro.base.R
import com.prinotro.design.helper.setListeners

fun View.hideBottomSliding(context: Context?) {
    val slideBottomDown = context?.loadAnimation(R.anim.slide_bottom_down)
    slideBottomDown?.apply {
        // GONE is set only after the slide ends, so the view stays drawn while it moves.
        setListeners(onEnd = { visibility = View.GONE })
        duration = DEFAULT_ANIMATION_DURATION
    }
    slideBottomDown?.let { this.startAnimation(it) }
}

fun View.showBottomSliding(context: Context?) {
    val slideBottomUp = context?.loadAnimation(R.anim.slide_bottom_up)
    slideBottomUp?.apply {
        // Made visible at the start, or the slide would run on a view that cannot be seen.
        setListeners(onStart = { visibility = View.VISIBLE })
        duration = DEFAULT_ANIMATION_DURATION
    }
    slideBottomUp?.let { this.startAnimation(it) }
}

@Suppress("MagicNumber")
fun View.hideFading(duration: Long?): View {
    return apply {
        // Alpha goes to zero over the given duration, or the default when it is null.
        animate()
            .alpha(0.0f)
            .setDuration(duration ?: DEFAULT_ANIMATION_DURATION)
            .setUpdateListener { valueAnimator ->
                valueAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) { visibility = View.GONE }
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
    }
}

/**
 * Loads the resource with the receiver context, which is why the slide helpers need one.
 */
private fun Context.loadAnimation(animation: Int) = AnimationUtils.loadAnimation(this, animation)

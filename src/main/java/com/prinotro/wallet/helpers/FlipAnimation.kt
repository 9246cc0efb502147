package com.prinotro.wallet.helpers

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

private const val HALF_FLIP_DURATION = 150L

/**
 * Turns a card between its two faces, views[0] (front) and views[1] (back): the face shown turns
 * away by a quarter, then the other one turns in.
 */
class FlipAnimation(context: Context, private val views: List<View>) {

    init {
        val distance = CAMERA_DISTANCE * context.resources.displayMetrics.density
        views.forEach { it.cameraDistance = distance }
    }

    fun animateViews() {
        val shown = if (views[0].visibility == View.VISIBLE) views[0] else views[1]
        val hidden = if (shown === views[0]) views[1] else views[0]
        val turnAway = ObjectAnimator.ofFloat(shown, View.ROTATION_Y, 0f, 90f).setDuration(HALF_FLIP_DURATION)
        AnimationListener(turnAway) {
            shown.visibility = View.GONE
            shown.rotationY = 0f
            hidden.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(hidden, View.ROTATION_Y, -90f, 0f).setDuration(HALF_FLIP_DURATION).start()
        }
        turnAway.start()
    }
}

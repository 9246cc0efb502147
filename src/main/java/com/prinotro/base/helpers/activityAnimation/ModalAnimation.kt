/*
 * Sets modal-style activity transitions: entering plays the modal enter animation with no exit
 * animation, and leaving plays the bottom slide-out with no enter animation.
 */
package com.prinotro.base.helpers.activityAnimation

import android.app.Activity
import com.prinotro.base.R

fun Activity.setEnterModalAnimation() {
    overridePendingTransition(R.anim.transition_modal_enter, 0)
}

fun Activity.setExitModalAnimation() {
    overridePendingTransition(0, R.anim.slide_out_bottom)
}

/**
 * Java-facing forms take the Activity as a plain argument.
 */
@JvmName("setEnterModalAnimationOf")
fun setEnterModalAnimation(activity: Activity) = activity.setEnterModalAnimation()

@JvmName("setExitModalAnimationOf")
fun setExitModalAnimation(activity: Activity) = activity.setExitModalAnimation()

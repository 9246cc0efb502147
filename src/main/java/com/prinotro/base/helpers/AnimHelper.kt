/*
 * Animates views: an activity enter/exit animation bundle, height-based expand and collapse that
 * rewrite layoutParams.height on each ValueAnimator frame, and a bottom-margin slide for
 * RelativeLayout children. Expand and collapse both first measure the view with an unspecified
 * spec to get its natural content height, and share DEFAULT_ANIMATION_DURATION with a decelerating
 * curve.
 */
package com.prinotro.base.helpers

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.prinotro.base.R
import com.prinotro.base.helpers.viewAnimation.DEFAULT_ANIMATION_DURATION

// Uso de Bundle na abertura de uma activity modal

fun Context.openActivityModallyAnim(): Bundle {
    // The new activity enters with slide_in_top while the current one exits with static_anim.
    return ActivityOptions.makeCustomAnimation(
        this,
        R.anim.slide_in_top,
        R.anim.static_anim
    ).toBundle()
}

// Ampliacao de view

fun View.expand() {
    // UNSPECIFIED lets the view report its full content height, unbounded by the parent.
    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(measureSpec, measureSpec)

    val targetHeight = measuredHeight

    layoutParams.height = 0
    visibility = View.VISIBLE
    animate().alpha(1f).start()
    val a = ValueAnimator.ofInt(targetHeight)
    a.addUpdateListener { animation ->
        val params = layoutParams
        params.height = animation.animatedValue as? Int ?: 0
        // Changing layoutParams alone does not re-layout the view, so requestLayout applies the
        // new height on each frame.
        requestLayout()
    }
    a.interpolator = DecelerateInterpolator()
    a.duration = DEFAULT_ANIMATION_DURATION
    a.start()
}

// Achatamento de view

fun View.collapse() {
    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(measureSpec, measureSpec)

    val initialHeight = measuredHeight
    val a = ValueAnimator.ofInt(initialHeight, 0)
    a.addUpdateListener { animation ->
        val value = animation.animatedValue as? Int ?: 0
        layoutParams.height = value
        // Once the height reaches 0 the view fades out, and it only becomes GONE when the fade
        // ends.
        if (value == 0) {
            animate().alpha(0f).withEndAction {
                visibility = View.GONE
            }.start()
        } else {
            requestLayout()
        }
    }
    a.interpolator = DecelerateInterpolator()
    a.duration = DEFAULT_ANIMATION_DURATION
    a.start()
}

fun View.animatePositionByBottom(
    start: Int,
    end: Int,
    duration: Long = 200,
    onStart: () -> Unit = {},
    onUpdate: (Int) -> Unit = {},
    onFinish: () -> Unit = {}) {

    // The bottom margin is value minus height: for height 300, value 0 gives -300 and value 300
    // gives 0.
    val diff = -height

    val a = ValueAnimator.ofInt(start, end)
    a.addUpdateListener { animator ->
        val value = animator.animatedValue as Int
        onUpdate(value)
        // Throws ClassCastException unless the view's layoutParams are
        // RelativeLayout.LayoutParams.
        val params = layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, value + diff)
        layoutParams = params
    }
    a.addListener(object: Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) { }

        override fun onAnimationEnd(animator: Animator) { }

        override fun onAnimationCancel(animator: Animator) { }

        override fun onAnimationStart(animator: Animator) {
            onStart()
        }
    })
    a.addListener(object: Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) { }

        // Android also calls onAnimationEnd after a cancel, so onFinish runs then too.
        override fun onAnimationEnd(animator: Animator) {
            onFinish()
        }

        override fun onAnimationCancel(animator: Animator) { }

        override fun onAnimationStart(animator: Animator) { }
    })
    a.duration = duration
    a.start()
}

/**
 * Each extension compiles to a static expand(View) or collapse(View), so these wrappers need other
 * JVM names to avoid a clash.
 */
@JvmName("expandView")
fun expand(view: View) = view.expand()

@JvmName("collapseView")
fun collapse(view: View) = view.collapse()

/*
 * Kotlin extensions for views, fragments, text fields and animations used by the design
 * components. The visibility helpers differ in whether a hidden view keeps its space (INVISIBLE)
 * or gives it up (GONE). The fragment helpers order transition layers through translationZ.
 */
package com.prinotro.design.helper

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.prinotro.base.helpers.KeyboardHelper

/**
 * VISIBLE when true, GONE when false.
 */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Renamed for Java because this function and the setVisible extension would both compile to a
 * static method taking a View and a Boolean.
 */
@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/**
 * INVISIBLE keeps the view's space in the layout, unlike setVisible(false).
 */
fun View.setInvisible(invisible: Boolean = true) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun Fragment.hideKeyboard() {
    // Falls back to the activity's focused view when the fragment has none; with neither it does
    // nothing.
    val view = view ?: activity?.currentFocus ?: return
    KeyboardHelper.dismiss(context, view)
}

/**
 * Runs action on the keyboard's done key.
 */
fun EditText.onDone(action: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // A done action can arrive with a key event for both press and release, so only the
            // press or a null event runs the action; returning true consumes both.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) action()
            true
        } else false
    }
}

fun Animation.setListeners(onStart: () -> Unit = {}, onEnd: () -> Unit = {}, onRepeat: () -> Unit = {}) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) = onStart()
        override fun onAnimationEnd(animation: Animation?) = onEnd()
        override fun onAnimationRepeat(animation: Animation?) = onRepeat()
    })
}

/**
 * Fades the text color from the current one to color.
 */
fun TextView.animateColor(@ColorRes color: Int, context: Context) {
    val target = ContextCompat.getColor(context, color)
    if (currentTextColor == target) return
    // The ARGB evaluator blends each channel so the fade passes through in-between colors; an
    // equal color returns early instead of running a no-op 200 ms animation.
    ValueAnimator.ofObject(ArgbEvaluator(), currentTextColor, target).apply {
        duration = COLOR_ANIMATION_DURATION
        addUpdateListener { setTextColor(it.animatedValue as Int) }
        start()
    }
}

/**
 * The leaving fragment's view goes below the entering one, so transitions draw the new screen on top.
 */
fun Fragment.sendFragmentToBack() {
    view?.let { ViewCompat.setTranslationZ(it, 0f) }
}

/**
 * Pairs with sendFragmentToBack: the entering view at translationZ 1 draws above the leaving one
 * at 0.
 */
fun sendFragmentToFront(fragment: Fragment) {
    fragment.view?.let { ViewCompat.setTranslationZ(it, 1f) }
}

private const val COLOR_ANIMATION_DURATION = 200L

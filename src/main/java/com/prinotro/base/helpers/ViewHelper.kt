package com.prinotro.base.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.viewAnimation.DEFAULT_ANIMATION_DURATION

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun getColorHelper(context: Context?, @ColorRes color: Int): Int =
    context?.let { ContextCompat.getColor(it, color) } ?: Color.TRANSPARENT

fun TextView.fromHtml(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Under a translucent status bar the content starts at the top of the screen: the toolbar, or
 * this view when there is none, gets the status bar's height as extra top padding.
 */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun View.defineTopPadding(toolbarView: View?) {
    val target = toolbarView ?: this
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    target.setPadding(target.paddingLeft, target.paddingTop + height, target.paddingRight, target.paddingBottom)
}

fun setTranslucentStatusBar(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
}

@JvmName("setTranslucentNavigationBarOf")
fun setTranslucentNavigationBar(activity: Activity) = activity.setTranslucentNavigationBar()

fun Activity.setTranslucentNavigationBar() {
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
}

/**
 * Keeps touches on a recycler nested in another scrolling list: while the inner one is touched,
 * its parents may not take the gesture.
 */
fun createRecyclerTouchInterceptor(): RecyclerView.OnItemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) rv.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}

/** Fades the view in. */
fun View.show(duration: Long = DEFAULT_ANIMATION_DURATION) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).setListener(null)
}

/** Fades the view out, then removes it from the layout. */
fun View.hide(duration: Long = DEFAULT_ANIMATION_DURATION) {
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }
}

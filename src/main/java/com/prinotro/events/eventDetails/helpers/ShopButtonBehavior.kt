/*
 * Shows or hides the event details button with bottom sliding animations, launched on the
 * fragment's lifecycle scope on the main dispatcher. applyButtonBehavior follows a direction flag.
 * forceButtonBehavior maps a reached MotionLayout state ID to a direction and returns early when
 * the button's visibility already matches.
 */
package com.prinotro.events.eventDetails.helpers

import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.prinotro.base.helpers.viewAnimation.hideBottomSliding
import com.prinotro.base.helpers.viewAnimation.showBottomSliding
import com.prinotro.events.R
import com.prinotro.events.eventDetails.view.EventDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun EventDetailsFragment.applyButtonBehavior(slidingUp: Boolean, button: Button?) = doOnMainThread {
    if (slidingUp) button?.showBottomSliding(context) else button?.hideBottomSliding(context)
}

internal fun EventDetailsFragment.forceButtonBehavior(endId: Int, button: Button?) {
    // Any end ID other than collapsed or expanded does nothing.
    when(endId){
        R.id.collapsed -> {
            if (button?.visibility == View.VISIBLE) return
            doOnMainThread {
                // Clears any running view animation before the slide starts.
                button?.clearAnimation()
                button?.showBottomSliding(context)
            }
        }
        R.id.expanded -> {
            // Returns only when a non-null button is already not visible.
            if (button != null && button.visibility != View.VISIBLE) return
            doOnMainThread {
                button?.clearAnimation()
                button?.hideBottomSliding(context)
            }
        }
    }
}

/**
 * The job belongs to lifecycleScope, so it is cancelled with the fragment's lifecycle, and it runs
 * on the main thread whichever thread calls it.
 */
private fun EventDetailsFragment.doOnMainThread(action: () -> Unit): Job = lifecycleScope.launch(Dispatchers.Main) { action() }

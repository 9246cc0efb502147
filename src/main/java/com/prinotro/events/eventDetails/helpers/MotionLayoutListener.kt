/*
 * Attaches a MotionLayout transition listener that forwards only completion and trigger events to
 * the caller's lambdas. The start and progress callbacks are left empty.
 */
package com.prinotro.events.eventDetails.helpers

import androidx.constraintlayout.motion.widget.MotionLayout

internal fun setMotionLayoutListener(
    motionLayout: MotionLayout?,
    completeAction: (Int) -> Unit,
    triggerAction: (Boolean) -> Unit
) {
    // With a null layout nothing is registered, so neither lambda ever runs.
    motionLayout?.setTransitionListener(object : MotionLayout.TransitionListener {
        override fun onTransitionStarted( motionLayout: MotionLayout, startId: Int, endId: Int) {}
        override fun onTransitionChange( motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}
        // Forwards the ID of the state the transition reached.
        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) = completeAction(currentId)
        // Only the receiver flag is forwarded; the trigger ID and motion value are dropped.
        override fun onTransitionTrigger( motionLayout: MotionLayout, triggerId: Int, triggerReceiver: Boolean, triggerPositiveMotion: Float) = triggerAction(triggerReceiver)
    })
}

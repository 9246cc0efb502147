package com.prinotro.base.helpers

import android.widget.SeekBar

/**
 * Replaces the bar's single change listener. When motionFromUser is true, only user changes reach
 * the action; when it is false, every change does. The two checks are exclusive, so the action
 * runs at most once per change.
 */
fun SeekBar.setChangeListener(motionFromUser: Boolean = true, action: (Int) -> Unit) {
    val callback = object : ChangeListenerCallback {
        override fun changed(fromUser: Boolean, progress: Int) {
            if (motionFromUser && fromUser) {
                action(progress)
            }

            if (!motionFromUser) {
                action(progress)
            }
        }
    }
    setOnSeekBarChangeListener(SeekBarChangeListener(callback))
}

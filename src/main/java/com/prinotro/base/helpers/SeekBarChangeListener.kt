/*
 * Passes each progress change on to a ChangeListenerCallback, giving the fromUser flag first and
 * then the progress. Touch start and stop events are ignored.
 */
package com.prinotro.base.helpers

import android.widget.SeekBar

class SeekBarChangeListener(private val changeCallback: ChangeListenerCallback) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        changeCallback.changed(fromUser, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Empty
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Empty
    }
}

/*
 * A header whose poster view is public for the caller to load, with setEvent writing the title.
 * The close button is hidden from init until setCloseAction both shows it and wires the click, so
 * a header without an action shows no close control.
 */
package com.prinotro.design.ui.header

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.helper.setVisible

/**
 * The event being bought: its poster (eventPoster, loaded by the caller), its name and a close
 * button.
 */
class DSEventHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val eventPoster: ImageView
    private val close: TextView

    init {
        inflate(context, R.layout.ds_event_header, this)
        eventPoster = findViewById(R.id.ds_event_poster)
        close = findViewById(R.id.ds_header_close)
        close.setVisible(false)
    }

    fun setEvent(name: String) {
        findViewById<TextView>(R.id.ds_header_title).text = name
    }

    fun setCloseAction(action: () -> Unit) {
        close.setVisible(true)
        close.setOnClickListener { action() }
    }
}

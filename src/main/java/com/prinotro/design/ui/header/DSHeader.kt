/*
 * Copies android:text from XML into the title once at construction and hides the close button.
 * setCloseAction later shows the button and wires its click; calling it again replaces the earlier
 * listener.
 */
package com.prinotro.design.ui.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.helper.setVisible

/**
 * A screen's title (android:text) with a close button that shows once it has an action.
 */
class DSHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val close: TextView

    init {
        inflate(context, R.layout.ds_header, this)
        val values = context.obtainStyledAttributes(attrs, R.styleable.DSHeader)
        findViewById<TextView>(R.id.ds_header_title).text = values.getString(R.styleable.DSHeader_android_text)
        // The title text was already copied out, so the TypedArray can be released.
        values.recycle()
        close = findViewById(R.id.ds_header_close)
        close.setVisible(false)
    }

    fun setCloseAction(action: () -> Unit) {
        close.setVisible(true)
        close.setOnClickListener { action() }
    }
}

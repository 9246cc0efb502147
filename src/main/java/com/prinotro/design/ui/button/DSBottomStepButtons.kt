/*
 * Inflates a two-button step bar and exposes click and enabled setters for each side. The left
 * button is switched to the bordered style, so back stands apart from the filled next button.
 */
package com.prinotro.design.ui.button

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.prinotro.design.R

/**
 * Back (left) and next (right) buttons of a step-by-step form.
 */
class DSBottomStepButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val left: DSButton
    private val right: DSButton

    init {
        inflate(context, R.layout.ds_bottom_step_buttons, this)
        left = findViewById(R.id.ds_step_left)
        right = findViewById(R.id.ds_step_right)
        left.setBordered()
    }

    /**
     * Each call replaces the previous click listener on that button.
     */
    fun setOnLeftClick(action: () -> Unit) = left.setOnClickListener { action() }

    fun setOnRightClick(action: () -> Unit) = right.setOnClickListener { action() }

    fun setLeftButtonEnabled(enabled: Boolean) {
        left.isEnabled = enabled
    }

    fun setRightButtonEnabled(enabled: Boolean) {
        right.isEnabled = enabled
    }
}

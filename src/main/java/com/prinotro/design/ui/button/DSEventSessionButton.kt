/*
 * Inflates a vertical week-day, date and time block on a selectable background and lets callers
 * fill it, react to clicks and disable it. Empty date or time strings hide their views, which is
 * how a passport session shows only its label.
 */
package com.prinotro.design.ui.button

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.helper.setVisible

/**
 * A session to pick: week day, date and time; selected and disabled sessions look apart.
 */
class DSEventSessionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val weekDay: TextView
    private val date: TextView
    private val time: TextView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.ds_event_session_button, this)
        setBackgroundResource(R.drawable.ds_selectable)
        weekDay = findViewById(R.id.ds_session_week_day)
        date = findViewById(R.id.ds_session_date)
        time = findViewById(R.id.ds_session_time)
    }

    fun setOnClick(action: () -> Unit) = setOnClickListener { action() }

    /**
     * A passport session has no date: only its label shows.
     */
    fun setSessionPassport(weekDay: String) = setSessionDate(weekDay, "", "")

    fun setSessionDate(weekDay: String, date: String, time: String) {
        this.weekDay.text = weekDay
        this.date.text = date
        this.time.text = time
        // Visibility is recomputed on each call, so a view reused for a dated session after a
        // passport one shows date and time again.
        this.date.setVisible(date.isNotEmpty())
        this.time.setVisible(time.isNotEmpty())
    }

    /**
     * Disabled sessions are also dimmed to 40% opacity, and enabling restores full opacity.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}

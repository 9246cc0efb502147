/*
 * Inflates a vertical week-day-over-date block on the selectable background; setProperties fills
 * both texts and can be called again to rebind the view.
 */
package com.prinotro.design.ui.button

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.design.R

/**
 * One date of a ticket: week day over date, highlighted when selected.
 */
class DSSessionDate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.ds_session_date, this)
        setBackgroundResource(R.drawable.ds_selectable)
    }

    fun setProperties(weekDay: String, date: String) {
        // The views are looked up on each call rather than kept in fields.
        findViewById<TextView>(R.id.ds_session_week_day).text = weekDay
        findViewById<TextView>(R.id.ds_session_date).text = date
    }
}

/*
 * Sets the section title above a group of events; callers choose future or past by which setter
 * they call on the same text view.
 */
package com.prinotro.wallet.ui.events.viewHolders

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.wallet.R

class HeaderEventVH(val view: View) : RecyclerView.ViewHolder(view) {

    private val context: Context = view.context

    fun setFutureHeader() {
        view.findViewById<TextView>(R.id.text_title).text = context.getString(R.string.future_events)
    }

    fun setPastHeader() {
        view.findViewById<TextView>(R.id.text_title).text = context.getString(R.string.past_events)
    }
}

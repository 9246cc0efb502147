/*
 * Shows a session header line and sets its top margin by position. Row 0 keeps the layout's own
 * margin, while later headers get spacing_x6 so each session block stands apart.
 */
package com.prinotro.shop.ticketList.ui.viewHolders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.shop.R

class TicketSessionVH(
    private val context: Context,
    private val view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Captured at construction from the freshly inflated view, so it still holds the layout value
     * after later binds change it.
     */
    private val layoutTopMargin = (view.findViewById<TextView>(R.id.lbl_session).layoutParams
            as ViewGroup.MarginLayoutParams).topMargin

    /**
     * The text is the header string built in TicketsAdapter, such as "Friday - 18:00".
     */
    fun bindRow(groupName: String, position: Int) {
        view.findViewById<TextView>(R.id.lbl_session).text = groupName

        // A recycled holder moved to row 0 would otherwise keep the larger spacing from an earlier
        // bind.
        if (position == 0) {
            (view.findViewById<TextView>(R.id.lbl_session).layoutParams
                    as ViewGroup.MarginLayoutParams).topMargin = layoutTopMargin
            return
        }

        (view.findViewById<TextView>(R.id.lbl_session).layoutParams
                as ViewGroup.MarginLayoutParams).apply {
            val spacing = context.resources.getDimensionPixelSize(R.dimen.spacing_x6)
            setMargins(leftMargin, spacing, rightMargin, bottomMargin)
        }
    }
}

/*
 * Shows a ticket group's name and sets its top margin by position. The first row keeps the margin
 * from the layout, and every later row gets spacing_x6 to separate it from the block above.
 */
package com.prinotro.shop.ticketList.ui.viewHolders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.shop.R

class TicketGroupVH(
    private val context: Context,
    private val view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * This is read once when the holder is built, before any bind changes it, so the original
     * value can be restored later.
     */
    private val defaultTopMargin =
        (view.findViewById<TextView>(R.id.lbl_group_name).layoutParams
            as ViewGroup.MarginLayoutParams).topMargin

    fun bindRow(groupName: String, position: Int) {
        view.findViewById<TextView>(R.id.lbl_group_name).text = groupName

        // Restoring is needed because a recycled holder may last have been bound at a non-zero
        // position and still carry spacing_x6.
        if (position == 0) {
            (view.findViewById<TextView>(R.id.lbl_group_name).layoutParams
                as ViewGroup.MarginLayoutParams).topMargin = defaultTopMargin
            return
        }

        (view.findViewById<TextView>(R.id.lbl_group_name).layoutParams
            as ViewGroup.MarginLayoutParams).run {
            context.resources.getDimensionPixelSize(R.dimen.spacing_x6).let {
                // Only the top margin is replaced; left, right and bottom keep their current
                // values.
                setMargins(leftMargin, it, rightMargin, bottomMargin)
            }
        }
    }
}

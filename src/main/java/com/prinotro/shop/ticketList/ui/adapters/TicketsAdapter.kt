/*
 * Renders one flat mixed list in which each item's runtime class picks its row: a TicketDate
 * becomes a session header, a TicketGroup becomes a group title, and anything else becomes a
 * ticket row. getItemViewType maps the class to a type constant, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder casts the holder back and binds it. Header holders also
 * get their position so they can pick their top margin. The quantity and description callbacks are
 * handed straight to ticket rows.
 */
package com.prinotro.shop.ticketList.ui.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.design.helper.inflate
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.helpers.PASSPORT_SESSION_ID
import com.prinotro.shop.ticketList.model.data.Ticket
import com.prinotro.shop.ticketList.model.data.TicketDate
import com.prinotro.shop.ticketList.model.data.TicketGroup
import com.prinotro.shop.ticketList.ui.viewHolders.TicketGroupVH
import com.prinotro.shop.ticketList.ui.viewHolders.TicketSessionVH
import com.prinotro.shop.ticketList.ui.viewHolders.TicketVH

class TicketsAdapter(
    private val context: Context,
    private val onChangeQuantity: ((ticket: Ticket) -> Unit)?,
    private val onDescriptionClick: ((ticket: Ticket) -> Unit)?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List order is display order, and the row type is read per position from each element's
     * class.
     */
    private var items = listOf<Any>()

    /**
     * The three constants only need to be distinct; onCreateViewHolder maps them to the three
     * holder classes.
     */
    private var TYPE_SESSION = 0
    private val TYPE_GROUP_NAME = 1
    private val TYPE_TICKET = 2

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the item here, so the branch and the cast below rely on the
        // same item that created the holder.
        if (getItemViewType(position) == TYPE_SESSION) {
            (holder as TicketSessionVH).bindRow((items[position] as? TicketDate ?: TicketDate()).let {
                // A passport session shows dateTime alone. Any other session is prefixed with its
                // long weekday: longWeekDay "Friday" and dateTime "18:00" give "Friday - 18:00".
                if (it.id == PASSPORT_SESSION_ID) it.dateTime else it.longWeekDay + " - " + it.dateTime
            }, position)
        } else if (getItemViewType(position) == TYPE_GROUP_NAME) {
            (holder as TicketGroupVH).bindRow((items[position] as? TicketGroup)?.name.orEmpty(), position)
        } else {
            (holder as TicketVH).bindRow(items[position] as? Ticket, onChangeQuantity, onDescriptionClick)
        }
    }

    fun loadItems(sessions: List<Any>) {
        items = sessions
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SESSION -> TicketSessionVH(context, parent.inflate(R.layout.row_ticket_session, false))
            TYPE_GROUP_NAME -> TicketGroupVH(context, parent.inflate(R.layout.row_ticket_group, false))
            else -> TicketVH(parent.inflate(R.layout.row_session_ticket, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is TicketDate -> {
                TYPE_SESSION
            }
            items[position] is TicketGroup -> {
                TYPE_GROUP_NAME
            }
            else -> TYPE_TICKET
        }
    }
}

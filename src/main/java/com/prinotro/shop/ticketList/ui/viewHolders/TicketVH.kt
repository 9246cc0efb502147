/*
 * Binds one ticket card. It pushes the ticket's name, limits, price, tax, passkey and two flags
 * into the DSTicketView, restores the cart quantity, wires the description and quantity callbacks,
 * and loads the ticket's dates into a nested TicketDatesAdapter owned by this holder. A quantity
 * change writes into the Ticket object, notifies the outer listener, then turns date highlighting
 * on while the quantity is above zero.
 */
package com.prinotro.shop.ticketList.ui.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.design.ui.button.DSTicketView
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.model.data.Ticket
import com.prinotro.shop.ticketList.ui.adapters.TicketDatesAdapter

class TicketVH(private val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * There is one adapter per holder, and it is reused across recycles and reloaded on each bind.
     */
    private val datesAdapter = TicketDatesAdapter()
    /**
     * This is set on each non-null bind, and reading it before the first one throws.
     */
    lateinit var ticket: Ticket

    fun bindRow(ticket: Ticket?, quantityListener: ((ticket: Ticket) -> Unit)?, onDescriptionClick: ((ticket: Ticket) -> Unit)?) {
        // A null ticket leaves the card showing whatever was bound last.
        ticket?.run {
            this@TicketVH.ticket = this

            // The last two flags are true when a description exists and when there is more than
            // one date; a ticket with one date gives false.
            view.findViewById<DSTicketView>(R.id.layout_ticket).setTicket(
                    this.name,
                    this.max,
                    this.min,
                    this.price,
                    this.tax,
                    this.passkey,
                    this.description.isNotEmpty(),
                    this.dates.size > 1
            )
            view.findViewById<DSTicketView>(R.id.layout_ticket).setQuantity(this.quantityInCart)
            view.findViewById<DSTicketView>(R.id.layout_ticket).setOnDescriptionInfoClick {
                onDescriptionClick?.invoke(this)
            }
            // The listener stores the new count in the ticket itself, so a later rebind from the
            // list shows it.
            view.findViewById<DSTicketView>(R.id.layout_ticket).setQuantityListener {
                this.quantityInCart = it
                quantityListener?.invoke(this)
                // For example, going from 0 to 1 highlights all dates, and going back to 0 clears
                // them.
                datesAdapter.highlightItems(it > 0)
            }
            view.findViewById<DSTicketView>(R.id.layout_ticket).setDatesAdapter(datesAdapter)

            // The initial highlight follows the cart quantity, so a recycled holder does not keep
            // the previous ticket's highlight.
            datesAdapter.loadSessions(this.dates, this.quantityInCart > 0)
        }
    }
}

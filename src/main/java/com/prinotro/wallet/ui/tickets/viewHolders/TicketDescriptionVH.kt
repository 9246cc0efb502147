/*
 * Abstract base holder that fills the description area shared by ticket cards: a nested list of
 * sessions, the description text and a serial label. Subclasses call bindDescription from their
 * own bind method, as the accepted-ticket holder does.
 */
package com.prinotro.wallet.ui.tickets.viewHolders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.createRecyclerTouchInterceptor
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.database.wallet.entity.WTicketSession
import com.prinotro.wallet.R
import com.prinotro.wallet.ui.tickets.viewHolders.ticketSessions.WalletTicketSessionsAdapter
import java.util.Locale

abstract class TicketDescriptionVH(private val view: View) : RecyclerView.ViewHolder(view) {

    private val touchInterceptor = createRecyclerTouchInterceptor()

    fun bindDescription(item: WTicket) {
        setupAdapter(item.sessions)
        view.findViewById<TextView>(R.id.txt_ticket_description).text = item.description.orEmpty()
        // The sequence gets a hash prefix, e.g. 42 becomes "#42".
        view.findViewById<TextView>(R.id.txt_serial_code).text = String.format(Locale.getDefault(), "#%s", item.sequence)
    }

    private fun setupAdapter(sessions: List<WTicketSession>?) {
        val adapter = WalletTicketSessionsAdapter(sessions.orEmpty())
        view.findViewById<RecyclerView>(R.id.ticketdetails_recycler).adapter = adapter
        // Removing the interceptor before adding it keeps a rebound holder from registering the
        // same touch listener twice on the nested list.
        view.findViewById<RecyclerView>(R.id.ticketdetails_recycler).removeOnItemTouchListener(touchInterceptor)
        view.findViewById<RecyclerView>(R.id.ticketdetails_recycler).addOnItemTouchListener(touchInterceptor)
    }
}

/*
 * Shows a fixed list of ticket sessions, one row each. It inflates the custom-session row layout
 * and hands each row's session to its view holder to bind.
 */
package com.prinotro.wallet.ui.tickets.viewHolders.ticketSessions

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.base.helpers.inflate
import com.prinotro.database.wallet.entity.WTicketSession
import com.prinotro.wallet.R

class WalletTicketSessionsAdapter(private val sessions: List<WTicketSession>) : RecyclerView.Adapter<WalletTicketSessionsVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletTicketSessionsVH {
        return WalletTicketSessionsVH(parent.inflate(R.layout.item_row_custom_session))
    }

    override fun onBindViewHolder(holder: WalletTicketSessionsVH, position: Int) {
        // The position indexes the constructor list directly, so the list must not change size
        // without notifying the adapter.
        holder.bindSession(sessions[position])
    }

    override fun getItemCount(): Int {
        return sessions.count()
    }
}

/*
 * Shows a list of WTicketCustomSession rows, each inflated from item_row_session_list and bound by
 * WalletSessionsVH. The click callback given to the constructor is passed to every row.
 */
package com.prinotro.wallet.ui.sessions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.inflate
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.wallet.R

class WalletSessionsAdapter(
    private val onSessionSelected: (WTicketCustomSession) -> Unit
) : RecyclerView.Adapter<WalletSessionsVH>() {

    private var sessionList: List<WTicketCustomSession> = listOf()

    /**
     * A null list is stored as empty, so getItemCount returns 0. Each call replaces the whole list
     * and redraws every row without item diffing.
     */
    fun loadSessionList(sessionsByEventList: List<WTicketCustomSession>?) {
        this.sessionList = sessionsByEventList ?: listOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletSessionsVH {
        return WalletSessionsVH(parent.inflate(R.layout.item_row_session_list, false))
    }

    override fun onBindViewHolder(holder: WalletSessionsVH, position: Int) {
        holder.bindSession(sessionList[position], onSessionSelected)
    }

    override fun getItemCount(): Int = sessionList.size
}

/*
 * Lays out the wallet as one flat RecyclerView sequence: pending transfers, then a header and the
 * future events, then a header and the past events, then a bottom row, or an empty view when there
 * are no events. getItemCount, getItemViewType and getEvent each work out the row boundaries again
 * from the current list sizes, so a change to one must be matched in the others. Each load method
 * replaces one list and refreshes the whole list.
 */
package com.prinotro.wallet.ui.events

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.inflate
import com.prinotro.database.wallet.entity.WEventWithSessions
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.TransferAction
import com.prinotro.wallet.model.data.PendingTransfer
import com.prinotro.wallet.ui.events.viewHolders.EmptyVH
import com.prinotro.wallet.ui.events.viewHolders.EventVH
import com.prinotro.wallet.ui.events.viewHolders.HeaderEventVH
import com.prinotro.wallet.ui.events.viewHolders.TransferVH

class WalletAdapter(
    private val onEventSelected: (WEventWithSessions) -> Unit,
    private val onDirectionSelected: (WEventWithSessions) -> Unit,
    private val onActionSelected: (action: PendingTransfer, transferAction: TransferAction) -> Unit,
    private val onSearchEventSelected: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var TYPE_TRANSFER_ITEM = 0

    private val TYPE_FUTURE_ITEM = 1
    private val TYPE_PAST_ITEM = 2
    private val TYPE_HEADER_ITEM = 3
    private val TYPE_BOTTOM_ITEM = 4
    private val TYPE_EMPTY_ITEM = 5

    private var pendingTransfersItems = listOf<PendingTransfer>()
    private var futureItems = listOf<WEventWithSessions>()
    private var pastItems  = listOf<WEventWithSessions>()

    fun loadPendingTransfers(pendingTransfers: List<PendingTransfer>) {
        pendingTransfersItems = pendingTransfers
        notifyDataSetChanged()
    }

    fun loadFutureEvents(futureEvents: List<WEventWithSessions>) {
        futureItems = futureEvents
        notifyDataSetChanged()
    }

    fun loadPastEvents(pastEvents: List<WEventWithSessions>) {
        pastItems = pastEvents
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Future and past rows share one layout; the bottom row and any other type use the bottom
        // layout.
        val item : Int = when {
            viewType == TYPE_TRANSFER_ITEM -> R.layout.item_row_wallet_transfer
            viewType == TYPE_HEADER_ITEM -> R.layout.item_row_wallet_header
            viewType == TYPE_FUTURE_ITEM -> R.layout.item_row_wallet_event
            viewType == TYPE_PAST_ITEM -> R.layout.item_row_wallet_event
            viewType == TYPE_EMPTY_ITEM -> R.layout.empty_tickets_view
            else -> R.layout.item_row_wallet_bottom
        }
        val view = parent.inflate(item, false)

        // Future, past and bottom rows all get an EventVH, but bottom rows are left unbound in
        // onBindViewHolder.
        return when {
            viewType == TYPE_TRANSFER_ITEM -> TransferVH(view)
            viewType == TYPE_HEADER_ITEM -> HeaderEventVH(view)
            viewType == TYPE_EMPTY_ITEM -> EmptyVH(view)
            else -> EventVH(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        if (viewType == TYPE_TRANSFER_ITEM) {
            val transfer = getTransfer(position)
            (holder as TransferVH).bindTransferItem(transfer, onActionSelected)
        }

        if (viewType == TYPE_HEADER_ITEM) {
            (holder as HeaderEventVH).run {
                // The header at the transfer count heads future events and any other header heads
                // past events; with no events, getItemViewType still maps that slot to a header,
                // which is hidden here.
                if (position == pendingTransfersItems.size && futureItems.isNotEmpty()) {
                    view.visibility = View.VISIBLE
                    setFutureHeader()
                } else if (pastItems.isNotEmpty()) {
                    view.visibility = View.VISIBLE
                    setPastHeader()
                } else {
                    view.visibility = View.GONE
                }
            }
        }

        if (viewType == TYPE_FUTURE_ITEM) {
            val event = getEvent(position, viewType)
            (holder as EventVH).bindEvent(event, onEventSelected, onDirectionSelected)
            return
        }

        if (viewType == TYPE_PAST_ITEM) {
            val event = getEvent(position, viewType)
            (holder as EventVH).bindEvent(event, onEventSelected, onDirectionSelected)
            return
        }

        if (viewType == TYPE_EMPTY_ITEM) {
            (holder as EmptyVH).run {
                if (futureItems.isEmpty() && pastItems.isEmpty()) {
                    view.visibility = View.VISIBLE
                    bindEmptyItem(onSearchEventSelected)
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: 2 transfers, 3 future and 1 past give 2 + (3 + 1) + (1 + 1) + 1 = 9 rows; with
        // no events it is the transfer count plus two, a hidden header and the empty view.
        var count = pendingTransfersItems.size

        if (futureItems.isNotEmpty()) {
            count += futureItems.size + 1
        }

        if (pastItems.isNotEmpty()) {
            count += pastItems.size + 1
        }

        //  in case pastItems and futureItems are both empty get one more to paint the empty_tickets_view
        if (pastItems.isEmpty() && futureItems.isEmpty())
            count  += 1

        return count + 1
    }

    private fun getTransfer(position: Int) : PendingTransfer = pendingTransfersItems[position]

    private fun getEvent(position: Int, viewType: Int): WEventWithSessions {
        // Row of the first future event: after the transfers and the future header, if there is
        // one.
        val firstEvent =
            pendingTransfersItems.size + (if (futureItems.isNotEmpty()) 1 else 0)

        return if (viewType == TYPE_FUTURE_ITEM) {

            futureItems[position - firstEvent]

        } else {
            // Past rows start after the future events and one header; with 2 transfers, no future
            // events and 1 past event, firstEvent is 2, so the past row is at 3 and maps to
            // pastItems[0].
            val future = firstEvent + futureItems.size + 1

            pastItems[position - future]
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Conditions are tried in order, so earlier ones win; with 2 transfers, 3 future and 1
        // past, rows 0 and 1 are transfers, 2 is a header, 3 to 5 are future, 6 is a header, 7 is
        // past and 8 is the bottom.
        val transferItem = pendingTransfersItems.size

        return when {
            position < transferItem && pendingTransfersItems.isNotEmpty() -> {
                TYPE_TRANSFER_ITEM
            }
            position == pendingTransfersItems.size && futureItems.isNotEmpty() -> {
                TYPE_HEADER_ITEM
            }
            position > pendingTransfersItems.size
                    && position <= pendingTransfersItems.size + futureItems.size
                    && futureItems.isNotEmpty() -> {
                TYPE_FUTURE_ITEM
            }
            // With future events but no past ones, the slot after the last future event is the
            // bottom row instead of a past header.
            position == (pendingTransfersItems.size + futureItems.size + if (futureItems.isNotEmpty()) 1 else 0)
                    && pastItems.isEmpty()
                    && futureItems.isNotEmpty() -> {
                TYPE_BOTTOM_ITEM
            }
            // Past header slot, which comes right after the transfers when there are no future
            // events.
            position == (pendingTransfersItems.size + futureItems.size + if (futureItems.isNotEmpty()) 1 else 0) -> {
                TYPE_HEADER_ITEM
            }
            position >= (pendingTransfersItems.size + futureItems.size + if (futureItems.isEmpty()) 1 else 2) &&
                    position < (pendingTransfersItems.size + futureItems.size + pastItems.size + if (futureItems.isEmpty()) 1 else 2) -> {
                TYPE_PAST_ITEM
            }
            // Reached only when there are no events, one row after the hidden header.
            position == (pendingTransfersItems.size + 1) &&
                    pastItems.isEmpty() && futureItems.isEmpty() -> {
                TYPE_EMPTY_ITEM
            }
            else -> TYPE_BOTTOM_ITEM
        }
    }
}

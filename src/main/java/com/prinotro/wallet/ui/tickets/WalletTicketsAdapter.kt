/*
 * Feeds a RecyclerView with an optional cover row followed by one row per ticket. getItemViewType
 * picks a row kind from each ticket's holder and transfer state. onCreateViewHolder maps that kind
 * to a layout and holder, and onBindViewHolder casts the holder back and binds it. The cover row
 * exists only while advertisement.cover is non-empty, and getItem and getItemCount shift ticket
 * indices by one in that case. Regular and accepted rows run a fade animation on their background
 * view while attached.
 */
package com.prinotro.wallet.ui.tickets

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.inflate
import com.prinotro.database.wallet.entity.WEventAdvertisement
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.database.wallet.helpers.enums.TransferStatus
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.TicketAction
import com.prinotro.wallet.ui.tickets.viewHolders.TicketAcceptedVH
import com.prinotro.wallet.ui.tickets.viewHolders.TicketCoverVH
import com.prinotro.wallet.ui.tickets.viewHolders.TicketPendingVH
import com.prinotro.wallet.ui.tickets.viewHolders.TicketRegularVH
import com.prinotro.wallet.ui.tickets.viewHolders.TicketTransferredVH

/**
 * These are view type ids. The cover type also serves as the fallback for ticket rows without a
 * code that match no other rule.
 */
private const val TYPE_COVER_ITEM = 0
private const val TYPE_REGULAR_ITEM = 1
private const val TYPE_ACCEPTED_ITEM = 2
private const val TYPE_PENDING_ITEM = 3
private const val TYPE_TRANSFERRED_ITEM = 4

/**
 * context may be null and is passed to the animation loader.
 */
class WalletTicketsAdapter(
    private val context: Context?,
    private val onCoverClick: (WEventAdvertisement) -> Unit,
    private val onTicketActionSelected: (TicketAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cover row appears only once this holds a non-empty cover.
     */
    private var advertisement = WEventAdvertisement()
    private var tickets = listOf<WTicket>()

    fun loadAdvertisement(advertisement: WEventAdvertisement) {
        this.advertisement = advertisement
        // A full refresh is needed because adding or removing the cover row shifts the position of
        // every ticket row.
        notifyDataSetChanged()
    }

    fun loadTicket(tickets: List<WTicket>) {
        // The adapter keeps the given list reference and does not copy it.
        this.tickets = tickets
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            TYPE_REGULAR_ITEM -> R.layout.item_row_ticket_regular
            TYPE_ACCEPTED_ITEM -> R.layout.item_row_ticket_accepted
            TYPE_PENDING_ITEM -> R.layout.item_row_ticket_pending
            TYPE_TRANSFERRED_ITEM -> R.layout.item_row_ticket_transferred
            else -> R.layout.item_row_ticket_cover
        }

        val view = parent.inflate(layout, false)
        // This switch must stay in step with the layout switch above, so each layout gets its
        // matching holder. Both fall back to the cover kind.
        return when (viewType) {
            TYPE_REGULAR_ITEM -> {
                TicketRegularVH(view)
            }

            TYPE_ACCEPTED_ITEM -> {
                TicketAcceptedVH(view)
            }

            TYPE_PENDING_ITEM -> {
                TicketPendingVH(view)
            }

            TYPE_TRANSFERRED_ITEM -> {
                TicketTransferredVH(view)
            }

            else -> {
                TicketCoverVH(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The same type rule is reused here, so the casts below match the holder created for this
        // position.
        val viewType = getItemViewType(position)

        // A ticket row that falls back to the cover type is also bound with the advertisement, not
        // with its ticket.
        if (viewType == TYPE_COVER_ITEM) {
            (holder as TicketCoverVH).bindCover(advertisement, onCoverClick)
            return
        }

        // getItem is only reached for ticket types, so the cover offset never indexes past the
        // list.
        with(getItem(position)) {
            when (viewType) {
                TYPE_REGULAR_ITEM -> {
                    (holder as TicketRegularVH).bindRegularTicket(this, onTicketActionSelected)
                }

                TYPE_ACCEPTED_ITEM -> {
                    (holder as TicketAcceptedVH).bindAcceptedTicket(this, onTicketActionSelected)
                }

                TYPE_PENDING_ITEM -> {
                    (holder as TicketPendingVH).bindPendingTicket(this, onTicketActionSelected)
                }

                TYPE_TRANSFERRED_ITEM -> {
                    (holder as TicketTransferredVH).bindTransferred(this)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the cover only when one exists. Otherwise position 0 is the first ticket
        // and goes through the rules below.
        if (position == 0 && !advertisement.cover.isNullOrEmpty()) return TYPE_COVER_ITEM

        return with(getItem(position)) {
            // Rules are tried in order and the first match wins. For example, an accepted holder
            // with no outgoing transfer is regular even without a code, and a pending outgoing
            // transfer is shown as pending even if a code exists.
            when {
                currentHolder?.status == TransferStatus.ACCEPTED && transferredTo == null -> {
                    TYPE_REGULAR_ITEM
                }

                transferredTo?.status == TransferStatus.PENDING -> {
                    TYPE_PENDING_ITEM
                }

                // Covers a ticket received from someone else that has no current holder and has
                // not been passed on.
                receivedFrom?.status == TransferStatus.TRANSFERRED && currentHolder == null && transferredTo == null -> {
                    TYPE_ACCEPTED_ITEM
                }

                // With code: a ticket the user holds, neither pending nor received
                this.ticketCode.isNullOrBlank().not() -> {
                    TYPE_REGULAR_ITEM
                }

                // Without code
                this.ticketCode.isNullOrBlank() -> {
                    // Example: a ticket with no code whose outgoing transfer history has an
                    // ACCEPTED entry becomes a transferred row. With no outgoing transfer, it
                    // falls back to the cover type.
                    if (transferredTo?.history?.any { it.status == TransferStatus.ACCEPTED } == true) {
                        TYPE_TRANSFERRED_ITEM
                    } else {
                        TYPE_COVER_ITEM
                    }
                }

                else -> {
                    TYPE_COVER_ITEM
                }
            }
        }
    }

    private fun getItem(position: Int): WTicket {
        // Example: with a cover present, position 3 reads tickets[2]. Without one, it reads
        // tickets[3].
        val advertisementPosition = if (advertisement.cover.isNullOrEmpty()) 0 else 1
        return tickets[position - advertisementPosition]
    }

    override fun getItemCount(): Int {
        // Example: 4 tickets plus a cover give 5 rows, and an empty list with a cover gives 1.
        return tickets.size + if (advertisement.cover.isNullOrEmpty()) 0 else 1
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only regular and accepted rows animate, and both look up view_background inside
        // front_view.
        if (holder is TicketRegularVH || holder is TicketAcceptedVH) {
            try {
                // A missing animation resource throws Resources.NotFoundException. That is caught
                // and logged, so the row still shows without animation.
                val alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_anim)

                if (holder is TicketRegularVH) {
                    val layout = holder.itemView.findViewById<FrameLayout>(R.id.front_view)
                    layout.findViewById<View>(R.id.view_background).startAnimation(alphaAnim)
                } else {
                    val layout = holder.itemView.findViewById<FrameLayout>(R.id.front_view)
                    layout.findViewById<View>(R.id.view_background).startAnimation(alphaAnim)
                }
            } catch (e: Resources.NotFoundException) {
                Log.e(e.message, e.stackTraceToString())
            }
        }
    }

    /**
     * Clearing the animation on detach stops a recycled view from carrying a running fade into its
     * next binding.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is TicketRegularVH || holder is TicketAcceptedVH) {
            if (holder is TicketRegularVH) {
                val layout = holder.itemView.findViewById<FrameLayout>(R.id.front_view)
                layout.findViewById<View>(R.id.view_background).clearAnimation()
            } else {
                val layout = holder.itemView.findViewById<FrameLayout>(R.id.front_view)
                layout.findViewById<View>(R.id.view_background).clearAnimation()
            }
        }
    }
}

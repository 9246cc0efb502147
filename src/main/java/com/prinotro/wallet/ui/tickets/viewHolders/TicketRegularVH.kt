/*
 * Shows an owned ticket on the same flippable front-and-back card, with its real code as a QR
 * image and as text, plus the current holder. Its buttons report Transfer, Live and Resale actions
 * through the supplied callback. bindRegularTicket runs its steps in a fixed order: flip
 * listeners, the parent's description, ticket text and QR, the share button and the live-event
 * toggle. Last comes either the sell button for resalable tickets or the non-resale layout. The
 * live step must follow the QR step, because it only changes the visibility of the QR views that
 * setupTicketData has just filled.
 */
package com.prinotro.wallet.ui.tickets.viewHolders

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.design.helper.setInvisible
import com.prinotro.design.helper.setVisible
import com.prinotro.design.ui.button.DSButton
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.FlipAnimation
import com.prinotro.wallet.helpers.TicketAction
import com.prinotro.wallet.helpers.setQRCode

class TicketRegularVH(
    private val view: View
) : TicketDescriptionVH(view) {

    private val context: Context = view.context
    private var views: List<View> = listOf(
        view.findViewById<FrameLayout>(R.id.front_view),
        view.findViewById<FrameLayout>(R.id.back_view)
    )
    private var flipAnimation: FlipAnimation = FlipAnimation(context, views)

    fun bindRegularTicket(
        ticket: WTicket,
        onTicketActionSelected: ((TicketAction) -> Unit)
    ) {
        // Click listeners are replaced on every bind, not stacked.
        setAnimation()
        bindDescription(ticket)
        setupTicketData(ticket)
        setupTransferButton(ticket, onTicketActionSelected)
        setupLiveTicket(ticket, onTicketActionSelected)

        // A null isResalable counts as false and falls through to setupRegularTicket.
        if (ticket.isResalable == true) {
            setupSellButton(ticket, onTicketActionSelected)
            return
        }
        // Hiding the sell button here makes sure a holder that earlier showed a resalable ticket
        // does not keep its sell button.
        setupRegularTicket()
    }

    private fun setAnimation() {
        val animation = { flipAnimation.animateViews() }

        view.findViewById<FrameLayout>(R.id.front_view).findViewById<ImageButton>(R.id.btn_info).setOnClickListener {
            animation()
        }
        view.findViewById<FrameLayout>(R.id.back_view).findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            animation()

        }
    }

    private fun setupTicketData(ticket: WTicket) {
        with(view) {
            // The QR bitmap is regenerated from ticketCode on every bind, even when
            // setupLiveTicket then hides it.
            findViewById<ImageView>(R.id.img_qr_code).setImageBitmap(setQRCode(ticket.ticketCode))
            with(findViewById<TextView>(R.id.txt_qr_code)) {
                text = ticket.ticketCode
            }
            with(findViewById<TextView>(R.id.txt_ticket_group)) {
                text = ticket.ticketGroup
            }
            with(findViewById<TextView>(R.id.txt_ticket_name)) {
                text = ticket.ticketName
            }
            with(findViewById<TextView>(R.id.txt_holder)) {
                // A null currentHolder leaves the holder text empty instead of failing.
                text = ticket.currentHolder?.name
            }
        }
    }

    private fun setupTransferButton(
        ticket: WTicket,
        onTicketActionSelected: ((TicketAction) -> Unit)
    ) {
        // A null isTransferable hides the share button, but its listener is still attached.
        view.findViewById<DSButton>(R.id.btn_share_ticket).setVisible(ticket.isTransferable == true)
        view.findViewById<DSButton>(R.id.btn_share_ticket).setOnClickListener { onTicketActionSelected(TicketAction.Transfer(ticket)) }
    }

    private fun setupLiveTicket(
        ticket: WTicket,
        onTicketActionSelected: ((TicketAction) -> Unit)
    ) {
        // When liveEnabled is true, the QR image and code are hidden and the live icon is shown,
        // and a null or false value does the reverse.
        view.findViewById<ImageView>(R.id.img_qr_code).setInvisible(ticket.liveEnabled == true)
        view.findViewById<TextView>(R.id.txt_qr_code).setInvisible(ticket.liveEnabled == true)

        view.findViewById<ImageView>(R.id.img_live_event).setVisible(ticket.liveEnabled == true)
        view.findViewById<ImageView>(R.id.img_live_event).setOnClickListener { onTicketActionSelected(TicketAction.Live(ticket)) }
    }

    private fun setupSellButton(
        ticket: WTicket,
        onTicketActionSelected: ((TicketAction) -> Unit)
    ) {
        // This is reached only when isResalable is true, so this call always makes the sell button
        // visible.
        view.findViewById<FrameLayout>(R.id.front_view).findViewById<DSButton>(R.id.btn_sell_ticket).setVisible(ticket.isResalable == true)
        view.findViewById<FrameLayout>(R.id.front_view).findViewById<DSButton>(R.id.btn_sell_ticket).setOnClickListener { onTicketActionSelected(TicketAction.Resale(ticket)) }
    }

    private fun setupRegularTicket() {
        // GONE, unlike INVISIBLE, also removes the sell button's layout space.
        view.findViewById<FrameLayout>(R.id.front_view).findViewById<DSButton>(R.id.btn_sell_ticket).visibility = View.GONE
        // setBordered is called on the share button only for non-resalable tickets, and the resale
        // branch never calls it.
        view.findViewById<FrameLayout>(R.id.front_view).findViewById<DSButton>(R.id.btn_share_ticket).setBordered()
    }
}

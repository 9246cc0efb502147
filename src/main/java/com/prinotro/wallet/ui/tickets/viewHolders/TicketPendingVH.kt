/*
 * Shows a ticket whose transfer is still pending on a card with a front and a back view, which
 * flip when the info or close button is tapped. bindPendingTicket wires the flip, fills the shared
 * description through the parent, and sets the ticket text and the cancel button. It then picks
 * one of two displays for the recipient. An incomplete recipient gets their email over a faded
 * placeholder QR code, and any other recipient gets their name and picture in the QR image slot.
 * Both branches write the same alpha and background visibility, so binding one ticket after
 * another never leaves the earlier branch's look behind.
 */
package com.prinotro.wallet.ui.tickets.viewHolders

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.prinotro.base.helpers.image.loadUserImage
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.design.helper.setVisible
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.FlipAnimation
import com.prinotro.wallet.helpers.TicketAction
import com.prinotro.wallet.helpers.USER_INCOMPLETE
import com.prinotro.wallet.helpers.setQRCode

class TicketPendingVH(
    private val view: View
) : TicketDescriptionVH(view) {

    private val context: Context = view.context
    private var views: List<View> = listOf(
        view.findViewById<FrameLayout>(R.id.front_view),
        view.findViewById<FrameLayout>(R.id.back_view)
    )
    /**
     * Built once per holder from the front and back containers, in that order, and reused by every
     * bind.
     */
    private var flipAnimation: FlipAnimation = FlipAnimation(context, views)

    fun bindPendingTicket(
        ticket: WTicket,
        onTicketActionSelected: ((TicketAction) -> Unit)
    ) {
        // Listeners are attached again on each bind, and setOnClickListener replaces any earlier
        // one rather than adding to it.
        setAnimation()
        bindDescription(ticket)
        setupTicketData(ticket, onTicketActionSelected)

        // A null transferredTo gives a null type, which is not USER_INCOMPLETE, so that ticket
        // takes the setupUserData path.
        if (ticket.transferredTo?.type == USER_INCOMPLETE) {
            setupIncompleteUserData(ticket)
            return
        }
        setupUserData(ticket)
    }

    private fun setupTicketData(
        ticket: WTicket,
        onTicketActionSelected: ((TicketAction) -> Unit)
    ) {
        with(view) {
            with(findViewById<TextView>(R.id.txt_qr_code)) {
                // The text always shows the placeholder code, never the ticket's own code.
                text = FAKE_TICKET_CODE
            }
            with(findViewById<TextView>(R.id.txt_ticket_group)) {
                text = ticket.ticketGroup
            }
            with(findViewById<TextView>(R.id.txt_ticket_name)) {
                text = ticket.ticketName
            }
            with(findViewById<Button>(R.id.btn_cancel_transfer)) {
                // A null isTransferCancelable counts as false and hides the button, but the click
                // listener is still attached.
                setVisible(ticket.isTransferCancelable == true)
                setOnClickListener {
                    onTicketActionSelected(TicketAction.Cancel(ticket))
                }
            }
        }
    }

    private fun setupIncompleteUserData(ticket: WTicket) {
        with(view) {
            with(findViewById<TextView>(R.id.txt_sent_to)) {
                text = ticket.transferredTo?.email
            }
            with(findViewById<RelativeLayout>(R.id.bkg_qr_code)) {
                visibility = View.VISIBLE
            }
            with(findViewById<ImageView>(R.id.img_qr_code)) {
                // The faded placeholder QR at 0.2 alpha is reset to full opacity by setupUserData.
                setImageBitmap(setQRCode(FAKE_TICKET_CODE))
                alpha = TRANSLUCENT_ALPHA
            }
        }
    }

    private fun setupUserData(ticket: WTicket) {
        with(view) {
            with(findViewById<ImageView>(R.id.img_qr_code)) {
                // With a null transferredTo, the picture is null and the id becomes the string
                // "null", because Kotlin's toString on a null receiver returns that text.
                loadUserImage(context, ticket.transferredTo?.picture, ticket.transferredTo?.userId.toString())
                alpha = VISIBLE_ALPHA
            }
            with(findViewById<TextView>(R.id.txt_sent_to)) {
                text = ticket.transferredTo?.name
            }
            with(findViewById<RelativeLayout>(R.id.bkg_qr_code)) {
                // INVISIBLE hides the background but keeps its layout space, so the picture stays
                // in the same position.
                visibility = View.INVISIBLE
            }
        }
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

    companion object {
        // Placeholder code shown instead of a real one while the transfer is pending
        const val FAKE_TICKET_CODE = "12345.ABCDE.00000.00000"

        const val VISIBLE_ALPHA = 1F
        const val TRANSLUCENT_ALPHA = 0.2F
    }
}

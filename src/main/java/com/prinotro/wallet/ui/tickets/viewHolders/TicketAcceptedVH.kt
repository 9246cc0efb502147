/*
 * Binds an accepted ticket into a two-sided card that flips between a front and a back frame.
 * bindAcceptedTicket is the public entry point: it wires the flip buttons, lets the base class
 * fill the description and sessions, fills the QR code and holder data, and then sets up the
 * action buttons and the live-event image. Each action button and the live image report the user's
 * choice through one callback, as a TicketAction that carries the ticket. Nullable ticket flags
 * count as false when deciding what is visible.
 */
package com.prinotro.wallet.ui.tickets.viewHolders

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.design.helper.setInvisible
import com.prinotro.design.helper.setVisible
import com.prinotro.design.ui.button.DSButton
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.FlipAnimation
import com.prinotro.wallet.helpers.TicketAction
import com.prinotro.wallet.helpers.setQRCode
import java.util.Locale

class TicketAcceptedVH(private val view: View) : TicketDescriptionVH(view) {

    private val context: Context = view.context

    private val preferences = PreferencesHelper(context)

    private val views = listOf<View>(
        view.findViewById<FrameLayout>(R.id.front_view),
        view.findViewById<FrameLayout>(R.id.back_view)
    )

    /**
     * Created once per holder, with the front frame first and the back frame second; both flip
     * buttons drive this same instance across every rebind.
     */
    private var flipAnimation = FlipAnimation(context, views)

    fun bindAcceptedTicket(ticket: WTicket, onTicketActionSelected: (action: TicketAction) -> Unit) {
        // Listeners are set again on every bind, and setting a click listener replaces the
        // previous one, so rebinding does not stack them.
        setAnimation()
        bindDescription(ticket)
        setupTicketData(ticket)
        setupShareTicketActions(ticket, onTicketActionSelected)
        setupBtnTransferStyle(ticket.isReturnable)
        setupLiveTicket(ticket, onTicketActionSelected)
    }

    private fun setupTicketData(ticket: WTicket) {
        // The QR bitmap is generated from ticketCode on each bind, and the same code is also shown
        // as text below it.
        view.findViewById<ImageView>(R.id.img_qr_code).setImageBitmap(setQRCode(ticket.ticketCode))
        view.findViewById<TextView>(R.id.txt_qr_code).text = ticket.ticketCode
        view.findViewById<TextView>(R.id.txt_ticket_group).text = ticket.ticketGroup
        view.findViewById<TextView>(R.id.txt_ticket_name).text = ticket.ticketName
        // The holder name comes from the stored preferences, not from the ticket, and joins the
        // two parts with a space, e.g. "A" and "B" give "A B".
        view.findViewById<TextView>(R.id.txt_holder).text = String.format(Locale.getDefault(), "%s %s", preferences.name, preferences.lastName)
        // When receivedFrom is null, the sent-by label is hidden.
        view.findViewById<TextView>(R.id.txt_sent_by).text = String.format(Locale.getDefault(), context.getString(R.string.sent_by), ticket.receivedFrom?.name)
        view.findViewById<TextView>(R.id.txt_sent_by).setVisible(ticket.receivedFrom != null)
    }

    private fun setupShareTicketActions(ticket: WTicket, onTicketActionSelected: (action: TicketAction) -> Unit) {
        val btnReturnTicket = view.findViewById<DSButton>(R.id.btn_return_ticket)
        // isReturnable is nullable, so comparing it with true hides the button for both false and
        // null; the share and sell buttons below follow the same rule.
        btnReturnTicket.setVisible(ticket.isReturnable == true)
        btnReturnTicket.setOnClickListener {
            onTicketActionSelected(TicketAction.Return(ticket))
        }

        val btnShareTicket = view.findViewById<DSButton>(R.id.btn_share_ticket)
        btnShareTicket.setVisible(ticket.isTransferable == true)
        btnShareTicket.setOnClickListener {
            onTicketActionSelected(TicketAction.Transfer(ticket))
        }

        val btnSellTicket = view.findViewById<DSButton>(R.id.btn_sell_ticket)
        btnSellTicket.setVisible(ticket.isResalable == true)
        btnSellTicket.setOnClickListener {
            onTicketActionSelected(TicketAction.Resale(ticket))
        }
    }

    // The share button only keeps its default style when the ticket is explicitly not returnable
    private fun setupBtnTransferStyle(isReturnable: Boolean?) {
        if (isReturnable == false) return
        view.findViewById<DSButton>(R.id.btn_share_ticket).setBordered()
    }

    private fun setupLiveTicket(ticket: WTicket, onTicketActionSelected: (action: TicketAction) -> Unit) {
        // When liveEnabled is true, the QR image and code text are hidden and the live image is
        // shown in their place; null counts as not live.
        view.findViewById<ImageView>(R.id.img_qr_code).setInvisible(ticket.liveEnabled == true)
        view.findViewById<TextView>(R.id.txt_qr_code).setInvisible(ticket.liveEnabled == true)
        view.findViewById<ImageView>(R.id.img_live_event).setVisible(ticket.liveEnabled == true)
        view.findViewById<ImageView>(R.id.img_live_event).setOnClickListener {
            onTicketActionSelected(TicketAction.Live(ticket))
        }
    }

    private fun setAnimation() {
        val animation = { flipAnimation.animateViews() }
        // The info button on the front and the close button on the back both call the same
        // animateViews on the shared FlipAnimation.
        view.findViewById<FrameLayout>(R.id.front_view).findViewById<ImageButton>(R.id.btn_info).setOnClickListener { animation() }
        view.findViewById<FrameLayout>(R.id.back_view).findViewById<ImageButton>(R.id.btn_close).setOnClickListener { animation() }
    }
}

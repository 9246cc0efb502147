/*
 * Fills a ticket card for a ticket that has been transferred. The card has a front face and a back
 * face, and the info and close buttons flip between them. Binding runs in a fixed order. First it
 * wires the flip buttons. Then it fills the inherited description. Then it shows the group, the
 * name and the new holder's picture and name. Last, it shows the date of the newest accepted or
 * transferred history entry.
 */
package com.prinotro.wallet.ui.tickets.viewHolders

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.image.loadUserImage
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.database.wallet.entity.WTicketHistory
import com.prinotro.database.wallet.helpers.enums.TransferStatus
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.FlipAnimation
import com.prinotro.wallet.helpers.changeDateFormat

class TicketTransferredVH(private val view: View) : TicketDescriptionVH(view) {

    private val context: Context = view.context

    private var views: List<View> =
        listOf<View>(view.findViewById<FrameLayout>(R.id.front_view), view.findViewById<FrameLayout>(R.id.back_view))

    /**
     * Built once per holder over the front and back faces, so both flip buttons drive the same
     * animation instance.
     */
    private var flipAnimation: FlipAnimation = FlipAnimation(context, views)

    fun bindTransferred(ticket: WTicket) {
        setAnimation()
        bindDescription(ticket)
        setupTicketData(ticket)
        // If transferredTo is null, the history is null too and the accepted-date text is filled
        // with an empty date.
        setAcceptedDate(ticket.transferredTo?.history)
    }

    private fun setupTicketData(ticket: WTicket) {
        view.findViewById<ImageView>(R.id.img_current_holder).loadUserImage(
                context,
                ticket.transferredTo?.picture,
                ticket.transferredTo?.userId.toString()
        )

        view.findViewById<TextView>(R.id.txt_ticket_group).text = ticket.ticketGroup
        view.findViewById<TextView>(R.id.txt_ticket_name).text = ticket.ticketName
        view.findViewById<TextView>(R.id.txt_current_holder).text = ticket.transferredTo?.name
    }

    private fun setAcceptedDate(transfer: List<WTicketHistory>?) {
        // findLast takes the latest matching entry in list order. For example, a history of
        // [ACCEPTED, PENDING-like, TRANSFERRED] yields the TRANSFERRED entry; any other status is
        // skipped.
        val acceptedDate = transfer?.findLast {
            it.status == TransferStatus.ACCEPTED ||
            it.status == TransferStatus.TRANSFERRED
        }
        val creationDate = acceptedDate?.creationDate?.changeDateFormat(FormatDate.TIMESTAMP_WITH_Z, FormatDate.COMPLETE_DATE_FORMAT)

        // With no matching entry, or a date that fails to convert, the string's placeholder is
        // filled with an empty string.
        view.findViewById<TextView>(R.id.txt_pending).text = context.getString(R.string.accepted_date).format(creationDate ?: "")
    }

    private fun setAnimation() {
        val animation = {
            flipAnimation.animateViews()
        }

        // Listeners are set again on every bind, replacing the old ones, so a recycled holder
        // never stacks clicks.
        view.findViewById<FrameLayout>(R.id.front_view).findViewById<ImageButton>(R.id.btn_info).setOnClickListener { animation() }
        view.findViewById<FrameLayout>(R.id.back_view).findViewById<ImageButton>(R.id.btn_close).setOnClickListener { animation() }
    }
}

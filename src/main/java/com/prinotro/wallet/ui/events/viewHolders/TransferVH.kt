/*
 * Fills one pending-transfer row with the sender's photo and name, the ticket group, the ticket
 * name, the event title, and either a session date or an uppercase passport label. It wires the
 * refuse and accept buttons to a callback supplied by the caller. Each bind looks up the views by
 * id and replaces their click listeners, so a recycled holder reports only the transfer bound to
 * it last.
 */
package com.prinotro.wallet.ui.events.viewHolders

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.image.loadUserImage
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.TransferAction
import com.prinotro.wallet.model.data.PendingTransfer
import java.util.Locale

class TransferVH(val view: View) : RecyclerView.ViewHolder(view) {

    private val context: Context = view.context

    fun bindTransferItem(
        transfer: PendingTransfer,
        onActionSelected: (PendingTransfer, TransferAction) -> Unit
    ) {
        view.findViewById<ImageView>(R.id.img_source_user_photo).loadUserImage(
            context,
            transfer.fromUserPicture,
            transfer.id.toString()
        )

        view.findViewById<TextView>(R.id.text_source_user_name).text = listOf(
            transfer.fromUserName,
            context.getString(R.string.to_event)
        ).joinToString(separator = " ")

        view.findViewById<TextView>(R.id.text_ticket_type).text = transfer.ticketGroup
        view.findViewById<TextView>(R.id.text_ticket_name).text = transfer.ticketName
        view.findViewById<TextView>(R.id.text_received_event_name).text = transfer.eventTitle

        setSession(transfer)

        // Both lambdas capture this transfer, so each button passes the currently bound item
        // together with its fixed action.
        view.findViewById<Button>(R.id.btn_refuse_ticket).setOnClickListener {
            onActionSelected(transfer, TransferAction.REFUSE)
        }
        view.findViewById<Button>(R.id.btn_accept_ticket).setOnClickListener {
            onActionSelected(transfer, TransferAction.ACCEPT)
        }
    }

    private fun setSession(transfer: PendingTransfer) {
        // More than one session shows the uppercase passport label in the date field. Zero or one
        // session shows transfer.session's datetime, and a null session leaves the text empty.
        if (transfer.sessions.size > 1)
            view.findViewById<TextView>(R.id.text_received_event_date).text =
                context.getString(R.string.passport).uppercase(Locale.getDefault())
        else view.findViewById<TextView>(R.id.text_received_event_date).text =
            transfer.session?.datetime
    }
}

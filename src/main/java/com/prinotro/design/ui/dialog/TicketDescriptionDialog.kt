/*
 * A read-only dialog whose init sets the layout and makes the positive button dismiss it. setInfos
 * then writes four strings into their text views, putting the group name in the title view and the
 * description in the message view.
 */
package com.prinotro.design.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.ui.button.DSButton

/**
 * A ticket's description, under its event, group and ticket names.
 */
class TicketDescriptionDialog(context: Context) : Dialog(context) {

    init {
        setContentView(R.layout.ds_dialog_ticket_description)
        findViewById<DSButton>(R.id.ds_dialog_positive).setOnClickListener { dismiss() }
    }

    fun setInfos(eventName: String, groupName: String, ticketName: String, description: String) {
        findViewById<TextView>(R.id.ds_dialog_event_name).text = eventName
        findViewById<TextView>(R.id.ds_dialog_title).text = groupName
        findViewById<TextView>(R.id.ds_dialog_ticket_name).text = ticketName
        findViewById<TextView>(R.id.ds_dialog_message).text = description
    }
}

/*
 * Binds one session row. It shows a short weekday name taken from the session's date and a short
 * date-time converted from the session's timestamp with a Z suffix.
 */
package com.prinotro.wallet.ui.tickets.viewHolders.ticketSessions

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.base.helpers.DateHelper
import com.prinotro.base.helpers.FormatDate
import com.prinotro.database.wallet.entity.WTicketSession
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.changeDateFormat

class WalletTicketSessionsVH(private val view: View): RecyclerView.ViewHolder(view) {

    private val context: Context = view.context

    fun bindSession(session: WTicketSession) {
        view.findViewById<TextView>(R.id.txt_week_day).text =
            DateHelper(context).getShortWeekDay(session.date ?: "")

        view.findViewById<TextView>(R.id.txt_date).text =
            session.timestamp?.changeDateFormat(FormatDate.TIMESTAMP_WITH_Z, FormatDate.SESSION_SHORT)
    }
}

/*
 * Binds one session row, so that a click hands that session to the caller's callback. A passport
 * session shows fixed resource texts, and any other session shows a weekday derived from its date
 * with its timestamp reformatted below.
 */
package com.prinotro.wallet.ui.sessions

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.DateHelper
import com.prinotro.base.helpers.FormatDate
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.PASSPORT
import com.prinotro.wallet.helpers.changeDateFormat

class WalletSessionsVH(val view: View) : RecyclerView.ViewHolder(view) {

    private val context: Context = view.context

    fun bindSession(session: WTicketCustomSession, onSessionSelected: (WTicketCustomSession) -> Unit) {
        // The listener is set again on each bind, so a recycled holder reports the session it
        // shows now, not an earlier one.
        view.setOnClickListener {
            onSessionSelected.invoke(session)
        }

        // The match ignores case, so a customId that differs from PASSPORT only in letter case
        // still counts as a passport.
        if (session.customId.equals(other = PASSPORT, ignoreCase = true)) {
            view.findViewById<TextView>(R.id.text_date).text = context.getText(R.string.more_than_one_date)

            view.findViewById<TextView>(R.id.text_name).text = context.getText(R.string.passport)
        } else {
            view.findViewById<TextView>(R.id.text_name).text = DateHelper(context).getWeekDay(session.date ?: "")

            // A null timestamp sets the text to null. This clears any date left from the row's
            // previous binding.
            view.findViewById<TextView>(R.id.text_date).text = session.timestamp?.changeDateFormat(
                FormatDate.TIMESTAMP_WITH_Z,
                FormatDate.COMPLETE_DATE_FORMAT
            )
        }
    }
}

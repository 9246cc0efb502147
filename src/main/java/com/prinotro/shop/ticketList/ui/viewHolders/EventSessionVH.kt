/*
 * Binds one session button. It is selected when its id equals the adapter's selected id and
 * enabled only when the status is AVAILABLE. It is labelled either as a passport using only the
 * weekday, or as a dated session with weekday, date and time.
 */
package com.prinotro.shop.ticketList.ui.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.design.ui.button.DSEventSessionButton
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.helpers.PASSPORT_SESSION_ID
import com.prinotro.shop.ticketList.helpers.enums.ShopStatus
import com.prinotro.shop.ticketList.model.data.Session

class EventSessionVH(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bindRow(session: Session, selected: String, onClick: () -> Unit) {
        // The listener is set again on every bind, so a recycled holder calls the current row's
        // callback rather than an earlier one.
        view.findViewById<DSEventSessionButton>(R.id.btn_session).setOnClick {
            onClick()
        }

        view.findViewById<DSEventSessionButton>(R.id.btn_session).isSelected = session.id == selected
        view.findViewById<DSEventSessionButton>(R.id.btn_session).isEnabled =
                session.status == ShopStatus.AVAILABLE

        // The passport id decides the label format, so a passport session never shows a date or
        // time.
        if (session.id == PASSPORT_SESSION_ID)
            view.findViewById<DSEventSessionButton>(R.id.btn_session).setSessionPassport(session.weekDay)
        else
            view.findViewById<DSEventSessionButton>(R.id.btn_session).setSessionDate(session.weekDay, session.date, session.time)

    }
}

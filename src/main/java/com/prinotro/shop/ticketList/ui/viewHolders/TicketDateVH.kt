/*
 * Binds one date chip with the short weekday and date text, each passed through capitalizeWords.
 * Its selected state comes from the adapter-wide highlight flag.
 */
package com.prinotro.shop.ticketList.ui.viewHolders

import android.view.View

import com.prinotro.base.helpers.capitalizeWords
import com.prinotro.design.ui.adapters.BaseVH
import com.prinotro.design.ui.button.DSSessionDate
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.model.data.TicketDate

class TicketDateVH(private val view: View) : BaseVH<TicketDate>(view) {

    fun bindDate(item: TicketDate, highlight: Boolean) {
        item?.run {
            // In TicketVH this flag is true while the ticket's cart quantity is above zero.
            view.findViewById<DSSessionDate>(R.id.layot_date).isSelected = highlight
            view.findViewById<DSSessionDate>(R.id.layot_date).setProperties(
                    capitalizeWords(shortWeekDay),
                    capitalizeWords(dateTime)
            )
        }
    }
}

/*
 * Fills one list row from an event and its sessions: name, first session date, venue, ticket
 * count, shared-ticket badge, extra-dates label and poster. `bindEvent` writes all of these first.
 * A live event then overwrites the venue texts and the directions button and returns early; any
 * other event gets the directions icon and listener. Every bind sets each visibility, icon and
 * listener again, so nothing carries over from the row's previous item.
 */
package com.prinotro.wallet.ui.events.viewHolders

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.image.loadEventImage
import com.prinotro.database.wallet.entity.WEventVenue
import com.prinotro.database.wallet.entity.WEventWithSessions
import com.prinotro.wallet.R
import com.prinotro.wallet.helpers.SEPARATOR
import com.prinotro.wallet.helpers.formatPlural

class EventVH(val view: View) : RecyclerView.ViewHolder(view) {

    private val context: Context = view.context

    fun bindEvent(
            item: WEventWithSessions,
            onEventSelected: (WEventWithSessions) -> Unit,
            onDirectionSelected: (WEventWithSessions) -> Unit
    ) {
        val event = item.event

        view.findViewById<TextView>(R.id.text_event_name).text = event?.title
        // Shows the first session's date, or an empty string when sessions are null or empty.
        view.findViewById<TextView>(R.id.text_event_date).text = item.sessions?.firstOrNull()?.date ?: ""
        view.findViewById<TextView>(R.id.text_number_shared_tickets).text = event?.transfered.toString()
        view.findViewById<TextView>(R.id.text_venue_name).text = event?.venue?.name
        view.findViewById<TextView>(R.id.text_number_tickets).text = context.formatPlural(
                format = R.string.plural_ticketsInSession,
                argument = event?.tickets
        )
        view.findViewById<TextView>(R.id.text_venue_address).text = formatVenueAddress(event?.venue)

        setTicketIcon(item)
        setSharedTicket(item)
        setSessionCount(event?.sessionCount ?: 0)

        context.loadEventImage(
                event?.poster,
                event?.id.toString(),
                view.findViewById<ImageView>(R.id.img_bg_event_poster)
        )

        view.setOnClickListener {
            onEventSelected.invoke(item)
        }

        // The live texts replace those set above. Clearing the listener stops a reused holder from
        // keeping an earlier item's directions callback. The early return skips the directions
        // icon below.
        if (event?.liveEnabled == true) {
            view.findViewById<ImageButton>(R.id.btn_get_directions).setImageDrawable(
                    context.getDrawable(R.drawable.live_circle)
            )
            view.findViewById<TextView>(R.id.text_venue_name).text = context.getString(R.string.live)
            view.findViewById<TextView>(R.id.text_venue_address).text = context.getString(R.string.live_location)
            view.findViewById<ImageButton>(R.id.btn_get_directions).setOnClickListener(null)
            return
        }

        view.findViewById<ImageButton>(R.id.btn_get_directions).setImageDrawable(
                context.getDrawable(R.drawable.directions)
        )

        view.findViewById<ImageButton>(R.id.btn_get_directions).setOnClickListener {
            onDirectionSelected(item)
        }
    }

    /**
     * Both views are hidden first, then shown only when `transfered` is above zero, with null
     * counted as zero.
     */
    private fun setSharedTicket(item: WEventWithSessions) {
        view.findViewById<ImageView>(R.id.img_shared_tickets).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.text_number_shared_tickets).visibility = View.INVISIBLE

        if ((item.event?.transfered ?: 0) > 0) {
            view.findViewById<ImageView>(R.id.img_shared_tickets).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.text_number_shared_tickets).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.text_number_shared_tickets).text = item.event?.transfered.toString()
        }
    }

    private fun setTicketIcon(item: WEventWithSessions) {
        view.findViewById<ImageView>(R.id.img_ticket).setImageDrawable(context.getDrawable(R.drawable.ingresso))

        // Null tickets defaults to 1, which keeps the single-ticket icon; 2 or more switches to
        // the plural icon.
        if ((item.event?.tickets ?: 1) > 1) {
            view.findViewById<ImageView>(R.id.img_ticket).setImageDrawable(context.getDrawable(R.drawable.ingressos))
        }
    }

    /**
     * The label counts dates beyond the first, so 3 sessions format with 2. A count of 1 or less
     * hides it, though the text is still set.
     */
    private fun setSessionCount(count: Int) {
        view.findViewById<TextView>(R.id.text_event_session).visibility = View.VISIBLE
        if (count <= 1) {
            view.findViewById<TextView>(R.id.text_event_session).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.text_event_session).text = context.formatPlural(
                format = R.string.plural_datesInSession,
                argument = count - 1
        )
    }

    /**
     * Drops null or empty parts before joining, so a missing city gives street, SEPARATOR, state;
     * if all three parts are missing or empty, the result is "".
     */
    private fun formatVenueAddress(venue: WEventVenue?): String {
        return listOf(venue?.street, venue?.city, venue?.state)
                .filter { !it.isNullOrEmpty() }
                .joinToString(SEPARATOR)
    }


}

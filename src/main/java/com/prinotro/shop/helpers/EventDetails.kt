/*
 * Extension helpers on EventJSON that pick the buy button's label and enabled state from session
 * and custom ticket statuses, and choose which session to show based on the current time. Both
 * read the event's date list and neither changes the event.
 */
package com.prinotro.shop.helpers

import android.content.Context
import com.prinotro.base.sync.response.EventJSON
import com.prinotro.base.sync.response.Session
import com.prinotro.shop.R
import java.util.Date

fun EventJSON.getBuyButtonConfig(context: Context): Pair<String, Boolean> {
    val dateStatus = this.date?.map { it.status }.orEmpty()

    // Session statuses come first, then custom ticket statuses with null or empty ones dropped;
    // order is irrelevant because only membership is tested below.
    val itemStatus = dateStatus
        .toMutableList()
        .apply {
            addAll(this@getBuyButtonConfig.customTickets
                      ?.filter { it.status.isNullOrEmpty().not() }
                      ?.map { it.status ?: "unavailable" }.orEmpty())
        }

    // Checks run in priority order, so one available item enables the button even if others are
    // finished, e.g. [finished, available] gives the available label and true; with no match,
    // including no items at all, the sold-out label is used.
    return when {
        itemStatus.contains("available") -> {
            Pair(
                context.getString(R.string.btn_available_event),
                true
            )
        }
        itemStatus.contains("notstarted") -> {
            Pair(
                context.getString(R.string.btn_not_started_event),
                false
            )
        }
        itemStatus.contains("finished") -> {
            Pair(
                context.getString(
                    R.string.btn_finished_event),
                false
            )
        }
        else -> {
            Pair(
                context.getString(R.string.btn_sold_out_event),
                false
            )
        }
    }
}

// Next upcoming session, or the latest one when all sessions have already passed.
fun EventJSON.getRecentSession(): Session {
    val today = Date().time

    val sessions = this.date
        .orEmpty()
        .sortedBy { it.dateToOrder }

    // Sessions without dateToOrder count as time 0, so they sort first and are never treated as
    // upcoming.
    return sessions
        .filter { (it.dateToOrder ?: 0L) >= today }
        .run {
            // With no upcoming session the latest one by date is returned; an event with no
            // sessions makes last() throw.
            if (isEmpty()) {
                sessions.last()
            } else first()
        }
}

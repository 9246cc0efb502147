/*
 * Converts a list of WTicketHistory to JSON text for a Room column and back, using Gson with a
 * TypeToken for the list type.
 */
package com.prinotro.database.wallet.helpers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinotro.database.wallet.entity.WTicketHistory

class TicketHistoryTC {

    @TypeConverter
    fun stringToTicketHistory(json: String?): List<WTicketHistory>? {
        val listTicketHistory = object : TypeToken<List<WTicketHistory>>() {}.type
        // A null column value gives back null rather than an empty list.
        return Gson().fromJson(json, listTicketHistory)
    }

    @TypeConverter
    fun ticketHistoryToString(list: List<WTicketHistory>?): String {
        val listTicketHistory = object : TypeToken<List<WTicketHistory>>() {}.type
        return Gson().toJson(list, listTicketHistory)
    }
}

/*
 * Stores a list of WTicketSession in one Room column as Gson JSON text and rebuilds the list from
 * that text on read.
 */
package com.prinotro.database.wallet.helpers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinotro.database.wallet.entity.WTicketSession

class TicketSessionTC {

    @TypeConverter
    fun stringToTicketSession(json: String?): List<WTicketSession>? {
        val listTicketSession = object : TypeToken<List<WTicketSession>>() {}.type
        return Gson().fromJson(json, listTicketSession)
    }

    @TypeConverter
    fun ticketSessionToString(list: List<WTicketSession>?): String {
        val listTicketSession = object : TypeToken<List<WTicketSession>>() {}.type
        // A null list is written as the JSON text null, which reads back as null.
        return Gson().toJson(list, listTicketSession)
    }
}

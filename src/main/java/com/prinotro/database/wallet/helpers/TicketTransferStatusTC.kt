/*
 * Maps a TransferStatus to and from a Room text column through Gson, so the column holds the enum
 * written as JSON by constant name rather than by its raw value.
 */
package com.prinotro.database.wallet.helpers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinotro.database.wallet.helpers.enums.TransferStatus

class TicketTransferStatusTC {

    @TypeConverter
    fun stringToTransferStatus(json: String?): TransferStatus? {
        val type = object : TypeToken<TransferStatus>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun transferStatusToString(status: TransferStatus?): String {
        val type = object : TypeToken<TransferStatus>() {}.type
        return Gson().toJson(status, type)
    }

}

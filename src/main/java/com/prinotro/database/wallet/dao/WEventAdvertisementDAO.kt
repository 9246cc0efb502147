/*
 * Reads one event's advertisement row as LiveData, which re-emits when the table changes and emits
 * null while no row matches; writes come from BaseDAO.
 */
package com.prinotro.database.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.prinotro.database.helpers.BaseDAO
import com.prinotro.database.wallet.entity.WEventAdvertisement

@Dao
interface WEventAdvertisementDAO : BaseDAO<WEventAdvertisement> {

    @Query(
        "SELECT * FROM wallet_event_advertisement_table " +
        "WHERE eventId == :eventId"
    )
    fun getEventAdvertisement(eventId: Int): LiveData<WEventAdvertisement>
}

package com.prinotro.database.wallet.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One advertisement per event: the cover shown above its tickets, the link the cover opens and a
 * background image.
 */
@Entity(tableName = "wallet_event_advertisement_table")
class WEventAdvertisement {

    @PrimaryKey
    var eventId: Int = 0

    var cover: String? = null
    var coverUrl: String? = null
    var background: String? = null
}

package com.prinotro.database.wallet.dao

import androidx.room.Dao
import androidx.room.Query
import com.prinotro.database.helpers.BaseDAO
import com.prinotro.database.wallet.entity.WEventSession

@Dao
interface WEventSessionDAO : BaseDAO<WEventSession> {

    /**
     * Returns a list even though sessionId is the primary key, so it holds at most one session.
     */
    @Query("SELECT * FROM wallet_event_session_table WHERE sessionId == :sessionId")
    fun getSessionById(sessionId: Int): List<WEventSession>
}

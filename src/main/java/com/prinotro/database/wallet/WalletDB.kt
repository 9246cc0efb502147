/*
 * Room database for the wallet tables (events, sessions, venues, advertisements, tickets,
 * transfers and custom sessions), with type converters for ticket session, transfer status and
 * history values. getDatabase lazily builds one shared instance, and every DAO is obtained from
 * it. clearDB makes sure that instance exists, then empties all its tables.
 */
package com.prinotro.database.wallet

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.prinotro.database.wallet.dao.WEventAdvertisementDAO
import com.prinotro.database.wallet.dao.WEventDAO
import com.prinotro.database.wallet.dao.WEventSessionDAO
import com.prinotro.database.wallet.dao.WTicketCustomSessionDAO
import com.prinotro.database.wallet.dao.WTicketDAO
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WEventAdvertisement
import com.prinotro.database.wallet.entity.WEventSession
import com.prinotro.database.wallet.entity.WEventVenue
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.database.wallet.entity.WTicketTransfer
import com.prinotro.database.wallet.helpers.TicketHistoryTC
import com.prinotro.database.wallet.helpers.TicketSessionTC
import com.prinotro.database.wallet.helpers.TicketTransferStatusTC

@Database(
    entities = [
        WEvent::class,
        WEventSession::class,
        WEventVenue::class,
        WEventAdvertisement::class,
        WTicket::class,
        WTicketTransfer::class,
        WTicketCustomSession::class,
    ],
    version = 4,
    exportSchema = false
)
@TypeConverters(
    TicketSessionTC::class,
    TicketTransferStatusTC::class,
    TicketHistoryTC::class
)
abstract class WalletDB : RoomDatabase() {

    abstract fun wEventDao(): WEventDAO

    abstract fun wEventSessionDao(): WEventSessionDAO

    abstract fun wEventAdvertisementDao(): WEventAdvertisementDAO

    abstract fun wTicketDao(): WTicketDAO

    abstract fun wTicketCustomSessionDao(): WTicketCustomSessionDAO

    companion object {
        /**
         * Volatile, so an instance written by one thread is seen by others that read it outside
         * the lock.
         */
        @Volatile
        private var INSTANCE: WalletDB? = null

        fun getDatabase(context: Context): WalletDB {
            // The first check skips locking once the instance exists; the second, inside the lock,
            // stops two threads that both saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                // The application context keeps the singleton from holding an Activity.
                // Destructive fallback drops and recreates the tables when the stored schema
                // version is not 4 and no migration exists, so wallet data is lost then.
                // Main-thread queries let the non-LiveData DAO methods run on the UI thread.
                INSTANCE ?: Room
                    .databaseBuilder(
                        context.applicationContext,
                        WalletDB::class.java,
                        "wallet_database"
                    )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
        }

        fun clearDB(context: Context) {
            if (INSTANCE == null) getDatabase(context)
            INSTANCE?.clearAllTables()
        }
    }
}

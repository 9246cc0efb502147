/*
 * Provides the Room database for the events and sessions tables as one process-wide instance.
 * getDatabase builds it lazily, clearDatabase empties all tables and creates the instance first if
 * needed, and destroyInstance drops only the cached reference, so the next getDatabase builds a
 * new one.
 */
package com.prinotro.database.events

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.prinotro.database.events.dao.EventDAO
import com.prinotro.database.events.dao.EventSessionDAO
import com.prinotro.database.events.entity.Event
import com.prinotro.database.events.entity.EventSession

@Database(
        entities = [Event::class, EventSession::class],
        version = 2,
        exportSchema = false
)
abstract class EventDatabase : RoomDatabase() {

    abstract fun eventDao(): EventDAO

    abstract fun eventSessionDao(): EventSessionDAO

    companion object {
        /**
         * Volatile, so a write made inside the lock is seen by the unlocked read in getDatabase.
         */
        @Volatile
        private var INSTANCE: EventDatabase? = null

        fun getDatabase(context: Context): EventDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // Checks again under the lock so two threads racing past the first check build
                // only one instance.
                INSTANCE?.let { return it }
                // Uses the application context so the singleton keeps no Activity alive. A version
                // change without a migration drops and recreates the tables, and queries may run
                // on the main thread.
                val instance = Room.databaseBuilder(
                        context.applicationContext,
                        EventDatabase::class.java,
                        "event_database"
                )
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                INSTANCE = instance
                return instance
            }
        }

        fun clearDatabase(context: Context) {
            if (INSTANCE == null) {
                getDatabase(context)
            }
            INSTANCE?.clearAllTables()
        }

        fun destroyInstance() {
            INSTANCE = null
        }
    }
}

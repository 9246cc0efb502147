/*
 * Declares the Room insert, update and delete operations that each DAO interface here inherits for
 * its own entity; inserts and updates replace a conflicting row instead of failing.
 */
package com.prinotro.database.helpers

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDAO<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(item: List<T>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(item: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(item: List<T>)

    @Delete
    fun delete(item: T)

    @Delete
    fun deleteAll(item: List<T>)
}

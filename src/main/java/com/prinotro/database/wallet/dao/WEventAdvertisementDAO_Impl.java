/*
 * Reads and writes advertisement rows keyed by eventId through Room. The constructor builds one
 * insertion, one update and one deletion adapter, each wrapping a compiled statement that Room
 * reuses. The single read returns LiveData that queries again whenever the table is invalidated.
 * __bindColumns is shared by insert and update so both keep the same parameter order.
 */
package com.prinotro.database.wallet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinotro.database.wallet.entity.WEventAdvertisement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `wallet_event_advertisement_table` (schema version 4, see WalletDB_Impl). Every
 * write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class WEventAdvertisementDAO_Impl implements WEventAdvertisementDAO {
    // The database behind every adapter and query here; it also supplies the transactions and the
    // invalidation tracker.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WEventAdvertisement> __insertionAdapterOfWEventAdvertisement;

    private final EntityDeletionOrUpdateAdapter<WEventAdvertisement> __deletionAdapterOfWEventAdvertisement;

    private final EntityDeletionOrUpdateAdapter<WEventAdvertisement> __updateAdapterOfWEventAdvertisement;

    public WEventAdvertisementDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR REPLACE, inserting an eventId that is already stored replaces the old row
        // instead of failing.
        this.__insertionAdapterOfWEventAdvertisement = new EntityInsertionAdapter<WEventAdvertisement>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `wallet_event_advertisement_table` (`eventId`,`cover`,`coverUrl`,`background`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WEventAdvertisement value) {
                __bindColumns(stmt, value);
            }
        };
        // Deletion matches on eventId alone, so no other field of the passed entity matters.
        this.__deletionAdapterOfWEventAdvertisement = new EntityDeletionOrUpdateAdapter<WEventAdvertisement>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `wallet_event_advertisement_table` WHERE `eventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WEventAdvertisement value) {
                stmt.bindLong(1, value.getEventId());
            }
        };
        this.__updateAdapterOfWEventAdvertisement = new EntityDeletionOrUpdateAdapter<WEventAdvertisement>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 4 set the new values and parameter 5 selects the row. Both come
                // from getEventId, so an update never moves a row to another key. OR REPLACE
                // settles any constraint conflict by dropping the conflicting row.
                return "UPDATE OR REPLACE `wallet_event_advertisement_table` SET `eventId` = ?,`cover` = ?,`coverUrl` = ?,`background` = ? WHERE `eventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WEventAdvertisement value) {
                __bindColumns(stmt, value);
                stmt.bindLong(5, value.getEventId());
            }
        };
    }

    // Binds the four columns in the order of the INSERT and UPDATE column lists.
    private static void __bindColumns(SupportSQLiteStatement stmt, WEventAdvertisement value) {
        stmt.bindLong(1, value.getEventId());
        // cover, coverUrl and background are each bound as SQL NULL when absent; eventId above is
        // bound without a null check.
        if (value.getCover() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getCover());
        }
        if (value.getCoverUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getCoverUrl());
        }
        if (value.getBackground() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getBackground());
        }
    }

    @Override
    public void insert(final WEventAdvertisement advertisement) {
        // Room throws IllegalStateException here if a suspending transaction is open that this
        // blocking call could not join.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWEventAdvertisement.insert(advertisement);
            // This line is reached only when the insert did not throw; without it, endTransaction
            // rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<? extends WEventAdvertisement> advertisements) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure on any element keeps none of
            // them; an empty list writes nothing.
            __insertionAdapterOfWEventAdvertisement.insert(advertisements);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final WEventAdvertisement advertisement) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, and that count is dropped. An
            // advertisement whose eventId has no row changes nothing and raises no error.
            __updateAdapterOfWEventAdvertisement.handle(advertisement);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends WEventAdvertisement> advertisements) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is updated by its own eventId, and elements with no matching row are
            // skipped silently.
            __updateAdapterOfWEventAdvertisement.handleMultiple(advertisements);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final WEventAdvertisement advertisement) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deleting an eventId that has no row is not an error; it affects zero rows.
            __deletionAdapterOfWEventAdvertisement.handle(advertisement);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<? extends WEventAdvertisement> advertisements) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers every deletion, so a throw on any element rolls back all of
            // them.
            __deletionAdapterOfWEventAdvertisement.handleMultiple(advertisements);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Emits null while the event has no advertisement row, and again on every table change.
    @Override
    public LiveData<WEventAdvertisement> getEventAdvertisement(final int eventId) {
        final String _sql = "SELECT * FROM wallet_event_advertisement_table WHERE eventId == ?";
        // The statement is acquired once and reused by every run of the callable, so it stays
        // bound until the callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, eventId);
        // The callable runs on Room's query executor, first when the LiveData becomes active and
        // again each time the tracker reports this table changed. false means no transaction wraps
        // the read.
        return __db.getInvalidationTracker().createLiveData(new String[]{"wallet_event_advertisement_table"}, false, new Callable<WEventAdvertisement>() {
            @Override
            public WEventAdvertisement call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                    // missing, so a table without one of these four columns fails at read time.
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
                    final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    final WEventAdvertisement _result;
                    // Only the first matching row is read; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new WEventAdvertisement();
                        _result.setEventId(_cursor.getInt(_cursorIndexOfEventId));
                        // The three string columns map SQL NULL to null through isNull, while
                        // eventId is read directly with getInt.
                        _result.setCover(_cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover));
                        _result.setCoverUrl(_cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl));
                        _result.setBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement goes back to Room's pool only when the callable is garbage
                // collected, that is, once nothing references the LiveData and its callable.
                _statement.release();
            }
        });
    }

    // This DAO stores only strings and numbers, so it declares no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

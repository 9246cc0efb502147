/*
 * Keeps per-event custom session rows keyed by the text id through Room, with a Boolean synced
 * flag stored as 0 or 1. The constructor builds the insert, update and delete adapters plus three
 * shared statements for the bulk deletes and the flag reset; those three run through __execute.
 * Both reads use __acquireByEvent to bind the eventId query and __read to map its rows.
 * getCustomSessions returns LiveData that queries again on table changes, while
 * getCustomSessionList reads once on the calling thread.
 */
package com.prinotro.database.wallet.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinotro.database.wallet.entity.WTicketCustomSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for `wallet_ticket_custom_session_table` (schema version 4, see WalletDB_Impl). Like
 * the events and tickets DAOs, the sync clears `synced` on every row after deleting the rows a
 * download did not mark again.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class WTicketCustomSessionDAO_Impl implements WTicketCustomSessionDAO {
    // The database behind every adapter, shared statement and query here, and the owner of their
    // transactions.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WTicketCustomSession> __insertionAdapterOfWTicketCustomSession;

    private final EntityDeletionOrUpdateAdapter<WTicketCustomSession> __deletionAdapterOfWTicketCustomSession;

    private final EntityDeletionOrUpdateAdapter<WTicketCustomSession> __updateAdapterOfWTicketCustomSession;

    // The shared statements are compiled once and handed out by acquire. Each acquire must be
    // matched by a release, or later callers get a newly compiled statement instead of the shared
    // one.
    private final SharedSQLiteStatement __preparedStmtOfDeleteCustomSessions;

    private final SharedSQLiteStatement __preparedStmtOfDeletedNotSyncedCustomSessions;

    private final SharedSQLiteStatement __preparedStmtOfUpdateSyncedCustomSessions;

    public WTicketCustomSessionDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWTicketCustomSession = new EntityInsertionAdapter<WTicketCustomSession>(__db) {
            @Override
            public String createQuery() {
                // Re-inserting an existing id replaces its row. For example, the same id written
                // again with synced true ends as one row holding synced 1.
                return "INSERT OR REPLACE INTO `wallet_ticket_custom_session_table` (`id`,`eventId`,`customId`,`date`,`time`,`timestamp`,`synced`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WTicketCustomSession value) {
                __bindColumns(stmt, value);
            }
        };
        this.__deletionAdapterOfWTicketCustomSession = new EntityDeletionOrUpdateAdapter<WTicketCustomSession>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `wallet_ticket_custom_session_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WTicketCustomSession value) {
                // A null id binds NULL, which no `id = ?` comparison matches, so that delete
                // removes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfWTicketCustomSession = new EntityDeletionOrUpdateAdapter<WTicketCustomSession>(__db) {
            @Override
            public String createQuery() {
                // Parameter 8 is the old id taken from the same entity, so the row keeps its key.
                // OR REPLACE removes any other row the new values clash with.
                return "UPDATE OR REPLACE `wallet_ticket_custom_session_table` SET `id` = ?,`eventId` = ?,`customId` = ?,`date` = ?,`time` = ?,`timestamp` = ?,`synced` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WTicketCustomSession value) {
                __bindColumns(stmt, value);
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteCustomSessions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row is deleted only when both eventId and customId match.
                return "DELETE FROM wallet_ticket_custom_session_table WHERE eventId == ? AND customId == ?";
            }
        };
        this.__preparedStmtOfDeletedNotSyncedCustomSessions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose synced is exactly 0 are deleted. A row with NULL synced is kept,
                // because NULL == 0 is not true in SQL.
                return "DELETE FROM wallet_ticket_custom_session_table WHERE synced == 0";
            }
        };
        this.__preparedStmtOfUpdateSyncedCustomSessions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row is set to 0, including rows that held NULL.
                return "UPDATE wallet_ticket_custom_session_table SET synced = 0";
            }
        };
    }

    // Binds the seven columns in the order of the INSERT and UPDATE column lists.
    private static void __bindColumns(SupportSQLiteStatement stmt, WTicketCustomSession value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getId());
        }
        if (value.getEventId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value.getEventId());
        }
        if (value.getCustomId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getCustomId());
        }
        if (value.getDate() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getDate());
        }
        if (value.getTime() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getTime());
        }
        if (value.getTimestamp() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getTimestamp());
        }
        // The Boolean is stored in SQLite's integer form: true binds 1, false binds 0, and null
        // binds NULL.
        final Integer _tmp = value.getSynced() == null ? null : ((value.getSynced()) ? 1 : 0);
        if (_tmp == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, _tmp);
        }
    }

    @Override
    public void insert(final WTicketCustomSession session) {
        // This throws IllegalStateException if a suspending Room transaction is open that this
        // blocking write cannot join.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWTicketCustomSession.insert(session);
            // Success is flagged only after the insert returns, so an exception leaves
            // endTransaction to roll back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<? extends WTicketCustomSession> sessions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers the whole list, so one failing row rolls back all of them; an
            // empty list writes nothing.
            __insertionAdapterOfWTicketCustomSession.insert(sessions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final WTicketCustomSession session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The changed-row count is discarded, so an id with no stored row is skipped without
            // error.
            __updateAdapterOfWTicketCustomSession.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends WTicketCustomSession> sessions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element is matched by its own id inside one transaction.
            __updateAdapterOfWTicketCustomSession.handleMultiple(sessions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final WTicketCustomSession session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The delete uses the id only; the passed entity's eventId, customId and synced are
            // ignored.
            __deletionAdapterOfWTicketCustomSession.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<? extends WTicketCustomSession> sessions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfWTicketCustomSession.handleMultiple(sessions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCustomSessions(final int eventId, final String sessionId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomSessions.acquire();
        _stmt.bindLong(1, eventId);
        // A null sessionId binds NULL, and `customId == NULL` is never true, so that call deletes
        // nothing.
        if (sessionId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, sessionId);
        }
        __execute(__preparedStmtOfDeleteCustomSessions, _stmt);
    }

    @Override
    public void deletedNotSyncedCustomSessions() {
        __db.assertNotSuspendingTransaction();
        // This shared statement takes no parameters, so it is executed as acquired.
        __execute(__preparedStmtOfDeletedNotSyncedCustomSessions, __preparedStmtOfDeletedNotSyncedCustomSessions.acquire());
    }

    @Override
    public void updateSyncedCustomSessions() {
        __db.assertNotSuspendingTransaction();
        __execute(__preparedStmtOfUpdateSyncedCustomSessions, __preparedStmtOfUpdateSyncedCustomSessions.acquire());
    }

    // Runs an acquired statement in its own transaction and hands it back even when it throws.
    private void __execute(final SharedSQLiteStatement _shared, final SupportSQLiteStatement _stmt) {
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the affected row count, which is ignored; deleting or
            // updating zero rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            _shared.release(_stmt);
        }
    }

    @Override
    public LiveData<List<WTicketCustomSession>> getCustomSessions(final int eventId) {
        // The statement is acquired once and reused for every new query, and the callable's
        // finalize releases it only once the LiveData is no longer referenced.
        final RoomSQLiteQuery _statement = __acquireByEvent(eventId);
        // The callable runs on Room's query executor when the LiveData becomes active and after
        // each invalidation of this table. false means no transaction wraps the read.
        return __db.getInvalidationTracker().createLiveData(new String[]{"wallet_ticket_custom_session_table"}, false, new Callable<List<WTicketCustomSession>>() {
            @Override
            public List<WTicketCustomSession> call() throws Exception {
                return __read(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<WTicketCustomSession> getCustomSessionList(final int eventId) {
        final RoomSQLiteQuery _statement = __acquireByEvent(eventId);
        // Unlike the LiveData read, this one runs on the calling thread, and Room's query rejects
        // the main thread unless that was allowed.
        __db.assertNotSuspendingTransaction();
        try {
            return __read(_statement);
        } finally {
            // The statement is released whether or not reading threw, so it always goes back to
            // the pool.
            _statement.release();
        }
    }

    // Builds the eventId query used by both reads. The caller owns the returned statement and must
    // release it.
    private RoomSQLiteQuery __acquireByEvent(final int eventId) {
        final String _sql = "SELECT * FROM wallet_ticket_custom_session_table WHERE eventId == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, eventId);
        return _statement;
    }

    // Maps each row to a new entity. It closes the cursor but leaves the statement to its caller,
    // so the LiveData can run the statement again.
    private List<WTicketCustomSession> __read(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfCustomId = CursorUtil.getColumnIndexOrThrow(_cursor, "customId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            // An eventId with no rows gives an empty list, never null.
            final List<WTicketCustomSession> _result = new ArrayList<WTicketCustomSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WTicketCustomSession _item = new WTicketCustomSession();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setEventId(_cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getInt(_cursorIndexOfEventId));
                _item.setCustomId(_cursor.isNull(_cursorIndexOfCustomId) ? null : _cursor.getString(_cursorIndexOfCustomId));
                _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate));
                _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime));
                _item.setTimestamp(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getString(_cursorIndexOfTimestamp));
                // Any nonzero synced value reads as true, such as 1 or 2, and NULL stays null,
                // matching how __bindColumns writes the flag.
                _item.setSynced(_cursor.isNull(_cursorIndexOfSynced) ? null : _cursor.getInt(_cursorIndexOfSynced) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // This DAO stores only strings, numbers and Booleans, so it declares no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

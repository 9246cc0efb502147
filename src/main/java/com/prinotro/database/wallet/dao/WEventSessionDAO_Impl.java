/*
 * Stores and queries event session rows keyed by the text sessionId through Room. Insertion,
 * update and deletion adapters built in the constructor each own a compiled statement. insert and
 * update share __bindColumns so the six values land in the same parameter order, and the update
 * adapter adds the old key as parameter 7. getSessionById reads synchronously on the calling
 * thread and builds a new list on each call.
 */
package com.prinotro.database.wallet.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinotro.database.wallet.entity.WEventSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `wallet_event_session_table` (schema version 4, see WalletDB_Impl). Every write
 * runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class WEventSessionDAO_Impl implements WEventSessionDAO {
    // The database behind every adapter and query here, and the owner of their transactions.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WEventSession> __insertionAdapterOfWEventSession;

    private final EntityDeletionOrUpdateAdapter<WEventSession> __deletionAdapterOfWEventSession;

    private final EntityDeletionOrUpdateAdapter<WEventSession> __updateAdapterOfWEventSession;

    public WEventSessionDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Inserting the same sessionId twice leaves one row holding the later values, because OR
        // REPLACE replaces the stored row instead of failing.
        this.__insertionAdapterOfWEventSession = new EntityInsertionAdapter<WEventSession>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `wallet_event_session_table` (`sessionId`,`eventId`,`key`,`date`,`time`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WEventSession value) {
                __bindColumns(stmt, value);
            }
        };
        this.__deletionAdapterOfWEventSession = new EntityDeletionOrUpdateAdapter<WEventSession>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `wallet_event_session_table` WHERE `sessionId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WEventSession value) {
                // A null sessionId binds NULL, and `sessionId = NULL` matches no row in SQLite, so
                // such an entity deletes nothing.
                if (value.getSessionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSessionId());
                }
            }
        };
        this.__updateAdapterOfWEventSession = new EntityDeletionOrUpdateAdapter<WEventSession>(__db) {
            @Override
            public String createQuery() {
                // Parameter 7 repeats sessionId as the WHERE key, so the update rewrites the row
                // in place. OR REPLACE drops any other row the new values would clash with on a
                // constraint.
                return "UPDATE OR REPLACE `wallet_event_session_table` SET `sessionId` = ?,`eventId` = ?,`key` = ?,`date` = ?,`time` = ?,`timestamp` = ? WHERE `sessionId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WEventSession value) {
                __bindColumns(stmt, value);
                if (value.getSessionId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSessionId());
                }
            }
        };
    }

    // Binds the six columns in the order of the INSERT and UPDATE column lists.
    private static void __bindColumns(SupportSQLiteStatement stmt, WEventSession value) {
        if (value.getSessionId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getSessionId());
        }
        // eventId is a nullable Integer, bound with bindLong when present and as NULL otherwise;
        // the text columns follow the same pattern.
        if (value.getEventId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value.getEventId());
        }
        if (value.getKey() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getKey());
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
    }

    @Override
    public void insert(final WEventSession session) {
        // This throws IllegalStateException when called while a suspending Room transaction is
        // open that this blocking call cannot join.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWEventSession.insert(session);
            // Success is marked only after the insert returns; if the insert threw, endTransaction
            // in finally rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<? extends WEventSession> sessions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All sessions are written in one transaction, so if one fails none stay; an empty
            // list does nothing.
            __insertionAdapterOfWEventSession.insert(sessions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final WEventSession session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row is found by the entity's sessionId. An entity with no stored row is left
            // unwritten without error, since the changed-row count is discarded.
            __updateAdapterOfWEventSession.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends WEventSession> sessions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each session is matched by its own sessionId within the single transaction.
            __updateAdapterOfWEventSession.handleMultiple(sessions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final WEventSession session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Only getSessionId is used; the entity's other fields play no part in the deletion.
            __deletionAdapterOfWEventSession.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<? extends WEventSession> sessions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers the whole list, so a throw on any element rolls every
            // deletion back.
            __deletionAdapterOfWEventSession.handleMultiple(sessions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The int argument is compared with the TEXT key; SQLite's column affinity turns it into text.
    @Override
    public List<WEventSession> getSessionById(final int sessionId) {
        final String _sql = "SELECT * FROM wallet_event_session_table WHERE sessionId == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, sessionId);
        // The query runs on the calling thread, and Room's query throws on the main thread unless
        // main-thread queries were allowed.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // The list is sized from the cursor count; no match gives an empty list, never null.
            final List<WEventSession> _result = new ArrayList<WEventSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WEventSession _item = new WEventSession();
                _item.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
                // eventId comes back as an Integer, and it is null when the column holds NULL.
                _item.setEventId(_cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getInt(_cursorIndexOfEventId));
                _item.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
                _item.setDate(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate));
                _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime));
                _item.setTimestamp(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getString(_cursorIndexOfTimestamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled statement are freed here even if mapping throws. The
            // statement is acquired on each call, so releasing it returns it to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    // This DAO stores only strings and numbers, so it declares no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

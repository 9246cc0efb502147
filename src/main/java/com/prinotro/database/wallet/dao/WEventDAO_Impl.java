/*
 * Stores wallet events in wallet_events_table and reads them back, each paired with its rows from
 * wallet_event_session_table, on top of a Room database. Writes go through adapters and shared
 * statements that the constructor builds once and each call reuses, and every write runs in its
 * own transaction. The two list queries return LiveData that re-runs its query whenever either
 * table changes. Each run reads the matching event rows, collects their ids into a map of empty
 * lists, fills those lists from the session table in one or more batched IN queries, and then
 * pairs each event with its list.
 */
package com.prinotro.database.wallet.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinotro.database.wallet.entity.WEvent;
import com.prinotro.database.wallet.entity.WEventSession;
import com.prinotro.database.wallet.entity.WEventVenue;
import com.prinotro.database.wallet.entity.WEventWithSessions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set once in the constructor, so all calls share the same database
 * handle and the same reusable statements.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class WEventDAO_Impl implements WEventDAO {
    // Database that every adapter, shared statement and query here runs against; it also supplies
    // the transaction calls and the invalidation tracker behind the LiveData queries.
    private final RoomDatabase __db;

    // Insert adapter used by insert and insertAll; because its SQL is INSERT OR REPLACE, a row
    // that conflicts with an existing row on a key or unique column replaces that row instead of
    // failing, so both methods behave as upserts.
    private final EntityInsertionAdapter<WEvent> __insertionAdapterOfWEvent;

    // Delete adapter used by delete and deleteAll; it matches rows by id alone, so the other
    // fields of the WEvent passed in make no difference to which row goes.
    private final EntityDeletionOrUpdateAdapter<WEvent> __deletionAdapterOfWEvent;

    // Update adapter used by update and updateAll; it rewrites every column of the row whose id
    // matches, and its OR REPLACE clause removes any other row that the new values would clash
    // with on a unique column.
    private final EntityDeletionOrUpdateAdapter<WEvent> __updateAdapterOfWEvent;

    // Reusable DELETE statement for deleteEvent, bound with a single id on each call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

    // Reusable DELETE statement for deletedNotSyncedEvents; it takes no parameters.
    private final SharedSQLiteStatement __preparedStmtOfDeletedNotSyncedEvents;

    // Reusable UPDATE statement for updateSyncedEvents; it takes no parameters and has no WHERE
    // clause.
    private final SharedSQLiteStatement __preparedStmtOfUpdateSyncedEvents;

    // Reusable UPDATE statement for updateEventTicketsCount; parameter 1 is the new ticket count
    // and parameter 2 is the event id, in that order.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEventTicketsCount;

    // Only builds the adapter and statement objects; nothing touches the database until a method
    // acquires one of them.
    public WEventDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWEvent = new EntityInsertionAdapter<WEvent>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes placeholder positions 1 to 21, which bind below fills by
                // number; adding or moving a column means changing this SQL, both bind methods and
                // the column reads in both list queries together, or values land in the wrong
                // columns.
                return "INSERT OR REPLACE INTO `wallet_events_table` (`id`,`ownerId`,`title`,`normalizedTitle`,`link`,`type`,`poster`,`eventDescription`,`tickets`,`transfered`,`liveEnabled`,`dateToOrder`,`sessionCount`,`synced`,`venue_id`,`venue_name`,`venue_street`,`venue_city`,`venue_state`,`venue_latitude`,`venue_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Maps one WEvent onto placeholders 1 to 21; every position is bound on every call,
            // either with a value or with NULL, so a reused statement never carries a value over
            // from the previous row.
            @Override
            public void bind(SupportSQLiteStatement stmt, WEvent value) {
                // id and ownerId are bound with no null check, unlike every column after them.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getOwnerId());
                // Each nullable column gets SQL NULL when its getter returns null and its value
                // otherwise, so a missing title stays NULL rather than becoming empty text.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getNormalizedTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNormalizedTitle());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLink());
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
                if (value.getPoster() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPoster());
                }
                if (value.getEventDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEventDescription());
                }
                // tickets and transfered are stored as integers; a null count is stored as NULL,
                // not as zero.
                if (value.getTickets() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getTickets());
                }
                if (value.getTransfered() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getTransfered());
                }
                // Boolean to integer: true becomes 1, false becomes 0 and null becomes NULL; for
                // example liveEnabled false is stored as 0, and the read path turns 0 back into
                // false through its != 0 test.
                final Integer _tmp;
                _tmp = value.getLiveEnabled() == null ? null : ((value.getLiveEnabled()) ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
                // dateToOrder is stored as text, and the list queries compare and sort it as text,
                // so values only order by time when written in a fixed-width format with the
                // largest unit first.
                if (value.getDateToOrder() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDateToOrder());
                }
                if (value.getSessionCount() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getSessionCount());
                }
                final Integer _tmp_1;
                // synced uses the same 1, 0 or NULL mapping; deletedNotSyncedEvents matches only
                // 0, so an event with synced false is removed by it while one with synced null is
                // kept.
                _tmp_1 = value.getSynced() == null ? null : ((value.getSynced()) ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
                // The venue is stored flat in the seven venue_ columns at positions 15 to 21 of
                // the same row, not in a table of its own.
                final WEventVenue _tmpVenue = value.getVenue();
                if (_tmpVenue != null) {
                    // The venue id is bound without a null check once a venue exists; only its
                    // other fields may be null.
                    stmt.bindLong(15, _tmpVenue.getId());
                    if (_tmpVenue.getName() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpVenue.getName());
                    }
                    if (_tmpVenue.getStreet() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpVenue.getStreet());
                    }
                    if (_tmpVenue.getCity() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpVenue.getCity());
                    }
                    if (_tmpVenue.getState() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpVenue.getState());
                    }
                    if (_tmpVenue.getLatitude() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindDouble(20, _tmpVenue.getLatitude());
                    }
                    if (_tmpVenue.getLongitude() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindDouble(21, _tmpVenue.getLongitude());
                    }
                } else {
                    // With no venue, all seven venue columns are NULL; the read path builds a null
                    // venue when all seven are NULL, so a missing venue comes back as null rather
                    // than as an empty venue object.
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                }
            }
        };
        this.__deletionAdapterOfWEvent = new EntityDeletionOrUpdateAdapter<WEvent>(__db) {
            @Override
            public String createQuery() {
                // Matches rows by id only; if no row has that id, the delete changes nothing and
                // raises no error.
                return "DELETE FROM `wallet_events_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WEvent value) {
                // Only the id of the passed event is read.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfWEvent = new EntityDeletionOrUpdateAdapter<WEvent>(__db) {
            @Override
            public String createQuery() {
                // id appears both in SET and in WHERE, so the statement has 22 placeholders: 1 to
                // 21 as in the insert, plus the id again for the WHERE.
                return "UPDATE OR REPLACE `wallet_events_table` SET `id` = ?,`ownerId` = ?,`title` = ?,`normalizedTitle` = ?,`link` = ?,`type` = ?,`poster` = ?,`eventDescription` = ?,`tickets` = ?,`transfered` = ?,`liveEnabled` = ?,`dateToOrder` = ?,`sessionCount` = ?,`synced` = ?,`venue_id` = ?,`venue_name` = ?,`venue_street` = ?,`venue_city` = ?,`venue_state` = ?,`venue_latitude` = ?,`venue_longitude` = ? WHERE `id` = ?";
            }

            // Fills positions 1 to 21 exactly as the insert adapter does, then binds the WHERE id
            // at 22.
            @Override
            public void bind(SupportSQLiteStatement stmt, WEvent value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getOwnerId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getNormalizedTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNormalizedTitle());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLink());
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
                if (value.getPoster() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPoster());
                }
                if (value.getEventDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEventDescription());
                }
                if (value.getTickets() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getTickets());
                }
                if (value.getTransfered() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getTransfered());
                }
                final Integer _tmp;
                _tmp = value.getLiveEnabled() == null ? null : ((value.getLiveEnabled()) ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
                if (value.getDateToOrder() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDateToOrder());
                }
                if (value.getSessionCount() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getSessionCount());
                }
                final Integer _tmp_1;
                _tmp_1 = value.getSynced() == null ? null : ((value.getSynced()) ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
                final WEventVenue _tmpVenue = value.getVenue();
                if (_tmpVenue != null) {
                    stmt.bindLong(15, _tmpVenue.getId());
                    if (_tmpVenue.getName() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpVenue.getName());
                    }
                    if (_tmpVenue.getStreet() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpVenue.getStreet());
                    }
                    if (_tmpVenue.getCity() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpVenue.getCity());
                    }
                    if (_tmpVenue.getState() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpVenue.getState());
                    }
                    if (_tmpVenue.getLatitude() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindDouble(20, _tmpVenue.getLatitude());
                    }
                    if (_tmpVenue.getLongitude() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindDouble(21, _tmpVenue.getLongitude());
                    }
                } else {
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                }
                // Position 22 gets the same id as position 1, so update finds the row by the
                // event's own id and can't change an id; an event whose id isn't stored updates
                // nothing.
                stmt.bindLong(22, value.getId());
            }
        };
        this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite's == means the same as =, and the surrounding newlines and spaces don't
                // affect the query.
                final String _query = "\n"
                        + "        DELETE FROM wallet_events_table\n"
                        + "        WHERE id == ?\n"
                        + "        ";
                return _query;
            }
        };
        this.__preparedStmtOfDeletedNotSyncedEvents = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // NULL == 0 is not true in SQL, so rows whose synced is NULL survive; only rows
                // holding 0 are deleted.
                final String _query = "\n"
                        + "        DELETE FROM wallet_events_table\n"
                        + "        WHERE synced == 0\n"
                        + "        ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSyncedEvents = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause this sets synced to 0 on every row; calling
                // deletedNotSyncedEvents straight after it would therefore delete every event.
                final String _query = "UPDATE wallet_events_table SET synced = 0";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEventTicketsCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the ticket count and placeholder 2 is the id;
                // updateEventTicketsCount binds them in that order.
                final String _query = "UPDATE wallet_events_table SET tickets = ? WHERE id == ?";
                return _query;
            }
        };
    }

    // Writes one event through the insert adapter inside its own transaction.
    @Override
    public void insert(final WEvent event) {
        // Fails fast when the calling thread is inside a suspending (coroutine) transaction, where
        // this blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // setTransactionSuccessful is reached only if the insert doesn't throw; endTransaction in
        // finally then commits, or rolls back when it wasn't reached, and the exception still
        // reaches the caller.
        try {
            __insertionAdapterOfWEvent.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes the whole list in one transaction, so if any element fails, the rows written before
    // it in the list are rolled back too; an empty list opens and commits a transaction that
    // writes nothing.
    @Override
    public void insertAll(final List<? extends WEvent> events) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWEvent.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the row with this event's id; a missing row is not an error.
    @Override
    public void delete(final WEvent event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfWEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes every listed event by id in one transaction, so it is all or nothing when a delete
    // throws.
    @Override
    public void deleteAll(final List<? extends WEvent> events) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfWEvent.handleMultiple(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites the stored row that has this event's id, inside its own transaction.
    @Override
    public void update(final WEvent event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfWEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Applies all updates in one transaction; a failure on any element undoes the updates before
    // it.
    @Override
    public void updateAll(final List<? extends WEvent> events) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfWEvent.handleMultiple(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the row with this id without needing a WEvent object; the statement is acquired and
    // bound before the transaction opens.
    @Override
    public void deleteEvent(final int eventId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
        int _argIndex = 1;
        // The id is bound as a long into the statement's single placeholder.
        _stmt.bindLong(_argIndex, eventId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, but the count is dropped, so
            // the caller can't tell whether the id existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction comes first and release second, both in finally, so the shared
            // statement goes back for reuse even when the delete throws; after release this call
            // must not touch _stmt again.
            __db.endTransaction();
            __preparedStmtOfDeleteEvent.release(_stmt);
        }
    }

    // Removes every event whose synced is stored as 0 (false), in one statement inside one
    // transaction.
    @Override
    public void deletedNotSyncedEvents() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletedNotSyncedEvents.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletedNotSyncedEvents.release(_stmt);
        }
    }

    // Marks every stored event as not synced by writing 0 into synced on all rows.
    @Override
    public void updateSyncedEvents() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncedEvents.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSyncedEvents.release(_stmt);
        }
    }

    // Example: eventId 7 and tickets 3 bind placeholder 1 to 3 and placeholder 2 to 7, giving SET
    // tickets = 3 WHERE id == 7; an unknown id changes nothing, and the int parameter means this
    // method can't set tickets back to NULL.
    @Override
    public void updateEventTicketsCount(final int eventId, final int tickets) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventTicketsCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tickets);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, eventId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEventTicketsCount.release(_stmt);
        }
    }

    // Builds and binds the query now but runs nothing; the query runs on a background thread each
    // time the returned LiveData is active and one of its two tables changes.
    @Override
    public LiveData<List<WEventWithSessions>> getFutureEvents(final String today, final String q) {
        // Keeps rows whose dateToOrder is at or after today, compared as text, and whose
        // normalizedTitle or title contains q; for q "jazz" each pattern becomes '%jazz%', and an
        // empty q gives '%%', which matches every non-NULL title. SQLite LIKE ignores case only
        // for ASCII letters, and a % or _ inside q acts as a wildcard.
        final String _sql = "\n"
                + "        SELECT * FROM wallet_events_table\n"
                + "        WHERE dateToOrder >= ?\n"
                + "        AND (normalizedTitle LIKE '%'||?||'%'\n"
                + "        OR title LIKE '%'||?||'%')\n"
                + "        ORDER BY dateToOrder ASC\n"
                + "        ";
        // The statement holds 3 arguments and stays alive for the life of the LiveData, since each
        // re-run reuses it; it is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null today binds NULL, and dateToOrder >= NULL is never true, so the result is empty;
        // rows whose dateToOrder is NULL are excluded for the same reason.
        if (today == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, today);
        }
        // q is bound twice, once for each LIKE; a null q makes both patterns NULL, so no row
        // matches.
        _argIndex = 2;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        _argIndex = 3;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        // Both table names are watched so that adding or removing a session re-runs the query even
        // when no event row changed; true marks the callable as running in a transaction, which
        // call opens itself.
        return __db.getInvalidationTracker().createLiveData(new String[]{"wallet_event_session_table","wallet_events_table"}, true, new Callable<List<WEventWithSessions>>() {
            @Override
            public List<WEventWithSessions> call() throws Exception {
                // The event read and the session read share one transaction, so sessions are
                // loaded from the same state of the database as the events they are attached to.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // Column positions are looked up once by name before the loops; a missing
                        // column throws here instead of giving wrong values later.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfNormalizedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedTitle");
                        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
                        final int _cursorIndexOfEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDescription");
                        final int _cursorIndexOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets");
                        final int _cursorIndexOfTransfered = CursorUtil.getColumnIndexOrThrow(_cursor, "transfered");
                        final int _cursorIndexOfLiveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveEnabled");
                        final int _cursorIndexOfDateToOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "dateToOrder");
                        final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
                        final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
                        final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
                        final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_name");
                        final int _cursorIndexOfVenueStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_street");
                        final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_city");
                        final int _cursorIndexOfVenueState = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_state");
                        final int _cursorIndexOfVenueLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_latitude");
                        final int _cursorIndexOfVenueLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_longitude");
                        // Map from event id to that event's session list, filled in two passes
                        // over the cursor with a batched session query between them.
                        final androidx.collection.LongSparseArray<ArrayList<WEventSession>> _collectionSessions = new androidx.collection.LongSparseArray<ArrayList<WEventSession>>();
                        // First pass only collects ids: each distinct non-NULL id gets one empty
                        // list, and a repeated id reuses the list it already has.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<WEventSession> _tmpSessionsCollection = _collectionSessions.get(_tmpKey);
                                if (_tmpSessionsCollection == null) {
                                    _tmpSessionsCollection = new ArrayList<WEventSession>();
                                    _collectionSessions.put(_tmpKey, _tmpSessionsCollection);
                                }
                            }
                        }
                        // Moves the cursor back to before the first row so that the second loop's
                        // moveToNext starts again at row 0.
                        _cursor.moveToPosition(-1);
                        // Fills the lists in the map in place with the matching session rows.
                        __fetchRelationshipwalletEventSessionTableAscomPrinotroDatabaseWalletEntityWEventSession(_collectionSessions);
                        // Sized to the row count, since the second pass adds exactly one item per
                        // cursor row.
                        final List<WEventWithSessions> _result = new ArrayList<WEventWithSessions>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final WEventWithSessions _item;
                            final WEvent _tmpEvent;
                            // A WEvent is built unless every one of the 21 columns is NULL; only
                            // in that all-NULL case does the item carry a null event.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfNormalizedTitle) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPoster) && _cursor.isNull(_cursorIndexOfEventDescription) && _cursor.isNull(_cursorIndexOfTickets) && _cursor.isNull(_cursorIndexOfTransfered) && _cursor.isNull(_cursorIndexOfLiveEnabled) && _cursor.isNull(_cursorIndexOfDateToOrder) && _cursor.isNull(_cursorIndexOfSessionCount) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfVenueName) && _cursor.isNull(_cursorIndexOfVenueStreet) && _cursor.isNull(_cursorIndexOfVenueCity) && _cursor.isNull(_cursorIndexOfVenueState) && _cursor.isNull(_cursorIndexOfVenueLatitude) && _cursor.isNull(_cursorIndexOfVenueLongitude))) {
                                final WEventVenue _tmpVenue;
                                // The venue is null only when all seven venue columns are NULL,
                                // the same state the insert and update binds write for a missing
                                // venue.
                                if (_cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfVenueName) && _cursor.isNull(_cursorIndexOfVenueStreet) && _cursor.isNull(_cursorIndexOfVenueCity) && _cursor.isNull(_cursorIndexOfVenueState) && _cursor.isNull(_cursorIndexOfVenueLatitude) && _cursor.isNull(_cursorIndexOfVenueLongitude)) {
                                    _tmpVenue = null;
                                } else {
                                    _tmpVenue = new WEventVenue();
                                    // The venue id is read with getInt without a null check,
                                    // unlike the other venue fields.
                                    _tmpVenue.setId(_cursor.getInt(_cursorIndexOfVenueId));
                                    if (_cursor.isNull(_cursorIndexOfVenueName)) {
                                        _tmpVenue.setName(null);
                                    } else {
                                        _tmpVenue.setName(_cursor.getString(_cursorIndexOfVenueName));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueStreet)) {
                                        _tmpVenue.setStreet(null);
                                    } else {
                                        _tmpVenue.setStreet(_cursor.getString(_cursorIndexOfVenueStreet));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueCity)) {
                                        _tmpVenue.setCity(null);
                                    } else {
                                        _tmpVenue.setCity(_cursor.getString(_cursorIndexOfVenueCity));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueState)) {
                                        _tmpVenue.setState(null);
                                    } else {
                                        _tmpVenue.setState(_cursor.getString(_cursorIndexOfVenueState));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueLatitude)) {
                                        _tmpVenue.setLatitude(null);
                                    } else {
                                        _tmpVenue.setLatitude(_cursor.getDouble(_cursorIndexOfVenueLatitude));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueLongitude)) {
                                        _tmpVenue.setLongitude(null);
                                    } else {
                                        _tmpVenue.setLongitude(_cursor.getDouble(_cursorIndexOfVenueLongitude));
                                    }
                                }
                                _tmpEvent = new WEvent();
                                // id and ownerId are read without null checks, matching how they
                                // are bound on write.
                                _tmpEvent.setId(_cursor.getInt(_cursorIndexOfId));
                                _tmpEvent.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpEvent.setTitle(null);
                                } else {
                                    _tmpEvent.setTitle(_cursor.getString(_cursorIndexOfTitle));
                                }
                                if (_cursor.isNull(_cursorIndexOfNormalizedTitle)) {
                                    _tmpEvent.setNormalizedTitle(null);
                                } else {
                                    _tmpEvent.setNormalizedTitle(_cursor.getString(_cursorIndexOfNormalizedTitle));
                                }
                                if (_cursor.isNull(_cursorIndexOfLink)) {
                                    _tmpEvent.setLink(null);
                                } else {
                                    _tmpEvent.setLink(_cursor.getString(_cursorIndexOfLink));
                                }
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    _tmpEvent.setType(null);
                                } else {
                                    _tmpEvent.setType(_cursor.getString(_cursorIndexOfType));
                                }
                                if (_cursor.isNull(_cursorIndexOfPoster)) {
                                    _tmpEvent.setPoster(null);
                                } else {
                                    _tmpEvent.setPoster(_cursor.getString(_cursorIndexOfPoster));
                                }
                                if (_cursor.isNull(_cursorIndexOfEventDescription)) {
                                    _tmpEvent.setEventDescription(null);
                                } else {
                                    _tmpEvent.setEventDescription(_cursor.getString(_cursorIndexOfEventDescription));
                                }
                                if (_cursor.isNull(_cursorIndexOfTickets)) {
                                    _tmpEvent.setTickets(null);
                                } else {
                                    _tmpEvent.setTickets(_cursor.getInt(_cursorIndexOfTickets));
                                }
                                if (_cursor.isNull(_cursorIndexOfTransfered)) {
                                    _tmpEvent.setTransfered(null);
                                } else {
                                    _tmpEvent.setTransfered(_cursor.getInt(_cursorIndexOfTransfered));
                                }
                                // Integer to Boolean: NULL gives null, 0 gives false and any other
                                // value gives true; for example a stored 1 or 2 both read as true.
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfLiveEnabled)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfLiveEnabled);
                                }
                                final Boolean _tmpLiveEnabled;
                                if (_tmp == null) {
                                    _tmpLiveEnabled = null;
                                } else {
                                    _tmpLiveEnabled = _tmp != 0;
                                }
                                _tmpEvent.setLiveEnabled(_tmpLiveEnabled);
                                if (_cursor.isNull(_cursorIndexOfDateToOrder)) {
                                    _tmpEvent.setDateToOrder(null);
                                } else {
                                    _tmpEvent.setDateToOrder(_cursor.getString(_cursorIndexOfDateToOrder));
                                }
                                if (_cursor.isNull(_cursorIndexOfSessionCount)) {
                                    _tmpEvent.setSessionCount(null);
                                } else {
                                    _tmpEvent.setSessionCount(_cursor.getInt(_cursorIndexOfSessionCount));
                                }
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfSynced)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
                                }
                                final Boolean _tmpSynced;
                                if (_tmp_1 == null) {
                                    _tmpSynced = null;
                                } else {
                                    _tmpSynced = _tmp_1 != 0;
                                }
                                _tmpEvent.setSynced(_tmpSynced);
                                _tmpEvent.setVenue(_tmpVenue);
                            } else {
                                _tmpEvent = null;
                            }
                            // Finds the list for this row with the same id key the first pass
                            // used, so every row with that id gets the same list object.
                            final ArrayList<WEventSession> _tmpSessionsCollection_1;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                _tmpSessionsCollection_1 = _collectionSessions.get(_tmpKey_1);
                            } else {
                                _tmpSessionsCollection_1 = null;
                            }
                            // A row without an id still gets an empty list, so getSessions on an
                            // item is not null.
                            ArrayList<WEventSession> _tmpSessions = null;
                            if (_tmpSessionsCollection_1 != null) {
                                _tmpSessions = _tmpSessionsCollection_1;
                            } else {
                                _tmpSessions = new ArrayList<WEventSession>();
                            }
                            _item = new WEventWithSessions();
                            // The event may be null here, but the item itself is still added.
                            _item.setEvent(_tmpEvent);
                            _item.setSessions(_tmpSessions);
                            _result.add(_item);
                        }
                        // Nothing is written; marking the transaction successful lets
                        // endTransaction finish it normally instead of rolling it back.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before endTransaction runs in the outer finally, on
                        // both the normal and the exception path.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the bound statement once the callable is garbage-collected, which is after
            // the LiveData stops using it; releasing it earlier would break the next re-run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Same as getFutureEvents except for the date test and the sort: with the same today, a row
    // with dateToOrder equal to today lands in the future list, not this one, so each row with a
    // non-NULL dateToOrder that matches q appears in exactly one of the two lists.
    @Override
    public LiveData<List<WEventWithSessions>> getPastEvents(final String today, final String q) {
        // dateToOrder < today keeps earlier text values, and DESC puts the latest of them first.
        final String _sql = "\n"
                + "        SELECT * FROM wallet_events_table\n"
                + "        WHERE dateToOrder < ?\n"
                + "        AND (normalizedTitle LIKE '%'||?||'%'\n"
                + "        OR title LIKE '%'||?||'%')\n"
                + "        ORDER BY dateToOrder DESC\n"
                + "        ";
        // Kept alive for the LiveData's lifetime and released in finalize, as in getFutureEvents.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null today gives an empty result, since comparing with NULL is never true.
        if (today == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, today);
        }
        // q fills both LIKE placeholders; a null q matches no row.
        _argIndex = 2;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        _argIndex = 3;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        // Watches both tables so that session changes also trigger a re-run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"wallet_event_session_table","wallet_events_table"}, true, new Callable<List<WEventWithSessions>>() {
            @Override
            public List<WEventWithSessions> call() throws Exception {
                // One transaction spans the event read and the session read, so both see the same
                // data.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfNormalizedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizedTitle");
                        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
                        final int _cursorIndexOfEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDescription");
                        final int _cursorIndexOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets");
                        final int _cursorIndexOfTransfered = CursorUtil.getColumnIndexOrThrow(_cursor, "transfered");
                        final int _cursorIndexOfLiveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveEnabled");
                        final int _cursorIndexOfDateToOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "dateToOrder");
                        final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
                        final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
                        final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
                        final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_name");
                        final int _cursorIndexOfVenueStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_street");
                        final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_city");
                        final int _cursorIndexOfVenueState = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_state");
                        final int _cursorIndexOfVenueLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_latitude");
                        final int _cursorIndexOfVenueLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_longitude");
                        final androidx.collection.LongSparseArray<ArrayList<WEventSession>> _collectionSessions = new androidx.collection.LongSparseArray<ArrayList<WEventSession>>();
                        // First pass: one empty session list per distinct non-NULL event id.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<WEventSession> _tmpSessionsCollection = _collectionSessions.get(_tmpKey);
                                if (_tmpSessionsCollection == null) {
                                    _tmpSessionsCollection = new ArrayList<WEventSession>();
                                    _collectionSessions.put(_tmpKey, _tmpSessionsCollection);
                                }
                            }
                        }
                        // Rewinds so the second loop reads every row again from the start.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipwalletEventSessionTableAscomPrinotroDatabaseWalletEntityWEventSession(_collectionSessions);
                        final List<WEventWithSessions> _result = new ArrayList<WEventWithSessions>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final WEventWithSessions _item;
                            final WEvent _tmpEvent;
                            // A null event is produced only when all 21 columns are NULL.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfNormalizedTitle) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPoster) && _cursor.isNull(_cursorIndexOfEventDescription) && _cursor.isNull(_cursorIndexOfTickets) && _cursor.isNull(_cursorIndexOfTransfered) && _cursor.isNull(_cursorIndexOfLiveEnabled) && _cursor.isNull(_cursorIndexOfDateToOrder) && _cursor.isNull(_cursorIndexOfSessionCount) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfVenueName) && _cursor.isNull(_cursorIndexOfVenueStreet) && _cursor.isNull(_cursorIndexOfVenueCity) && _cursor.isNull(_cursorIndexOfVenueState) && _cursor.isNull(_cursorIndexOfVenueLatitude) && _cursor.isNull(_cursorIndexOfVenueLongitude))) {
                                final WEventVenue _tmpVenue;
                                // A null venue only when all seven venue columns are NULL.
                                if (_cursor.isNull(_cursorIndexOfVenueId) && _cursor.isNull(_cursorIndexOfVenueName) && _cursor.isNull(_cursorIndexOfVenueStreet) && _cursor.isNull(_cursorIndexOfVenueCity) && _cursor.isNull(_cursorIndexOfVenueState) && _cursor.isNull(_cursorIndexOfVenueLatitude) && _cursor.isNull(_cursorIndexOfVenueLongitude)) {
                                    _tmpVenue = null;
                                } else {
                                    _tmpVenue = new WEventVenue();
                                    _tmpVenue.setId(_cursor.getInt(_cursorIndexOfVenueId));
                                    if (_cursor.isNull(_cursorIndexOfVenueName)) {
                                        _tmpVenue.setName(null);
                                    } else {
                                        _tmpVenue.setName(_cursor.getString(_cursorIndexOfVenueName));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueStreet)) {
                                        _tmpVenue.setStreet(null);
                                    } else {
                                        _tmpVenue.setStreet(_cursor.getString(_cursorIndexOfVenueStreet));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueCity)) {
                                        _tmpVenue.setCity(null);
                                    } else {
                                        _tmpVenue.setCity(_cursor.getString(_cursorIndexOfVenueCity));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueState)) {
                                        _tmpVenue.setState(null);
                                    } else {
                                        _tmpVenue.setState(_cursor.getString(_cursorIndexOfVenueState));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueLatitude)) {
                                        _tmpVenue.setLatitude(null);
                                    } else {
                                        _tmpVenue.setLatitude(_cursor.getDouble(_cursorIndexOfVenueLatitude));
                                    }
                                    if (_cursor.isNull(_cursorIndexOfVenueLongitude)) {
                                        _tmpVenue.setLongitude(null);
                                    } else {
                                        _tmpVenue.setLongitude(_cursor.getDouble(_cursorIndexOfVenueLongitude));
                                    }
                                }
                                _tmpEvent = new WEvent();
                                _tmpEvent.setId(_cursor.getInt(_cursorIndexOfId));
                                _tmpEvent.setOwnerId(_cursor.getInt(_cursorIndexOfOwnerId));
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpEvent.setTitle(null);
                                } else {
                                    _tmpEvent.setTitle(_cursor.getString(_cursorIndexOfTitle));
                                }
                                if (_cursor.isNull(_cursorIndexOfNormalizedTitle)) {
                                    _tmpEvent.setNormalizedTitle(null);
                                } else {
                                    _tmpEvent.setNormalizedTitle(_cursor.getString(_cursorIndexOfNormalizedTitle));
                                }
                                if (_cursor.isNull(_cursorIndexOfLink)) {
                                    _tmpEvent.setLink(null);
                                } else {
                                    _tmpEvent.setLink(_cursor.getString(_cursorIndexOfLink));
                                }
                                if (_cursor.isNull(_cursorIndexOfType)) {
                                    _tmpEvent.setType(null);
                                } else {
                                    _tmpEvent.setType(_cursor.getString(_cursorIndexOfType));
                                }
                                if (_cursor.isNull(_cursorIndexOfPoster)) {
                                    _tmpEvent.setPoster(null);
                                } else {
                                    _tmpEvent.setPoster(_cursor.getString(_cursorIndexOfPoster));
                                }
                                if (_cursor.isNull(_cursorIndexOfEventDescription)) {
                                    _tmpEvent.setEventDescription(null);
                                } else {
                                    _tmpEvent.setEventDescription(_cursor.getString(_cursorIndexOfEventDescription));
                                }
                                if (_cursor.isNull(_cursorIndexOfTickets)) {
                                    _tmpEvent.setTickets(null);
                                } else {
                                    _tmpEvent.setTickets(_cursor.getInt(_cursorIndexOfTickets));
                                }
                                if (_cursor.isNull(_cursorIndexOfTransfered)) {
                                    _tmpEvent.setTransfered(null);
                                } else {
                                    _tmpEvent.setTransfered(_cursor.getInt(_cursorIndexOfTransfered));
                                }
                                // NULL gives null, 0 gives false and any other number gives true.
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfLiveEnabled)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfLiveEnabled);
                                }
                                final Boolean _tmpLiveEnabled;
                                if (_tmp == null) {
                                    _tmpLiveEnabled = null;
                                } else {
                                    _tmpLiveEnabled = _tmp != 0;
                                }
                                _tmpEvent.setLiveEnabled(_tmpLiveEnabled);
                                if (_cursor.isNull(_cursorIndexOfDateToOrder)) {
                                    _tmpEvent.setDateToOrder(null);
                                } else {
                                    _tmpEvent.setDateToOrder(_cursor.getString(_cursorIndexOfDateToOrder));
                                }
                                if (_cursor.isNull(_cursorIndexOfSessionCount)) {
                                    _tmpEvent.setSessionCount(null);
                                } else {
                                    _tmpEvent.setSessionCount(_cursor.getInt(_cursorIndexOfSessionCount));
                                }
                                final Integer _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfSynced)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
                                }
                                final Boolean _tmpSynced;
                                if (_tmp_1 == null) {
                                    _tmpSynced = null;
                                } else {
                                    _tmpSynced = _tmp_1 != 0;
                                }
                                _tmpEvent.setSynced(_tmpSynced);
                                _tmpEvent.setVenue(_tmpVenue);
                            } else {
                                _tmpEvent = null;
                            }
                            // Reuses the list keyed by this row's id, filled by the session fetch
                            // above.
                            final ArrayList<WEventSession> _tmpSessionsCollection_1;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                _tmpSessionsCollection_1 = _collectionSessions.get(_tmpKey_1);
                            } else {
                                _tmpSessionsCollection_1 = null;
                            }
                            // Falls back to a new empty list when the row has no id.
                            ArrayList<WEventSession> _tmpSessions = null;
                            if (_tmpSessionsCollection_1 != null) {
                                _tmpSessions = _tmpSessionsCollection_1;
                            } else {
                                _tmpSessions = new ArrayList<WEventSession>();
                            }
                            _item = new WEventWithSessions();
                            _item.setEvent(_tmpEvent);
                            _item.setSessions(_tmpSessions);
                            _result.add(_item);
                        }
                        // Read-only work; marking success lets the transaction end normally.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Runs once on the calling thread with no transaction and returns a plain int, not LiveData.
    @Override
    public int getTotalTicketsCount(final int eventId) {
        final String _sql = "\n"
                + "        SELECT tickets FROM wallet_events_table\n"
                + "        WHERE id == ?\n"
                + "        ";
        // One argument, the event id; this statement is released in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Only the first row is read; when no event has this id the method returns 0, so a
            // caller can't tell a missing event from one with zero tickets.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned in finally, so both happen even if
            // reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Every column maps directly to a Java type here, so no type converter classes are needed and
    // the list is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Fills each list in _map with the session rows whose eventId equals that list's key; the
    // lists are changed in place and nothing is returned, so the caller reads its results through
    // its own map.
    private void __fetchRelationshipwalletEventSessionTableAscomPrinotroDatabaseWalletEntityWEventSession(
            final androidx.collection.LongSparseArray<ArrayList<WEventSession>> _map) {
        // An empty map would build an IN () with no values, so it returns before any query.
        if (_map.isEmpty()) {
            return;
        }
        // Split large key sets into chunks so each query stays within SQLite's bind-parameter limit.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Example: with N the bind-parameter limit and 2N+2 keys, two full chunks of N keys
            // are fetched inside the loop and the last 2 keys by the check after it; each chunk
            // makes a recursive call that takes the direct path below.
            androidx.collection.LongSparseArray<ArrayList<WEventSession>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<WEventSession>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The values put into the chunk are the same list objects held in _map, so filling
                // a chunk's lists fills the caller's lists too.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk is fetched at once and replaced with a fresh map, so no key is
                // queried twice.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipwalletEventSessionTableAscomPrinotroDatabaseWalletEntityWEventSession(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<WEventSession>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Fetches the last partial chunk, if the key count wasn't an exact multiple of the
            // limit.
            if (_tmpIndex > 0) {
                __fetchRelationshipwalletEventSessionTableAscomPrinotroDatabaseWalletEntityWEventSession(_tmpInnerMap);
            }
            // Returns so the oversized map itself is never used to build one huge IN list.
            return;
        }
        // Builds SELECT ... WHERE eventId IN (?,?,...) with one placeholder per key.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `sessionId`,`eventId`,`key`,`date`,`time`,`timestamp` FROM `wallet_event_session_table` WHERE `eventId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the key count; for 3 keys the SQL ends in IN (?,?,?) and holds
        // 3 arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's index order, placeholder 1 taking the key at index 0.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // When called from a list query, this runs inside that query's open transaction.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Uses getColumnIndex rather than the throwing lookup, so if eventId is missing from
            // the result the method returns and the lists stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "eventId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            while (_cursor.moveToNext()) {
                // Session rows with a NULL eventId are skipped, since they have no key to attach
                // to.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // A row is added only when its eventId has a list in this map; rows for any
                    // other id are ignored.
                    final ArrayList<WEventSession> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final WEventSession _item_1;
                        _item_1 = new WEventSession();
                        if (_cursor.isNull(_cursorIndexOfSessionId)) {
                            _item_1.setSessionId(null);
                        } else {
                            _item_1.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
                        }
                        // eventId is kept as a nullable Integer here, although rows with a NULL
                        // eventId were already skipped above.
                        final Integer _tmpEventId;
                        if (_cursor.isNull(_cursorIndexOfEventId)) {
                            _tmpEventId = null;
                        } else {
                            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                        }
                        _item_1.setEventId(_tmpEventId);
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _item_1.setKey(null);
                        } else {
                            _item_1.setKey(_cursor.getString(_cursorIndexOfKey));
                        }
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _item_1.setDate(null);
                        } else {
                            _item_1.setDate(_cursor.getString(_cursorIndexOfDate));
                        }
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _item_1.setTime(null);
                        } else {
                            _item_1.setTime(_cursor.getString(_cursorIndexOfTime));
                        }
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _item_1.setTimestamp(null);
                        } else {
                            _item_1.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
                        }
                        // Sessions are appended in the order the cursor returns them; the query
                        // has no ORDER BY, so the order within one event's list is whatever SQLite
                        // yields.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed in finally, even when building a session throws.
            _cursor.close();
        }
    }
}

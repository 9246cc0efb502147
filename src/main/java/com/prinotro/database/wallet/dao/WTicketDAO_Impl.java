/*
 * Stores WTicket objects in the SQLite table wallet_tickets_table through Room and reads them
 * back. The constructor builds one insertion adapter, one delete adapter, two update adapters that
 * differ only in their SQLite conflict clause, and five reusable statements. The public methods
 * wrap each of these in a transaction. Writes flatten a ticket into 58 columns: 21 plain fields,
 * then seven venue columns, then three groups of ten transfer columns with the prefixes received_,
 * transferred_ and current_. Reads reverse this, rebuilding each nested object only when at least
 * one of its columns is non-null, and converting sessions, transfer status and history through the
 * three helper objects held as fields. Every method runs on the caller's thread except getTickets,
 * whose LiveData re-runs its query whenever the table changes.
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

import com.prinotro.database.wallet.entity.WEventVenue;
import com.prinotro.database.wallet.entity.WTicket;
import com.prinotro.database.wallet.entity.WTicketTransfer;
import com.prinotro.database.wallet.helpers.TicketHistoryTC;
import com.prinotro.database.wallet.helpers.TicketSessionTC;
import com.prinotro.database.wallet.helpers.TicketTransferStatusTC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The suppression covers the whole class, so an unchecked-conversion warning caused by any later
 * edit here would also go unreported.
 */
@SuppressWarnings("unchecked")
public final class WTicketDAO_Impl implements WTicketDAO {
    /**
     * This is the database that every adapter, shared statement and query below runs against. It
     * also supplies the transaction calls used by each write method and the invalidation tracker
     * behind getTickets.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole WTicket with INSERT OR REPLACE. Both insert and insertAll use it; it is the
     * only path in this class that can create a row.
     */
    private final EntityInsertionAdapter<WTicket> __insertionAdapterOfWTicket;

    /**
     * Turns the ticket's sessions value into the single text column `sessions` on write and back
     * on read. The same instance serves the three adapters that bind parameter 14 and all four
     * readers.
     */
    private final TicketSessionTC __ticketSessionTC = new TicketSessionTC();

    /**
     * Converts each transfer group's status to text and back. It is used for received_status,
     * transferred_status and current_status, at parameters 36, 46 and 56 on write.
     */
    private final TicketTransferStatusTC __ticketTransferStatusTC = new TicketTransferStatusTC();

    /**
     * Converts each transfer group's history to text and back. It is used for received_history,
     * transferred_history and current_history, at parameters 38, 48 and 58 on write.
     */
    private final TicketHistoryTC __ticketHistoryTC = new TicketHistoryTC();

    /**
     * Deletes one row per ticket, matching on the `key` column only. Used by delete and deleteAll.
     */
    private final EntityDeletionOrUpdateAdapter<WTicket> __deletionAdapterOfWTicket;

    /**
     * Rewrites every column of the row found by key, using UPDATE OR ABORT. Only updateTicket uses
     * it.
     */
    private final EntityDeletionOrUpdateAdapter<WTicket> __updateAdapterOfWTicketAsUpdateOrAbort;

    /**
     * Rewrites every column of the row found by key, using UPDATE OR REPLACE. Both update and
     * updateAll use it, so they differ from updateTicket only in how a constraint clash is
     * handled.
     */
    private final EntityDeletionOrUpdateAdapter<WTicket> __updateAdapterOfWTicketAsUpdateOrReplace;

    /**
     * Reusable DELETE that removes rows whose synced value is 0, across all events.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletedNotSyncedTickets;

    /**
     * Reusable DELETE like the one above, limited to one eventId that is bound on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletedNotSyncedTicketsByEvent;

    /**
     * Reusable UPDATE that sets synced to 0 on every row of the table.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSyncedTickets;

    /**
     * Reusable UPDATE that sets synced to 0 on the rows of one eventId.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSyncedTicketsByEvent;

    /**
     * Reusable DELETE by key, taking the key string directly instead of a WTicket.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTicket;

    /**
     * Only builds objects here; no SQL runs yet. Each createQuery string is compiled when its
     * statement is first acquired, so a typo in one of them surfaces on the first call that uses
     * it, not when the DAO is constructed.
     */
    public WTicketDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // In bind, the parameter numbers must follow the column list in createQuery one for one:
        // 58 placeholders numbered from 1. Adding or moving a column means renumbering every later
        // bind call, and doing the same in both update adapters.
        this.__insertionAdapterOfWTicket = new EntityInsertionAdapter<WTicket>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that inserting a ticket whose values clash with an existing row
                // on a unique or primary-key constraint first deletes that row, so insert also
                // acts as an overwrite. Nothing from the old row survives; a column not bound here
                // would come back NULL, not the old value.
                return "INSERT OR REPLACE INTO `wallet_tickets_table` (`key`,`idTicket`,`sequence`,`itemType`,`sessionId`,`ticketGroup`,`ticketName`,`eventId`,`eventName`,`transactionId`,`description`,`ticketCode`,`synced`,`sessions`,`liveEnabled`,`transferableTicket`,`isResalable`,`resalableUrl`,`isTransferable`,`isTransferCancelable`,`isReturnable`,`venue_id`,`venue_name`,`venue_street`,`venue_city`,`venue_state`,`venue_latitude`,`venue_longitude`,`received_id`,`received_transferId`,`received_ticketId`,`received_userId`,`received_type`,`received_email`,`received_name`,`received_status`,`received_picture`,`received_history`,`transferred_id`,`transferred_transferId`,`transferred_ticketId`,`transferred_userId`,`transferred_type`,`transferred_email`,`transferred_name`,`transferred_status`,`transferred_picture`,`transferred_history`,`current_id`,`current_transferId`,`current_ticketId`,`current_userId`,`current_type`,`current_email`,`current_name`,`current_status`,`current_picture`,`current_history`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WTicket value) {
                // The key goes into parameter 1. A null key is stored as NULL here, not rejected;
                // whether the table accepts that depends on its schema.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
                // idTicket is bound as an integer. Its value is widened to long by bindLong, so
                // any value that fits in the getter's type is stored unchanged.
                if (value.getIdTicket() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getIdTicket());
                }
                // The sequence is stored as text, not as a number. Comparisons and ordering on
                // this column in SQL are therefore textual.
                if (value.getSequence() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSequence());
                }
                if (value.getItemType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getItemType());
                }
                if (value.getSessionId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSessionId());
                }
                if (value.getTicketGroup() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTicketGroup());
                }
                if (value.getTicketName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTicketName());
                }
                // eventId is the column that getTicketsByEvent, getTickets, getTicketList and the
                // two by-event statements filter on. A ticket stored with a null eventId is never
                // matched by any of them.
                if (value.getEventId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getEventId());
                }
                if (value.getEventName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEventName());
                }
                if (value.getTransactionId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTransactionId());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }
                if (value.getTicketCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTicketCode());
                }
                // A nullable Boolean is stored in three states: true becomes 1, false becomes 0,
                // and null becomes NULL. The NULL case matters for the not-synced deletes: their
                // `synced == 0` test skips NULL rows, so a ticket saved with synced null survives
                // deletedNotSyncedTickets.
                final Integer _tmp;
                if (value.getSynced() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getSynced() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp);
                }
                // Sessions are handed to the helper as a whole and stored as the single string it
                // returns. If the helper returns null, the column becomes NULL.
                final String _tmp_1 = __ticketSessionTC.ticketSessionToString(value.getSessions());
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_1);
                }
                // liveEnabled uses the same true→1, false→0, null→NULL mapping at position 15.
                final Integer _tmp_2;
                if (value.getLiveEnabled() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getLiveEnabled() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_2);
                }
                // transferableTicket is a separate column from isTransferable (position 19). Both
                // are written independently, and nothing here keeps them in agreement.
                final Integer _tmp_3;
                if (value.getTransferableTicket() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getTransferableTicket() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_3);
                }
                // The resalable flag reads from isResalable() and goes to column isResalable at
                // position 17; the reader restores it through setResalable.
                final Integer _tmp_4;
                if (value.isResalable() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.isResalable() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_4);
                }
                // resalableUrl is plain text at position 18. It sits between two flag columns, so
                // the numbering of every flag after it depends on it staying here.
                if (value.getResalableUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getResalableUrl());
                }
                // isTransferable at position 19 follows the same three-state mapping. Its getter
                // and column share the is-prefix, unlike transferableTicket.
                final Integer _tmp_5;
                if (value.isTransferable() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.isTransferable() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_5);
                }
                // isTransferCancelable at position 20 also follows the three-state mapping.
                final Integer _tmp_6;
                if (value.isTransferCancelable() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.isTransferCancelable() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_6);
                }
                // isReturnable at position 21 is the last plain column. Everything after it
                // belongs to an embedded object.
                final Integer _tmp_7;
                if (value.isReturnable() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = value.isReturnable() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, _tmp_7);
                }
                // The venue is flattened into columns 22–28. When the venue is null, all seven
                // columns are NULL, which is exactly the state that the readers turn back into a
                // null venue.
                final WEventVenue _tmpEventVenue = value.getEventVenue();
                if (_tmpEventVenue != null) {
                    // The venue id is passed straight to bindLong, while each of the six other
                    // venue fields gets its own null check first.
                    stmt.bindLong(22, _tmpEventVenue.getId());
                    if (_tmpEventVenue.getName() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpEventVenue.getName());
                    }
                    if (_tmpEventVenue.getStreet() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpEventVenue.getStreet());
                    }
                    if (_tmpEventVenue.getCity() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpEventVenue.getCity());
                    }
                    if (_tmpEventVenue.getState() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmpEventVenue.getState());
                    }
                    // Latitude and longitude are stored as floating-point values through
                    // bindDouble. A null coordinate stays NULL instead of becoming 0.0.
                    if (_tmpEventVenue.getLatitude() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindDouble(27, _tmpEventVenue.getLatitude());
                    }
                    if (_tmpEventVenue.getLongitude() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindDouble(28, _tmpEventVenue.getLongitude());
                    }
                } else {
                    // With no venue, all seven venue parameters are bound to NULL. Besides marking
                    // the venue as absent for the readers, this overwrites any venue left in these
                    // slots by the previous ticket bound to this reused statement.
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                }
                // receivedFrom fills the ten received_ columns, 29–38, in the same field order
                // that the other two transfer groups use at 39–48 and 49–58.
                final WTicketTransfer _tmpReceivedFrom = value.getReceivedFrom();
                if (_tmpReceivedFrom != null) {
                    // The four numeric transfer fields (id, transferId, ticketId, userId) are each
                    // null-checked and stored as integers.
                    if (_tmpReceivedFrom.getId() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindLong(29, _tmpReceivedFrom.getId());
                    }
                    if (_tmpReceivedFrom.getTransferId() == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindLong(30, _tmpReceivedFrom.getTransferId());
                    }
                    if (_tmpReceivedFrom.getTicketId() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindLong(31, _tmpReceivedFrom.getTicketId());
                    }
                    if (_tmpReceivedFrom.getUserId() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindLong(32, _tmpReceivedFrom.getUserId());
                    }
                    if (_tmpReceivedFrom.getType() == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindString(33, _tmpReceivedFrom.getType());
                    }
                    if (_tmpReceivedFrom.getEmail() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindString(34, _tmpReceivedFrom.getEmail());
                    }
                    if (_tmpReceivedFrom.getName() == null) {
                        stmt.bindNull(35);
                    } else {
                        stmt.bindString(35, _tmpReceivedFrom.getName());
                    }
                    // The status goes through the shared status helper, and a null result becomes
                    // a NULL column. The same helper call is repeated for transferredTo and
                    // currentHolder.
                    final String _tmp_8 = __ticketTransferStatusTC.transferStatusToString(_tmpReceivedFrom.getStatus());
                    if (_tmp_8 == null) {
                        stmt.bindNull(36);
                    } else {
                        stmt.bindString(36, _tmp_8);
                    }
                    if (_tmpReceivedFrom.getPicture() == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindString(37, _tmpReceivedFrom.getPicture());
                    }
                    // The history is serialised by its helper into one text column. Its format is
                    // whatever that helper produces, and the readers rely on the matching
                    // stringToTicketHistory to undo it.
                    final String _tmp_9 = __ticketHistoryTC.ticketHistoryToString(_tmpReceivedFrom.getHistory());
                    if (_tmp_9 == null) {
                        stmt.bindNull(38);
                    } else {
                        stmt.bindString(38, _tmp_9);
                    }
                } else {
                    // A null receivedFrom binds NULL to all ten received_ columns. On read, this
                    // makes the ticket come back with receivedFrom null.
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                }
                // transferredTo fills columns 39–48. Its transferId, stored at position 40 as
                // transferred_transferId, is the sort key used by getTickets.
                final WTicketTransfer _tmpTransferredTo = value.getTransferredTo();
                if (_tmpTransferredTo != null) {
                    if (_tmpTransferredTo.getId() == null) {
                        stmt.bindNull(39);
                    } else {
                        stmt.bindLong(39, _tmpTransferredTo.getId());
                    }
                    if (_tmpTransferredTo.getTransferId() == null) {
                        stmt.bindNull(40);
                    } else {
                        // This value becomes transferred_transferId, the ORDER BY column of
                        // getTickets. Tickets whose transferredTo is null, or whose transferId is
                        // null, sort before all others there.
                        stmt.bindLong(40, _tmpTransferredTo.getTransferId());
                    }
                    if (_tmpTransferredTo.getTicketId() == null) {
                        stmt.bindNull(41);
                    } else {
                        stmt.bindLong(41, _tmpTransferredTo.getTicketId());
                    }
                    if (_tmpTransferredTo.getUserId() == null) {
                        stmt.bindNull(42);
                    } else {
                        stmt.bindLong(42, _tmpTransferredTo.getUserId());
                    }
                    if (_tmpTransferredTo.getType() == null) {
                        stmt.bindNull(43);
                    } else {
                        stmt.bindString(43, _tmpTransferredTo.getType());
                    }
                    if (_tmpTransferredTo.getEmail() == null) {
                        stmt.bindNull(44);
                    } else {
                        stmt.bindString(44, _tmpTransferredTo.getEmail());
                    }
                    if (_tmpTransferredTo.getName() == null) {
                        stmt.bindNull(45);
                    } else {
                        stmt.bindString(45, _tmpTransferredTo.getName());
                    }
                    final String _tmp_10 = __ticketTransferStatusTC.transferStatusToString(_tmpTransferredTo.getStatus());
                    if (_tmp_10 == null) {
                        stmt.bindNull(46);
                    } else {
                        stmt.bindString(46, _tmp_10);
                    }
                    if (_tmpTransferredTo.getPicture() == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindString(47, _tmpTransferredTo.getPicture());
                    }
                    final String _tmp_11 = __ticketHistoryTC.ticketHistoryToString(_tmpTransferredTo.getHistory());
                    if (_tmp_11 == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindString(48, _tmp_11);
                    }
                } else {
                    // With no transferredTo, all ten transferred_ columns are NULL, including the
                    // sort column of getTickets.
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                }
                // currentHolder fills the last ten columns, 49–58, so parameter 58 is the last
                // placeholder of the INSERT.
                final WTicketTransfer _tmpCurrentHolder = value.getCurrentHolder();
                if (_tmpCurrentHolder != null) {
                    if (_tmpCurrentHolder.getId() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindLong(49, _tmpCurrentHolder.getId());
                    }
                    if (_tmpCurrentHolder.getTransferId() == null) {
                        stmt.bindNull(50);
                    } else {
                        stmt.bindLong(50, _tmpCurrentHolder.getTransferId());
                    }
                    if (_tmpCurrentHolder.getTicketId() == null) {
                        stmt.bindNull(51);
                    } else {
                        stmt.bindLong(51, _tmpCurrentHolder.getTicketId());
                    }
                    if (_tmpCurrentHolder.getUserId() == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindLong(52, _tmpCurrentHolder.getUserId());
                    }
                    if (_tmpCurrentHolder.getType() == null) {
                        stmt.bindNull(53);
                    } else {
                        stmt.bindString(53, _tmpCurrentHolder.getType());
                    }
                    if (_tmpCurrentHolder.getEmail() == null) {
                        stmt.bindNull(54);
                    } else {
                        stmt.bindString(54, _tmpCurrentHolder.getEmail());
                    }
                    if (_tmpCurrentHolder.getName() == null) {
                        stmt.bindNull(55);
                    } else {
                        stmt.bindString(55, _tmpCurrentHolder.getName());
                    }
                    // The currentHolder status goes to current_status at position 56, through the
                    // same helper as the other two groups.
                    final String _tmp_12 = __ticketTransferStatusTC.transferStatusToString(_tmpCurrentHolder.getStatus());
                    if (_tmp_12 == null) {
                        stmt.bindNull(56);
                    } else {
                        stmt.bindString(56, _tmp_12);
                    }
                    if (_tmpCurrentHolder.getPicture() == null) {
                        stmt.bindNull(57);
                    } else {
                        stmt.bindString(57, _tmpCurrentHolder.getPicture());
                    }
                    final String _tmp_13 = __ticketHistoryTC.ticketHistoryToString(_tmpCurrentHolder.getHistory());
                    if (_tmp_13 == null) {
                        stmt.bindNull(58);
                    } else {
                        stmt.bindString(58, _tmp_13);
                    }
                } else {
                    // A null currentHolder clears columns 49–58. This is the final bind, and with
                    // it every one of the 58 placeholders has been set for this ticket.
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                }
            }
        };
        // Deletes by key alone; every other field of the ticket passed in is ignored. A WTicket
        // holding only the right key is therefore enough to remove the stored row.
        this.__deletionAdapterOfWTicket = new EntityDeletionOrUpdateAdapter<WTicket>(__db) {
            @Override
            public String createQuery() {
                // Because `key = NULL` is never true in SQL, a ticket with a null key deletes
                // nothing. The adapter then reports zero changed rows, which delete and deleteAll
                // ignore.
                return "DELETE FROM `wallet_tickets_table` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WTicket value) {
                // This is the only parameter this statement binds. Any other key-like field on the
                // ticket, such as idTicket, plays no part in which row is removed.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
            }
        };
        // The UPDATE finds the row through the key in parameter 59 and rewrites all 58 columns,
        // key included. Columns cannot be left untouched: a null field in the ticket overwrites
        // the stored value with NULL.
        this.__updateAdapterOfWTicketAsUpdateOrAbort = new EntityDeletionOrUpdateAdapter<WTicket>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: if the new values break a uniqueness or NOT NULL constraint, SQLite
                // undoes this statement and throws. The surrounding transaction in updateTicket
                // then ends without commit. If no row has this key, the update changes nothing and
                // raises no error.
                return "UPDATE OR ABORT `wallet_tickets_table` SET `key` = ?,`idTicket` = ?,`sequence` = ?,`itemType` = ?,`sessionId` = ?,`ticketGroup` = ?,`ticketName` = ?,`eventId` = ?,`eventName` = ?,`transactionId` = ?,`description` = ?,`ticketCode` = ?,`synced` = ?,`sessions` = ?,`liveEnabled` = ?,`transferableTicket` = ?,`isResalable` = ?,`resalableUrl` = ?,`isTransferable` = ?,`isTransferCancelable` = ?,`isReturnable` = ?,`venue_id` = ?,`venue_name` = ?,`venue_street` = ?,`venue_city` = ?,`venue_state` = ?,`venue_latitude` = ?,`venue_longitude` = ?,`received_id` = ?,`received_transferId` = ?,`received_ticketId` = ?,`received_userId` = ?,`received_type` = ?,`received_email` = ?,`received_name` = ?,`received_status` = ?,`received_picture` = ?,`received_history` = ?,`transferred_id` = ?,`transferred_transferId` = ?,`transferred_ticketId` = ?,`transferred_userId` = ?,`transferred_type` = ?,`transferred_email` = ?,`transferred_name` = ?,`transferred_status` = ?,`transferred_picture` = ?,`transferred_history` = ?,`current_id` = ?,`current_transferId` = ?,`current_ticketId` = ?,`current_userId` = ?,`current_type` = ?,`current_email` = ?,`current_name` = ?,`current_status` = ?,`current_picture` = ?,`current_history` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WTicket value) {
                // Parameter 1 is the SET value for `key`. It is taken from the same getter as
                // parameter 59, so the two always agree.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
                if (value.getIdTicket() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getIdTicket());
                }
                if (value.getSequence() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSequence());
                }
                if (value.getItemType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getItemType());
                }
                if (value.getSessionId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSessionId());
                }
                if (value.getTicketGroup() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTicketGroup());
                }
                if (value.getTicketName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTicketName());
                }
                // eventId is rewritten like every other column. Updating a ticket with a different
                // eventId moves it to that event for all the by-event queries.
                if (value.getEventId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getEventId());
                }
                if (value.getEventName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEventName());
                }
                if (value.getTransactionId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTransactionId());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }
                if (value.getTicketCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTicketCode());
                }
                // The same three-state mapping as the insert: an update with synced null stores
                // NULL, which takes the row out of reach of the `synced == 0` deletes.
                final Integer _tmp;
                if (value.getSynced() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getSynced() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp);
                }
                // Sessions are re-serialised on every update, even when they have not changed,
                // because the whole row is rewritten.
                final String _tmp_1 = __ticketSessionTC.ticketSessionToString(value.getSessions());
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getLiveEnabled() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getLiveEnabled() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_2);
                }
                final Integer _tmp_3;
                if (value.getTransferableTicket() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getTransferableTicket() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_3);
                }
                final Integer _tmp_4;
                if (value.isResalable() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.isResalable() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_4);
                }
                // Position 18 is resalableUrl here too. The SET list keeps the INSERT column
                // order, so the same numbers apply in both.
                if (value.getResalableUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getResalableUrl());
                }
                final Integer _tmp_5;
                if (value.isTransferable() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.isTransferable() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_5);
                }
                final Integer _tmp_6;
                if (value.isTransferCancelable() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.isTransferCancelable() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_6);
                }
                final Integer _tmp_7;
                if (value.isReturnable() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = value.isReturnable() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, _tmp_7);
                }
                // A null venue in an update clears columns 22–28 of the stored row. Passing a
                // ticket without its venue therefore erases the venue saved earlier.
                final WEventVenue _tmpEventVenue = value.getEventVenue();
                if (_tmpEventVenue != null) {
                    // As in the insert, the venue id goes straight to bindLong when a venue
                    // exists.
                    stmt.bindLong(22, _tmpEventVenue.getId());
                    if (_tmpEventVenue.getName() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpEventVenue.getName());
                    }
                    if (_tmpEventVenue.getStreet() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpEventVenue.getStreet());
                    }
                    if (_tmpEventVenue.getCity() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpEventVenue.getCity());
                    }
                    if (_tmpEventVenue.getState() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmpEventVenue.getState());
                    }
                    if (_tmpEventVenue.getLatitude() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindDouble(27, _tmpEventVenue.getLatitude());
                    }
                    if (_tmpEventVenue.getLongitude() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindDouble(28, _tmpEventVenue.getLongitude());
                    }
                } else {
                    // All seven venue slots are bound to NULL, and this becomes the row's new
                    // state.
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                }
                // The received_ group again occupies 29–38. An update with receivedFrom null wipes
                // a stored sender.
                final WTicketTransfer _tmpReceivedFrom = value.getReceivedFrom();
                if (_tmpReceivedFrom != null) {
                    if (_tmpReceivedFrom.getId() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindLong(29, _tmpReceivedFrom.getId());
                    }
                    if (_tmpReceivedFrom.getTransferId() == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindLong(30, _tmpReceivedFrom.getTransferId());
                    }
                    if (_tmpReceivedFrom.getTicketId() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindLong(31, _tmpReceivedFrom.getTicketId());
                    }
                    if (_tmpReceivedFrom.getUserId() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindLong(32, _tmpReceivedFrom.getUserId());
                    }
                    if (_tmpReceivedFrom.getType() == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindString(33, _tmpReceivedFrom.getType());
                    }
                    if (_tmpReceivedFrom.getEmail() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindString(34, _tmpReceivedFrom.getEmail());
                    }
                    if (_tmpReceivedFrom.getName() == null) {
                        stmt.bindNull(35);
                    } else {
                        stmt.bindString(35, _tmpReceivedFrom.getName());
                    }
                    // The status string is rebuilt from the ticket's current status, so the stored
                    // text always reflects the object at the moment of update.
                    final String _tmp_8 = __ticketTransferStatusTC.transferStatusToString(_tmpReceivedFrom.getStatus());
                    if (_tmp_8 == null) {
                        stmt.bindNull(36);
                    } else {
                        stmt.bindString(36, _tmp_8);
                    }
                    if (_tmpReceivedFrom.getPicture() == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindString(37, _tmpReceivedFrom.getPicture());
                    }
                    final String _tmp_9 = __ticketHistoryTC.ticketHistoryToString(_tmpReceivedFrom.getHistory());
                    if (_tmp_9 == null) {
                        stmt.bindNull(38);
                    } else {
                        stmt.bindString(38, _tmp_9);
                    }
                } else {
                    // Ten NULLs for the received_ group, matching the ten columns named in the SET
                    // clause.
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                }
                // The transferred_ group, 39–48. Changing transferredTo.transferId here changes
                // where the ticket sorts in getTickets.
                final WTicketTransfer _tmpTransferredTo = value.getTransferredTo();
                if (_tmpTransferredTo != null) {
                    if (_tmpTransferredTo.getId() == null) {
                        stmt.bindNull(39);
                    } else {
                        stmt.bindLong(39, _tmpTransferredTo.getId());
                    }
                    if (_tmpTransferredTo.getTransferId() == null) {
                        stmt.bindNull(40);
                    } else {
                        stmt.bindLong(40, _tmpTransferredTo.getTransferId());
                    }
                    if (_tmpTransferredTo.getTicketId() == null) {
                        stmt.bindNull(41);
                    } else {
                        stmt.bindLong(41, _tmpTransferredTo.getTicketId());
                    }
                    if (_tmpTransferredTo.getUserId() == null) {
                        stmt.bindNull(42);
                    } else {
                        stmt.bindLong(42, _tmpTransferredTo.getUserId());
                    }
                    if (_tmpTransferredTo.getType() == null) {
                        stmt.bindNull(43);
                    } else {
                        stmt.bindString(43, _tmpTransferredTo.getType());
                    }
                    if (_tmpTransferredTo.getEmail() == null) {
                        stmt.bindNull(44);
                    } else {
                        stmt.bindString(44, _tmpTransferredTo.getEmail());
                    }
                    if (_tmpTransferredTo.getName() == null) {
                        stmt.bindNull(45);
                    } else {
                        stmt.bindString(45, _tmpTransferredTo.getName());
                    }
                    // The transferredTo status goes into transferred_status at position 46.
                    final String _tmp_10 = __ticketTransferStatusTC.transferStatusToString(_tmpTransferredTo.getStatus());
                    if (_tmp_10 == null) {
                        stmt.bindNull(46);
                    } else {
                        stmt.bindString(46, _tmp_10);
                    }
                    if (_tmpTransferredTo.getPicture() == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindString(47, _tmpTransferredTo.getPicture());
                    }
                    final String _tmp_11 = __ticketHistoryTC.ticketHistoryToString(_tmpTransferredTo.getHistory());
                    if (_tmp_11 == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindString(48, _tmp_11);
                    }
                } else {
                    // Clearing the transferred_ group sets transferred_transferId to NULL, which
                    // moves the ticket to the front of the getTickets ordering.
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                }
                // The current_ group, 49–58, is the last block of the SET list. Position 59 comes
                // only after it.
                final WTicketTransfer _tmpCurrentHolder = value.getCurrentHolder();
                if (_tmpCurrentHolder != null) {
                    if (_tmpCurrentHolder.getId() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindLong(49, _tmpCurrentHolder.getId());
                    }
                    if (_tmpCurrentHolder.getTransferId() == null) {
                        stmt.bindNull(50);
                    } else {
                        stmt.bindLong(50, _tmpCurrentHolder.getTransferId());
                    }
                    if (_tmpCurrentHolder.getTicketId() == null) {
                        stmt.bindNull(51);
                    } else {
                        stmt.bindLong(51, _tmpCurrentHolder.getTicketId());
                    }
                    if (_tmpCurrentHolder.getUserId() == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindLong(52, _tmpCurrentHolder.getUserId());
                    }
                    if (_tmpCurrentHolder.getType() == null) {
                        stmt.bindNull(53);
                    } else {
                        stmt.bindString(53, _tmpCurrentHolder.getType());
                    }
                    if (_tmpCurrentHolder.getEmail() == null) {
                        stmt.bindNull(54);
                    } else {
                        stmt.bindString(54, _tmpCurrentHolder.getEmail());
                    }
                    if (_tmpCurrentHolder.getName() == null) {
                        stmt.bindNull(55);
                    } else {
                        stmt.bindString(55, _tmpCurrentHolder.getName());
                    }
                    final String _tmp_12 = __ticketTransferStatusTC.transferStatusToString(_tmpCurrentHolder.getStatus());
                    if (_tmp_12 == null) {
                        stmt.bindNull(56);
                    } else {
                        stmt.bindString(56, _tmp_12);
                    }
                    if (_tmpCurrentHolder.getPicture() == null) {
                        stmt.bindNull(57);
                    } else {
                        stmt.bindString(57, _tmpCurrentHolder.getPicture());
                    }
                    final String _tmp_13 = __ticketHistoryTC.ticketHistoryToString(_tmpCurrentHolder.getHistory());
                    if (_tmp_13 == null) {
                        stmt.bindNull(58);
                    } else {
                        stmt.bindString(58, _tmp_13);
                    }
                } else {
                    // Ten NULLs for current_ when no holder is set.
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                }
                // Parameter 59 is the WHERE key. Because parameter 1 sets `key` to the same
                // string, this adapter cannot change a ticket's key: it finds the row by the
                // current key and writes that key back. To re-key a ticket, delete it and insert
                // it again.
                if (value.getKey() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.getKey());
                }
            }
        };
        // This statement is the same as the abort variant except for its conflict clause, and its
        // bind method must stay parameter-for-parameter identical to the one above.
        this.__updateAdapterOfWTicketAsUpdateOrReplace = new EntityDeletionOrUpdateAdapter<WTicket>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: if the updated row would clash with another row on a uniqueness
                // constraint, SQLite deletes that other row and applies the update instead of
                // failing. A caller of update or updateAll can therefore lose a different row
                // silently.
                return "UPDATE OR REPLACE `wallet_tickets_table` SET `key` = ?,`idTicket` = ?,`sequence` = ?,`itemType` = ?,`sessionId` = ?,`ticketGroup` = ?,`ticketName` = ?,`eventId` = ?,`eventName` = ?,`transactionId` = ?,`description` = ?,`ticketCode` = ?,`synced` = ?,`sessions` = ?,`liveEnabled` = ?,`transferableTicket` = ?,`isResalable` = ?,`resalableUrl` = ?,`isTransferable` = ?,`isTransferCancelable` = ?,`isReturnable` = ?,`venue_id` = ?,`venue_name` = ?,`venue_street` = ?,`venue_city` = ?,`venue_state` = ?,`venue_latitude` = ?,`venue_longitude` = ?,`received_id` = ?,`received_transferId` = ?,`received_ticketId` = ?,`received_userId` = ?,`received_type` = ?,`received_email` = ?,`received_name` = ?,`received_status` = ?,`received_picture` = ?,`received_history` = ?,`transferred_id` = ?,`transferred_transferId` = ?,`transferred_ticketId` = ?,`transferred_userId` = ?,`transferred_type` = ?,`transferred_email` = ?,`transferred_name` = ?,`transferred_status` = ?,`transferred_picture` = ?,`transferred_history` = ?,`current_id` = ?,`current_transferId` = ?,`current_ticketId` = ?,`current_userId` = ?,`current_type` = ?,`current_email` = ?,`current_name` = ?,`current_status` = ?,`current_picture` = ?,`current_history` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WTicket value) {
                // This third copy of the 58-column binding is followed by the key at position 59,
                // like the abort variant. Any change to one copy has to be repeated in the other
                // two.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }
                if (value.getIdTicket() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getIdTicket());
                }
                if (value.getSequence() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSequence());
                }
                if (value.getItemType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getItemType());
                }
                if (value.getSessionId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSessionId());
                }
                if (value.getTicketGroup() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTicketGroup());
                }
                if (value.getTicketName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTicketName());
                }
                // The eventId is written unconditionally as part of the full-row rewrite.
                if (value.getEventId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getEventId());
                }
                if (value.getEventName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEventName());
                }
                if (value.getTransactionId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTransactionId());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }
                if (value.getTicketCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTicketCode());
                }
                // A synced value of true is stored as 1, so a row updated this way is skipped by
                // deletedNotSyncedTickets until updateSyncedTickets sets it back to 0.
                final Integer _tmp;
                if (value.getSynced() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getSynced() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp);
                }
                // Sessions are converted with the shared helper, and a null string from the helper
                // leaves the column NULL.
                final String _tmp_1 = __ticketSessionTC.ticketSessionToString(value.getSessions());
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getLiveEnabled() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getLiveEnabled() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_2);
                }
                final Integer _tmp_3;
                if (value.getTransferableTicket() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getTransferableTicket() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_3);
                }
                final Integer _tmp_4;
                if (value.isResalable() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = value.isResalable() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_4);
                }
                if (value.getResalableUrl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getResalableUrl());
                }
                final Integer _tmp_5;
                if (value.isTransferable() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.isTransferable() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_5);
                }
                final Integer _tmp_6;
                if (value.isTransferCancelable() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.isTransferCancelable() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_6);
                }
                final Integer _tmp_7;
                if (value.isReturnable() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = value.isReturnable() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, _tmp_7);
                }
                // The venue block, 22–28, uses the same all-or-nothing NULL pattern as the insert.
                final WEventVenue _tmpEventVenue = value.getEventVenue();
                if (_tmpEventVenue != null) {
                    stmt.bindLong(22, _tmpEventVenue.getId());
                    if (_tmpEventVenue.getName() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpEventVenue.getName());
                    }
                    if (_tmpEventVenue.getStreet() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpEventVenue.getStreet());
                    }
                    if (_tmpEventVenue.getCity() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpEventVenue.getCity());
                    }
                    if (_tmpEventVenue.getState() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmpEventVenue.getState());
                    }
                    if (_tmpEventVenue.getLatitude() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindDouble(27, _tmpEventVenue.getLatitude());
                    }
                    if (_tmpEventVenue.getLongitude() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindDouble(28, _tmpEventVenue.getLongitude());
                    }
                } else {
                    // A ticket updated without a venue ends up with all seven venue columns NULL.
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                }
                // Received transfer data, 29–38. Each field is bound individually, so a partly
                // filled receivedFrom is stored partly NULL.
                final WTicketTransfer _tmpReceivedFrom = value.getReceivedFrom();
                if (_tmpReceivedFrom != null) {
                    if (_tmpReceivedFrom.getId() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindLong(29, _tmpReceivedFrom.getId());
                    }
                    if (_tmpReceivedFrom.getTransferId() == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindLong(30, _tmpReceivedFrom.getTransferId());
                    }
                    if (_tmpReceivedFrom.getTicketId() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindLong(31, _tmpReceivedFrom.getTicketId());
                    }
                    if (_tmpReceivedFrom.getUserId() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindLong(32, _tmpReceivedFrom.getUserId());
                    }
                    if (_tmpReceivedFrom.getType() == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindString(33, _tmpReceivedFrom.getType());
                    }
                    if (_tmpReceivedFrom.getEmail() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindString(34, _tmpReceivedFrom.getEmail());
                    }
                    if (_tmpReceivedFrom.getName() == null) {
                        stmt.bindNull(35);
                    } else {
                        stmt.bindString(35, _tmpReceivedFrom.getName());
                    }
                    // The status conversion for the received_ group at position 36.
                    final String _tmp_8 = __ticketTransferStatusTC.transferStatusToString(_tmpReceivedFrom.getStatus());
                    if (_tmp_8 == null) {
                        stmt.bindNull(36);
                    } else {
                        stmt.bindString(36, _tmp_8);
                    }
                    if (_tmpReceivedFrom.getPicture() == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindString(37, _tmpReceivedFrom.getPicture());
                    }
                    final String _tmp_9 = __ticketHistoryTC.ticketHistoryToString(_tmpReceivedFrom.getHistory());
                    if (_tmp_9 == null) {
                        stmt.bindNull(38);
                    } else {
                        stmt.bindString(38, _tmp_9);
                    }
                } else {
                    // No receivedFrom means ten NULL columns.
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                }
                // Transferred data, 39–48, including the getTickets sort column at 40.
                final WTicketTransfer _tmpTransferredTo = value.getTransferredTo();
                if (_tmpTransferredTo != null) {
                    if (_tmpTransferredTo.getId() == null) {
                        stmt.bindNull(39);
                    } else {
                        stmt.bindLong(39, _tmpTransferredTo.getId());
                    }
                    if (_tmpTransferredTo.getTransferId() == null) {
                        stmt.bindNull(40);
                    } else {
                        stmt.bindLong(40, _tmpTransferredTo.getTransferId());
                    }
                    if (_tmpTransferredTo.getTicketId() == null) {
                        stmt.bindNull(41);
                    } else {
                        stmt.bindLong(41, _tmpTransferredTo.getTicketId());
                    }
                    if (_tmpTransferredTo.getUserId() == null) {
                        stmt.bindNull(42);
                    } else {
                        stmt.bindLong(42, _tmpTransferredTo.getUserId());
                    }
                    if (_tmpTransferredTo.getType() == null) {
                        stmt.bindNull(43);
                    } else {
                        stmt.bindString(43, _tmpTransferredTo.getType());
                    }
                    if (_tmpTransferredTo.getEmail() == null) {
                        stmt.bindNull(44);
                    } else {
                        stmt.bindString(44, _tmpTransferredTo.getEmail());
                    }
                    if (_tmpTransferredTo.getName() == null) {
                        stmt.bindNull(45);
                    } else {
                        stmt.bindString(45, _tmpTransferredTo.getName());
                    }
                    // The transferred_ status at position 46.
                    final String _tmp_10 = __ticketTransferStatusTC.transferStatusToString(_tmpTransferredTo.getStatus());
                    if (_tmp_10 == null) {
                        stmt.bindNull(46);
                    } else {
                        stmt.bindString(46, _tmp_10);
                    }
                    if (_tmpTransferredTo.getPicture() == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindString(47, _tmpTransferredTo.getPicture());
                    }
                    final String _tmp_11 = __ticketHistoryTC.ticketHistoryToString(_tmpTransferredTo.getHistory());
                    if (_tmp_11 == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindString(48, _tmp_11);
                    }
                } else {
                    // Clearing the transferred_ group.
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                }
                // Current holder data, 49–58.
                final WTicketTransfer _tmpCurrentHolder = value.getCurrentHolder();
                if (_tmpCurrentHolder != null) {
                    if (_tmpCurrentHolder.getId() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindLong(49, _tmpCurrentHolder.getId());
                    }
                    if (_tmpCurrentHolder.getTransferId() == null) {
                        stmt.bindNull(50);
                    } else {
                        stmt.bindLong(50, _tmpCurrentHolder.getTransferId());
                    }
                    if (_tmpCurrentHolder.getTicketId() == null) {
                        stmt.bindNull(51);
                    } else {
                        stmt.bindLong(51, _tmpCurrentHolder.getTicketId());
                    }
                    if (_tmpCurrentHolder.getUserId() == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindLong(52, _tmpCurrentHolder.getUserId());
                    }
                    if (_tmpCurrentHolder.getType() == null) {
                        stmt.bindNull(53);
                    } else {
                        stmt.bindString(53, _tmpCurrentHolder.getType());
                    }
                    if (_tmpCurrentHolder.getEmail() == null) {
                        stmt.bindNull(54);
                    } else {
                        stmt.bindString(54, _tmpCurrentHolder.getEmail());
                    }
                    if (_tmpCurrentHolder.getName() == null) {
                        stmt.bindNull(55);
                    } else {
                        stmt.bindString(55, _tmpCurrentHolder.getName());
                    }
                    // The current_ status at position 56.
                    final String _tmp_12 = __ticketTransferStatusTC.transferStatusToString(_tmpCurrentHolder.getStatus());
                    if (_tmp_12 == null) {
                        stmt.bindNull(56);
                    } else {
                        stmt.bindString(56, _tmp_12);
                    }
                    if (_tmpCurrentHolder.getPicture() == null) {
                        stmt.bindNull(57);
                    } else {
                        stmt.bindString(57, _tmpCurrentHolder.getPicture());
                    }
                    final String _tmp_13 = __ticketHistoryTC.ticketHistoryToString(_tmpCurrentHolder.getHistory());
                    if (_tmp_13 == null) {
                        stmt.bindNull(58);
                    } else {
                        stmt.bindString(58, _tmp_13);
                    }
                } else {
                    // Clearing the current_ group.
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                }
                // The WHERE key. As in the abort variant, it repeats parameter 1, so the key
                // column cannot change through update or updateAll.
                if (value.getKey() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.getKey());
                }
            }
        };
        // Removes every row whose synced value equals 0. Rows with synced 1 or NULL stay, because
        // NULL == 0 is not true in SQL. For example, with three rows holding synced 1, 0 and NULL,
        // only the row with 0 is removed.
        this.__preparedStmtOfDeletedNotSyncedTickets = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The leading and trailing newlines and spaces are whitespace inside the SQL and
                // change nothing in the statement.
                final String _query = "\n        DELETE FROM wallet_tickets_table\n        WHERE synced == 0\n        ";
                return _query;
            }
        };
        // The same delete limited to one event. Its single placeholder is bound with the eventId
        // on each call before the statement runs.
        this.__preparedStmtOfDeletedNotSyncedTicketsByEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n        DELETE FROM wallet_tickets_table\n        WHERE synced == 0\n        AND eventId == ?\n        ";
                return _query;
            }
        };
        // Sets synced to 0 on every row, including rows where it was NULL. After this, every row
        // becomes a target for deletedNotSyncedTickets.
        this.__preparedStmtOfUpdateSyncedTickets = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE wallet_tickets_table SET synced = 0";
                return _query;
            }
        };
        // Sets synced to 0 only for rows with the given eventId. Rows of other events, and rows
        // whose eventId is NULL, keep their value.
        this.__preparedStmtOfUpdateSyncedTicketsByEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n        UPDATE wallet_tickets_table \n        SET synced = 0\n        WHERE eventId == ? \n        ";
                return _query;
            }
        };
        // Deletes by a key string. It has the same effect as the delete adapter, without needing a
        // WTicket object.
        this.__preparedStmtOfDeleteTicket = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n        DELETE FROM wallet_tickets_table\n        WHERE `key` == ?\n        ";
                return _query;
            }
        };
    }

    /**
     * Runs in its own transaction. If the adapter throws, endTransaction in the finally block
     * rolls back, because setTransactionSuccessful was never reached. When called inside an outer
     * transaction, this one nests, and only the outermost end commits.
     */
    @Override
    public void insert(final WTicket wtickets) {
        // Room's check that this blocking call is not being made from inside a suspending
        // (coroutine) transaction. It throws before any work starts if it is.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWTicket.insert(wtickets);
            // Reached only when the insert did not throw. Marking success before endTransaction is
            // what turns the end into a commit rather than a rollback.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the whole list in one transaction, so either every ticket is stored or, if any insert
     * throws, none are. Because of INSERT OR REPLACE, two tickets in the list that clash on a
     * unique key leave one row, holding the later ticket. An empty list commits an empty
     * transaction.
     */
    @Override
    public void insertAll(final List<? extends WTicket> wtickets) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter reuses one compiled statement for the whole list, re-binding all 58
            // parameters for each ticket.
            __insertionAdapterOfWTicket.insert(wtickets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row carrying this ticket's key. The number of rows deleted is not returned, so a
     * ticket that was never stored produces no error and no signal.
     */
    @Override
    public void delete(final WTicket wtickets) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the key and runs the DELETE once.
            __deletionAdapterOfWTicket.handle(wtickets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs one DELETE per ticket, all inside a single transaction, so a failure part way through
     * rolls back the deletions already made in this call.
     */
    @Override
    public void deleteAll(final List<? extends WTicket> wtickets) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple iterates the list and reuses the same statement for each ticket.
            // Duplicate keys in the list only delete once, because the second DELETE finds
            // nothing.
            __deletionAdapterOfWTicket.handleMultiple(wtickets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the OR ABORT update, so a constraint clash throws and the row keeps its previous
     * values. A ticket whose key matches no row changes nothing and raises nothing; this method
     * never inserts.
     */
    @Override
    public void updateTicket(final WTicket wtickets) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfWTicketAsUpdateOrAbort.handle(wtickets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the OR REPLACE update. A constraint clash removes the other row instead of failing. As
     * with updateTicket, an unknown key changes nothing and nothing is inserted.
     */
    @Override
    public void update(final WTicket wtickets) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfWTicketAsUpdateOrReplace.handle(wtickets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Applies one UPDATE OR REPLACE per ticket inside a single transaction. Tickets are processed
     * in list order, so if two share a key, the later one's values are what remain.
     */
    @Override
    public void updateAll(final List<? extends WTicket> wtickets) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfWTicketAsUpdateOrReplace.handleMultiple(wtickets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Acquires the shared statement before the transaction starts and releases it in the finally
     * block after endTransaction, so it returns to the adapter even when the DELETE throws.
     */
    @Override
    public void deletedNotSyncedTickets() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletedNotSyncedTickets.acquire();
        __db.beginTransaction();
        try {
            // The count of removed rows from executeUpdateDelete is discarded; callers cannot tell
            // how many tickets were deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release has to come after endTransaction. Releasing earlier would let another caller
            // acquire and re-bind the same statement while this one might still be in use.
            __preparedStmtOfDeletedNotSyncedTickets.release(_stmt);
        }
    }

    /**
     * Deletes the rows of one event whose synced value is 0. For example, with rows (eventId 7,
     * synced 0), (7, 1), (7, NULL) and (8, 0), calling with 7 removes only the first.
     */
    @Override
    public void deletedNotSyncedTicketsByEvent(final int eventId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletedNotSyncedTicketsByEvent.acquire();
        int _argIndex = 1;
        // The parameter is bound before the transaction begins. The int eventId is widened to
        // long, so every int value is matched exactly against the stored integer.
        _stmt.bindLong(_argIndex, eventId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletedNotSyncedTicketsByEvent.release(_stmt);
        }
    }

    /**
     * Resets synced to 0 on all rows. If deletedNotSyncedTickets runs afterwards, it removes every
     * row whose synced value was not set to non-zero in between, for instance by an update or
     * insert with synced true.
     */
    @Override
    public void updateSyncedTickets() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncedTickets.acquire();
        __db.beginTransaction();
        try {
            // The whole-table UPDATE runs as one statement inside the transaction, so either every
            // row is reset or none is.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSyncedTickets.release(_stmt);
        }
    }

    /**
     * Resets synced only for the given event. For example, with rows (eventId 7, synced 1) and (8,
     * 1), calling with 7 leaves (7, 0) and (8, 1).
     */
    @Override
    public void updateSyncedTicketsByEvent(final int eventId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncedTicketsByEvent.acquire();
        int _argIndex = 1;
        // The eventId is bound as a long into the single placeholder, before the transaction
        // opens.
        _stmt.bindLong(_argIndex, eventId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSyncedTicketsByEvent.release(_stmt);
        }
    }

    /**
     * Deletes the row with this key. A null key is bound as NULL, and because `key == NULL` is
     * never true, the call then deletes nothing.
     */
    @Override
    public void deleteTicket(final String key) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicket.acquire();
        int _argIndex = 1;
        if (key == null) {
            // Binding NULL here, rather than throwing, is what makes a null key a silent no-op.
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released in the finally block, so the shared instance is returned
            // even if the DELETE fails.
            __preparedStmtOfDeleteTicket.release(_stmt);
        }
    }

    /**
     * Returns the ticket stored under this key, or null when there is none. A null key always
     * gives null, since `key == NULL` matches no row. It runs on the calling thread without a
     * transaction.
     */
    @Override
    public WTicket getTicket(final String key) {
        final String _sql = "\n        SELECT * FROM wallet_tickets_table\n        WHERE `key` == ?\n        ";
        // The query object comes from Room's shared pool, sized for one argument. The finally
        // block below must release it, or the pooled entry is never reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        // The false argument tells Room not to copy the cursor into memory; the rows are read
        // directly from the live cursor. The null argument means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of these
            // 58 names fails here rather than silently reading the wrong data.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfIdTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "idTicket");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfTicketGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketGroup");
            final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTicketCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCode");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final int _cursorIndexOfSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
            final int _cursorIndexOfLiveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveEnabled");
            final int _cursorIndexOfTransferableTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "transferableTicket");
            final int _cursorIndexOfResalable = CursorUtil.getColumnIndexOrThrow(_cursor, "isResalable");
            final int _cursorIndexOfResalableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resalableUrl");
            final int _cursorIndexOfTransferable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferable");
            final int _cursorIndexOfTransferCancelable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferCancelable");
            final int _cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturnable");
            // The venue columns are held in the _cursorIndexOfId, Name and similar variables; the
            // numbered suffixes _1, _2 and _3 belong to the received_, transferred_ and current_
            // groups that follow.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_name");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_street");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_state");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_longitude");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "received_id");
            final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_transferId");
            final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_ticketId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "received_type");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "received_email");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "received_name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
            final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "received_picture");
            final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "received_history");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_id");
            final int _cursorIndexOfTransferId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_transferId");
            final int _cursorIndexOfTicketId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_ticketId");
            final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_userId");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_type");
            final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_email");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_name");
            final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_status");
            final int _cursorIndexOfPicture_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_picture");
            final int _cursorIndexOfHistory_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_history");
            final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_id");
            final int _cursorIndexOfTransferId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_transferId");
            final int _cursorIndexOfTicketId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_ticketId");
            final int _cursorIndexOfUserId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_userId");
            final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_type");
            final int _cursorIndexOfEmail_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_email");
            final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_name");
            final int _cursorIndexOfStatus_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_status");
            final int _cursorIndexOfPicture_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_picture");
            final int _cursorIndexOfHistory_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_history");
            // The nested objects below are built first, and the WTicket itself is only created and
            // filled afterwards.
            final WTicket _result;
            // Only the first row is used. If several rows ever shared a key, the others would be
            // ignored without notice. An empty result leaves _result null.
            if(_cursor.moveToFirst()) {
                final WEventVenue _tmpEventVenue;
                // The venue is rebuilt only if at least one of its seven columns is non-null. A
                // ticket saved with a venue whose fields were all null therefore reads back with
                // venue null, not with an empty venue object.
                if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    _tmpEventVenue = new WEventVenue();
                    // venue_id is read with getInt without first checking for NULL. It is set even
                    // when only, say, the venue name is present.
                    _tmpEventVenue.setId(_cursor.getInt(_cursorIndexOfId));
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpEventVenue.setName(null);
                    } else {
                        _tmpEventVenue.setName(_cursor.getString(_cursorIndexOfName));
                    }
                    if (_cursor.isNull(_cursorIndexOfStreet)) {
                        _tmpEventVenue.setStreet(null);
                    } else {
                        _tmpEventVenue.setStreet(_cursor.getString(_cursorIndexOfStreet));
                    }
                    if (_cursor.isNull(_cursorIndexOfCity)) {
                        _tmpEventVenue.setCity(null);
                    } else {
                        _tmpEventVenue.setCity(_cursor.getString(_cursorIndexOfCity));
                    }
                    if (_cursor.isNull(_cursorIndexOfState)) {
                        _tmpEventVenue.setState(null);
                    } else {
                        _tmpEventVenue.setState(_cursor.getString(_cursorIndexOfState));
                    }
                    if (_cursor.isNull(_cursorIndexOfLatitude)) {
                        _tmpEventVenue.setLatitude(null);
                    } else {
                        // Coordinates are read as doubles. NULL stays null in the object instead
                        // of becoming 0.0.
                        _tmpEventVenue.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                    }
                    if (_cursor.isNull(_cursorIndexOfLongitude)) {
                        _tmpEventVenue.setLongitude(null);
                    } else {
                        _tmpEventVenue.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                    }
                } else {
                    _tmpEventVenue = null;
                }
                final WTicketTransfer _tmpReceivedFrom;
                // receivedFrom is created only if any of its ten columns holds a value. For
                // example, a row with only received_email set yields a WTicketTransfer whose other
                // nine fields are null.
                if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTransferId) && _cursor.isNull(_cursorIndexOfTicketId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfPicture) && _cursor.isNull(_cursorIndexOfHistory))) {
                    _tmpReceivedFrom = new WTicketTransfer();
                    // Each nullable integer goes through a boxed Integer, so NULL stays null
                    // rather than becoming the 0 that getInt would return.
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId_1);
                    }
                    _tmpReceivedFrom.setId(_tmpId);
                    final Integer _tmpTransferId;
                    if (_cursor.isNull(_cursorIndexOfTransferId)) {
                        _tmpTransferId = null;
                    } else {
                        _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                    }
                    _tmpReceivedFrom.setTransferId(_tmpTransferId);
                    final Integer _tmpTicketId;
                    if (_cursor.isNull(_cursorIndexOfTicketId)) {
                        _tmpTicketId = null;
                    } else {
                        _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
                    }
                    _tmpReceivedFrom.setTicketId(_tmpTicketId);
                    final Integer _tmpUserId;
                    if (_cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                    }
                    _tmpReceivedFrom.setUserId(_tmpUserId);
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpReceivedFrom.setType(null);
                    } else {
                        _tmpReceivedFrom.setType(_cursor.getString(_cursorIndexOfType));
                    }
                    if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpReceivedFrom.setEmail(null);
                    } else {
                        _tmpReceivedFrom.setEmail(_cursor.getString(_cursorIndexOfEmail));
                    }
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpReceivedFrom.setName(null);
                    } else {
                        _tmpReceivedFrom.setName(_cursor.getString(_cursorIndexOfName_1));
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                    }
                    // The status text is passed to the helper even when it is null. Whatever the
                    // helper returns for null becomes the status.
                    _tmpReceivedFrom.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp));
                    if (_cursor.isNull(_cursorIndexOfPicture)) {
                        _tmpReceivedFrom.setPicture(null);
                    } else {
                        _tmpReceivedFrom.setPicture(_cursor.getString(_cursorIndexOfPicture));
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfHistory)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfHistory);
                    }
                    // History is rebuilt from its stored text by the same helper that wrote it.
                    _tmpReceivedFrom.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_1));
                } else {
                    _tmpReceivedFrom = null;
                }
                final WTicketTransfer _tmpTransferredTo;
                // The transferred_ group is rebuilt under the same rule: all ten columns NULL
                // yields a null transferredTo.
                if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTransferId_1) && _cursor.isNull(_cursorIndexOfTicketId_1) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfPicture_1) && _cursor.isNull(_cursorIndexOfHistory_1))) {
                    _tmpTransferredTo = new WTicketTransfer();
                    final Integer _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfId_2)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
                    }
                    _tmpTransferredTo.setId(_tmpId_1);
                    final Integer _tmpTransferId_1;
                    if (_cursor.isNull(_cursorIndexOfTransferId_1)) {
                        _tmpTransferId_1 = null;
                    } else {
                        _tmpTransferId_1 = _cursor.getInt(_cursorIndexOfTransferId_1);
                    }
                    _tmpTransferredTo.setTransferId(_tmpTransferId_1);
                    final Integer _tmpTicketId_1;
                    if (_cursor.isNull(_cursorIndexOfTicketId_1)) {
                        _tmpTicketId_1 = null;
                    } else {
                        _tmpTicketId_1 = _cursor.getInt(_cursorIndexOfTicketId_1);
                    }
                    _tmpTransferredTo.setTicketId(_tmpTicketId_1);
                    final Integer _tmpUserId_1;
                    if (_cursor.isNull(_cursorIndexOfUserId_1)) {
                        _tmpUserId_1 = null;
                    } else {
                        _tmpUserId_1 = _cursor.getInt(_cursorIndexOfUserId_1);
                    }
                    _tmpTransferredTo.setUserId(_tmpUserId_1);
                    if (_cursor.isNull(_cursorIndexOfType_1)) {
                        _tmpTransferredTo.setType(null);
                    } else {
                        _tmpTransferredTo.setType(_cursor.getString(_cursorIndexOfType_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                        _tmpTransferredTo.setEmail(null);
                    } else {
                        _tmpTransferredTo.setEmail(_cursor.getString(_cursorIndexOfEmail_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfName_2)) {
                        _tmpTransferredTo.setName(null);
                    } else {
                        _tmpTransferredTo.setName(_cursor.getString(_cursorIndexOfName_2));
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfStatus_1);
                    }
                    // The transferred_ status, converted from text through the shared status
                    // helper.
                    _tmpTransferredTo.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_2));
                    if (_cursor.isNull(_cursorIndexOfPicture_1)) {
                        _tmpTransferredTo.setPicture(null);
                    } else {
                        _tmpTransferredTo.setPicture(_cursor.getString(_cursorIndexOfPicture_1));
                    }
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfHistory_1)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfHistory_1);
                    }
                    _tmpTransferredTo.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_3));
                } else {
                    _tmpTransferredTo = null;
                }
                final WTicketTransfer _tmpCurrentHolder;
                // The current_ group is rebuilt under the same rule and becomes currentHolder.
                if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfTransferId_2) && _cursor.isNull(_cursorIndexOfTicketId_2) && _cursor.isNull(_cursorIndexOfUserId_2) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfEmail_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfPicture_2) && _cursor.isNull(_cursorIndexOfHistory_2))) {
                    _tmpCurrentHolder = new WTicketTransfer();
                    final Integer _tmpId_2;
                    if (_cursor.isNull(_cursorIndexOfId_3)) {
                        _tmpId_2 = null;
                    } else {
                        _tmpId_2 = _cursor.getInt(_cursorIndexOfId_3);
                    }
                    _tmpCurrentHolder.setId(_tmpId_2);
                    final Integer _tmpTransferId_2;
                    if (_cursor.isNull(_cursorIndexOfTransferId_2)) {
                        _tmpTransferId_2 = null;
                    } else {
                        _tmpTransferId_2 = _cursor.getInt(_cursorIndexOfTransferId_2);
                    }
                    _tmpCurrentHolder.setTransferId(_tmpTransferId_2);
                    final Integer _tmpTicketId_2;
                    if (_cursor.isNull(_cursorIndexOfTicketId_2)) {
                        _tmpTicketId_2 = null;
                    } else {
                        _tmpTicketId_2 = _cursor.getInt(_cursorIndexOfTicketId_2);
                    }
                    _tmpCurrentHolder.setTicketId(_tmpTicketId_2);
                    final Integer _tmpUserId_2;
                    if (_cursor.isNull(_cursorIndexOfUserId_2)) {
                        _tmpUserId_2 = null;
                    } else {
                        _tmpUserId_2 = _cursor.getInt(_cursorIndexOfUserId_2);
                    }
                    _tmpCurrentHolder.setUserId(_tmpUserId_2);
                    if (_cursor.isNull(_cursorIndexOfType_2)) {
                        _tmpCurrentHolder.setType(null);
                    } else {
                        _tmpCurrentHolder.setType(_cursor.getString(_cursorIndexOfType_2));
                    }
                    if (_cursor.isNull(_cursorIndexOfEmail_2)) {
                        _tmpCurrentHolder.setEmail(null);
                    } else {
                        _tmpCurrentHolder.setEmail(_cursor.getString(_cursorIndexOfEmail_2));
                    }
                    if (_cursor.isNull(_cursorIndexOfName_3)) {
                        _tmpCurrentHolder.setName(null);
                    } else {
                        _tmpCurrentHolder.setName(_cursor.getString(_cursorIndexOfName_3));
                    }
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfStatus_2)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfStatus_2);
                    }
                    // The current_ status, converted from text.
                    _tmpCurrentHolder.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_4));
                    if (_cursor.isNull(_cursorIndexOfPicture_2)) {
                        _tmpCurrentHolder.setPicture(null);
                    } else {
                        _tmpCurrentHolder.setPicture(_cursor.getString(_cursorIndexOfPicture_2));
                    }
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfHistory_2)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfHistory_2);
                    }
                    _tmpCurrentHolder.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_5));
                } else {
                    _tmpCurrentHolder = null;
                }
                // The ticket is created only after its nested parts exist. These parts are
                // attached after all the scalar fields have been set.
                _result = new WTicket();
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _result.setKey(null);
                } else {
                    _result.setKey(_cursor.getString(_cursorIndexOfKey));
                }
                // idTicket keeps a NULL column as null through a boxed Integer.
                final Integer _tmpIdTicket;
                if (_cursor.isNull(_cursorIndexOfIdTicket)) {
                    _tmpIdTicket = null;
                } else {
                    _tmpIdTicket = _cursor.getInt(_cursorIndexOfIdTicket);
                }
                _result.setIdTicket(_tmpIdTicket);
                if (_cursor.isNull(_cursorIndexOfSequence)) {
                    _result.setSequence(null);
                } else {
                    _result.setSequence(_cursor.getString(_cursorIndexOfSequence));
                }
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _result.setItemType(null);
                } else {
                    _result.setItemType(_cursor.getString(_cursorIndexOfItemType));
                }
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _result.setSessionId(null);
                } else {
                    _result.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
                }
                if (_cursor.isNull(_cursorIndexOfTicketGroup)) {
                    _result.setTicketGroup(null);
                } else {
                    _result.setTicketGroup(_cursor.getString(_cursorIndexOfTicketGroup));
                }
                if (_cursor.isNull(_cursorIndexOfTicketName)) {
                    _result.setTicketName(null);
                } else {
                    _result.setTicketName(_cursor.getString(_cursorIndexOfTicketName));
                }
                // eventId is read the same nullable way; a row stored with a NULL eventId comes
                // back with eventId null.
                final Integer _tmpEventId;
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                }
                _result.setEventId(_tmpEventId);
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _result.setEventName(null);
                } else {
                    _result.setEventName(_cursor.getString(_cursorIndexOfEventName));
                }
                if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                    _result.setTransactionId(null);
                } else {
                    _result.setTransactionId(_cursor.getString(_cursorIndexOfTransactionId));
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _result.setDescription(null);
                } else {
                    _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
                }
                if (_cursor.isNull(_cursorIndexOfTicketCode)) {
                    _result.setTicketCode(null);
                } else {
                    _result.setTicketCode(_cursor.getString(_cursorIndexOfTicketCode));
                }
                // A stored integer becomes a Boolean: any non-zero value reads as true, 0 as
                // false, and NULL as null. A stored 2 would therefore read back as true and be
                // written back as 1.
                final Boolean _tmpSynced;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfSynced)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfSynced);
                }
                if (_tmp_6 == null) {
                    _tmpSynced = null;
                } else {
                    _tmpSynced = _tmp_6 != 0;
                }
                _result.setSynced(_tmpSynced);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfSessions)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfSessions);
                }
                // Sessions are rebuilt from their text column; a NULL column is passed to the
                // helper as null.
                _result.setSessions(__ticketSessionTC.stringToTicketSession(_tmp_7));
                final Boolean _tmpLiveEnabled;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfLiveEnabled)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfLiveEnabled);
                }
                if (_tmp_8 == null) {
                    _tmpLiveEnabled = null;
                } else {
                    _tmpLiveEnabled = _tmp_8 != 0;
                }
                _result.setLiveEnabled(_tmpLiveEnabled);
                final Boolean _tmpTransferableTicket;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfTransferableTicket)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getInt(_cursorIndexOfTransferableTicket);
                }
                if (_tmp_9 == null) {
                    _tmpTransferableTicket = null;
                } else {
                    _tmpTransferableTicket = _tmp_9 != 0;
                }
                _result.setTransferableTicket(_tmpTransferableTicket);
                // The isResalable column is restored through setResalable, the counterpart of the
                // isResalable() getter used on write.
                final Boolean _tmpResalable;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfResalable)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfResalable);
                }
                if (_tmp_10 == null) {
                    _tmpResalable = null;
                } else {
                    _tmpResalable = _tmp_10 != 0;
                }
                _result.setResalable(_tmpResalable);
                if (_cursor.isNull(_cursorIndexOfResalableUrl)) {
                    _result.setResalableUrl(null);
                } else {
                    _result.setResalableUrl(_cursor.getString(_cursorIndexOfResalableUrl));
                }
                final Boolean _tmpTransferable;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfTransferable)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getInt(_cursorIndexOfTransferable);
                }
                if (_tmp_11 == null) {
                    _tmpTransferable = null;
                } else {
                    _tmpTransferable = _tmp_11 != 0;
                }
                _result.setTransferable(_tmpTransferable);
                final Boolean _tmpTransferCancelable;
                final Integer _tmp_12;
                if (_cursor.isNull(_cursorIndexOfTransferCancelable)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getInt(_cursorIndexOfTransferCancelable);
                }
                if (_tmp_12 == null) {
                    _tmpTransferCancelable = null;
                } else {
                    _tmpTransferCancelable = _tmp_12 != 0;
                }
                _result.setTransferCancelable(_tmpTransferCancelable);
                final Boolean _tmpReturnable;
                final Integer _tmp_13;
                if (_cursor.isNull(_cursorIndexOfReturnable)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getInt(_cursorIndexOfReturnable);
                }
                if (_tmp_13 == null) {
                    _tmpReturnable = null;
                } else {
                    _tmpReturnable = _tmp_13 != 0;
                }
                _result.setReturnable(_tmpReturnable);
                // The nested objects are attached last. A null here means every column of that
                // group was NULL in the row.
                _result.setEventVenue(_tmpEventVenue);
                _result.setReceivedFrom(_tmpReceivedFrom);
                _result.setTransferredTo(_tmpTransferredTo);
                _result.setCurrentHolder(_tmpCurrentHolder);
            } else {
                // No matching row leads to a null return rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first, then the query is returned to the pool. Both happen in
            // the finally block, so an exception while mapping the row cannot leak either of them.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every ticket whose eventId equals the argument, in no guaranteed order because the
     * SQL has no ORDER BY. The result is never null; an event with no tickets gives an empty list.
     */
    @Override
    public List<WTicket> getTicketsByEvent(final int eventId) {
        final String _sql = "\n        SELECT * FROM wallet_tickets_table\n        WHERE eventId == ?\n        ";
        // A pooled query object with one argument slot, released in the finally block once the
        // rows are read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int eventId is bound as a long.
        _statement.bindLong(_argIndex, eventId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same 58 name lookups as in getTicket, done once per call before the loop, so
            // each row is read by index without further searches.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfIdTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "idTicket");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfTicketGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketGroup");
            final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTicketCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCode");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final int _cursorIndexOfSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
            final int _cursorIndexOfLiveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveEnabled");
            final int _cursorIndexOfTransferableTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "transferableTicket");
            final int _cursorIndexOfResalable = CursorUtil.getColumnIndexOrThrow(_cursor, "isResalable");
            final int _cursorIndexOfResalableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resalableUrl");
            final int _cursorIndexOfTransferable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferable");
            final int _cursorIndexOfTransferCancelable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferCancelable");
            final int _cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturnable");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_name");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_street");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_state");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_longitude");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "received_id");
            final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_transferId");
            final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_ticketId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "received_type");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "received_email");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "received_name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
            final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "received_picture");
            final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "received_history");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_id");
            final int _cursorIndexOfTransferId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_transferId");
            final int _cursorIndexOfTicketId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_ticketId");
            final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_userId");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_type");
            final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_email");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_name");
            final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_status");
            final int _cursorIndexOfPicture_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_picture");
            final int _cursorIndexOfHistory_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_history");
            final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_id");
            final int _cursorIndexOfTransferId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_transferId");
            final int _cursorIndexOfTicketId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_ticketId");
            final int _cursorIndexOfUserId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_userId");
            final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_type");
            final int _cursorIndexOfEmail_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_email");
            final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_name");
            final int _cursorIndexOfStatus_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_status");
            final int _cursorIndexOfPicture_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_picture");
            final int _cursorIndexOfHistory_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_history");
            // The list is pre-sized to the row count so that adding the rows needs no resizing.
            final List<WTicket> _result = new ArrayList<WTicket>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop. Zero rows produce an empty list.
            while(_cursor.moveToNext()) {
                final WTicket _item;
                // A new WTicket is created for each row; no object is shared between list entries.
                _item = new WTicket();
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _item.setKey(null);
                } else {
                    _item.setKey(_cursor.getString(_cursorIndexOfKey));
                }
                final Integer _tmpIdTicket;
                if (_cursor.isNull(_cursorIndexOfIdTicket)) {
                    _tmpIdTicket = null;
                } else {
                    _tmpIdTicket = _cursor.getInt(_cursorIndexOfIdTicket);
                }
                _item.setIdTicket(_tmpIdTicket);
                if (_cursor.isNull(_cursorIndexOfSequence)) {
                    _item.setSequence(null);
                } else {
                    _item.setSequence(_cursor.getString(_cursorIndexOfSequence));
                }
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _item.setItemType(null);
                } else {
                    _item.setItemType(_cursor.getString(_cursorIndexOfItemType));
                }
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _item.setSessionId(null);
                } else {
                    _item.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
                }
                if (_cursor.isNull(_cursorIndexOfTicketGroup)) {
                    _item.setTicketGroup(null);
                } else {
                    _item.setTicketGroup(_cursor.getString(_cursorIndexOfTicketGroup));
                }
                if (_cursor.isNull(_cursorIndexOfTicketName)) {
                    _item.setTicketName(null);
                } else {
                    _item.setTicketName(_cursor.getString(_cursorIndexOfTicketName));
                }
                final Integer _tmpEventId;
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                }
                _item.setEventId(_tmpEventId);
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _item.setEventName(null);
                } else {
                    _item.setEventName(_cursor.getString(_cursorIndexOfEventName));
                }
                if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                    _item.setTransactionId(null);
                } else {
                    _item.setTransactionId(_cursor.getString(_cursorIndexOfTransactionId));
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item.setDescription(null);
                } else {
                    _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                }
                if (_cursor.isNull(_cursorIndexOfTicketCode)) {
                    _item.setTicketCode(null);
                } else {
                    _item.setTicketCode(_cursor.getString(_cursorIndexOfTicketCode));
                }
                // The synced flag uses the same 0/non-zero/NULL decoding as the single-ticket
                // read.
                final Boolean _tmpSynced;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSynced)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSynced);
                }
                if (_tmp == null) {
                    _tmpSynced = null;
                } else {
                    _tmpSynced = _tmp != 0;
                }
                _item.setSynced(_tmpSynced);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSessions)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSessions);
                }
                // Each row's sessions are converted separately, so a row with bad sessions text
                // affects only the call that reads it.
                _item.setSessions(__ticketSessionTC.stringToTicketSession(_tmp_1));
                final Boolean _tmpLiveEnabled;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLiveEnabled)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLiveEnabled);
                }
                if (_tmp_2 == null) {
                    _tmpLiveEnabled = null;
                } else {
                    _tmpLiveEnabled = _tmp_2 != 0;
                }
                _item.setLiveEnabled(_tmpLiveEnabled);
                final Boolean _tmpTransferableTicket;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTransferableTicket)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfTransferableTicket);
                }
                if (_tmp_3 == null) {
                    _tmpTransferableTicket = null;
                } else {
                    _tmpTransferableTicket = _tmp_3 != 0;
                }
                _item.setTransferableTicket(_tmpTransferableTicket);
                final Boolean _tmpResalable;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfResalable)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfResalable);
                }
                if (_tmp_4 == null) {
                    _tmpResalable = null;
                } else {
                    _tmpResalable = _tmp_4 != 0;
                }
                _item.setResalable(_tmpResalable);
                if (_cursor.isNull(_cursorIndexOfResalableUrl)) {
                    _item.setResalableUrl(null);
                } else {
                    _item.setResalableUrl(_cursor.getString(_cursorIndexOfResalableUrl));
                }
                final Boolean _tmpTransferable;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfTransferable)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfTransferable);
                }
                if (_tmp_5 == null) {
                    _tmpTransferable = null;
                } else {
                    _tmpTransferable = _tmp_5 != 0;
                }
                _item.setTransferable(_tmpTransferable);
                final Boolean _tmpTransferCancelable;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfTransferCancelable)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfTransferCancelable);
                }
                if (_tmp_6 == null) {
                    _tmpTransferCancelable = null;
                } else {
                    _tmpTransferCancelable = _tmp_6 != 0;
                }
                _item.setTransferCancelable(_tmpTransferCancelable);
                final Boolean _tmpReturnable;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReturnable)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfReturnable);
                }
                if (_tmp_7 == null) {
                    _tmpReturnable = null;
                } else {
                    _tmpReturnable = _tmp_7 != 0;
                }
                _item.setReturnable(_tmpReturnable);
                // Unlike getTicket, each nested object is attached to the item as soon as it is
                // built; the end result is the same.
                final WEventVenue _tmpEventVenue;
                // All seven venue columns NULL means no venue for this ticket.
                if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    _tmpEventVenue = new WEventVenue();
                    _tmpEventVenue.setId(_cursor.getInt(_cursorIndexOfId));
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpEventVenue.setName(null);
                    } else {
                        _tmpEventVenue.setName(_cursor.getString(_cursorIndexOfName));
                    }
                    if (_cursor.isNull(_cursorIndexOfStreet)) {
                        _tmpEventVenue.setStreet(null);
                    } else {
                        _tmpEventVenue.setStreet(_cursor.getString(_cursorIndexOfStreet));
                    }
                    if (_cursor.isNull(_cursorIndexOfCity)) {
                        _tmpEventVenue.setCity(null);
                    } else {
                        _tmpEventVenue.setCity(_cursor.getString(_cursorIndexOfCity));
                    }
                    if (_cursor.isNull(_cursorIndexOfState)) {
                        _tmpEventVenue.setState(null);
                    } else {
                        _tmpEventVenue.setState(_cursor.getString(_cursorIndexOfState));
                    }
                    if (_cursor.isNull(_cursorIndexOfLatitude)) {
                        _tmpEventVenue.setLatitude(null);
                    } else {
                        _tmpEventVenue.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                    }
                    if (_cursor.isNull(_cursorIndexOfLongitude)) {
                        _tmpEventVenue.setLongitude(null);
                    } else {
                        _tmpEventVenue.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                    }
                } else {
                    _tmpEventVenue = null;
                }
                _item.setEventVenue(_tmpEventVenue);
                final WTicketTransfer _tmpReceivedFrom;
                // All ten received_ columns NULL means no receivedFrom for this ticket.
                if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTransferId) && _cursor.isNull(_cursorIndexOfTicketId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfPicture) && _cursor.isNull(_cursorIndexOfHistory))) {
                    _tmpReceivedFrom = new WTicketTransfer();
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId_1);
                    }
                    _tmpReceivedFrom.setId(_tmpId);
                    final Integer _tmpTransferId;
                    if (_cursor.isNull(_cursorIndexOfTransferId)) {
                        _tmpTransferId = null;
                    } else {
                        _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                    }
                    _tmpReceivedFrom.setTransferId(_tmpTransferId);
                    final Integer _tmpTicketId;
                    if (_cursor.isNull(_cursorIndexOfTicketId)) {
                        _tmpTicketId = null;
                    } else {
                        _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
                    }
                    _tmpReceivedFrom.setTicketId(_tmpTicketId);
                    final Integer _tmpUserId;
                    if (_cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                    }
                    _tmpReceivedFrom.setUserId(_tmpUserId);
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpReceivedFrom.setType(null);
                    } else {
                        _tmpReceivedFrom.setType(_cursor.getString(_cursorIndexOfType));
                    }
                    if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpReceivedFrom.setEmail(null);
                    } else {
                        _tmpReceivedFrom.setEmail(_cursor.getString(_cursorIndexOfEmail));
                    }
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpReceivedFrom.setName(null);
                    } else {
                        _tmpReceivedFrom.setName(_cursor.getString(_cursorIndexOfName_1));
                    }
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfStatus);
                    }
                    // Received status text is converted back through the helper.
                    _tmpReceivedFrom.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_8));
                    if (_cursor.isNull(_cursorIndexOfPicture)) {
                        _tmpReceivedFrom.setPicture(null);
                    } else {
                        _tmpReceivedFrom.setPicture(_cursor.getString(_cursorIndexOfPicture));
                    }
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfHistory)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfHistory);
                    }
                    _tmpReceivedFrom.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_9));
                } else {
                    _tmpReceivedFrom = null;
                }
                _item.setReceivedFrom(_tmpReceivedFrom);
                final WTicketTransfer _tmpTransferredTo;
                // The transferred_ group, rebuilt only when some column is non-null.
                if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTransferId_1) && _cursor.isNull(_cursorIndexOfTicketId_1) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfPicture_1) && _cursor.isNull(_cursorIndexOfHistory_1))) {
                    _tmpTransferredTo = new WTicketTransfer();
                    final Integer _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfId_2)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
                    }
                    _tmpTransferredTo.setId(_tmpId_1);
                    final Integer _tmpTransferId_1;
                    if (_cursor.isNull(_cursorIndexOfTransferId_1)) {
                        _tmpTransferId_1 = null;
                    } else {
                        _tmpTransferId_1 = _cursor.getInt(_cursorIndexOfTransferId_1);
                    }
                    _tmpTransferredTo.setTransferId(_tmpTransferId_1);
                    final Integer _tmpTicketId_1;
                    if (_cursor.isNull(_cursorIndexOfTicketId_1)) {
                        _tmpTicketId_1 = null;
                    } else {
                        _tmpTicketId_1 = _cursor.getInt(_cursorIndexOfTicketId_1);
                    }
                    _tmpTransferredTo.setTicketId(_tmpTicketId_1);
                    final Integer _tmpUserId_1;
                    if (_cursor.isNull(_cursorIndexOfUserId_1)) {
                        _tmpUserId_1 = null;
                    } else {
                        _tmpUserId_1 = _cursor.getInt(_cursorIndexOfUserId_1);
                    }
                    _tmpTransferredTo.setUserId(_tmpUserId_1);
                    if (_cursor.isNull(_cursorIndexOfType_1)) {
                        _tmpTransferredTo.setType(null);
                    } else {
                        _tmpTransferredTo.setType(_cursor.getString(_cursorIndexOfType_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                        _tmpTransferredTo.setEmail(null);
                    } else {
                        _tmpTransferredTo.setEmail(_cursor.getString(_cursorIndexOfEmail_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfName_2)) {
                        _tmpTransferredTo.setName(null);
                    } else {
                        _tmpTransferredTo.setName(_cursor.getString(_cursorIndexOfName_2));
                    }
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfStatus_1);
                    }
                    _tmpTransferredTo.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_10));
                    if (_cursor.isNull(_cursorIndexOfPicture_1)) {
                        _tmpTransferredTo.setPicture(null);
                    } else {
                        _tmpTransferredTo.setPicture(_cursor.getString(_cursorIndexOfPicture_1));
                    }
                    final String _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfHistory_1)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getString(_cursorIndexOfHistory_1);
                    }
                    _tmpTransferredTo.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_11));
                } else {
                    _tmpTransferredTo = null;
                }
                _item.setTransferredTo(_tmpTransferredTo);
                final WTicketTransfer _tmpCurrentHolder;
                // The current_ group, rebuilt only when some column is non-null.
                if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfTransferId_2) && _cursor.isNull(_cursorIndexOfTicketId_2) && _cursor.isNull(_cursorIndexOfUserId_2) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfEmail_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfPicture_2) && _cursor.isNull(_cursorIndexOfHistory_2))) {
                    _tmpCurrentHolder = new WTicketTransfer();
                    final Integer _tmpId_2;
                    if (_cursor.isNull(_cursorIndexOfId_3)) {
                        _tmpId_2 = null;
                    } else {
                        _tmpId_2 = _cursor.getInt(_cursorIndexOfId_3);
                    }
                    _tmpCurrentHolder.setId(_tmpId_2);
                    final Integer _tmpTransferId_2;
                    if (_cursor.isNull(_cursorIndexOfTransferId_2)) {
                        _tmpTransferId_2 = null;
                    } else {
                        _tmpTransferId_2 = _cursor.getInt(_cursorIndexOfTransferId_2);
                    }
                    _tmpCurrentHolder.setTransferId(_tmpTransferId_2);
                    final Integer _tmpTicketId_2;
                    if (_cursor.isNull(_cursorIndexOfTicketId_2)) {
                        _tmpTicketId_2 = null;
                    } else {
                        _tmpTicketId_2 = _cursor.getInt(_cursorIndexOfTicketId_2);
                    }
                    _tmpCurrentHolder.setTicketId(_tmpTicketId_2);
                    final Integer _tmpUserId_2;
                    if (_cursor.isNull(_cursorIndexOfUserId_2)) {
                        _tmpUserId_2 = null;
                    } else {
                        _tmpUserId_2 = _cursor.getInt(_cursorIndexOfUserId_2);
                    }
                    _tmpCurrentHolder.setUserId(_tmpUserId_2);
                    if (_cursor.isNull(_cursorIndexOfType_2)) {
                        _tmpCurrentHolder.setType(null);
                    } else {
                        _tmpCurrentHolder.setType(_cursor.getString(_cursorIndexOfType_2));
                    }
                    if (_cursor.isNull(_cursorIndexOfEmail_2)) {
                        _tmpCurrentHolder.setEmail(null);
                    } else {
                        _tmpCurrentHolder.setEmail(_cursor.getString(_cursorIndexOfEmail_2));
                    }
                    if (_cursor.isNull(_cursorIndexOfName_3)) {
                        _tmpCurrentHolder.setName(null);
                    } else {
                        _tmpCurrentHolder.setName(_cursor.getString(_cursorIndexOfName_3));
                    }
                    final String _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfStatus_2)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getString(_cursorIndexOfStatus_2);
                    }
                    _tmpCurrentHolder.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_12));
                    if (_cursor.isNull(_cursorIndexOfPicture_2)) {
                        _tmpCurrentHolder.setPicture(null);
                    } else {
                        _tmpCurrentHolder.setPicture(_cursor.getString(_cursorIndexOfPicture_2));
                    }
                    final String _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfHistory_2)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getString(_cursorIndexOfHistory_2);
                    }
                    _tmpCurrentHolder.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_13));
                } else {
                    _tmpCurrentHolder = null;
                }
                _item.setCurrentHolder(_tmpCurrentHolder);
                // Each fully built ticket is added in cursor order.
                _result.add(_item);
            }
            // The list is returned before the finally block closes the cursor and releases the
            // query; the ticket objects are independent of the cursor.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData list of the tickets for one event and session. It does not query on the
     * calling thread; Room runs the query on a background executor when the LiveData becomes
     * active and again after each change to wallet_tickets_table while it stays active.
     */
    @Override
    public LiveData<List<WTicket>> getTickets(final int eventId, final String sessionId) {
        // Rows are sorted by transferred_transferId ascending, and SQLite puts NULLs first in
        // ascending order. For example, tickets with transferIds NULL, 5 and 2 come out in the
        // order NULL, 2, 5.
        final String _sql = "\n        SELECT *\n        FROM wallet_tickets_table\n        WHERE eventId == ?\n        AND sessionId == ?\n        ORDER BY transferred_transferId\n        ASC\n        ";
        // The query has two argument slots: eventId at 1 and sessionId at 2. Both are bound once
        // here, and those values are reused for every re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        // A null sessionId binds NULL, and `sessionId == NULL` matches nothing, so the LiveData
        // then always delivers an empty list.
        if (sessionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sessionId);
        }
        // The tracker watches only wallet_tickets_table. Any insert, update or delete on it,
        // including those made through this class's own methods, schedules a re-run. The false
        // argument means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"wallet_tickets_table"}, false, new Callable<List<WTicket>>() {
            @Override
            public List<WTicket> call() throws Exception {
                // A new cursor is opened on each run from the same bound query. The query is not
                // released here, because later runs still need it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up again on every run, because each run has its
                    // own cursor.
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfIdTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "idTicket");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    final int _cursorIndexOfTicketGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketGroup");
                    final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                    final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfTicketCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCode");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
                    final int _cursorIndexOfSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
                    final int _cursorIndexOfLiveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveEnabled");
                    final int _cursorIndexOfTransferableTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "transferableTicket");
                    final int _cursorIndexOfResalable = CursorUtil.getColumnIndexOrThrow(_cursor, "isResalable");
                    final int _cursorIndexOfResalableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resalableUrl");
                    final int _cursorIndexOfTransferable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferable");
                    final int _cursorIndexOfTransferCancelable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferCancelable");
                    final int _cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturnable");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_name");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_street");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_city");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_state");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_longitude");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "received_id");
                    final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_transferId");
                    final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_ticketId");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_userId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "received_type");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "received_email");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "received_name");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
                    final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "received_picture");
                    final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "received_history");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_id");
                    final int _cursorIndexOfTransferId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_transferId");
                    final int _cursorIndexOfTicketId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_ticketId");
                    final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_userId");
                    final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_type");
                    final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_email");
                    final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_name");
                    final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_status");
                    final int _cursorIndexOfPicture_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_picture");
                    final int _cursorIndexOfHistory_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_history");
                    final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_id");
                    final int _cursorIndexOfTransferId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_transferId");
                    final int _cursorIndexOfTicketId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_ticketId");
                    final int _cursorIndexOfUserId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_userId");
                    final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_type");
                    final int _cursorIndexOfEmail_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_email");
                    final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_name");
                    final int _cursorIndexOfStatus_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_status");
                    final int _cursorIndexOfPicture_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_picture");
                    final int _cursorIndexOfHistory_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_history");
                    // Each run builds a fresh list. Observers receive a new list object after
                    // every change rather than a mutated one.
                    final List<WTicket> _result = new ArrayList<WTicket>(_cursor.getCount());
                    // Rows arrive in the ORDER BY sequence, and the list keeps that order.
                    while(_cursor.moveToNext()) {
                        final WTicket _item;
                        _item = new WTicket();
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _item.setKey(null);
                        } else {
                            _item.setKey(_cursor.getString(_cursorIndexOfKey));
                        }
                        final Integer _tmpIdTicket;
                        if (_cursor.isNull(_cursorIndexOfIdTicket)) {
                            _tmpIdTicket = null;
                        } else {
                            _tmpIdTicket = _cursor.getInt(_cursorIndexOfIdTicket);
                        }
                        _item.setIdTicket(_tmpIdTicket);
                        if (_cursor.isNull(_cursorIndexOfSequence)) {
                            _item.setSequence(null);
                        } else {
                            _item.setSequence(_cursor.getString(_cursorIndexOfSequence));
                        }
                        if (_cursor.isNull(_cursorIndexOfItemType)) {
                            _item.setItemType(null);
                        } else {
                            _item.setItemType(_cursor.getString(_cursorIndexOfItemType));
                        }
                        if (_cursor.isNull(_cursorIndexOfSessionId)) {
                            _item.setSessionId(null);
                        } else {
                            _item.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
                        }
                        if (_cursor.isNull(_cursorIndexOfTicketGroup)) {
                            _item.setTicketGroup(null);
                        } else {
                            _item.setTicketGroup(_cursor.getString(_cursorIndexOfTicketGroup));
                        }
                        if (_cursor.isNull(_cursorIndexOfTicketName)) {
                            _item.setTicketName(null);
                        } else {
                            _item.setTicketName(_cursor.getString(_cursorIndexOfTicketName));
                        }
                        final Integer _tmpEventId;
                        if (_cursor.isNull(_cursorIndexOfEventId)) {
                            _tmpEventId = null;
                        } else {
                            _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                        }
                        _item.setEventId(_tmpEventId);
                        if (_cursor.isNull(_cursorIndexOfEventName)) {
                            _item.setEventName(null);
                        } else {
                            _item.setEventName(_cursor.getString(_cursorIndexOfEventName));
                        }
                        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                            _item.setTransactionId(null);
                        } else {
                            _item.setTransactionId(_cursor.getString(_cursorIndexOfTransactionId));
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _item.setDescription(null);
                        } else {
                            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                        }
                        if (_cursor.isNull(_cursorIndexOfTicketCode)) {
                            _item.setTicketCode(null);
                        } else {
                            _item.setTicketCode(_cursor.getString(_cursorIndexOfTicketCode));
                        }
                        // Decoding synced on each re-run means observers see the value as it stood
                        // when that run happened.
                        final Boolean _tmpSynced;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfSynced)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfSynced);
                        }
                        if (_tmp == null) {
                            _tmpSynced = null;
                        } else {
                            _tmpSynced = _tmp != 0;
                        }
                        _item.setSynced(_tmpSynced);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSessions)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSessions);
                        }
                        // Sessions are converted again on every run, even for rows that did not
                        // change.
                        _item.setSessions(__ticketSessionTC.stringToTicketSession(_tmp_1));
                        final Boolean _tmpLiveEnabled;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLiveEnabled)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfLiveEnabled);
                        }
                        if (_tmp_2 == null) {
                            _tmpLiveEnabled = null;
                        } else {
                            _tmpLiveEnabled = _tmp_2 != 0;
                        }
                        _item.setLiveEnabled(_tmpLiveEnabled);
                        final Boolean _tmpTransferableTicket;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfTransferableTicket)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfTransferableTicket);
                        }
                        if (_tmp_3 == null) {
                            _tmpTransferableTicket = null;
                        } else {
                            _tmpTransferableTicket = _tmp_3 != 0;
                        }
                        _item.setTransferableTicket(_tmpTransferableTicket);
                        final Boolean _tmpResalable;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfResalable)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfResalable);
                        }
                        if (_tmp_4 == null) {
                            _tmpResalable = null;
                        } else {
                            _tmpResalable = _tmp_4 != 0;
                        }
                        _item.setResalable(_tmpResalable);
                        if (_cursor.isNull(_cursorIndexOfResalableUrl)) {
                            _item.setResalableUrl(null);
                        } else {
                            _item.setResalableUrl(_cursor.getString(_cursorIndexOfResalableUrl));
                        }
                        final Boolean _tmpTransferable;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfTransferable)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfTransferable);
                        }
                        if (_tmp_5 == null) {
                            _tmpTransferable = null;
                        } else {
                            _tmpTransferable = _tmp_5 != 0;
                        }
                        _item.setTransferable(_tmpTransferable);
                        final Boolean _tmpTransferCancelable;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTransferCancelable)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfTransferCancelable);
                        }
                        if (_tmp_6 == null) {
                            _tmpTransferCancelable = null;
                        } else {
                            _tmpTransferCancelable = _tmp_6 != 0;
                        }
                        _item.setTransferCancelable(_tmpTransferCancelable);
                        final Boolean _tmpReturnable;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfReturnable)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfReturnable);
                        }
                        if (_tmp_7 == null) {
                            _tmpReturnable = null;
                        } else {
                            _tmpReturnable = _tmp_7 != 0;
                        }
                        _item.setReturnable(_tmpReturnable);
                        final WEventVenue _tmpEventVenue;
                        // The same venue rule: the venue is built only when any of its columns is
                        // non-null.
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                            _tmpEventVenue = new WEventVenue();
                            _tmpEventVenue.setId(_cursor.getInt(_cursorIndexOfId));
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpEventVenue.setName(null);
                            } else {
                                _tmpEventVenue.setName(_cursor.getString(_cursorIndexOfName));
                            }
                            if (_cursor.isNull(_cursorIndexOfStreet)) {
                                _tmpEventVenue.setStreet(null);
                            } else {
                                _tmpEventVenue.setStreet(_cursor.getString(_cursorIndexOfStreet));
                            }
                            if (_cursor.isNull(_cursorIndexOfCity)) {
                                _tmpEventVenue.setCity(null);
                            } else {
                                _tmpEventVenue.setCity(_cursor.getString(_cursorIndexOfCity));
                            }
                            if (_cursor.isNull(_cursorIndexOfState)) {
                                _tmpEventVenue.setState(null);
                            } else {
                                _tmpEventVenue.setState(_cursor.getString(_cursorIndexOfState));
                            }
                            if (_cursor.isNull(_cursorIndexOfLatitude)) {
                                _tmpEventVenue.setLatitude(null);
                            } else {
                                _tmpEventVenue.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                            }
                            if (_cursor.isNull(_cursorIndexOfLongitude)) {
                                _tmpEventVenue.setLongitude(null);
                            } else {
                                _tmpEventVenue.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                            }
                        } else {
                            _tmpEventVenue = null;
                        }
                        _item.setEventVenue(_tmpEventVenue);
                        final WTicketTransfer _tmpReceivedFrom;
                        // The same received_ rule, applied per row per run.
                        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTransferId) && _cursor.isNull(_cursorIndexOfTicketId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfPicture) && _cursor.isNull(_cursorIndexOfHistory))) {
                            _tmpReceivedFrom = new WTicketTransfer();
                            final Integer _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId_1)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getInt(_cursorIndexOfId_1);
                            }
                            _tmpReceivedFrom.setId(_tmpId);
                            final Integer _tmpTransferId;
                            if (_cursor.isNull(_cursorIndexOfTransferId)) {
                                _tmpTransferId = null;
                            } else {
                                _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                            }
                            _tmpReceivedFrom.setTransferId(_tmpTransferId);
                            final Integer _tmpTicketId;
                            if (_cursor.isNull(_cursorIndexOfTicketId)) {
                                _tmpTicketId = null;
                            } else {
                                _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
                            }
                            _tmpReceivedFrom.setTicketId(_tmpTicketId);
                            final Integer _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            }
                            _tmpReceivedFrom.setUserId(_tmpUserId);
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpReceivedFrom.setType(null);
                            } else {
                                _tmpReceivedFrom.setType(_cursor.getString(_cursorIndexOfType));
                            }
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpReceivedFrom.setEmail(null);
                            } else {
                                _tmpReceivedFrom.setEmail(_cursor.getString(_cursorIndexOfEmail));
                            }
                            if (_cursor.isNull(_cursorIndexOfName_1)) {
                                _tmpReceivedFrom.setName(null);
                            } else {
                                _tmpReceivedFrom.setName(_cursor.getString(_cursorIndexOfName_1));
                            }
                            final String _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getString(_cursorIndexOfStatus);
                            }
                            _tmpReceivedFrom.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_8));
                            if (_cursor.isNull(_cursorIndexOfPicture)) {
                                _tmpReceivedFrom.setPicture(null);
                            } else {
                                _tmpReceivedFrom.setPicture(_cursor.getString(_cursorIndexOfPicture));
                            }
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfHistory)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfHistory);
                            }
                            _tmpReceivedFrom.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_9));
                        } else {
                            _tmpReceivedFrom = null;
                        }
                        _item.setReceivedFrom(_tmpReceivedFrom);
                        final WTicketTransfer _tmpTransferredTo;
                        // The transferred_ group is read from the same columns that drive the sort
                        // order.
                        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTransferId_1) && _cursor.isNull(_cursorIndexOfTicketId_1) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfPicture_1) && _cursor.isNull(_cursorIndexOfHistory_1))) {
                            _tmpTransferredTo = new WTicketTransfer();
                            final Integer _tmpId_1;
                            if (_cursor.isNull(_cursorIndexOfId_2)) {
                                _tmpId_1 = null;
                            } else {
                                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
                            }
                            _tmpTransferredTo.setId(_tmpId_1);
                            final Integer _tmpTransferId_1;
                            if (_cursor.isNull(_cursorIndexOfTransferId_1)) {
                                _tmpTransferId_1 = null;
                            } else {
                                _tmpTransferId_1 = _cursor.getInt(_cursorIndexOfTransferId_1);
                            }
                            _tmpTransferredTo.setTransferId(_tmpTransferId_1);
                            final Integer _tmpTicketId_1;
                            if (_cursor.isNull(_cursorIndexOfTicketId_1)) {
                                _tmpTicketId_1 = null;
                            } else {
                                _tmpTicketId_1 = _cursor.getInt(_cursorIndexOfTicketId_1);
                            }
                            _tmpTransferredTo.setTicketId(_tmpTicketId_1);
                            final Integer _tmpUserId_1;
                            if (_cursor.isNull(_cursorIndexOfUserId_1)) {
                                _tmpUserId_1 = null;
                            } else {
                                _tmpUserId_1 = _cursor.getInt(_cursorIndexOfUserId_1);
                            }
                            _tmpTransferredTo.setUserId(_tmpUserId_1);
                            if (_cursor.isNull(_cursorIndexOfType_1)) {
                                _tmpTransferredTo.setType(null);
                            } else {
                                _tmpTransferredTo.setType(_cursor.getString(_cursorIndexOfType_1));
                            }
                            if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                                _tmpTransferredTo.setEmail(null);
                            } else {
                                _tmpTransferredTo.setEmail(_cursor.getString(_cursorIndexOfEmail_1));
                            }
                            if (_cursor.isNull(_cursorIndexOfName_2)) {
                                _tmpTransferredTo.setName(null);
                            } else {
                                _tmpTransferredTo.setName(_cursor.getString(_cursorIndexOfName_2));
                            }
                            final String _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getString(_cursorIndexOfStatus_1);
                            }
                            _tmpTransferredTo.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_10));
                            if (_cursor.isNull(_cursorIndexOfPicture_1)) {
                                _tmpTransferredTo.setPicture(null);
                            } else {
                                _tmpTransferredTo.setPicture(_cursor.getString(_cursorIndexOfPicture_1));
                            }
                            final String _tmp_11;
                            if (_cursor.isNull(_cursorIndexOfHistory_1)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getString(_cursorIndexOfHistory_1);
                            }
                            // History for the transferred_ group is rebuilt from text.
                            _tmpTransferredTo.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_11));
                        } else {
                            _tmpTransferredTo = null;
                        }
                        _item.setTransferredTo(_tmpTransferredTo);
                        final WTicketTransfer _tmpCurrentHolder;
                        // The current_ group, rebuilt under the same all-NULL test.
                        if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfTransferId_2) && _cursor.isNull(_cursorIndexOfTicketId_2) && _cursor.isNull(_cursorIndexOfUserId_2) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfEmail_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfPicture_2) && _cursor.isNull(_cursorIndexOfHistory_2))) {
                            _tmpCurrentHolder = new WTicketTransfer();
                            final Integer _tmpId_2;
                            if (_cursor.isNull(_cursorIndexOfId_3)) {
                                _tmpId_2 = null;
                            } else {
                                _tmpId_2 = _cursor.getInt(_cursorIndexOfId_3);
                            }
                            _tmpCurrentHolder.setId(_tmpId_2);
                            final Integer _tmpTransferId_2;
                            if (_cursor.isNull(_cursorIndexOfTransferId_2)) {
                                _tmpTransferId_2 = null;
                            } else {
                                _tmpTransferId_2 = _cursor.getInt(_cursorIndexOfTransferId_2);
                            }
                            _tmpCurrentHolder.setTransferId(_tmpTransferId_2);
                            final Integer _tmpTicketId_2;
                            if (_cursor.isNull(_cursorIndexOfTicketId_2)) {
                                _tmpTicketId_2 = null;
                            } else {
                                _tmpTicketId_2 = _cursor.getInt(_cursorIndexOfTicketId_2);
                            }
                            _tmpCurrentHolder.setTicketId(_tmpTicketId_2);
                            final Integer _tmpUserId_2;
                            if (_cursor.isNull(_cursorIndexOfUserId_2)) {
                                _tmpUserId_2 = null;
                            } else {
                                _tmpUserId_2 = _cursor.getInt(_cursorIndexOfUserId_2);
                            }
                            _tmpCurrentHolder.setUserId(_tmpUserId_2);
                            if (_cursor.isNull(_cursorIndexOfType_2)) {
                                _tmpCurrentHolder.setType(null);
                            } else {
                                _tmpCurrentHolder.setType(_cursor.getString(_cursorIndexOfType_2));
                            }
                            if (_cursor.isNull(_cursorIndexOfEmail_2)) {
                                _tmpCurrentHolder.setEmail(null);
                            } else {
                                _tmpCurrentHolder.setEmail(_cursor.getString(_cursorIndexOfEmail_2));
                            }
                            if (_cursor.isNull(_cursorIndexOfName_3)) {
                                _tmpCurrentHolder.setName(null);
                            } else {
                                _tmpCurrentHolder.setName(_cursor.getString(_cursorIndexOfName_3));
                            }
                            final String _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfStatus_2)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getString(_cursorIndexOfStatus_2);
                            }
                            _tmpCurrentHolder.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_12));
                            if (_cursor.isNull(_cursorIndexOfPicture_2)) {
                                _tmpCurrentHolder.setPicture(null);
                            } else {
                                _tmpCurrentHolder.setPicture(_cursor.getString(_cursorIndexOfPicture_2));
                            }
                            final String _tmp_13;
                            if (_cursor.isNull(_cursorIndexOfHistory_2)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _cursor.getString(_cursorIndexOfHistory_2);
                            }
                            _tmpCurrentHolder.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_13));
                        } else {
                            _tmpCurrentHolder = null;
                        }
                        _item.setCurrentHolder(_tmpCurrentHolder);
                        // The row is added in sorted position.
                        _result.add(_item);
                    }
                    // Only the cursor is closed after each run; the query object stays bound for
                    // the next change notification.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this Callable is garbage-collected, which
            // ties its lifetime to the LiveData rather than to any single run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same filter as getTickets but synchronous and without ORDER BY, so the row order is not
     * guaranteed. A null sessionId yields an empty list.
     */
    @Override
    public List<WTicket> getTicketList(final int eventId, final String sessionId) {
        final String _sql = "\n        SELECT *\n        FROM wallet_tickets_table\n        WHERE eventId == ?\n        AND sessionId == ?\n        ";
        // Two argument slots: eventId first, then sessionId, in the order of the placeholders in
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        if (sessionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sessionId);
        }
        // The assertion runs after binding but before any database access, so a call from a
        // suspending transaction fails without opening a cursor.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Name lookups for all 58 columns, once per call.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfIdTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "idTicket");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfTicketGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketGroup");
            final int _cursorIndexOfTicketName = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketName");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTicketCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketCode");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final int _cursorIndexOfSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "sessions");
            final int _cursorIndexOfLiveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "liveEnabled");
            final int _cursorIndexOfTransferableTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "transferableTicket");
            final int _cursorIndexOfResalable = CursorUtil.getColumnIndexOrThrow(_cursor, "isResalable");
            final int _cursorIndexOfResalableUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resalableUrl");
            final int _cursorIndexOfTransferable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferable");
            final int _cursorIndexOfTransferCancelable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransferCancelable");
            final int _cursorIndexOfReturnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturnable");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_name");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_street");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_state");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_longitude");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "received_id");
            final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_transferId");
            final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_ticketId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "received_userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "received_type");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "received_email");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "received_name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "received_status");
            final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "received_picture");
            final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "received_history");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_id");
            final int _cursorIndexOfTransferId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_transferId");
            final int _cursorIndexOfTicketId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_ticketId");
            final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_userId");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_type");
            final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_email");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_name");
            final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_status");
            final int _cursorIndexOfPicture_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_picture");
            final int _cursorIndexOfHistory_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transferred_history");
            final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_id");
            final int _cursorIndexOfTransferId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_transferId");
            final int _cursorIndexOfTicketId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_ticketId");
            final int _cursorIndexOfUserId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_userId");
            final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_type");
            final int _cursorIndexOfEmail_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_email");
            final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_name");
            final int _cursorIndexOfStatus_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_status");
            final int _cursorIndexOfPicture_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_picture");
            final int _cursorIndexOfHistory_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_history");
            // Pre-sized to the row count.
            final List<WTicket> _result = new ArrayList<WTicket>(_cursor.getCount());
            // Zero matching rows give an empty list, never null.
            while(_cursor.moveToNext()) {
                final WTicket _item;
                _item = new WTicket();
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _item.setKey(null);
                } else {
                    _item.setKey(_cursor.getString(_cursorIndexOfKey));
                }
                final Integer _tmpIdTicket;
                if (_cursor.isNull(_cursorIndexOfIdTicket)) {
                    _tmpIdTicket = null;
                } else {
                    _tmpIdTicket = _cursor.getInt(_cursorIndexOfIdTicket);
                }
                _item.setIdTicket(_tmpIdTicket);
                if (_cursor.isNull(_cursorIndexOfSequence)) {
                    _item.setSequence(null);
                } else {
                    _item.setSequence(_cursor.getString(_cursorIndexOfSequence));
                }
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                    _item.setItemType(null);
                } else {
                    _item.setItemType(_cursor.getString(_cursorIndexOfItemType));
                }
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _item.setSessionId(null);
                } else {
                    _item.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
                }
                if (_cursor.isNull(_cursorIndexOfTicketGroup)) {
                    _item.setTicketGroup(null);
                } else {
                    _item.setTicketGroup(_cursor.getString(_cursorIndexOfTicketGroup));
                }
                if (_cursor.isNull(_cursorIndexOfTicketName)) {
                    _item.setTicketName(null);
                } else {
                    _item.setTicketName(_cursor.getString(_cursorIndexOfTicketName));
                }
                final Integer _tmpEventId;
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                }
                _item.setEventId(_tmpEventId);
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _item.setEventName(null);
                } else {
                    _item.setEventName(_cursor.getString(_cursorIndexOfEventName));
                }
                if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                    _item.setTransactionId(null);
                } else {
                    _item.setTransactionId(_cursor.getString(_cursorIndexOfTransactionId));
                }
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item.setDescription(null);
                } else {
                    _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                }
                if (_cursor.isNull(_cursorIndexOfTicketCode)) {
                    _item.setTicketCode(null);
                } else {
                    _item.setTicketCode(_cursor.getString(_cursorIndexOfTicketCode));
                }
                // The three-state synced decoding, as in the other readers.
                final Boolean _tmpSynced;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSynced)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSynced);
                }
                if (_tmp == null) {
                    _tmpSynced = null;
                } else {
                    _tmpSynced = _tmp != 0;
                }
                _item.setSynced(_tmpSynced);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSessions)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSessions);
                }
                // Sessions are rebuilt through the same helper instance that the writers use.
                _item.setSessions(__ticketSessionTC.stringToTicketSession(_tmp_1));
                final Boolean _tmpLiveEnabled;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLiveEnabled)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLiveEnabled);
                }
                if (_tmp_2 == null) {
                    _tmpLiveEnabled = null;
                } else {
                    _tmpLiveEnabled = _tmp_2 != 0;
                }
                _item.setLiveEnabled(_tmpLiveEnabled);
                final Boolean _tmpTransferableTicket;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTransferableTicket)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfTransferableTicket);
                }
                if (_tmp_3 == null) {
                    _tmpTransferableTicket = null;
                } else {
                    _tmpTransferableTicket = _tmp_3 != 0;
                }
                _item.setTransferableTicket(_tmpTransferableTicket);
                final Boolean _tmpResalable;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfResalable)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfResalable);
                }
                if (_tmp_4 == null) {
                    _tmpResalable = null;
                } else {
                    _tmpResalable = _tmp_4 != 0;
                }
                _item.setResalable(_tmpResalable);
                if (_cursor.isNull(_cursorIndexOfResalableUrl)) {
                    _item.setResalableUrl(null);
                } else {
                    _item.setResalableUrl(_cursor.getString(_cursorIndexOfResalableUrl));
                }
                final Boolean _tmpTransferable;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfTransferable)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfTransferable);
                }
                if (_tmp_5 == null) {
                    _tmpTransferable = null;
                } else {
                    _tmpTransferable = _tmp_5 != 0;
                }
                _item.setTransferable(_tmpTransferable);
                final Boolean _tmpTransferCancelable;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfTransferCancelable)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfTransferCancelable);
                }
                if (_tmp_6 == null) {
                    _tmpTransferCancelable = null;
                } else {
                    _tmpTransferCancelable = _tmp_6 != 0;
                }
                _item.setTransferCancelable(_tmpTransferCancelable);
                final Boolean _tmpReturnable;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfReturnable)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfReturnable);
                }
                if (_tmp_7 == null) {
                    _tmpReturnable = null;
                } else {
                    _tmpReturnable = _tmp_7 != 0;
                }
                _item.setReturnable(_tmpReturnable);
                final WEventVenue _tmpEventVenue;
                // The venue is built only if some venue column holds a value.
                if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    _tmpEventVenue = new WEventVenue();
                    _tmpEventVenue.setId(_cursor.getInt(_cursorIndexOfId));
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpEventVenue.setName(null);
                    } else {
                        _tmpEventVenue.setName(_cursor.getString(_cursorIndexOfName));
                    }
                    if (_cursor.isNull(_cursorIndexOfStreet)) {
                        _tmpEventVenue.setStreet(null);
                    } else {
                        _tmpEventVenue.setStreet(_cursor.getString(_cursorIndexOfStreet));
                    }
                    if (_cursor.isNull(_cursorIndexOfCity)) {
                        _tmpEventVenue.setCity(null);
                    } else {
                        _tmpEventVenue.setCity(_cursor.getString(_cursorIndexOfCity));
                    }
                    if (_cursor.isNull(_cursorIndexOfState)) {
                        _tmpEventVenue.setState(null);
                    } else {
                        _tmpEventVenue.setState(_cursor.getString(_cursorIndexOfState));
                    }
                    if (_cursor.isNull(_cursorIndexOfLatitude)) {
                        _tmpEventVenue.setLatitude(null);
                    } else {
                        _tmpEventVenue.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                    }
                    if (_cursor.isNull(_cursorIndexOfLongitude)) {
                        _tmpEventVenue.setLongitude(null);
                    } else {
                        _tmpEventVenue.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                    }
                } else {
                    _tmpEventVenue = null;
                }
                _item.setEventVenue(_tmpEventVenue);
                final WTicketTransfer _tmpReceivedFrom;
                // receivedFrom is built only if some received_ column holds a value.
                if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTransferId) && _cursor.isNull(_cursorIndexOfTicketId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfPicture) && _cursor.isNull(_cursorIndexOfHistory))) {
                    _tmpReceivedFrom = new WTicketTransfer();
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId_1);
                    }
                    _tmpReceivedFrom.setId(_tmpId);
                    final Integer _tmpTransferId;
                    if (_cursor.isNull(_cursorIndexOfTransferId)) {
                        _tmpTransferId = null;
                    } else {
                        _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                    }
                    _tmpReceivedFrom.setTransferId(_tmpTransferId);
                    final Integer _tmpTicketId;
                    if (_cursor.isNull(_cursorIndexOfTicketId)) {
                        _tmpTicketId = null;
                    } else {
                        _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
                    }
                    _tmpReceivedFrom.setTicketId(_tmpTicketId);
                    final Integer _tmpUserId;
                    if (_cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                    }
                    _tmpReceivedFrom.setUserId(_tmpUserId);
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpReceivedFrom.setType(null);
                    } else {
                        _tmpReceivedFrom.setType(_cursor.getString(_cursorIndexOfType));
                    }
                    if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpReceivedFrom.setEmail(null);
                    } else {
                        _tmpReceivedFrom.setEmail(_cursor.getString(_cursorIndexOfEmail));
                    }
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpReceivedFrom.setName(null);
                    } else {
                        _tmpReceivedFrom.setName(_cursor.getString(_cursorIndexOfName_1));
                    }
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfStatus);
                    }
                    _tmpReceivedFrom.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_8));
                    if (_cursor.isNull(_cursorIndexOfPicture)) {
                        _tmpReceivedFrom.setPicture(null);
                    } else {
                        _tmpReceivedFrom.setPicture(_cursor.getString(_cursorIndexOfPicture));
                    }
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfHistory)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfHistory);
                    }
                    _tmpReceivedFrom.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_9));
                } else {
                    _tmpReceivedFrom = null;
                }
                _item.setReceivedFrom(_tmpReceivedFrom);
                final WTicketTransfer _tmpTransferredTo;
                // transferredTo is built only if some transferred_ column holds a value.
                if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTransferId_1) && _cursor.isNull(_cursorIndexOfTicketId_1) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfPicture_1) && _cursor.isNull(_cursorIndexOfHistory_1))) {
                    _tmpTransferredTo = new WTicketTransfer();
                    final Integer _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfId_2)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
                    }
                    _tmpTransferredTo.setId(_tmpId_1);
                    final Integer _tmpTransferId_1;
                    if (_cursor.isNull(_cursorIndexOfTransferId_1)) {
                        _tmpTransferId_1 = null;
                    } else {
                        _tmpTransferId_1 = _cursor.getInt(_cursorIndexOfTransferId_1);
                    }
                    _tmpTransferredTo.setTransferId(_tmpTransferId_1);
                    final Integer _tmpTicketId_1;
                    if (_cursor.isNull(_cursorIndexOfTicketId_1)) {
                        _tmpTicketId_1 = null;
                    } else {
                        _tmpTicketId_1 = _cursor.getInt(_cursorIndexOfTicketId_1);
                    }
                    _tmpTransferredTo.setTicketId(_tmpTicketId_1);
                    final Integer _tmpUserId_1;
                    if (_cursor.isNull(_cursorIndexOfUserId_1)) {
                        _tmpUserId_1 = null;
                    } else {
                        _tmpUserId_1 = _cursor.getInt(_cursorIndexOfUserId_1);
                    }
                    _tmpTransferredTo.setUserId(_tmpUserId_1);
                    if (_cursor.isNull(_cursorIndexOfType_1)) {
                        _tmpTransferredTo.setType(null);
                    } else {
                        _tmpTransferredTo.setType(_cursor.getString(_cursorIndexOfType_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfEmail_1)) {
                        _tmpTransferredTo.setEmail(null);
                    } else {
                        _tmpTransferredTo.setEmail(_cursor.getString(_cursorIndexOfEmail_1));
                    }
                    if (_cursor.isNull(_cursorIndexOfName_2)) {
                        _tmpTransferredTo.setName(null);
                    } else {
                        _tmpTransferredTo.setName(_cursor.getString(_cursorIndexOfName_2));
                    }
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfStatus_1);
                    }
                    _tmpTransferredTo.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_10));
                    if (_cursor.isNull(_cursorIndexOfPicture_1)) {
                        _tmpTransferredTo.setPicture(null);
                    } else {
                        _tmpTransferredTo.setPicture(_cursor.getString(_cursorIndexOfPicture_1));
                    }
                    final String _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfHistory_1)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getString(_cursorIndexOfHistory_1);
                    }
                    _tmpTransferredTo.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_11));
                } else {
                    _tmpTransferredTo = null;
                }
                _item.setTransferredTo(_tmpTransferredTo);
                final WTicketTransfer _tmpCurrentHolder;
                // currentHolder is built only if some current_ column holds a value.
                if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfTransferId_2) && _cursor.isNull(_cursorIndexOfTicketId_2) && _cursor.isNull(_cursorIndexOfUserId_2) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfEmail_2) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfStatus_2) && _cursor.isNull(_cursorIndexOfPicture_2) && _cursor.isNull(_cursorIndexOfHistory_2))) {
                    _tmpCurrentHolder = new WTicketTransfer();
                    final Integer _tmpId_2;
                    if (_cursor.isNull(_cursorIndexOfId_3)) {
                        _tmpId_2 = null;
                    } else {
                        _tmpId_2 = _cursor.getInt(_cursorIndexOfId_3);
                    }
                    _tmpCurrentHolder.setId(_tmpId_2);
                    final Integer _tmpTransferId_2;
                    if (_cursor.isNull(_cursorIndexOfTransferId_2)) {
                        _tmpTransferId_2 = null;
                    } else {
                        _tmpTransferId_2 = _cursor.getInt(_cursorIndexOfTransferId_2);
                    }
                    _tmpCurrentHolder.setTransferId(_tmpTransferId_2);
                    final Integer _tmpTicketId_2;
                    if (_cursor.isNull(_cursorIndexOfTicketId_2)) {
                        _tmpTicketId_2 = null;
                    } else {
                        _tmpTicketId_2 = _cursor.getInt(_cursorIndexOfTicketId_2);
                    }
                    _tmpCurrentHolder.setTicketId(_tmpTicketId_2);
                    final Integer _tmpUserId_2;
                    if (_cursor.isNull(_cursorIndexOfUserId_2)) {
                        _tmpUserId_2 = null;
                    } else {
                        _tmpUserId_2 = _cursor.getInt(_cursorIndexOfUserId_2);
                    }
                    _tmpCurrentHolder.setUserId(_tmpUserId_2);
                    if (_cursor.isNull(_cursorIndexOfType_2)) {
                        _tmpCurrentHolder.setType(null);
                    } else {
                        _tmpCurrentHolder.setType(_cursor.getString(_cursorIndexOfType_2));
                    }
                    if (_cursor.isNull(_cursorIndexOfEmail_2)) {
                        _tmpCurrentHolder.setEmail(null);
                    } else {
                        _tmpCurrentHolder.setEmail(_cursor.getString(_cursorIndexOfEmail_2));
                    }
                    if (_cursor.isNull(_cursorIndexOfName_3)) {
                        _tmpCurrentHolder.setName(null);
                    } else {
                        _tmpCurrentHolder.setName(_cursor.getString(_cursorIndexOfName_3));
                    }
                    final String _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfStatus_2)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getString(_cursorIndexOfStatus_2);
                    }
                    _tmpCurrentHolder.setStatus(__ticketTransferStatusTC.stringToTransferStatus(_tmp_12));
                    if (_cursor.isNull(_cursorIndexOfPicture_2)) {
                        _tmpCurrentHolder.setPicture(null);
                    } else {
                        _tmpCurrentHolder.setPicture(_cursor.getString(_cursorIndexOfPicture_2));
                    }
                    final String _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfHistory_2)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getString(_cursorIndexOfHistory_2);
                    }
                    _tmpCurrentHolder.setHistory(__ticketHistoryTC.stringToTicketHistory(_tmp_13));
                } else {
                    _tmpCurrentHolder = null;
                }
                _item.setCurrentHolder(_tmpCurrentHolder);
                // Rows are appended in whatever order SQLite returned them.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are both freed in the finally block, including when a helper
            // throws during mapping.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, so Room provides no helper objects to this class from outside; the
     * three helpers it uses are created in its own field initialisers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

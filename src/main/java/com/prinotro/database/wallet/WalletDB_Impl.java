/*
 * Implements the Room database for the wallet. It declares seven tables: events, event sessions,
 * venues, event advertisements, tickets, ticket transfers and custom ticket sessions. On open it
 * either creates those tables or checks an existing file against a column-by-column description of
 * the same schema. It turns on foreign keys and change tracking for each connection. It also hands
 * out five DAO objects that are created lazily and shared. The SQL in createAllTables, the
 * expectations in onValidateSchema, the table list in createInvalidationTracker and the DELETE
 * list in clearAllTables all describe the same tables, so a schema change has to touch all four
 * places and the identity hash together.
 */
package com.prinotro.database.wallet;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.prinotro.database.wallet.dao.WEventAdvertisementDAO;
import com.prinotro.database.wallet.dao.WEventAdvertisementDAO_Impl;
import com.prinotro.database.wallet.dao.WEventDAO;
import com.prinotro.database.wallet.dao.WEventDAO_Impl;
import com.prinotro.database.wallet.dao.WEventSessionDAO;
import com.prinotro.database.wallet.dao.WEventSessionDAO_Impl;
import com.prinotro.database.wallet.dao.WTicketCustomSessionDAO;
import com.prinotro.database.wallet.dao.WTicketCustomSessionDAO_Impl;
import com.prinotro.database.wallet.dao.WTicketDAO;
import com.prinotro.database.wallet.dao.WTicketDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. Room reaches it through the abstract WalletDB. It supplies the open
 * helper, the invalidation tracker, table clearing, converter and migration metadata, and one
 * getter per DAO. Each DAO is built with this instance, so all DAOs share its single open helper
 * and transaction state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDB_Impl extends WalletDB {
  // Cached DAO instance; this and the four fields below start null and are filled on first request
  // by their getter. The fields are volatile because each getter reads them outside the lock, and
  // without volatile a thread could see a reference to a DAO whose construction is not yet visible
  // to it.
  private volatile WEventDAO _wEventDAO;

  private volatile WEventSessionDAO _wEventSessionDAO;

  private volatile WEventAdvertisementDAO _wEventAdvertisementDAO;

  private volatile WTicketDAO _wTicketDAO;

  private volatile WTicketCustomSessionDAO _wTicketCustomSessionDAO;

  // Builds the SupportSQLiteOpenHelper that Room uses for every connection. The anonymous delegate
  // below holds all schema-specific work; RoomOpenHelper decides which of its methods to call by
  // comparing stored and expected versions and hashes.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 4 is the schema version this code expects; Room compares it with the version stored in
    // the file to choose between creating, migrating or dropping and recreating. The two hash
    // strings passed after the delegate are what RoomOpenHelper checks against room_master_table,
    // and the first one must equal the value written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Runs only when the database file has no schema yet, or after dropAllTables in a
      // destructive migration. Every statement uses IF NOT EXISTS, so a table that already exists
      // is left as it is and is never altered by this method.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Event rows keyed by the server-side id. The venue_ columns repeat the fields of
        // event_venue_table inline, so an event carries its own copy of the venue and does not
        // join to that table. ownerId is the only column besides id declared NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_events_table` (`id` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `title` TEXT, `normalizedTitle` TEXT, `link` TEXT, `type` TEXT, `poster` TEXT, `eventDescription` TEXT, `tickets` INTEGER, `transfered` INTEGER, `liveEnabled` INTEGER, `dateToOrder` TEXT, `sessionCount` INTEGER, `synced` INTEGER, `venue_id` INTEGER, `venue_name` TEXT, `venue_street` TEXT, `venue_city` TEXT, `venue_state` TEXT, `venue_latitude` REAL, `venue_longitude` REAL, PRIMARY KEY(`id`))");
        // Sessions belong to an event through eventId. ON DELETE CASCADE removes an event's
        // sessions when the event row is deleted, but SQLite enforces this only on connections
        // where onOpen has enabled foreign keys. eventId is nullable, and a null value is not
        // checked against the parent table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_event_session_table` (`sessionId` TEXT NOT NULL, `eventId` INTEGER, `key` TEXT, `date` TEXT, `time` TEXT, `timestamp` TEXT, PRIMARY KEY(`sessionId`), FOREIGN KEY(`eventId`) REFERENCES `wallet_events_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Stand-alone venue table with the same seven fields that appear under the venue_ prefix
        // in the events and tickets tables; no other table references it by key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_venue_table` (`id` INTEGER NOT NULL, `name` TEXT, `street` TEXT, `city` TEXT, `state` TEXT, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))");
        // One advertisement row per event, keyed directly by eventId. There is no foreign key, so
        // deleting an event leaves its advertisement row behind unless a DAO removes it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_event_advertisement_table` (`eventId` INTEGER NOT NULL, `cover` TEXT, `coverUrl` TEXT, `background` TEXT, PRIMARY KEY(`eventId`))");
        // Tickets keyed by a text key rather than by idTicket, which is nullable. The 58 columns
        // are 21 plain fields, 7 venue_ fields and three groups of 10 transfer fields (received_,
        // transferred_ and current_). Each group repeats the columns of
        // wallet_ticket_transfer_table, so a ticket stores up to three transfer records inline.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_tickets_table` (`key` TEXT NOT NULL, `idTicket` INTEGER, `sequence` TEXT, `itemType` TEXT, `sessionId` TEXT, `ticketGroup` TEXT, `ticketName` TEXT, `eventId` INTEGER, `eventName` TEXT, `transactionId` TEXT, `description` TEXT, `ticketCode` TEXT, `synced` INTEGER, `sessions` TEXT, `liveEnabled` INTEGER, `transferableTicket` INTEGER, `isResalable` INTEGER, `resalableUrl` TEXT, `isTransferable` INTEGER, `isTransferCancelable` INTEGER, `isReturnable` INTEGER, `venue_id` INTEGER, `venue_name` TEXT, `venue_street` TEXT, `venue_city` TEXT, `venue_state` TEXT, `venue_latitude` REAL, `venue_longitude` REAL, `received_id` INTEGER, `received_transferId` INTEGER, `received_ticketId` INTEGER, `received_userId` INTEGER, `received_type` TEXT, `received_email` TEXT, `received_name` TEXT, `received_status` TEXT, `received_picture` TEXT, `received_history` TEXT, `transferred_id` INTEGER, `transferred_transferId` INTEGER, `transferred_ticketId` INTEGER, `transferred_userId` INTEGER, `transferred_type` TEXT, `transferred_email` TEXT, `transferred_name` TEXT, `transferred_status` TEXT, `transferred_picture` TEXT, `transferred_history` TEXT, `current_id` INTEGER, `current_transferId` INTEGER, `current_ticketId` INTEGER, `current_userId` INTEGER, `current_type` TEXT, `current_email` TEXT, `current_name` TEXT, `current_status` TEXT, `current_picture` TEXT, `current_history` TEXT, PRIMARY KEY(`key`))");
        // Only table with a generated key. AUTOINCREMENT never reuses an id from deleted rows.
        // Because id is INTEGER PRIMARY KEY without NOT NULL, inserting null lets SQLite assign
        // the next id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_ticket_transfer_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `transferId` INTEGER, `ticketId` INTEGER, `userId` INTEGER, `type` TEXT, `email` TEXT, `name` TEXT, `status` TEXT, `picture` TEXT, `history` TEXT)");
        // Custom sessions keyed by a text id. Unlike wallet_event_session_table, eventId here has
        // no foreign key, so these rows are not cascaded when an event is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_ticket_custom_session_table` (`id` TEXT NOT NULL, `eventId` INTEGER, `customId` TEXT, `date` TEXT, `time` TEXT, `timestamp` TEXT, `synced` INTEGER, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; the row inserted next is what lets a later open confirm that
        // the file was built for this exact schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the stored hash rather than failing when the row already
        // exists. If this literal and the identity hash passed to RoomOpenHelper differ, later
        // opens fail the integrity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4da16116450d4da25990c9eec0f63264')");
      }

      // Called for a destructive migration when no migration path exists and the builder allows
      // data loss. Every table is dropped, and Room then recreates them through createAllTables.
      // room_master_table is not dropped here.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `wallet_events_table`");
        db.execSQL("DROP TABLE IF EXISTS `wallet_event_session_table`");
        db.execSQL("DROP TABLE IF EXISTS `event_venue_table`");
        db.execSQL("DROP TABLE IF EXISTS `wallet_event_advertisement_table`");
        db.execSQL("DROP TABLE IF EXISTS `wallet_tickets_table`");
        db.execSQL("DROP TABLE IF EXISTS `wallet_ticket_transfer_table`");
        db.execSQL("DROP TABLE IF EXISTS `wallet_ticket_custom_session_table`");
        // mCallbacks stays null when no callbacks were registered with the builder. The loop reads
        // the size once and walks by index, so it does not allocate an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file. It does no schema work of its own and only
      // notifies registered callbacks, in registration order.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after creation, migration and validation. The steps are ordered so
      // that callbacks run last, when the connection is fully configured.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection before anything else so that the invalidation tracker setup and
        // the callbacks below can reach it through the base class.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the tables named in
        // createInvalidationTracker, so that observers of those tables are notified after writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called before Room runs migrations. It removes Room's full-text-search sync triggers so
      // that a migration can alter tables without them firing. None of the tables declared here
      // are FTS tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table in the open file with the schema this code expects and stops at the
      // first table that differs. A false result makes Room refuse the database, and the message
      // carries both descriptions for debugging. Only when all seven tables match is the open
      // accepted.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map capacity matches the 21 columns of wallet_events_table. Each TableInfo.Column
        // takes the name, the declared SQL type, whether it is NOT NULL, its position in the
        // primary key (0 for none, 1 for the only key column), a default value and where the
        // definition came from.
        final HashMap<String, TableInfo.Column> _columnsWalletEventsTable = new HashMap<String, TableInfo.Column>(21);
        // id is the only key column, so its key position is 1 and it is NOT NULL, matching the DDL
        // in createAllTables. Changing one without the other makes every open fail validation.
        _columnsWalletEventsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("normalizedTitle", new TableInfo.Column("normalizedTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("tickets", new TableInfo.Column("tickets", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("transfered", new TableInfo.Column("transfered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("liveEnabled", new TableInfo.Column("liveEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("dateToOrder", new TableInfo.Column("dateToOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("sessionCount", new TableInfo.Column("sessionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("venue_id", new TableInfo.Column("venue_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("venue_name", new TableInfo.Column("venue_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("venue_street", new TableInfo.Column("venue_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("venue_city", new TableInfo.Column("venue_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("venue_state", new TableInfo.Column("venue_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("venue_latitude", new TableInfo.Column("venue_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventsTable.put("venue_longitude", new TableInfo.Column("venue_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Events have no foreign keys or indices, so both sets are empty. Adding an index to the
        // DDL without listing it here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletEventsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletEventsTable = new HashSet<TableInfo.Index>(0);
        // Expected description of the table. It is compared against TableInfo.read, which asks
        // SQLite for the live columns, foreign keys and indices of the same table name.
        final TableInfo _infoWalletEventsTable = new TableInfo("wallet_events_table", _columnsWalletEventsTable, _foreignKeysWalletEventsTable, _indicesWalletEventsTable);
        // If the table does not exist, the description read back has no columns, so the equality
        // check below fails instead of throwing.
        final TableInfo _existingWalletEventsTable = TableInfo.read(db, "wallet_events_table");
        // TableInfo equality compares the name, the column set, the foreign keys and the indices.
        // Column order in the map does not matter, but every type, nullability and key position
        // must match.
        if (!_infoWalletEventsTable.equals(_existingWalletEventsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_events_table(com.prinotro.database.wallet.entity.WEvent).\n"
                  + " Expected:\n" + _infoWalletEventsTable + "\n"
                  + " Found:\n" + _existingWalletEventsTable);
        }
        // Six columns; sessionId is a NOT NULL TEXT primary key, and the other five are nullable.
        final HashMap<String, TableInfo.Column> _columnsWalletEventSessionTable = new HashMap<String, TableInfo.Column>(6);
        _columnsWalletEventSessionTable.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventSessionTable.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventSessionTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventSessionTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventSessionTable.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventSessionTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The one foreign key of this table is listed so that the comparison checks the live
        // constraint too. Dropping the REFERENCES clause from the DDL would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletEventSessionTable = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the parent columns. CASCADE and NO ACTION mirror the clause in the
        // CREATE TABLE statement.
        _foreignKeysWalletEventSessionTable.add(new TableInfo.ForeignKey("wallet_events_table", "CASCADE", "NO ACTION",Arrays.asList("eventId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWalletEventSessionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletEventSessionTable = new TableInfo("wallet_event_session_table", _columnsWalletEventSessionTable, _foreignKeysWalletEventSessionTable, _indicesWalletEventSessionTable);
        final TableInfo _existingWalletEventSessionTable = TableInfo.read(db, "wallet_event_session_table");
        if (!_infoWalletEventSessionTable.equals(_existingWalletEventSessionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_event_session_table(com.prinotro.database.wallet.entity.WEventSession).\n"
                  + " Expected:\n" + _infoWalletEventSessionTable + "\n"
                  + " Found:\n" + _existingWalletEventSessionTable);
        }
        // Seven venue columns, keyed by a NOT NULL integer id, with the same names as the
        // unprefixed fields behind the venue_ columns elsewhere.
        final HashMap<String, TableInfo.Column> _columnsEventVenueTable = new HashMap<String, TableInfo.Column>(7);
        _columnsEventVenueTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventVenueTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventVenueTable.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventVenueTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventVenueTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventVenueTable.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventVenueTable.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventVenueTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventVenueTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventVenueTable = new TableInfo("event_venue_table", _columnsEventVenueTable, _foreignKeysEventVenueTable, _indicesEventVenueTable);
        final TableInfo _existingEventVenueTable = TableInfo.read(db, "event_venue_table");
        if (!_infoEventVenueTable.equals(_existingEventVenueTable)) {
          return new RoomOpenHelper.ValidationResult(false, "event_venue_table(com.prinotro.database.wallet.entity.WEventVenue).\n"
                  + " Expected:\n" + _infoEventVenueTable + "\n"
                  + " Found:\n" + _existingEventVenueTable);
        }
        // Four columns. eventId is both the key and NOT NULL, so each event has at most one
        // advertisement row.
        final HashMap<String, TableInfo.Column> _columnsWalletEventAdvertisementTable = new HashMap<String, TableInfo.Column>(4);
        _columnsWalletEventAdvertisementTable.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventAdvertisementTable.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventAdvertisementTable.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletEventAdvertisementTable.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletEventAdvertisementTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletEventAdvertisementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletEventAdvertisementTable = new TableInfo("wallet_event_advertisement_table", _columnsWalletEventAdvertisementTable, _foreignKeysWalletEventAdvertisementTable, _indicesWalletEventAdvertisementTable);
        final TableInfo _existingWalletEventAdvertisementTable = TableInfo.read(db, "wallet_event_advertisement_table");
        if (!_infoWalletEventAdvertisementTable.equals(_existingWalletEventAdvertisementTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_event_advertisement_table(com.prinotro.database.wallet.entity.WEventAdvertisement).\n"
                  + " Expected:\n" + _infoWalletEventAdvertisementTable + "\n"
                  + " Found:\n" + _existingWalletEventAdvertisementTable);
        }
        // Capacity 58 equals the ticket column count: 21 plain columns, 7 venue_ columns and three
        // transfer groups of 10 columns each, that is 21 + 7 + 30 = 58.
        final HashMap<String, TableInfo.Column> _columnsWalletTicketsTable = new HashMap<String, TableInfo.Column>(58);
        // key is the only NOT NULL column in the ticket table; every other column accepts null,
        // including idTicket and eventId.
        _columnsWalletTicketsTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("idTicket", new TableInfo.Column("idTicket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("sequence", new TableInfo.Column("sequence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("itemType", new TableInfo.Column("itemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("ticketGroup", new TableInfo.Column("ticketGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("ticketName", new TableInfo.Column("ticketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("ticketCode", new TableInfo.Column("ticketCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("sessions", new TableInfo.Column("sessions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("liveEnabled", new TableInfo.Column("liveEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferableTicket", new TableInfo.Column("transferableTicket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("isResalable", new TableInfo.Column("isResalable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("resalableUrl", new TableInfo.Column("resalableUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("isTransferable", new TableInfo.Column("isTransferable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("isTransferCancelable", new TableInfo.Column("isTransferCancelable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("isReturnable", new TableInfo.Column("isReturnable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These seven venue_ entries must stay aligned with the venue_ columns in the ticket DDL;
        // they mirror event_venue_table with a prefix.
        _columnsWalletTicketsTable.put("venue_id", new TableInfo.Column("venue_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("venue_name", new TableInfo.Column("venue_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("venue_street", new TableInfo.Column("venue_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("venue_city", new TableInfo.Column("venue_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("venue_state", new TableInfo.Column("venue_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("venue_latitude", new TableInfo.Column("venue_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("venue_longitude", new TableInfo.Column("venue_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // First of three transfer groups. received_, transferred_ and current_ each repeat the ten
        // wallet_ticket_transfer_table columns under their own prefix, and every one of them is
        // nullable.
        _columnsWalletTicketsTable.put("received_id", new TableInfo.Column("received_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("received_transferId", new TableInfo.Column("received_transferId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("received_ticketId", new TableInfo.Column("received_ticketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("received_userId", new TableInfo.Column("received_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("received_type", new TableInfo.Column("received_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("received_email", new TableInfo.Column("received_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("received_name", new TableInfo.Column("received_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("received_status", new TableInfo.Column("received_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("received_picture", new TableInfo.Column("received_picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("received_history", new TableInfo.Column("received_history", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Second transfer group; it has the same ten fields and types as the received_ group
        // above.
        _columnsWalletTicketsTable.put("transferred_id", new TableInfo.Column("transferred_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferred_transferId", new TableInfo.Column("transferred_transferId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferred_ticketId", new TableInfo.Column("transferred_ticketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferred_userId", new TableInfo.Column("transferred_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferred_type", new TableInfo.Column("transferred_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferred_email", new TableInfo.Column("transferred_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferred_name", new TableInfo.Column("transferred_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferred_status", new TableInfo.Column("transferred_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferred_picture", new TableInfo.Column("transferred_picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("transferred_history", new TableInfo.Column("transferred_history", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Third transfer group; if a field is added to the transfer record, it has to be added
        // under all three prefixes in both the DDL and this map.
        _columnsWalletTicketsTable.put("current_id", new TableInfo.Column("current_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("current_transferId", new TableInfo.Column("current_transferId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("current_ticketId", new TableInfo.Column("current_ticketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("current_userId", new TableInfo.Column("current_userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("current_type", new TableInfo.Column("current_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("current_email", new TableInfo.Column("current_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("current_name", new TableInfo.Column("current_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("current_status", new TableInfo.Column("current_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("current_picture", new TableInfo.Column("current_picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketsTable.put("current_history", new TableInfo.Column("current_history", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTicketsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTicketsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTicketsTable = new TableInfo("wallet_tickets_table", _columnsWalletTicketsTable, _foreignKeysWalletTicketsTable, _indicesWalletTicketsTable);
        final TableInfo _existingWalletTicketsTable = TableInfo.read(db, "wallet_tickets_table");
        if (!_infoWalletTicketsTable.equals(_existingWalletTicketsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_tickets_table(com.prinotro.database.wallet.entity.WTicket).\n"
                  + " Expected:\n" + _infoWalletTicketsTable + "\n"
                  + " Found:\n" + _existingWalletTicketsTable);
        }
        // Ten transfer columns, matching the unprefixed names used in the three ticket groups.
        final HashMap<String, TableInfo.Column> _columnsWalletTicketTransferTable = new HashMap<String, TableInfo.Column>(10);
        // The key column is expected to be nullable (false) with key position 1, because the DDL
        // declares INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, and SQLite reports it that
        // way.
        _columnsWalletTicketTransferTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketTransferTable.put("transferId", new TableInfo.Column("transferId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketTransferTable.put("ticketId", new TableInfo.Column("ticketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketTransferTable.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketTransferTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketTransferTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketTransferTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketTransferTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketTransferTable.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketTransferTable.put("history", new TableInfo.Column("history", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTicketTransferTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTicketTransferTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTicketTransferTable = new TableInfo("wallet_ticket_transfer_table", _columnsWalletTicketTransferTable, _foreignKeysWalletTicketTransferTable, _indicesWalletTicketTransferTable);
        final TableInfo _existingWalletTicketTransferTable = TableInfo.read(db, "wallet_ticket_transfer_table");
        if (!_infoWalletTicketTransferTable.equals(_existingWalletTicketTransferTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_ticket_transfer_table(com.prinotro.database.wallet.entity.WTicketTransfer).\n"
                  + " Expected:\n" + _infoWalletTicketTransferTable + "\n"
                  + " Found:\n" + _existingWalletTicketTransferTable);
        }
        // Seven columns keyed by a NOT NULL text id. No foreign keys are expected, which matches
        // the DDL for this table.
        final HashMap<String, TableInfo.Column> _columnsWalletTicketCustomSessionTable = new HashMap<String, TableInfo.Column>(7);
        _columnsWalletTicketCustomSessionTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketCustomSessionTable.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketCustomSessionTable.put("customId", new TableInfo.Column("customId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketCustomSessionTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketCustomSessionTable.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketCustomSessionTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTicketCustomSessionTable.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTicketCustomSessionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTicketCustomSessionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTicketCustomSessionTable = new TableInfo("wallet_ticket_custom_session_table", _columnsWalletTicketCustomSessionTable, _foreignKeysWalletTicketCustomSessionTable, _indicesWalletTicketCustomSessionTable);
        final TableInfo _existingWalletTicketCustomSessionTable = TableInfo.read(db, "wallet_ticket_custom_session_table");
        if (!_infoWalletTicketCustomSessionTable.equals(_existingWalletTicketCustomSessionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_ticket_custom_session_table(com.prinotro.database.wallet.entity.WTicketCustomSession).\n"
                  + " Expected:\n" + _infoWalletTicketCustomSessionTable + "\n"
                  + " Found:\n" + _existingWalletTicketCustomSessionTable);
        }
        // Reached only when all seven tables matched. The null message is used only on failure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations. FTS sync triggers dropped in onPreMigrate are not recreated
      // here, and none are declared in this schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "4da16116450d4da25990c9eec0f63264", "92e97ce69a3a65edb941bd253b6c581b");
    // config.name selects the database file; a null name gives an in-memory database. The callback
    // built above receives every create, upgrade and open event.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation is chosen
    // outside this class. The helper is returned without opening any connection.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes are reported to observers. A table left out of this list still
  // works for queries, but observers of it would never be notified.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables and no views are declared, so each observed name
    // maps only to itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The seven names must match the CREATE TABLE statements exactly, including event_venue_table,
    // which has no wallet_ prefix.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallet_events_table","wallet_event_session_table","event_venue_table","wallet_event_advertisement_table","wallet_tickets_table","wallet_ticket_transfer_table","wallet_ticket_custom_session_table");
  }

  // Deletes every row from all seven tables in one transaction, then compacts the file. The schema
  // and room_master_table are kept.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because deleting and VACUUM can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys is only used from API 21 on. On older releases this method switches
    // foreign keys off for the whole connection instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Runs all deletes as one unit, so a failure part way leaves every table as it was.
      super.beginTransaction();
      // defer_foreign_keys lasts only until the current transaction ends, so it is set after
      // beginTransaction. Constraint checks then wait until commit, when both the parent and child
      // tables are already empty.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred or disabled, deleting events before their sessions does not fail. The
      // cascade may remove session rows early, and the DELETE below clears the rest.
      _db.execSQL("DELETE FROM `wallet_events_table`");
      _db.execSQL("DELETE FROM `wallet_event_session_table`");
      _db.execSQL("DELETE FROM `event_venue_table`");
      _db.execSQL("DELETE FROM `wallet_event_advertisement_table`");
      _db.execSQL("DELETE FROM `wallet_tickets_table`");
      _db.execSQL("DELETE FROM `wallet_ticket_transfer_table`");
      _db.execSQL("DELETE FROM `wallet_ticket_custom_session_table`");
      // Marks the transaction for commit. If any DELETE throws, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike; it commits only when setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // Restores enforcement on older releases even after a failed delete, so the connection
      // returns to the state onOpen established.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint copies logged pages back into the main file before VACUUM. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller wrapped this method in
      // an outer transaction. In that case the rows are still deleted and only the compaction is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converter classes each DAO needs, so that the builder can check it was
  // given converters for all of them. There are five entries, one per DAO getter below.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry takes its list from the matching implementation class, so the converter
    // requirements stay next to the queries that use them.
    _typeConvertersMap.put(WEventDAO.class, WEventDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(WEventSessionDAO.class, WEventSessionDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(WEventAdvertisementDAO.class, WEventAdvertisementDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(WTicketDAO.class, WTicketDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(WTicketCustomSessionDAO.class, WTicketCustomSessionDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed; the returned set is empty and can be modified.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are provided for any version step. Any upgrade path has to come from
  // migrations registered on the builder or from destructive migration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over an empty array returns a fixed-size list, so a caller that tries to add
    // to it gets UnsupportedOperationException.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Lazily creates and caches the event DAO with double-checked locking. The first check avoids
  // locking once the instance exists; the second, inside the lock, stops two threads that both saw
  // null from creating two instances.
  @Override
  public WEventDAO wEventDao() {
    if (_wEventDAO != null) {
      return _wEventDAO;
    } else {
      // Locks on the database object itself, so the five DAO getters share one lock and briefly
      // serialize each other on first use only.
      synchronized(this) {
        if(_wEventDAO == null) {
          _wEventDAO = new WEventDAO_Impl(this);
        }
        return _wEventDAO;
      }
    }
  }

  // Same double-checked lazy creation as wEventDao, for the event session DAO.
  @Override
  public WEventSessionDAO wEventSessionDao() {
    if (_wEventSessionDAO != null) {
      return _wEventSessionDAO;
    } else {
      synchronized(this) {
        if(_wEventSessionDAO == null) {
          _wEventSessionDAO = new WEventSessionDAO_Impl(this);
        }
        return _wEventSessionDAO;
      }
    }
  }

  // Same double-checked lazy creation as wEventDao, for the event advertisement DAO.
  @Override
  public WEventAdvertisementDAO wEventAdvertisementDao() {
    if (_wEventAdvertisementDAO != null) {
      return _wEventAdvertisementDAO;
    } else {
      synchronized(this) {
        if(_wEventAdvertisementDAO == null) {
          _wEventAdvertisementDAO = new WEventAdvertisementDAO_Impl(this);
        }
        return _wEventAdvertisementDAO;
      }
    }
  }

  // Same double-checked lazy creation as wEventDao, for the ticket DAO.
  @Override
  public WTicketDAO wTicketDao() {
    if (_wTicketDAO != null) {
      return _wTicketDAO;
    } else {
      synchronized(this) {
        if(_wTicketDAO == null) {
          _wTicketDAO = new WTicketDAO_Impl(this);
        }
        return _wTicketDAO;
      }
    }
  }

  // Same double-checked lazy creation as wEventDao, for the custom ticket session DAO; each call
  // after the first returns the cached instance.
  @Override
  public WTicketCustomSessionDAO wTicketCustomSessionDao() {
    if (_wTicketCustomSessionDAO != null) {
      return _wTicketCustomSessionDAO;
    } else {
      synchronized(this) {
        if(_wTicketCustomSessionDAO == null) {
          _wTicketCustomSessionDAO = new WTicketCustomSessionDAO_Impl(this);
        }
        return _wTicketCustomSessionDAO;
      }
    }
  }
}

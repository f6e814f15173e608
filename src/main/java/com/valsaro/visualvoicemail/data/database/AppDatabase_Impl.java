/*
 * Room's concrete database: it declares five tables (messages, greetings, sync info, operations,
 * sync state) and hands out five lazily built DAOs. createOpenHelper wraps a
 * RoomOpenHelper.Delegate whose callbacks create, drop, validate and open those tables when
 * RoomOpenHelper invokes them. onOpen stores the live connection and starts the invalidation
 * tracker, which watches the same five table names that clearAllTables empties and dropAllTables
 * removes. The DAO getters share double-checked locking on this instance, so each DAO is built at
 * most once and then reused across threads.
 */
package com.valsaro.visualvoicemail.data.database;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.valsaro.visualvoicemail.data.daos.GreetingDao;
import com.valsaro.visualvoicemail.data.daos.GreetingDao_Impl;
import com.valsaro.visualvoicemail.data.daos.MessageDao;
import com.valsaro.visualvoicemail.data.daos.MessageDao_Impl;
import com.valsaro.visualvoicemail.data.daos.OperationDao;
import com.valsaro.visualvoicemail.data.daos.OperationDao_Impl;
import com.valsaro.visualvoicemail.data.daos.SyncInfoDao;
import com.valsaro.visualvoicemail.data.daos.SyncInfoDao_Impl;
import com.valsaro.visualvoicemail.data.daos.SyncStateDao;
import com.valsaro.visualvoicemail.data.daos.SyncStateDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile so that a thread reading it outside the lock in its getter sees a
     * fully constructed instance; null means the DAO has not been built yet.
     */
    private volatile GreetingDao _greetingDao;
    private volatile MessageDao _messageDao;
    private volatile OperationDao _operationDao;
    private volatile SyncInfoDao _syncInfoDao;
    private volatile SyncStateDao _syncStateDao;

    /**
     * Empties every entity table but keeps room_master_table, then checkpoints and compacts the
     * file. If a DELETE throws, the transaction rolls back and the exception propagates after the
     * finally block runs.
     */
    @Override
    public void clearAllTables() {
        // Guards against running this blocking delete-and-compact work on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase sqliteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so either every table is emptied or, if one
            // DELETE throws, setTransactionSuccessful is skipped and none of them takes effect.
            super.beginTransaction();
            // No table declares foreign keys (each TableInfo below gets an empty foreign-key set),
            // so the order of these deletes is not constrained.
            sqliteDatabase.execSQL("DELETE FROM `vm_messages_table`");
            sqliteDatabase.execSQL("DELETE FROM `vm_greetings_table`");
            sqliteDatabase.execSQL("DELETE FROM `sync_info_table`");
            sqliteDatabase.execSQL("DELETE FROM `operation`");
            sqliteDatabase.execSQL("DELETE FROM `sync_state_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed even when a DELETE
            // throws; the checkpoint and the VACUUM attempt then run in both cases.
            super.endTransaction();
            // A full WAL checkpoint folds the write-ahead log back into the main file before
            // VACUUM rebuilds it; the cursor is closed at once because only the side effect is
            // wanted.
            sqliteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction
            if (!sqliteDatabase.inTransaction()) {
                // inTransaction is still true when the caller wrapped clearAllTables in its own
                // transaction, because endTransaction above then closes only the inner level;
                // VACUUM is skipped in that case.
                sqliteDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps declare no shadow tables and no views. The listed names must match
        // the table names used in queries, or writes to a table would not notify its observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "vm_messages_table", "vm_greetings_table", "sync_info_table", "operation", "sync_state_table");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The Delegate's integer is the schema version RoomOpenHelper compares with the stored
        // one. The first hash string after the delegate must equal the value createAllTables
        // writes to room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(40) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // message_id is NOT NULL, and the unique index on the next line makes it distinct
                // across rows, so a second row with the same message_id violates that index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `vm_messages_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_uri` TEXT, `utcTimestamp` TEXT, `flag` INTEGER NOT NULL, `from` TEXT NOT NULL, `c_name` TEXT, `audio_content_type` TEXT, `audio_local_file` TEXT, `transcription` TEXT, `transcription_result` INTEGER, `transcription_status` TEXT, `vm_sync_status` INTEGER, `vm_local_content_status` INTEGER, `message_id` TEXT NOT NULL, `duration` INTEGER, `delete_pending` INTEGER NOT NULL, `audio_checksum` TEXT NOT NULL, `transcription_lang_code` TEXT, `audio_payload_url` TEXT, `audio_status` INTEGER NOT NULL, `expiry_date_time` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vm_messages_table_message_id` ON `vm_messages_table` (`message_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `vm_greetings_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_uri` TEXT, `name` TEXT NOT NULL, `utcTimestamp` TEXT, `audio_content_type` TEXT NOT NULL, `audio_local_file` TEXT NOT NULL, `greeting_id` TEXT NOT NULL, `duration` INTEGER, `delete_pending` INTEGER NOT NULL, `type` TEXT, `flag` TEXT, `local_default` INTEGER NOT NULL, `audio_payload_url` TEXT, `audio_status` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sync_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_uri` TEXT, `last_synced_timestamp` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `operation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action` INTEGER NOT NULL, `arg1` INTEGER NOT NULL, `arg2` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sync_state_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sync_type` TEXT, `status` TEXT, `last_sync_time` TEXT)");
                // room_master_table holds the identity hash that is read back when the database is
                // opened, to tell whether the on-disk schema matches this code.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row under a fixed id, so recreating the tables
                // overwrites the stored hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7172f8cf6f3cad9aa7479ba3859a5c8b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the five entity tables and leaves room_master_table in place;
                // registered callbacks then learn through onDestructiveMigration that the data was
                // discarded. mCallbacks is null-checked because it may be unset when no callback
                // was registered.
                db.execSQL("DROP TABLE IF EXISTS `vm_messages_table`");
                db.execSQL("DROP TABLE IF EXISTS `vm_greetings_table`");
                db.execSQL("DROP TABLE IF EXISTS `sync_info_table`");
                db.execSQL("DROP TABLE IF EXISTS `operation`");
                db.execSQL("DROP TABLE IF EXISTS `sync_state_table`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = AppDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs after a fresh database is created, so callbacks see the tables that
                // createAllTables has just made.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = AppDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before internalInitInvalidationTracker, so the tracker is
                // set up on this connection; callbacks run last and see a database whose tracker
                // is already initialised.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = AppDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before any migration runs; onPostMigrate is empty, so
                // none are recreated afterwards.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the five expected tables, in order, with what TableInfo.read finds on disk.
            // It returns a failed result naming the first table that differs, with its expected
            // and found descriptions, and returns a valid result only when all five match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity 21 equals the column count of vm_messages_table. TableInfo.Column
                // takes name, type, notNull, primary-key position, default and created-from. Only
                // id has key position 1.
                HashMap hashMap = new HashMap(21);
                // These columns must match the CREATE TABLE statement exactly; for example, making
                // utcTimestamp NOT NULL on only one side would make this comparison fail.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("resource_uri", new TableInfo.Column("resource_uri", "TEXT", false, 0, null, 1));
                hashMap.put("utcTimestamp", new TableInfo.Column("utcTimestamp", "TEXT", false, 0, null, 1));
                // flag is a NOT NULL INTEGER here but a nullable TEXT column in vm_greetings_table
                // below, so column specs cannot be copied between the two tables.
                hashMap.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
                hashMap.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, 1));
                hashMap.put("c_name", new TableInfo.Column("c_name", "TEXT", false, 0, null, 1));
                hashMap.put("audio_content_type", new TableInfo.Column("audio_content_type", "TEXT", false, 0, null, 1));
                hashMap.put("audio_local_file", new TableInfo.Column("audio_local_file", "TEXT", false, 0, null, 1));
                hashMap.put("transcription", new TableInfo.Column("transcription", "TEXT", false, 0, null, 1));
                hashMap.put("transcription_result", new TableInfo.Column("transcription_result", "INTEGER", false, 0, null, 1));
                hashMap.put("transcription_status", new TableInfo.Column("transcription_status", "TEXT", false, 0, null, 1));
                hashMap.put("vm_sync_status", new TableInfo.Column("vm_sync_status", "INTEGER", false, 0, null, 1));
                hashMap.put("vm_local_content_status", new TableInfo.Column("vm_local_content_status", "INTEGER", false, 0, null, 1));
                hashMap.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                hashMap.put("delete_pending", new TableInfo.Column("delete_pending", "INTEGER", true, 0, null, 1));
                hashMap.put("audio_checksum", new TableInfo.Column("audio_checksum", "TEXT", true, 0, null, 1));
                hashMap.put("transcription_lang_code", new TableInfo.Column("transcription_lang_code", "TEXT", false, 0, null, 1));
                hashMap.put("audio_payload_url", new TableInfo.Column("audio_payload_url", "TEXT", false, 0, null, 1));
                hashMap.put("audio_status", new TableInfo.Column("audio_status", "INTEGER", true, 0, null, 1));
                hashMap.put("expiry_date_time", new TableInfo.Column("expiry_date_time", "TEXT", false, 0, null, 1));
                // This is the foreign-key set and is empty; the index set follows.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // It describes the same unique, ascending index on message_id that createAllTables
                // creates. A different index name alone would also fail validation.
                hashSet2.add(new TableInfo.Index("index_vm_messages_table_message_id", true, Arrays.asList("message_id"), Arrays.asList("ASC")));
                TableInfo tableInfo = new TableInfo("vm_messages_table", hashMap, hashSet, hashSet2);
                // TableInfo.read inspects the live table. equals compares name, columns, foreign
                // keys and indices, so a missing column, an extra index or a changed nullability
                // all yield false.
                TableInfo existing = TableInfo.read(db, "vm_messages_table");
                if (!tableInfo.equals(existing)) {
                    // Returning here skips the remaining tables, so only the first mismatch is
                    // reported.
                    return new RoomOpenHelper.ValidationResult(false, "vm_messages_table(com.valsaro.visualvoicemail.data.model.Message).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
                }
                // The capacity 14 equals the greeting table's column count. Unlike the message
                // table, this one declares no index.
                HashMap hashMap2 = new HashMap(14);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("resource_uri", new TableInfo.Column("resource_uri", "TEXT", false, 0, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap2.put("utcTimestamp", new TableInfo.Column("utcTimestamp", "TEXT", false, 0, null, 1));
                hashMap2.put("audio_content_type", new TableInfo.Column("audio_content_type", "TEXT", true, 0, null, 1));
                hashMap2.put("audio_local_file", new TableInfo.Column("audio_local_file", "TEXT", true, 0, null, 1));
                hashMap2.put("greeting_id", new TableInfo.Column("greeting_id", "TEXT", true, 0, null, 1));
                hashMap2.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                hashMap2.put("delete_pending", new TableInfo.Column("delete_pending", "INTEGER", true, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap2.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, 1));
                hashMap2.put("local_default", new TableInfo.Column("local_default", "INTEGER", true, 0, null, 1));
                hashMap2.put("audio_payload_url", new TableInfo.Column("audio_payload_url", "TEXT", false, 0, null, 1));
                hashMap2.put("audio_status", new TableInfo.Column("audio_status", "INTEGER", true, 0, null, 1));
                // Both sets are empty, so the database does not reject two rows with the same
                // greeting_id, unlike message_id above.
                TableInfo tableInfo2 = new TableInfo("vm_greetings_table", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo existing2 = TableInfo.read(db, "vm_greetings_table");
                if (!tableInfo2.equals(existing2)) {
                    return new RoomOpenHelper.ValidationResult(false, "vm_greetings_table(com.valsaro.visualvoicemail.data.model.Greetings).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existing2);
                }
                // Three columns; only id is NOT NULL.
                HashMap hashMap3 = new HashMap(3);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("resource_uri", new TableInfo.Column("resource_uri", "TEXT", false, 0, null, 1));
                hashMap3.put("last_synced_timestamp", new TableInfo.Column("last_synced_timestamp", "TEXT", false, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("sync_info_table", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo existing3 = TableInfo.read(db, "sync_info_table");
                if (!tableInfo3.equals(existing3)) {
                    return new RoomOpenHelper.ValidationResult(false, "sync_info_table(com.valsaro.visualvoicemail.data.model.SyncInfo).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existing3);
                }
                // All four operation columns are NOT NULL INTEGER, matching the CREATE TABLE
                // statement, so a row with any value missing would not match this schema.
                HashMap hashMap4 = new HashMap(4);
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, 1));
                hashMap4.put("arg1", new TableInfo.Column("arg1", "INTEGER", true, 0, null, 1));
                hashMap4.put("arg2", new TableInfo.Column("arg2", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("operation", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo existing4 = TableInfo.read(db, "operation");
                if (!tableInfo4.equals(existing4)) {
                    return new RoomOpenHelper.ValidationResult(false, "operation(com.valsaro.visualvoicemail.data.model.Operation).\n Expected:\n" + tableInfo4 + "\n Found:\n" + existing4);
                }
                // Four columns; only id is NOT NULL, so sync_type, status and last_sync_time may
                // each be null.
                HashMap hashMap5 = new HashMap(4);
                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap5.put("sync_type", new TableInfo.Column("sync_type", "TEXT", false, 0, null, 1));
                hashMap5.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                hashMap5.put("last_sync_time", new TableInfo.Column("last_sync_time", "TEXT", false, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("sync_state_table", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo existing5 = TableInfo.read(db, "sync_state_table");
                if (!tableInfo5.equals(existing5)) {
                    return new RoomOpenHelper.ValidationResult(false, "sync_state_table(com.valsaro.visualvoicemail.data.model.SyncState).\n Expected:\n" + tableInfo5 + "\n Found:\n" + existing5);
                }
                // Reached only when all five comparisons succeed; a valid result carries no
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7172f8cf6f3cad9aa7479ba3859a5c8b", "50827bb9b58c8f3a984e335db0ec4b15");
        // The RoomOpenHelper becomes the callback of the underlying SQLite helper, so create,
        // upgrade and open events from the configured factory's helper reach the delegate above. A
        // null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        SupportSQLiteOpenHelper.Configuration config = builder.build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns a fresh empty list, so this class contributes no auto migration and ignores the
        // spec map.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are required, which matches the empty auto-migration list
        // above.
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its implementation reports, so the
        // converters each DAO needs can be checked against those supplied when the database is
        // built.
        HashMap hashMap = new HashMap();
        hashMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
        hashMap.put(GreetingDao.class, GreetingDao_Impl.getRequiredConverters());
        hashMap.put(SyncInfoDao.class, SyncInfoDao_Impl.getRequiredConverters());
        hashMap.put(OperationDao.class, OperationDao_Impl.getRequiredConverters());
        hashMap.put(SyncStateDao.class, SyncStateDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public GreetingDao greetingDao() {
        // Double-checked locking: the unlocked read of the volatile field serves the common case.
        // The second null check under the lock stops two threads that both saw null from each
        // building a DAO.
        GreetingDao greetingDao;
        if (this._greetingDao != null) {
            return this._greetingDao;
        }
        // All five getters lock this same monitor, so building one DAO briefly blocks a first call
        // to another getter.
        synchronized (this) {
            if (this._greetingDao == null) {
                this._greetingDao = new GreetingDao_Impl(this);
            }
            // The field is read again under the lock, so every caller gets the single instance
            // that was stored.
            greetingDao = this._greetingDao;
        }
        return greetingDao;
    }

    /**
     * Built lazily under the shared lock in the same way as greetingDao, with this database passed
     * to the constructor.
     */
    @Override
    public MessageDao messageDao() {
        MessageDao messageDao;
        if (this._messageDao != null) {
            return this._messageDao;
        }
        synchronized (this) {
            if (this._messageDao == null) {
                this._messageDao = new MessageDao_Impl(this);
            }
            messageDao = this._messageDao;
        }
        return messageDao;
    }

    /**
     * Built lazily and once only, like the other DAOs, and shared by all callers.
     */
    @Override
    public OperationDao operationDao() {
        OperationDao operationDao;
        if (this._operationDao != null) {
            return this._operationDao;
        }
        synchronized (this) {
            if (this._operationDao == null) {
                this._operationDao = new OperationDao_Impl(this);
            }
            operationDao = this._operationDao;
        }
        return operationDao;
    }

    /**
     * Built lazily under the shared monitor; later calls return the cached instance without
     * locking.
     */
    @Override
    public SyncInfoDao syncInfoDao() {
        SyncInfoDao syncInfoDao;
        if (this._syncInfoDao != null) {
            return this._syncInfoDao;
        }
        synchronized (this) {
            if (this._syncInfoDao == null) {
                this._syncInfoDao = new SyncInfoDao_Impl(this);
            }
            syncInfoDao = this._syncInfoDao;
        }
        return syncInfoDao;
    }

    /**
     * Built lazily in the same way; once the volatile field is set, calls take the fast path that
     * skips the lock.
     */
    @Override
    public SyncStateDao syncStateDao() {
        SyncStateDao syncStateDao;
        if (this._syncStateDao != null) {
            return this._syncStateDao;
        }
        synchronized (this) {
            if (this._syncStateDao == null) {
                this._syncStateDao = new SyncStateDao_Impl(this);
            }
            syncStateDao = this._syncStateDao;
        }
        return syncStateDao;
    }
}

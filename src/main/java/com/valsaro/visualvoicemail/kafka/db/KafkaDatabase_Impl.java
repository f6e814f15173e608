/*
 * Defines the SQLite schema and lifecycle behind the KafkaDatabase Room database, which holds a
 * single `Kafka` table of event rows. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates, drops, opens and validates that table, with schema version 3. Once the database opens,
 * the delegate stores the handle and starts the invalidation tracker, which observes only `Kafka`.
 * The one DAO is built lazily and shared across threads, and clearAllTables empties the table and
 * compacts the file.
 */
package com.valsaro.visualvoicemail.kafka.db;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.valsaro.visualvoicemail.kafka.dao.KafkaDAO;
import com.valsaro.visualvoicemail.kafka.dao.KafkaDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KafkaDatabase_Impl extends KafkaDatabase {
  // Cached DAO instance, volatile so the unlocked read in kafkaDao sees an instance fully
  // published by another thread.
  private volatile KafkaDAO _kafkaDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Configuration.Builder configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    configuration.name(config.name);
    // The first string passed after the delegate equals the identity hash written into
    // room_master_table in createAllTables, so a database created here matches the schema Room
    // expects when it is next opened.
    configuration.callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // `id` is nullable in the DDL but AUTOINCREMENT, so inserting null assigns the next rowid;
        // the other four text columns reject null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Kafka` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `eventType` TEXT NOT NULL, `msisdn` TEXT NOT NULL, `logMeta` TEXT NOT NULL, `ban` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one identity row, even if table
        // creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '811c907a69f2ccd080cccbebf2c0af08')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Kafka`");
        // mCallbacks is null when no callbacks were registered, so each loop in this delegate
        // guards it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is initialized and before user callbacks run, so
        // both can use the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary-key position, default value and a
        // creation marker; only `id` sits at key position 1.
        final HashMap<String, TableInfo.Column> _columnsKafka = new HashMap<String, TableInfo.Column>(5);
        _columnsKafka.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsKafka.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, 1));
        _columnsKafka.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 0, null, 1));
        _columnsKafka.put("logMeta", new TableInfo.Column("logMeta", "TEXT", true, 0, null, 1));
        _columnsKafka.put("ban", new TableInfo.Column("ban", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysKafka = new HashSet(0);
        final HashSet _indicesKafka = new HashSet(0);
        final TableInfo _infoKafka = new TableInfo("Kafka", _columnsKafka, _foreignKeysKafka, _indicesKafka);
        final TableInfo _existingKafka = TableInfo.read(db, "Kafka");
        // If an existing install lacks a column, for example `ban`, the table infos differ, and
        // the message shows expected against found so Room can report the mismatch instead of
        // opening.
        if (!_infoKafka.equals(_existingKafka)) {
          return new RoomOpenHelper.ValidationResult(false, "Kafka(com.valsaro.visualvoicemail.kafka.model.KafkaDbModel).\n"
                  + " Expected:\n" + _infoKafka + "\n"
                  + " Found:\n" + _existingKafka);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "811c907a69f2ccd080cccbebf2c0af08", "4d288372b00209ac244616c66095f2bb"));
    final SupportSQLiteOpenHelper.Configuration sqliteConfig = configuration.build();
    return config.sqliteOpenHelperFactory.create(sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `Kafka` is observed, since there are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Kafka");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because it performs blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Kafka`");
      super.setTransactionSuccessful();
    } finally {
      // Ending in finally rolls back the DELETE if it failed, and the WAL checkpoint then flushes
      // changes into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it declares, so Room can check that each one was
    // supplied.
    _typeConvertersMap.put(KafkaDAO.class, KafkaDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    // The set is empty because this database declares no auto-migration specs.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    final List<androidx.room.migration.Migration> _autoMigrations = new ArrayList<androidx.room.migration.Migration>();
    return _autoMigrations;
  }

  @Override
  public KafkaDAO kafkaDao() {
    // Double-checked locking builds the DAO at most once, and later calls skip the lock.
    if (_kafkaDAO != null) {
      return _kafkaDAO;
    } else {
      synchronized(this) {
        if(_kafkaDAO == null) {
          _kafkaDAO = new KafkaDAO_Impl(this);
        }
        return _kafkaDAO;
      }
    }
  }
}

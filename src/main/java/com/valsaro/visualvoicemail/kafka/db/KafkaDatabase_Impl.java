package com.valsaro.visualvoicemail.kafka.db;

import androidx.profileinstaller.i_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.i0_2;

import com.valsaro.visualvoicemail.kafka.dao.KafkaDAO;
import com.valsaro.visualvoicemail.kafka.dao.KafkaDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w1.a;
import w1.e_2;

import x1.b_2;
import x1.d_2;
import x1.f_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KafkaDatabase_Impl extends KafkaDatabase {
  // Volatile, so that the unlocked read in kafkaDao() never sees a partly built DAO.
  private volatile KafkaDAO _kafkaDAO;

  @Override
  public f_2 createOpenHelper(DatabaseConfiguration config) {
    final d_2 configuration = d_2.b(config.context);
    configuration.b = config.name;
    // Schema version 3; changing the table layout needs a new version and new matching hashes.
    configuration.c(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(b_2 db) {
        db.F("CREATE TABLE IF NOT EXISTS `Kafka` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `eventType` TEXT NOT NULL, `msisdn` TEXT NOT NULL, `logMeta` TEXT NOT NULL, `ban` TEXT NOT NULL)");
        db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the open helper below; if the two differ,
        // Room treats the stored schema as out of date when it opens the database.
        db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '811c907a69f2ccd080cccbebf2c0af08')");
      }

      @Override
      public void dropAllTables(b_2 db) {
        db.F("DROP TABLE IF EXISTS `Kafka`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(b_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(b_2 db) {
        // The database is stored before the invalidation tracker is set up, and both happen before
        // the onOpen callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(b_2 db) {
        i_2.q(db);
      }

      @Override
      public void onPostMigrate(b_2 db) {
      }

      @Override
      public i0_2 onValidateSchema(b_2 db) {
        final HashMap<String, a> _columnsKafka = new HashMap<String, a>(5);
        _columnsKafka.put("id", new a("id", "INTEGER", false, 1, null, 1));
        _columnsKafka.put("eventType", new a("eventType", "TEXT", true, 0, null, 1));
        _columnsKafka.put("msisdn", new a("msisdn", "TEXT", true, 0, null, 1));
        _columnsKafka.put("logMeta", new a("logMeta", "TEXT", true, 0, null, 1));
        _columnsKafka.put("ban", new a("ban", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysKafka = new HashSet(0);
        final HashSet _indicesKafka = new HashSet(0);
        final e_2 _infoKafka = new e_2("Kafka", _columnsKafka, _foreignKeysKafka, _indicesKafka);
        final e_2 _existingKafka = e_2.a(db, "Kafka");
        // Any column, foreign key or index that differs from the expected layout fails validation,
        // and both layouts appear in the message.
        if (!_infoKafka.equals(_existingKafka)) {
          return new i0_2("Kafka(com.valsaro.visualvoicemail.kafka.model.KafkaDbModel).\n"
                  + " Expected:\n" + _infoKafka + "\n"
                  + " Found:\n" + _existingKafka, false);
        }
        return new i0_2(null, true);
      }
    }, "811c907a69f2ccd080cccbebf2c0af08", "4d288372b00209ac244616c66095f2bb"));
    final d_2 sqliteConfig = configuration.a();
    return config.sqliteOpenHelperFactory.e(sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This name must match the table created above, or changes to it go unobserved.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Kafka");
  }

  @Override
  public void clearAllTables() {
    // Blocking work on the database, so the main thread is refused.
    super.assertNotMainThread();
    final b_2 _db = super.getOpenHelper().a1();
    try {
      super.beginTransaction();
      _db.F("DELETE FROM `Kafka`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run only after endTransaction, because SQLite rejects VACUUM
      // inside an open transaction.
      _db.e1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.h0()) {
        _db.F("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KafkaDAO.class, KafkaDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends v1.a>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends v1.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends v1.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<v1.b_2> getAutoMigrations(
      Map<Class<? extends v1.a>, v1.a> autoMigrationSpecs) {
    final List<v1.b_2> _autoMigrations = new ArrayList<v1.b_2>();
    return _autoMigrations;
  }

  @Override
  public KafkaDAO kafkaDao() {
    // Double-checked locking: the lock is taken only on first use, and the DAO is built at most
    // once.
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

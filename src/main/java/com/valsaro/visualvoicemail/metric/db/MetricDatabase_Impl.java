package com.valsaro.visualvoicemail.metric.db;

import androidx.profileinstaller.i_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.valsaro.visualvoicemail.metric.dao.MetricDAO;
import com.valsaro.visualvoicemail.metric.dao.MetricDAO_Impl;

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

/**
 * Room database for the Metrics table at schema version 2. The DAO is created lazily and shared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MetricDatabase_Impl extends MetricDatabase {
  private volatile MetricDAO _metricDAO;

  @Override
  public f_2 createOpenHelper(final DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final b_2 db) {
        // The column types and NOT NULL flags here must match the expected columns in
        // onValidateSchema, or opening the database fails validation.
        db.F("CREATE TABLE IF NOT EXISTS `Metrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `metricId` TEXT NOT NULL, `generatedTime` TEXT NOT NULL, `metricType` TEXT NOT NULL, `metricValue` INTEGER NOT NULL, `metricTag` TEXT NOT NULL)");
        db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the identity hash passed to RoomOpenHelper below. The fixed id 42
        // means the row is replaced rather than duplicated.
        db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4df60926a1dad02574f0e0fbb0e70841')");
      }

      @Override
      public void dropAllTables(final b_2 db) {
        db.F("DROP TABLE IF EXISTS `Metrics`");
        // Callbacks run only after the table is dropped, so they see the emptied schema.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final b_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final b_2 db) {
        // The database is stored before tracker setup and callbacks, so both can already use it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final b_2 db) {
        i_2.q(db);
      }

      @Override
      public void onPostMigrate(final b_2 db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final b_2 db) {
        final HashMap<String, a> _columnsMetrics = new HashMap<String, a>(6);
        // id is the only primary-key column and is not declared NOT NULL in the table, unlike
        // every other column.
        _columnsMetrics.put("id", new a("id", "INTEGER", false, 1, null, 1));
        _columnsMetrics.put("metricId", new a("metricId", "TEXT", true, 0, null, 1));
        _columnsMetrics.put("generatedTime", new a("generatedTime", "TEXT", true, 0, null, 1));
        _columnsMetrics.put("metricType", new a("metricType", "TEXT", true, 0, null, 1));
        _columnsMetrics.put("metricValue", new a("metricValue", "INTEGER", true, 0, null, 1));
        _columnsMetrics.put("metricTag", new a("metricTag", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMetrics = new HashSet(0);
        final HashSet _indicesMetrics = new HashSet(0);
        final e_2 _infoMetrics = new e_2("Metrics", _columnsMetrics, _foreignKeysMetrics, _indicesMetrics);
        final e_2 _existingMetrics = e_2.a(db, "Metrics");
        // A mismatch in columns, foreign keys or indices fails validation. Both the expected and
        // the found table are included in the message.
        if (!_infoMetrics.equals(_existingMetrics)) {
          return new RoomOpenHelper.ValidationResult(
                  "Metrics(com.valsaro.visualvoicemail.metric.model.MetricModel).\n"
                          + " Expected:\n" + _infoMetrics + "\n"
                          + " Found:\n" + _existingMetrics, false);
        }
        return new RoomOpenHelper.ValidationResult(null, true);
      }
    }, "4df60926a1dad02574f0e0fbb0e70841", "4cf7e4eaf41180dc43677847311fe81f");
    final d_2 _sqliteConfig = d_2.b(configuration.a);
    _sqliteConfig.b = configuration.b;
    _sqliteConfig.c(_openHelper);
    return configuration.c.e(_sqliteConfig.a());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Metrics is tracked for invalidation. There are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Metrics");
  }

  @Override
  public void clearAllTables() {
    // Clearing blocks on disk I/O, so calling this on the main thread is rejected.
    super.assertNotMainThread();
    final b_2 _db = super.getOpenHelper().a1();
    try {
      super.beginTransaction();
      _db.F("DELETE FROM `Metrics`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so a failed DELETE still releases it. The checkpoint
      // and VACUUM come after it because SQLite refuses VACUUM inside a transaction.
      super.endTransaction();
      _db.e1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.h0()) {
        _db.F("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MetricDAO.class, MetricDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends v1.a>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends v1.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends v1.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<v1.b_2> getAutoMigrations(
      final Map<Class<? extends v1.a>, v1.a> autoMigrationSpecs) {
    final List<v1.b_2> _autoMigrations = new ArrayList<v1.b_2>();
    return _autoMigrations;
  }

  @Override
  public MetricDAO metricsDao() {
    // Double-checked lazy init. The volatile field lets the unlocked read see a fully built DAO,
    // and the lock ensures at most one instance.
    if (_metricDAO != null) {
      return _metricDAO;
    } else {
      synchronized(this) {
        if(_metricDAO == null) {
          _metricDAO = new MetricDAO_Impl(this);
        }
        return _metricDAO;
      }
    }
  }
}

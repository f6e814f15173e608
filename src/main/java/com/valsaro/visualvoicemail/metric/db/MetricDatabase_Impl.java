/*
 * Sets up the SQLite database behind the metrics store, whose one Metrics table holds an
 * autoincrement id plus metric id, generated time, type, integer value and tag, and hands out a
 * single shared MetricDAO_Impl bound to it. createOpenHelper wires a RoomOpenHelper delegate into
 * the configured helper factory; that delegate creates, drops, validates and opens the schema at
 * version 2. onOpen records the live connection and starts invalidation tracking for Metrics.
 * clearAllTables empties the table, and the remaining overrides tell Room it needs only the DAO's
 * converters and no auto-migrations.
 */
package com.valsaro.visualvoicemail.metric.db;

import androidx.room.util.DBUtil;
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

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetricDatabase_Impl extends MetricDatabase {
  // Created lazily by metricsDao; volatile so that the unlocked null check there sees a fully
  // built instance published by another thread.
  private volatile MetricDAO _metricDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The version 2 and the two hash strings passed after the delegate let RoomOpenHelper judge
    // whether the file on disk is new, current or needs migrating; the first hash is the value
    // createAllTables writes into room_master_table, so a newly created file matches on its next
    // open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // id is the only nullable column; every other column is NOT NULL, and onValidateSchema
        // expects exactly these types and nullability.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Metrics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `metricId` TEXT NOT NULL, `generatedTime` TEXT NOT NULL, `metricType` TEXT NOT NULL, `metricValue` INTEGER NOT NULL, `metricTag` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key 42 with INSERT OR REPLACE keeps a single identity row even if creation
        // runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4df60926a1dad02574f0e0fbb0e70841')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only Metrics is dropped; callbacks hear of the destructive migration after the table is
        // already gone.
        db.execSQL("DROP TABLE IF EXISTS `Metrics`");
        // mCallbacks can be null when none were registered, which is why each hook checks it
        // before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is recorded and invalidation tracking set up before the onOpen callbacks
        // run, so those callbacks see a fully opened database.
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
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration; this schema declares no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The expected table is rebuilt column by column and compared with what TableInfo.read
        // finds on disk, so a difference in type, nullability or key position fails validation.
        final HashMap<String, TableInfo.Column> _columnsMetrics = new HashMap<String, TableInfo.Column>(6);
        // id sits at primary-key position 1; the other columns use 0, meaning they are not part of
        // the key.
        _columnsMetrics.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsMetrics.put("metricId", new TableInfo.Column("metricId", "TEXT", true, 0, null, 1));
        _columnsMetrics.put("generatedTime", new TableInfo.Column("generatedTime", "TEXT", true, 0, null, 1));
        _columnsMetrics.put("metricType", new TableInfo.Column("metricType", "TEXT", true, 0, null, 1));
        _columnsMetrics.put("metricValue", new TableInfo.Column("metricValue", "INTEGER", true, 0, null, 1));
        _columnsMetrics.put("metricTag", new TableInfo.Column("metricTag", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMetrics = new HashSet(0);
        final HashSet _indicesMetrics = new HashSet(0);
        final TableInfo _infoMetrics = new TableInfo("Metrics", _columnsMetrics, _foreignKeysMetrics, _indicesMetrics);
        final TableInfo _existingMetrics = TableInfo.read(db, "Metrics");
        // On mismatch the message shows both the expected and the found table info, and the
        // database is not opened as valid.
        if (!_infoMetrics.equals(_existingMetrics)) {
          return new RoomOpenHelper.ValidationResult(false, "Metrics(com.valsaro.visualvoicemail.metric.model.MetricModel).\n"
                          + " Expected:\n" + _infoMetrics + "\n"
                          + " Found:\n" + _existingMetrics);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4df60926a1dad02574f0e0fbb0e70841", "4cf7e4eaf41180dc43677847311fe81f");
    // Installing the RoomOpenHelper as the callback makes its create, migrate and open hooks fire
    // when the factory's helper opens the named file.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openHelper);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so Metrics is the only table observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Metrics");
  }

  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM are blocking disk work, so main-thread calls are rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Metrics`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint and VACUUM run in finally after the transaction ends, so they happen even if
      // the delete threw; VACUUM is skipped while an outer transaction is still open because it
      // cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MetricDAO is the only DAO, and it reports its own converter list.
    _typeConvertersMap.put(MetricDAO.class, MetricDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so this set and the list below are
    // both empty.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    final List<androidx.room.migration.Migration> _autoMigrations = new ArrayList<androidx.room.migration.Migration>();
    return _autoMigrations;
  }

  @Override
  public MetricDAO metricsDao() {
    // Double-checked locking: once built, the fast path skips the lock, and the second check under
    // the lock stops two threads from each creating a DAO.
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

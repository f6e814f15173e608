/*
 * Room database implementation holding the single auth_data table. createOpenHelper gives the
 * SQLite helper a version-1 delegate that creates, drops, opens and checks that table's schema,
 * and the delegate forwards lifecycle events to the registered callbacks.
 * createInvalidationTracker watches auth_data only. authDataDao lazily builds one AuthDataDao_Impl
 * that each later call reuses. clearAllTables must run off the main thread, because it deletes
 * every row and compacts the file.
 */
package com.valsaro.visualvoicemail.auth.database;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AuthDatabase_Impl extends AuthDatabase {
  /**
   * Volatile so that the unlocked first check in authDataDao sees a fully built DAO once another
   * thread has set it.
   */
  private volatile AuthDataDao _authDataDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this database has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "auth_data");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `auth_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended, so the write-ahead log is checkpointed with the
      // deletion in it; VACUUM then runs only when no outer transaction is still open, since
      // SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // sub_id is the primary key, msisdn is unique through the index below, and only
        // expiry_date_time may be NULL; onValidateSchema expects exactly this shape.
        db.execSQL("CREATE TABLE IF NOT EXISTS `auth_data` (`sub_id` INTEGER NOT NULL, `msisdn` TEXT NOT NULL, `token` TEXT NOT NULL, `expiry_date_time` TEXT, `is_active` INTEGER NOT NULL, PRIMARY KEY(`sub_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_auth_data_msisdn` ON `auth_data` (`msisdn`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here is the same string passed as the first hash argument to
        // RoomOpenHelper below, so the two must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '523dfa441a7792a4f0f3ee2c8ea70ad4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the table first, then notifies each registered callback that a destructive
        // migration happened.
        db.execSQL("DROP TABLE IF EXISTS `auth_data`");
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
        // The database is stored before the invalidation tracker starts and before the callbacks
        // run, so both see an open database.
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
        // Column arguments are name, type, not-null, primary-key position, default and origin;
        // only sub_id has primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsAuthData = new HashMap<String, TableInfo.Column>(5);
        _columnsAuthData.put("sub_id", new TableInfo.Column("sub_id", "INTEGER", true, 1, null, 1));
        _columnsAuthData.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 0, null, 1));
        _columnsAuthData.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
        _columnsAuthData.put("expiry_date_time", new TableInfo.Column("expiry_date_time", "TEXT", false, 0, null, 1));
        _columnsAuthData.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAuthData = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAuthData = new HashSet<TableInfo.Index>(1);
        _indicesAuthData.add(new TableInfo.Index("index_auth_data_msisdn", true, Arrays.asList("msisdn"), Arrays.asList("ASC")));
        final TableInfo _infoAuthData = new TableInfo("auth_data", _columnsAuthData, _foreignKeysAuthData, _indicesAuthData);
        final TableInfo _existingAuthData = TableInfo.read(db, "auth_data");
        // Any difference from the live table, such as a missing index or a changed nullability,
        // fails validation with a message showing the expected and the found schema.
        if (!_infoAuthData.equals(_existingAuthData)) {
          return new RoomOpenHelper.ValidationResult(false, "auth_data(com.valsaro.visualvoicemail.data.database.entity.AuthData).\n"
                  + " Expected:\n" + _infoAuthData + "\n"
                  + " Found:\n" + _existingAuthData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "523dfa441a7792a4f0f3ee2c8ea70ad4", "6d32c6c354e093f9076c03695d22dff8");
    // The helper is built from the configuration's factory, using the configured file name and the
    // RoomOpenHelper above as its open callback.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined, so both lists are empty.
    return new ArrayList<androidx.room.migration.Migration>();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AuthDataDao.class, AuthDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AuthDataDao authDataDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the re-check
    // inside the lock stops two threads from each building one.
    if (_authDataDao != null) {
      return _authDataDao;
    } else {
      synchronized(this) {
        if(_authDataDao == null) {
          _authDataDao = new AuthDataDao_Impl(this);
        }
        return _authDataDao;
      }
    }
  }
}

package com.valsaro.visualvoicemail.auth.database;

import androidx.profileinstaller.i_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.h0_2;
import androidx.room.i0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w1.d_2;
import w1.e_2;

import x1.b_2;
import x1.f_2;

/**
 * Room database with a single table, auth_data. Its DAO is created lazily by authDataDao.
 */
public final class AuthDatabase_Impl extends AuthDatabase {
  /**
   * Volatile so the unlocked read in authDataDao sees a DAO that another thread has fully built.
   */
  private volatile AuthDataDao _authDataDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only auth_data is observed. There are no shadow tables or views to map, so both maps stay
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "auth_data");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking work, so calling this on the main thread is rejected.
    super.assertNotMainThread();
    final b_2 _db = super.getOpenHelper().a1();
    try {
      super.beginTransaction();
      _db.F("DELETE FROM `auth_data`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when the DELETE throws. The rows are then kept because
      // setTransactionSuccessful was never reached.
      super.endTransaction();
      // The checkpoint and VACUUM come after endTransaction because SQLite refuses VACUUM inside
      // an open transaction.
      _db.e1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.h0()) {
        _db.F("VACUUM");
      }
    }
  }

  @Override
  public f_2 createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new h0_2(1) {
      @Override
      public void createAllTables(b_2 db) {
        db.F("CREATE TABLE IF NOT EXISTS `auth_data` (`sub_id` INTEGER NOT NULL, `msisdn` TEXT NOT NULL, `token` TEXT NOT NULL, `expiry_date_time` TEXT, `is_active` INTEGER NOT NULL, PRIMARY KEY(`sub_id`))");
        db.F("CREATE UNIQUE INDEX IF NOT EXISTS `index_auth_data_msisdn` ON `auth_data` (`msisdn`)");
        db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '523dfa441a7792a4f0f3ee2c8ea70ad4')");
      }

      @Override
      public void dropAllTables(b_2 db) {
        db.F("DROP TABLE IF EXISTS `auth_data`");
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
        // mDatabase is assigned before the tracker and callbacks run, so they can reach the open
        // database.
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
        // These entries must match the CREATE statement exactly. sub_id carries primary-key
        // position 1, and expiry_date_time is the only column allowed to be null.
        final HashMap<String, w1.a> _columnsAuthData = new HashMap<String, w1.a>(5);
        _columnsAuthData.put("sub_id", new w1.a("sub_id", "INTEGER", true, 1, null, 1));
        _columnsAuthData.put("msisdn", new w1.a("msisdn", "TEXT", true, 0, null, 1));
        _columnsAuthData.put("token", new w1.a("token", "TEXT", true, 0, null, 1));
        _columnsAuthData.put("expiry_date_time", new w1.a("expiry_date_time", "TEXT", false, 0, null, 1));
        _columnsAuthData.put("is_active", new w1.a("is_active", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAuthData = new HashSet(0);
        final HashSet<d_2> _indicesAuthData = new HashSet<d_2>(1);
        _indicesAuthData.add(new d_2("index_auth_data_msisdn", true, Arrays.asList("msisdn"), Arrays.asList("ASC")));
        final e_2 _infoAuthData = new e_2("auth_data", _columnsAuthData, _foreignKeysAuthData, _indicesAuthData);
        final e_2 _existingAuthData = e_2.a(db, "auth_data");
        // On any mismatch, this returns a failed result holding both the expected and the found
        // table descriptions.
        if (!_infoAuthData.equals(_existingAuthData)) {
          return new i0_2("auth_data(com.valsaro.visualvoicemail.data.database.entity.AuthData).\n"
                  + " Expected:\n" + _infoAuthData + "\n"
                  + " Found:\n" + _existingAuthData, false);
        }
        return new i0_2(null, true);
      }
    }, "523dfa441a7792a4f0f3ee2c8ea70ad4", "6d32c6c354e093f9076c03695d22dff8");
    final x1.d_2 _sqliteConfigBuilder = x1.d_2.b(configuration.a);
    _sqliteConfigBuilder.b = configuration.b;
    _sqliteConfigBuilder.c(_openHelper);
    x1.d_2 _sqliteConfig = _sqliteConfigBuilder.a();
    return configuration.c.e(_sqliteConfig);
  }

  @Override
  public List<v1.b_2> getAutoMigrations(
      Map<Class<? extends v1.a>, v1.a> autoMigrationSpecs) {
    return new ArrayList<v1.b_2>();
  }

  @Override
  public Set<Class<? extends v1.a>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends v1.a>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AuthDataDao.class, AuthDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AuthDataDao authDataDao() {
    // Double-checked locking: after the first call, the DAO is returned without taking the lock.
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

package com.valsaro.pr.eventcollector;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.work.impl.e0_2;

import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x1.d_2;
import x1.f_2;

public final class EventCollectorDatabase_Impl extends EventCollectorDatabase {
  public volatile EventDao_Impl eventDaoImpl;

  @Override
  public f_2 createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new e0_2(this, 2, 1), "fdd14684f4a2c3fba31b55edd54b9549", "6fc73d67402d1dd8b02dc3b0ff9a98d1");
    final d_2 _sqliteConfigBuilder = d_2.b(configuration.a);
    _sqliteConfigBuilder.b = configuration.b;
    _sqliteConfigBuilder.c(_openHelper);
    return configuration.c.e(_sqliteConfigBuilder.a());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only EventReference is tracked for invalidation. There are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventReference");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking database work, so it is refused on the main thread.
    super.assertNotMainThread();
    final x1.b_2 _db = super.getOpenHelper().a1();
    try {
      super.beginTransaction();
      _db.F("DELETE FROM `EventReference`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so the deletions are moved out of the
      // write-ahead log first.
      _db.e1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.h0()) {
        // VACUUM cannot run inside a transaction, so it comes only after endTransaction().
        _db.F("VACUUM");
      }
    }
  }

  @Override
  public List<v1.b_2> getAutoMigrations(
      final Map<Class<? extends v1.a>, v1.a> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends v1.a>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends v1.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends v1.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public EventDao getEventDao() {
    // Double-checked lazy creation. The volatile field lets this unlocked read see a fully built
    // DAO, and the lock keeps a second one from being made.
    if (eventDaoImpl != null) {
      return eventDaoImpl;
    } else {
      synchronized(this) {
        if(eventDaoImpl == null) {
          eventDaoImpl = new EventDao_Impl(this);
        }
        return eventDaoImpl;
      }
    }
  }
}

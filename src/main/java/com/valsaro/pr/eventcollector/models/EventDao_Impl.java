package com.valsaro.pr.eventcollector.models;

import android.database.Cursor;

import androidx.profileinstaller.i_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.model.b_2;
import androidx.work.impl.model.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.immutables.value.internal.$processor$.meta.d_2;

import v9.EventReferenceDeleteOrUpdateAdapter;
import x1.SqliteStatement;

/**
 * DAO over the EventReference table with six columns: id, hasEnvelope, insertTime, eventName,
 * filter and jsonStr. Every method runs synchronously on the calling thread.
 */
public final class EventDao_Impl implements EventDao {
  public final RoomDatabase __db;

  public final b_2 __insertAdapterOfEventReference;

  public final EventReferenceDeleteOrUpdateAdapter __deleteAdapterOfEventReference;

  public final EventReferenceDeleteOrUpdateAdapter __updateAdapterOfEventReference;

  public final z_2 __nukeTable;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // the last argument selects which statement the shared adapter class builds
    this.__insertAdapterOfEventReference = new b_2(this, __db, 7);
    this.__deleteAdapterOfEventReference = new EventReferenceDeleteOrUpdateAdapter(this, __db, 0);
    this.__updateAdapterOfEventReference = new EventReferenceDeleteOrUpdateAdapter(this, __db, 1);
    this.__nukeTable = new z_2(this, __db, 1);
  }

  @Override
  public long insertEvent(final EventReference event) {
    // Each write first checks it is not inside a suspending transaction, then wraps the adapter
    // call in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfEventReference.insertAndReturnId(event);
      // Marking success before leaving try lets endTransaction commit. If insertAndReturnId
      // throws, the mark is never set and the transaction is not committed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvent(final EventReference event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete runs in its own transaction and is committed only if handle returns normally.
      __deleteAdapterOfEventReference.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEvent(final EventReference event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with deleteEvent, the update is committed only if handle returns without throwing.
      __updateAdapterOfEventReference.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released only after
    // endTransaction, in finally, so it is handed back on both success and failure.
    final SqliteStatement _stmt = __nukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.N();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __nukeTable.release(_stmt);
    }
  }

  @Override
  public EventReference findEventById(final long id) {
    final String _sql = "Select * FROM EventReference WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(1, _sql);
    // SQL parameter indices start at 1 and follow the order of the ? marks in _sql.
    int _argIndex = 1;
    _statement.E0(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      final EventReference _result;
      // No row with that id gives null. If more rows matched, only the first would be read.
      if (_cursor.moveToFirst()) {
        _result = new EventReference();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _result.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        // Text columns may be NULL, so each is checked before reading and left as null on the
        // object.
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _result.eventName = null;
        } else {
          _result.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _result.filter = null;
        } else {
          _result.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _result.jsonStr = null;
        } else {
          _result.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor is closed even if reading a column throws. The result
      // objects are fully built before this point and do not depend on the open cursor.
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public EventReference[] loadEvents(final String filter, final long amount) {
    // Without ORDER BY, which matching rows fit under the LIMIT is up to SQLite. In SQLite a
    // negative amount removes the upper bound, and zero returns an empty array.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(2, _sql);
    int _argIndex = 1;
    // The filter is used as a LIKE pattern, so any % or _ the caller passes acts as a wildcard.
    // Exact matching needs a value free of those characters.
    if (filter == null) {
      _statement.T(_argIndex);
    } else {
      _statement.G(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.E0(_argIndex, amount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      // The array is sized to the cursor's row count and filled one row per iteration, so every
      // slot is set. An empty result gives a zero-length array, never null.
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public EventReference[] loadJSONEvents(final String filter, final long amount) {
    // Rows with hasEnvelope other than 0 or 1 are returned by neither this query nor loadEvents.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 1 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(2, _sql);
    int _argIndex = 1;
    if (filter == null) {
      _statement.T(_argIndex);
    } else {
      _statement.G(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.E0(_argIndex, amount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public EventReference[] loadEventsByFilterPriorityTime(final String filter,
      final long insertTime, final long amount) {
    // insertTime must match exactly; a row inserted one unit earlier or later is not returned.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND insertTime = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(3, _sql);
    int _argIndex = 1;
    if (filter == null) {
      _statement.T(_argIndex);
    } else {
      _statement.G(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.E0(_argIndex, insertTime);
    _argIndex = 3;
    _statement.E0(_argIndex, amount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public EventReference[] loadRemovalCandidatesEvents(final String filter, final long insertTime,
      final long amount) {
    // The strict < excludes rows at exactly insertTime. Both hasEnvelope states are returned here,
    // unlike in loadEventsOlderThan.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND insertTime < ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(3, _sql);
    int _argIndex = 1;
    if (filter == null) {
      _statement.T(_argIndex);
    } else {
      _statement.G(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.E0(_argIndex, insertTime);
    _argIndex = 3;
    _statement.E0(_argIndex, amount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public EventReference[] loadEventsOldestEventsToLimit(final String filter, final long amount) {
    // Only this load is ordered, oldest first. Rows sharing an insertTime come back in no
    // guaranteed order among themselves.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? ORDER BY insertTime ASC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(2, _sql);
    int _argIndex = 1;
    if (filter == null) {
      _statement.T(_argIndex);
    } else {
      _statement.G(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.E0(_argIndex, amount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public EventReference[] loadEventsOlderThan(final long insertTime, final long amount) {
    // No filter condition applies here, so every filter value is eligible, but only rows with
    // hasEnvelope = 0.
    final String _sql = "SELECT * FROM EventReference WHERE insertTime < ? AND hasEnvelope = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(2, _sql);
    int _argIndex = 1;
    _statement.E0(_argIndex, insertTime);
    _argIndex = 2;
    _statement.E0(_argIndex, amount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public EventReference[] loadEventsStringEventOlderThan(final long insertTime,
      final long amount) {
    // Mirrors loadEventsOlderThan but returns only rows with hasEnvelope = 1.
    final String _sql = "SELECT * FROM EventReference WHERE insertTime < ? AND hasEnvelope = 1 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(2, _sql);
    int _argIndex = 1;
    _statement.E0(_argIndex, insertTime);
    _argIndex = 2;
    _statement.E0(_argIndex, amount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public EventReference findEventUsingFilter(final String filter) {
    // Several rows may match the pattern. Only the first row the cursor yields is returned, and
    // with no ORDER BY which one that is is not fixed.
    final String _sql = "Select * FROM EventReference WHERE filter LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(1, _sql);
    int _argIndex = 1;
    if (filter == null) {
      _statement.T(_argIndex);
    } else {
      _statement.G(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      final EventReference _result;
      // An empty result returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        _result = new EventReference();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _result.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _result.eventName = null;
        } else {
          _result.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _result.filter = null;
        } else {
          _result.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _result.jsonStr = null;
        } else {
          _result.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public List<EventReference> selectAllEvents() {
    final String _sql = "Select * FROM EventReference";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _cursorIndexOfId = d_2.t(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = d_2.t(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = d_2.t(_cursor, "insertTime");
      final int _cursorIndexOfEventName = d_2.t(_cursor, "eventName");
      final int _cursorIndexOfFilter = d_2.t(_cursor, "filter");
      final int _cursorIndexOfJsonStr = d_2.t(_cursor, "jsonStr");
      // The capacity is only a sizing hint; an empty table returns an empty list.
      final List<EventReference> _result = new ArrayList<EventReference>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public int countOfAllEvents() {
    final String _sql = "SELECT COUNT(*) FROM EventReference";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) always yields exactly one row, so the 0 branch only covers a cursor with no
        // first row.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public int nonObservabilityEvents() {
    // A row whose filter is NULL makes NOT LIKE yield NULL, so it is counted neither here nor in
    // countObservabilityEvents. The two counts can therefore sum to less than countOfAllEvents.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter NOT LIKE \"observability%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public int agedNonObservabilityEvents(final long daysAgo) {
    // daysAgo is compared directly with insertTime, so it must be given in the same units
    // insertTime is stored in. Because of <=, a row exactly at the bound is counted here, while
    // the strict < in loadEventsOlderThan and loadRemovalCandidatesEvents would not return it.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE insertTime <= ? AND filter NOT LIKE \"observability%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(1, _sql);
    int _argIndex = 1;
    _statement.E0(_argIndex, daysAgo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public int countObservabilityEvents() {
    // LIKE is case-insensitive for ASCII in SQLite, so a filter starting with "Observability" is
    // counted here and left out of nonObservabilityEvents.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE \"observability%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public int countForegroundEvents() {
    // "now" may appear anywhere in the filter, not only as a whole value or prefix, and case is
    // ignored for ASCII letters.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE \"%now%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public int countEventsOfType(final String filter) {
    // Counts both envelope states. countEventsOfTypeWithEnvelope plus countEventsOfTypeNoEnvelope
    // equals this only when hasEnvelope holds just 0 or 1.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(1, _sql);
    int _argIndex = 1;
    if (filter == null) {
      _statement.T(_argIndex);
    } else {
      _statement.G(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public int countEventsOfTypeWithEnvelope(final String filter) {
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(1, _sql);
    int _argIndex = 1;
    if (filter == null) {
      _statement.T(_argIndex);
    } else {
      _statement.G(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public int countEventsOfTypeNoEnvelope(final String filter) {
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(1, _sql);
    int _argIndex = 1;
    if (filter == null) {
      _statement.T(_argIndex);
    } else {
      _statement.G(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = i_2.J(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public void deleteEvents(final List<EventReference> eventsToDelete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction, so the list is removed as a whole or, if any delete
      // throws, not committed at all. An empty list still opens and commits an empty transaction.
      __deleteAdapterOfEventReference.handleMultiple(eventsToDelete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to an int, long or String field, so no type converters are declared.
    return Collections.emptyList();
  }
}

/*
 * Stores and reads SyncState rows in sync_state_table, each holding a sync type, a status string
 * and a last sync time kept as text. One-shot calls (insert, update and the lookup by type) run
 * through CoroutinesRoom.execute and resume a Continuation. The two Flow methods instead return
 * streams from CoroutinesRoom.createFlow, which re-run their query whenever Room reports that
 * sync_state_table changed. Writes run inside explicit transactions, and reads map cursor columns
 * by name. One OffsetDateTimeAdapter instance converts timestamps in both directions for all of
 * them.
 */
package com.valsaro.visualvoicemail.data.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.valsaro.visualvoicemail.data.adapter.OffsetDateTimeAdapter;
import com.valsaro.visualvoicemail.data.model.SyncState;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class SyncStateDao_Impl implements SyncStateDao {
  private final RoomDatabase __db;

  /**
   * This single converter is used by the insert and update binders and by all three readers, so
   * written and read timestamps share one text form.
   */
  private final OffsetDateTimeAdapter __offsetDateTimeAdapter = new OffsetDateTimeAdapter();

  private final EntityInsertionAdapter<SyncState> __insertionAdapterOfSyncState;

  private final EntityDeletionOrUpdateAdapter<SyncState> __updateAdapterOfSyncState;

  public SyncStateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncState = new EntityInsertionAdapter<SyncState>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a bound id of 0 as NULL. For example, a new SyncState with id 0 gets a
        // NULL id, leaving key assignment to SQLite when id is an integer primary key. OR ABORT
        // turns a constraint conflict into an exception.
        return "INSERT OR ABORT INTO `sync_state_table` (`id`,`sync_type`,`status`,`last_sync_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SyncState entity) {
        statement.bindLong(1, entity.getId());
        // A null string is bound with bindNull because bindString rejects null on Android
        // statements.
        if (entity.getSyncType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSyncType());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        // When the adapter yields null, the column is bound as SQL NULL.
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(entity.getLastSyncTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.__updateAdapterOfSyncState = new EntityDeletionOrUpdateAdapter<SyncState>(__db) {
      @Override
      public String createQuery() {
        // Overwrites all four columns of the row whose id equals the entity's id, which is bound
        // again as parameter 5.
        return "UPDATE OR ABORT `sync_state_table` SET `id` = ?,`sync_type` = ?,`status` = ?,`last_sync_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SyncState entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSyncType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSyncType());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(entity.getLastSyncTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // The WHERE key repeats the entity's own id, so the row updated is always the one with
        // that same id.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final SyncState resource, final Continuation<? super Long> $completion) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new row id is what the Continuation resumes with.
          final Long _result = __insertionAdapterOfSyncState.insertAndReturnId(resource);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SyncState resource, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The total is the number of rows whose id matched. It is 0, with no exception, when
        // resource's id is not in the table.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfSyncState.handle(resource);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSyncStateByType(final String syncType,
      final Continuation<? super SyncState> $completion) {
    // In SQL, NULL equals nothing, so a null syncType binds NULL and the lookup yields null even
    // if rows with a NULL sync_type exist.
    final String _sql = "SELECT * FROM sync_state_table WHERE sync_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncType);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SyncState>() {
      @Override
      public SyncState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_time");
          final SyncState _result;
          // Only the first matching row is mapped. If several rows share a sync_type, which one
          // comes first is left to SQLite, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSyncType;
            if (_cursor.isNull(_cursorIndexOfSyncType)) {
              _tmpSyncType = null;
            } else {
              _tmpSyncType = _cursor.getString(_cursorIndexOfSyncType);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final OffsetDateTime _tmpLastSyncTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastSyncTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastSyncTime);
            }
            // The adapter is also given null for a NULL column, and its result for null becomes
            // the time.
            _tmpLastSyncTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            _result = new SyncState(_tmpId,_tmpSyncType,_tmpStatus,_tmpLastSyncTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both freed here because this Callable runs only
          // once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SyncState>> getAllPendingSyncStateFlow(final String status) {
    final String _sql = "SELECT * FROM sync_state_table WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL, which matches no rows, so the flow emits empty lists.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Room watches the listed table. Any write to sync_state_table, including insert and update
    // above, makes it run call again and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sync_state_table"}, new Callable<List<SyncState>>() {
      @Override
      public List<SyncState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_time");
          // The list is presized from the row count and is empty, not null, when nothing matches.
          final List<SyncState> _result = new ArrayList<SyncState>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SyncState _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSyncType;
            if (_cursor.isNull(_cursorIndexOfSyncType)) {
              _tmpSyncType = null;
            } else {
              _tmpSyncType = _cursor.getString(_cursorIndexOfSyncType);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final OffsetDateTime _tmpLastSyncTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastSyncTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastSyncTime);
            }
            _tmpLastSyncTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            _item = new SyncState(_tmpId,_tmpSyncType,_tmpStatus,_tmpLastSyncTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays bound because call runs
          // again after every invalidation.
          _cursor.close();
        }
      }

      // The pooled query is released when this Callable is finalized, after which no further
      // re-run can use it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<SyncState> getSyncStateByTypeFlow(final String syncType) {
    final String _sql = "SELECT * FROM sync_state_table WHERE sync_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncType);
    }
    // Emits null when no row has the type, and emits again after any write to the table, even if
    // the selected row did not change.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sync_state_table"}, new Callable<SyncState>() {
      @Override
      public SyncState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSyncType = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_time");
          final SyncState _result;
          // Only the first matching row becomes the emitted value; the query has no ORDER BY to
          // pick among duplicates.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSyncType;
            if (_cursor.isNull(_cursorIndexOfSyncType)) {
              _tmpSyncType = null;
            } else {
              _tmpSyncType = _cursor.getString(_cursorIndexOfSyncType);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final OffsetDateTime _tmpLastSyncTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastSyncTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastSyncTime);
            }
            // The adapter's result for a null column becomes the emitted last sync time.
            _tmpLastSyncTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            _result = new SyncState(_tmpId,_tmpSyncType,_tmpStatus,_tmpLastSyncTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no converter classes; the adapter field handles timestamps directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

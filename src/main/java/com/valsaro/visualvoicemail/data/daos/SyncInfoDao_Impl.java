/*
 * Persists SyncInfo rows in sync_info_table through Room. Each suspending method hands a Callable
 * to CoroutinesRoom.execute, which runs it against the shared RoomDatabase and resumes the
 * caller's Continuation with the result. Writes wrap their statement in an explicit transaction,
 * while reads map cursor rows back into SyncInfo objects. One OffsetDateTimeAdapter instance
 * converts last_synced_timestamp between OffsetDateTime and text for every bind and read. The
 * statements and adapters are built once in the constructor and reused for the DAO's lifetime.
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
import androidx.room.SharedSQLiteStatement;

import com.valsaro.visualvoicemail.data.adapter.OffsetDateTimeAdapter;
import com.valsaro.visualvoicemail.data.model.SyncInfo;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class SyncInfoDao_Impl implements SyncInfoDao {
  private final RoomDatabase __db;

  /**
   * Both the binders and both readers use this converter, so stored and loaded timestamps go
   * through the same text form.
   */
  private final OffsetDateTimeAdapter __offsetDateTimeAdapter = new OffsetDateTimeAdapter();

  private final EntityInsertionAdapter<SyncInfo> __insertionAdapterOfSyncInfo;

  private final EntityDeletionOrUpdateAdapter<SyncInfo> __updateAdapterOfSyncInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement holders tied to __db. Building them runs no SQL.
   */
  public SyncInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncInfo = new EntityInsertionAdapter<SyncInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL. For example, a SyncInfo with id 0 is inserted
        // with a NULL id, which lets SQLite assign the key when id is an integer primary key. OR
        // ABORT makes a constraint conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `sync_info_table` (`id`,`resource_uri`,`last_synced_timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SyncInfo entity) {
        // The raw id is bound here, even 0; the 0-to-NULL switch is left to nullif in the SQL.
        statement.bindLong(1, entity.getId());
        if (entity.getResourceUri() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceUri());
        }
        // When the adapter yields null, the column is bound as SQL NULL rather than passed to
        // bindString.
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(entity.getLastSyncedTimestamp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfSyncInfo = new EntityDeletionOrUpdateAdapter<SyncInfo>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, id included, of the row whose id matches. Parameter 4 repeats the
        // entity's id as the lookup key. When no row matches, nothing changes and no error is
        // raised.
        return "UPDATE OR ABORT `sync_info_table` SET `id` = ?,`resource_uri` = ?,`last_synced_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SyncInfo entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getResourceUri() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceUri());
        }
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(entity.getLastSyncedTimestamp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sync_info_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sync_info_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SyncInfo resource, final Continuation<? super Long> $completion) {
    // The explicit begin/end makes the insert one unit. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // This id is the value the caller's Continuation resumes with.
          final Long _result = __insertionAdapterOfSyncInfo.insertAndReturnId(resource);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SyncInfo resource, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns a count of updated rows, but it is dropped here, so callers cannot tell
          // whether any row matched.
          __updateAdapterOfSyncInfo.handle(resource);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally. That way it is returned for reuse even when the delete or the transaction
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There is nothing to bind. Every row is removed in one transaction, so a failure leaves
        // the table as it was.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id, final Continuation<? super SyncInfo> $completion) {
    final String _sql = "SELECT * FROM sync_info_table WHERE id = ?";
    // The pooled query reserves one bind slot. It is released in call's finally after the single
    // read, so it is used by this call only.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SyncInfo>() {
      @Override
      public SyncInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * leaves their order to the table
          // definition. A missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced_timestamp");
          final SyncInfo _result;
          // Only the first row is read. When nothing matches, the Continuation receives null, so
          // callers must handle a null SyncInfo.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpLastSyncedTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLastSyncedTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLastSyncedTimestamp);
            }
            // The adapter also receives null when the column is NULL, so whatever it returns for
            // null becomes the timestamp.
            _tmpLastSyncedTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            _result = new SyncInfo(_tmpId,_tmpResourceUri,_tmpLastSyncedTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally keeps both from leaking
          // when the mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<SyncInfo>> $completion) {
    // The explicit aliases fix the column order, which lets the loop read by index 0, 1 and 2
    // instead of by name. ORDER BY id ASC returns rows with ascending ids.
    final String _sql = "SELECT `sync_info_table`.`id` AS `id`, `sync_info_table`.`resource_uri` AS `resource_uri`, `sync_info_table`.`last_synced_timestamp` AS `last_synced_timestamp` FROM sync_info_table ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SyncInfo>>() {
      @Override
      public List<SyncInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns come in the fixed order of the SELECT list: id, resource_uri, last_synced_timestamp.
          final List<SyncInfo> _result = new ArrayList<SyncInfo>(_cursor.getCount());
          // An empty table yields an empty list rather than null, and the list is presized from
          // the cursor's row count.
          while(_cursor.moveToNext()) {
            final SyncInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final String _tmpResourceUri;
            if (_cursor.isNull(1)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(1);
            }
            final OffsetDateTime _tmpLastSyncedTimestamp;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpLastSyncedTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            _item = new SyncInfo(_tmpId,_tmpResourceUri,_tmpLastSyncedTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports no converter classes; timestamp conversion goes through the adapter field directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores Greetings objects in vm_greetings_table and reads them back, implementing GreetingDao
 * with Room's runtime classes. Writes go through the insert and update adapters and the two shared
 * delete statements built in the constructor, and each one runs in its own transaction through
 * CoroutinesRoom.execute; insertOrUpdateGreeting instead wraps the interface's default logic in
 * withTransaction. Suspending reads acquire a pooled RoomSQLiteQuery and bind its arguments on the
 * caller's side, then open and read the cursor inside the callable, releasing the query in a
 * finally block. Flow reads keep their query bound for the flow's lifetime and re-run it whenever
 * the table changes, while the two count methods block the calling thread. One
 * OffsetDateTimeAdapter converts utcTimestamp for every write and every read.
 */
package com.valsaro.visualvoicemail.data.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import com.valsaro.visualvoicemail.data.adapter.OffsetDateTimeAdapter;
import com.valsaro.visualvoicemail.data.model.Greetings;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;

import androidx.room.util.StringUtil;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every field is final and set in the constructor. Per-call state such as bound queries, cursors
 * and results lives in local variables, so methods share only the database, the timestamp
 * converter, the two entity adapters and the two shared delete statements.
 */
public final class GreetingDao_Impl implements GreetingDao {
  /**
   * Every statement and query below runs against this database. Its beginTransaction,
   * setTransactionSuccessful and endTransaction calls bracket each write, and a transaction ended
   * without setTransactionSuccessful is rolled back rather than committed.
   */
  private final RoomDatabase __db;
  /**
   * Binds one Greetings into the INSERT built in the constructor. insert reuses this one adapter
   * for every call, so its SQL text is fixed once and only the bound values change between calls.
   */
  private final EntityInsertionAdapter<Greetings> __insertionAdapterOfGreetings;

  /**
   * Converts utcTimestamp between OffsetDateTime and the string kept in the column. The same
   * instance serves both adapters' bind methods and every row read below, so any change to its
   * string format changes what is written and how stored rows are parsed at once.
   */
  private final OffsetDateTimeAdapter __offsetDateTimeAdapter = new OffsetDateTimeAdapter();

  /**
   * Binds one Greetings into the UPDATE keyed by id; update is its only user in this class.
   */
  private final EntityDeletionOrUpdateAdapter<Greetings> __updateAdapterOfGreetings;

  /**
   * Shared DELETE-by-id statement. Callers must pair acquire with release in a finally block; a
   * statement left acquired stays locked, and later acquires then fall back to compiling a fresh
   * statement each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGreetingById;

  /**
   * Shared statement that empties the table; it follows the same acquire-and-release rule as the
   * delete-by-id statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGreetings;

  /**
   * Runs no SQL itself: it only creates the converter, the two entity adapters and the two
   * statement holders that the methods below use, each tied to the database passed in.
   */
  public GreetingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGreetings = new EntityInsertionAdapter<Greetings>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Greetings value) {
        // Placeholder 1 feeds nullif(?, 0) in the INSERT, so a Greetings whose id is 0 reaches the
        // table with a NULL id rather than the key 0, while any other id, say 7, is stored as
        // given.
        statement.bindLong(1, value.getId());
        if (value.getResourceUri() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getResourceUri());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        // The converter is called even when the timestamp is null; whatever string it returns is
        // stored, and a null result becomes NULL in column 4.
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(value.getUtcTimestamp());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (value.getAudioContentType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAudioContentType());
        }
        if (value.getAudioLocalFile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAudioLocalFile());
        }
        if (value.getGreetingId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGreetingId());
        }
        // duration is nullable, so an absent value stays NULL in the table instead of being stored
        // as 0; a present value, for example 42, is stored as the integer 42.
        if (value.getDuration() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getDuration());
        }
        statement.bindLong(9, value.getDeletePending());
        if (value.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getType());
        }
        if (value.getFlag() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getFlag());
        }
        statement.bindLong(12, value.getLocalDefault());
        if (value.getAudioPayloadUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAudioPayloadUrl());
        }
        statement.bindLong(14, value.getAudioStatus());
      }

      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR ABORT makes a constraint clash, such as a repeated key, fail this statement
        // with an exception instead of replacing the existing row. nullif(?, 0) yields NULL when
        // the bound id equals 0 and the id itself otherwise, which is what turns placeholder 1
        // into "no explicit id" for new greetings.
        return "INSERT OR ABORT INTO `vm_greetings_table` (`id`,`resource_uri`,`name`,`utcTimestamp`,`audio_content_type`,`audio_local_file`,`greeting_id`,`duration`,`delete_pending`,`type`,`flag`,`local_default`,`audio_payload_url`,`audio_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfGreetings = new EntityDeletionOrUpdateAdapter<Greetings>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Greetings value) {
        statement.bindLong(1, value.getId());
        if (value.getResourceUri() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getResourceUri());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(value.getUtcTimestamp());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (value.getAudioContentType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAudioContentType());
        }
        if (value.getAudioLocalFile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAudioLocalFile());
        }
        if (value.getGreetingId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGreetingId());
        }
        if (value.getDuration() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getDuration());
        }
        statement.bindLong(9, value.getDeletePending());
        if (value.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getType());
        }
        if (value.getFlag() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getFlag());
        }
        statement.bindLong(12, value.getLocalDefault());
        if (value.getAudioPayloadUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAudioPayloadUrl());
        }
        statement.bindLong(14, value.getAudioStatus());
        // Placeholder 15 is the WHERE key. Because it comes from the same getId call as
        // placeholder 1, the SET id = ? clause writes the key back unchanged, so an update never
        // moves a row to another id.
        statement.bindLong(15, value.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT rewrites every column of the rows whose id matches placeholder 15. When
        // no row matches nothing changes and no error is raised; a constraint clash aborts the
        // statement with an exception.
        return "UPDATE OR ABORT `vm_greetings_table` SET `id` = ?,`resource_uri` = ?,`name` = ?,`utcTimestamp` = ?,`audio_content_type` = ?,`audio_local_file` = ?,`greeting_id` = ?,`duration` = ?,`delete_pending` = ?,`type` = ?,`flag` = ?,`local_default` = ?,`audio_payload_url` = ?,`audio_status` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteGreetingById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder receives the id bound in deleteGreetingById.
        final String _query = "DELETE FROM vm_greetings_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGreetings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so executing it removes every row of the table.
        final String _query = "DELETE FROM vm_greetings_table";
        return _query;
      }
    };
  }

  /**
   * Suspends until the row is written and returns the row id SQLite reports for it. The second
   * argument true asks CoroutinesRoom.execute to treat the work as a write; inside, the explicit
   * transaction makes the insert all-or-nothing.
   */
  @Override
  public Object insert(final Greetings greeting, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The transaction is opened inside call, on the thread that performs the insert, because
        // Room binds a transaction to the thread that began it.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the greeting through the adapter and executes the INSERT. With
          // an id of 0 the stored id is NULL, so the returned number is the only way the caller
          // learns the key the new row received.
          final Long _result = __insertionAdapterOfGreetings.insertAndReturnId(greeting);
          // Reached only after a successful insert; an exception from a constraint clash skips
          // this line, and endTransaction in the finally block then rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The step itself is the interface's default method, called with this DAO as its receiver. Any
   * calls it makes on this DAO therefore reach the methods in this class and run inside the same
   * withTransaction, so a failure in one of them rolls back everything the step did.
   */
  @Override
  public Object insertOrUpdateGreeting(final Greetings greeting,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db, __cont -> GreetingDao.DefaultImpls.insertOrUpdateGreeting(GreetingDao_Impl.this, greeting, __cont), $completion);
  }

  /**
   * Suspends until the update finishes and returns how many rows the UPDATE changed, 0 when no row
   * has the greeting's id. A caller can use that 0 to detect a missing row without issuing a
   * separate read first.
   */
  @Override
  public Object update(final Greetings greeting, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the greeting and executes the UPDATE once; _total starts at 0 and adds
          // that single row count, so the returned value is exactly what the statement reported.
          _total += __updateAdapterOfGreetings.handle(greeting);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes by primary id and returns the number of rows removed, 0 for an id that matches
   * nothing. The id is bound before the transaction starts; the inner finally ends the transaction
   * and the outer finally releases the shared statement, in that order, so the statement is freed
   * even when beginTransaction or the delete throws.
   */
  @Override
  public Object deleteGreetingById(final long id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGreetingById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows the DELETE removed; it is boxed into the
            // Integer that the suspended caller receives.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing here unlocks the shared statement for the next call; skipping it would leave
          // later calls compiling their own statements.
          __preparedStmtOfDeleteGreetingById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every row and returns how many there were, for example 0 on an already empty table.
   * Nothing is bound because the statement has no placeholder, and the transaction and release
   * steps follow the same nesting as deleteGreetingById.
   */
  @Override
  public Object deleteAllGreetings(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGreetings.acquire();
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllGreetings.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns every row ordered by id ascending. The SELECT names each column with an alias in a
   * fixed order, which lets the loop read by position 0 to 13 instead of looking columns up by
   * name; reordering that select list without reordering the reads would put values into the wrong
   * fields.
   */
  @Override
  public Object getAllGreetings(final Continuation<? super List<Greetings>> $completion) {
    final String _sql = "SELECT `vm_greetings_table`.`id` AS `id`, `vm_greetings_table`.`resource_uri` AS `resource_uri`, `vm_greetings_table`.`name` AS `name`, `vm_greetings_table`.`utcTimestamp` AS `utcTimestamp`, `vm_greetings_table`.`audio_content_type` AS `audio_content_type`, `vm_greetings_table`.`audio_local_file` AS `audio_local_file`, `vm_greetings_table`.`greeting_id` AS `greeting_id`, `vm_greetings_table`.`duration` AS `duration`, `vm_greetings_table`.`delete_pending` AS `delete_pending`, `vm_greetings_table`.`type` AS `type`, `vm_greetings_table`.`flag` AS `flag`, `vm_greetings_table`.`local_default` AS `local_default`, `vm_greetings_table`.`audio_payload_url` AS `audio_payload_url`, `vm_greetings_table`.`audio_status` AS `audio_status` FROM vm_greetings_table ORDER BY id ASC";
    // The 0 is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes to CoroutinesRoom.execute together with the work; the false before it means
    // no transaction is opened for this read.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Greetings>>() {
      @Override
      @NonNull
      public List<Greetings> call() throws Exception {
        // The cursor is opened inside call, so the query runs only when CoroutinesRoom.execute
        // invokes the work, not when getAllGreetings is first called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; an empty table yields an empty list, never null.
          final List<Greetings> _result = new ArrayList<Greetings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Greetings _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final String _tmpResourceUri;
            if (_cursor.isNull(1)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            // The converter receives the raw column string, or null for a NULL column, and decides
            // what OffsetDateTime, if any, the greeting gets.
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(4)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(4);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(5)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(5);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(6)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(6);
            }
            // Kept as a boxed Integer so that a NULL duration stays null in the Greetings instead
            // of reading as 0.
            final Integer _tmpDuration;
            if (_cursor.isNull(7)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(7);
            }
            final int _tmpDeletePending;
            // delete_pending, local_default and audio_status are read without an isNull check
            // because the Greetings constructor takes them as plain ints, mirroring the writes,
            // which bind them unconditionally.
            _tmpDeletePending = _cursor.getInt(8);
            final String _tmpType;
            if (_cursor.isNull(9)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(9);
            }
            final String _tmpFlag;
            if (_cursor.isNull(10)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(10);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(11);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(12)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(12);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(13);
            // Arguments follow the Greetings constructor's parameter order, which here matches the
            // column order; swapping two arguments of the same type would still compile but assign
            // values to the wrong fields.
            _item = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first and the query released after it, both in finally so an
          // exception while reading still frees them; once released, _statement must not be used
          // again, which is why each call acquires a new one.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that runs nothing until collected; then it runs the query once and again
   * whenever Room sees vm_greetings_table change, emitting a fresh list sorted by id each time.
   */
  @Override
  public Flow<List<Greetings>> getAllGreetingsFlow() {
    final String _sql = "SELECT `vm_greetings_table`.`id` AS `id`, `vm_greetings_table`.`resource_uri` AS `resource_uri`, `vm_greetings_table`.`name` AS `name`, `vm_greetings_table`.`utcTimestamp` AS `utcTimestamp`, `vm_greetings_table`.`audio_content_type` AS `audio_content_type`, `vm_greetings_table`.`audio_local_file` AS `audio_local_file`, `vm_greetings_table`.`greeting_id` AS `greeting_id`, `vm_greetings_table`.`duration` AS `duration`, `vm_greetings_table`.`delete_pending` AS `delete_pending`, `vm_greetings_table`.`type` AS `type`, `vm_greetings_table`.`flag` AS `flag`, `vm_greetings_table`.`local_default` AS `local_default`, `vm_greetings_table`.`audio_payload_url` AS `audio_payload_url`, `vm_greetings_table`.`audio_status` AS `audio_status` FROM vm_greetings_table ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes should trigger a re-run, so writes
    // such as insert, update or deleteAllGreetings lead to a new emission for active collectors.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vm_greetings_table"}, new Callable<List<Greetings>>() {
      @Override
      @NonNull
      public List<Greetings> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Greetings> _result = new ArrayList<Greetings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Greetings _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final String _tmpResourceUri;
            if (_cursor.isNull(1)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(4)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(4);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(5)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(5);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(6)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(6);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(7)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(7);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(8);
            final String _tmpType;
            if (_cursor.isNull(9)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(9);
            }
            final String _tmpFlag;
            if (_cursor.isNull(10)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(10);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(11);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(12)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(12);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(13);
            _item = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed: the same _statement is executed again on every change, so
          // it has to stay acquired for as long as the flow can still run.
          _cursor.close();
        }
      }

      // Releases the query back to the pool only once the callable is garbage-collected, tying the
      // query's lifetime to the flow that holds it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row whose resource_uri equals the argument, or null. With SELECT * the
   * column positions are not fixed by the query text, so each index is looked up by name, and
   * getColumnIndexOrThrow throws if a column is absent. A null argument is bound as NULL, and
   * since resource_uri = NULL is never true in SQL, such a call finds no row.
   */
  @Override
  public Object getGreetingByRemoteId(final String resourceUri,
      final Continuation<? super Greetings> $completion) {
    final String _sql = "SELECT * FROM vm_greetings_table WHERE resource_uri = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceUri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceUri);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Greetings>() {
      @Override
      @Nullable
      public Greetings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfGreetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfLocalDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "local_default");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final Greetings _result;
          // moveToFirst is false for an empty result, which sends an unknown uri to the null
          // branch. When several rows share the uri, only the first one SQLite returns is used;
          // the query imposes no order on which one that is.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(_cursorIndexOfAudioContentType)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(_cursorIndexOfAudioContentType);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(_cursorIndexOfAudioLocalFile)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(_cursorIndexOfAudioLocalFile);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(_cursorIndexOfGreetingId)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(_cursorIndexOfGreetingId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(_cursorIndexOfLocalDefault);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            _result = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
          } else {
            _result = null;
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
   * Returns every row whose resource_uri appears in the list. The IN clause is built at call time
   * because the number of placeholders follows the list size: three uris produce IN (?,?,?) and
   * are bound as arguments 1, 2 and 3 in list order. A uri given twice is bound twice, yet each
   * matching row is still returned once, since IN only tests membership.
   */
  @Override
  public Object getGreetingsByRemoteIds(final List<String> resourceUris,
      final Continuation<? super List<Greetings>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM vm_greetings_table WHERE resource_uri IN (");
    // size() is the first call on resourceUris, so the list must not be null.
    final int _inputSize = resourceUris.size();
    // Appends one placeholder per element, comma-separated, before the closing parenthesis is
    // added.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count given to acquire has to equal the number of placeholders just appended,
    // which here is the list size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // _argIndex advances once per element, null or not, so every value stays aligned with its
    // placeholder; a null element is bound as NULL and matches no row.
    for (String _item : resourceUris) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Greetings>>() {
      @Override
      @NonNull
      public List<Greetings> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfGreetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfLocalDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "local_default");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          // One Greetings per matching row, in the order SQLite returns them; uris without a row
          // add nothing, so the list can be shorter than the input.
          final List<Greetings> _result = new ArrayList<Greetings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Greetings _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(_cursorIndexOfAudioContentType)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(_cursorIndexOfAudioContentType);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(_cursorIndexOfAudioLocalFile)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(_cursorIndexOfAudioLocalFile);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(_cursorIndexOfGreetingId)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(_cursorIndexOfGreetingId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(_cursorIndexOfLocalDefault);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            _item_1 = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
            _result.add(_item_1);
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
   * Returns the row whose local_default equals 1, or null when none does; if several rows carry 1,
   * the first one SQLite returns is used. The explicit, aliased select list lets the reads use
   * fixed positions as in getAllGreetings.
   */
  @Override
  public Object getLocalPersonalGreeting(final Continuation<? super Greetings> $completion) {
    final String _sql = "SELECT `vm_greetings_table`.`id` AS `id`, `vm_greetings_table`.`resource_uri` AS `resource_uri`, `vm_greetings_table`.`name` AS `name`, `vm_greetings_table`.`utcTimestamp` AS `utcTimestamp`, `vm_greetings_table`.`audio_content_type` AS `audio_content_type`, `vm_greetings_table`.`audio_local_file` AS `audio_local_file`, `vm_greetings_table`.`greeting_id` AS `greeting_id`, `vm_greetings_table`.`duration` AS `duration`, `vm_greetings_table`.`delete_pending` AS `delete_pending`, `vm_greetings_table`.`type` AS `type`, `vm_greetings_table`.`flag` AS `flag`, `vm_greetings_table`.`local_default` AS `local_default`, `vm_greetings_table`.`audio_payload_url` AS `audio_payload_url`, `vm_greetings_table`.`audio_status` AS `audio_status` FROM vm_greetings_table WHERE local_default = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Greetings>() {
      @Override
      @Nullable
      public Greetings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Greetings _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final String _tmpResourceUri;
            if (_cursor.isNull(1)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(4)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(4);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(5)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(5);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(6)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(6);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(7)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(7);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(8);
            final String _tmpType;
            if (_cursor.isNull(9)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(9);
            }
            final String _tmpFlag;
            if (_cursor.isNull(10)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(10);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(11);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(12)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(12);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(13);
            _result = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
          } else {
            _result = null;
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
   * Returns rows whose audio_status is 0 or 2; for stored statuses 0, 1, 2 and 3, only the rows
   * with 0 and 2 come back. The query has no ORDER BY, so the list order is whatever SQLite
   * produces, and an empty list, not null, means no row qualifies.
   */
  @Override
  public Object getGreetingsWithPendingAudio(
      final Continuation<? super List<Greetings>> $completion) {
    final String _sql = "SELECT `vm_greetings_table`.`id` AS `id`, `vm_greetings_table`.`resource_uri` AS `resource_uri`, `vm_greetings_table`.`name` AS `name`, `vm_greetings_table`.`utcTimestamp` AS `utcTimestamp`, `vm_greetings_table`.`audio_content_type` AS `audio_content_type`, `vm_greetings_table`.`audio_local_file` AS `audio_local_file`, `vm_greetings_table`.`greeting_id` AS `greeting_id`, `vm_greetings_table`.`duration` AS `duration`, `vm_greetings_table`.`delete_pending` AS `delete_pending`, `vm_greetings_table`.`type` AS `type`, `vm_greetings_table`.`flag` AS `flag`, `vm_greetings_table`.`local_default` AS `local_default`, `vm_greetings_table`.`audio_payload_url` AS `audio_payload_url`, `vm_greetings_table`.`audio_status` AS `audio_status` FROM vm_greetings_table WHERE audio_status == 0 OR audio_status == 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Greetings>>() {
      @Override
      @NonNull
      public List<Greetings> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Greetings> _result = new ArrayList<Greetings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Greetings _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final String _tmpResourceUri;
            if (_cursor.isNull(1)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(4)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(4);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(5)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(5);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(6)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(6);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(7)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(7);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(8);
            final String _tmpType;
            if (_cursor.isNull(9)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(9);
            }
            final String _tmpFlag;
            if (_cursor.isNull(10)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(10);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(11);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(12)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(12);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(13);
            _item = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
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
   * Flow of the rows whose type equals the argument, ordered by id and re-queried after every
   * change to the table. A null type would be bound as NULL, and since type = NULL is never true,
   * that flow would emit only empty lists.
   */
  @Override
  public Flow<List<Greetings>> getAllPersonalGreetingsFlow(@NonNull final String type) {
    final String _sql = "SELECT * FROM vm_greetings_table WHERE type = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Although only rows of one type are read, the trigger is the whole table, so changes to rows
    // of other types also produce a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vm_greetings_table"}, new Callable<List<Greetings>>() {
      @Override
      @NonNull
      public List<Greetings> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name on every run because SELECT * leaves column positions to
          // the table definition.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfGreetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfLocalDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "local_default");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final List<Greetings> _result = new ArrayList<Greetings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Greetings _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(_cursorIndexOfAudioContentType)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(_cursorIndexOfAudioContentType);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(_cursorIndexOfAudioLocalFile)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(_cursorIndexOfAudioLocalFile);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(_cursorIndexOfGreetingId)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(_cursorIndexOfGreetingId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(_cursorIndexOfLocalDefault);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            _item = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in getAllGreetingsFlow, the cursor is closed per run while the bound query stays
          // acquired for the next re-run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when the callable is collected, since each re-run still needs the bound
        // type.
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row whose flag equals the argument, or null when none matches. If several
   * rows share that flag, which one is returned depends on SQLite's row order, as the query has no
   * ORDER BY.
   */
  @Override
  public Object getSelectedGreeting(@NonNull final String flag,
      final Continuation<? super Greetings> $completion) {
    final String _sql = "SELECT * FROM vm_greetings_table WHERE flag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (flag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flag);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Greetings>() {
      @Override
      @Nullable
      public Greetings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfGreetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfLocalDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "local_default");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final Greetings _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(_cursorIndexOfAudioContentType)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(_cursorIndexOfAudioContentType);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(_cursorIndexOfAudioLocalFile)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(_cursorIndexOfAudioLocalFile);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(_cursorIndexOfGreetingId)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(_cursorIndexOfGreetingId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(_cursorIndexOfLocalDefault);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            _result = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
          } else {
            _result = null;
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
   * Reads only the type column of the first row with the given resource_uri. null comes back both
   * when no row matches and when the matching row's type is NULL, so the caller cannot tell those
   * two cases apart from the result alone.
   */
  @Override
  public Object getGreetingTypeByRemoteId(final String resourceUri,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT type FROM vm_greetings_table WHERE resource_uri = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceUri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceUri);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Position 0 is the single column the query selects.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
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
   * Same shape as getGreetingTypeByRemoteId but reads audio_local_file; a null result covers an
   * unknown uri and a NULL column alike.
   */
  @Override
  public Object getGreetingAudioLocalFile(@NonNull final String resourceUri,
      final Continuation<? super String> $completion) {
    final String _sql = "SELECT audio_local_file FROM vm_greetings_table WHERE resource_uri = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resourceUri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceUri);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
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
   * Flow of the single row with this id: it emits the current Greetings when collected and again
   * after each change to the table, and emits null while no such row exists, for example after
   * deleteGreetingById has removed it. Any write to vm_greetings_table re-runs the query, not only
   * writes to this row.
   */
  @Override
  public Flow<Greetings> getGreetingByIdFlow(final long id) {
    final String _sql = "SELECT * FROM vm_greetings_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"vm_greetings_table"}, new Callable<Greetings>() {
      @Override
      @Nullable
      public Greetings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfGreetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfLocalDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "local_default");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final Greetings _result;
          // An absent row is not an error here; the null result is emitted like any other value.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(_cursorIndexOfAudioContentType)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(_cursorIndexOfAudioContentType);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(_cursorIndexOfAudioLocalFile)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(_cursorIndexOfAudioLocalFile);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(_cursorIndexOfGreetingId)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(_cursorIndexOfGreetingId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(_cursorIndexOfLocalDefault);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            _result = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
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
        // Released only once the callable is garbage-collected, since every re-run still needs the
        // bound id.
        _statement.release();
      }
    });
  }

  /**
   * One-shot form of getGreetingByIdFlow: it runs the query once, returns the row or null, and
   * releases the query as soon as the cursor has been read.
   */
  @Override
  public Object getGreetingById(final long id, final Continuation<? super Greetings> $completion) {
    final String _sql = "SELECT * FROM vm_greetings_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Greetings>() {
      @Override
      @Nullable
      public Greetings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfGreetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfLocalDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "local_default");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final Greetings _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmpAudioContentType;
            if (_cursor.isNull(_cursorIndexOfAudioContentType)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(_cursorIndexOfAudioContentType);
            }
            final String _tmpAudioLocalFile;
            if (_cursor.isNull(_cursorIndexOfAudioLocalFile)) {
              _tmpAudioLocalFile = null;
            } else {
              _tmpAudioLocalFile = _cursor.getString(_cursorIndexOfAudioLocalFile);
            }
            final String _tmpGreetingId;
            if (_cursor.isNull(_cursorIndexOfGreetingId)) {
              _tmpGreetingId = null;
            } else {
              _tmpGreetingId = _cursor.getString(_cursorIndexOfGreetingId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpLocalDefault;
            _tmpLocalDefault = _cursor.getInt(_cursorIndexOfLocalDefault);
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            _result = new Greetings(_tmpId,_tmpResourceUri,_tmpName,_tmpUtcTimestamp,_tmpAudioContentType,_tmpAudioLocalFile,_tmpGreetingId,_tmpDuration,_tmpDeletePending,_tmpType,_tmpFlag,_tmpLocalDefault,_tmpAudioPayloadUrl,_tmpAudioStatus);
          } else {
            _result = null;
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
   * Blocking: it queries on the calling thread instead of going through CoroutinesRoom, so Room's
   * main-thread check applies to it. COUNT(id) counts rows with a non-NULL id and always yields
   * exactly one row, giving 0 for an empty table.
   */
  @Override
  public int getGreetingsCount() {
    final String _sql = "SELECT COUNT(id) FROM vm_greetings_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws rather than query when called from a suspending transaction's coroutine context on a
    // thread that does not hold that transaction, which keeps this blocking read from running
    // outside it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row at all; the COUNT query itself always produces
        // one.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows whose type equals the argument; with stored types x, x and y, passing x
   * returns 2 and any type not stored returns 0. Like getGreetingsCount it blocks the calling
   * thread, and a null type would be bound as NULL and count nothing.
   */
  @Override
  public int getPersonalGreetingsCount(@NonNull final String type) {
    final String _sql = "SELECT COUNT(id) FROM vm_greetings_table WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The same guard as in getGreetingsCount, checked after binding and before the cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      _statement.release();
    }
  }

  /**
   * Returns an empty list: this DAO asks the database for no converter instances, because the only
   * converter it uses is created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

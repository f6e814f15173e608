/*
 * Room DAO over the OPERATION table, whose rows map to Operation(id, action, arg1, arg2). Each
 * write runs through CoroutinesRoom.execute as a suspending call, and inside it each write opens
 * its own transaction and commits only if no exception occurs. Reads run with a
 * CancellationSignal, bind their parameters before the callable runs, and release the pooled query
 * in finally. The two fixed deletes reuse shared statements that are acquired per call and always
 * released afterward.
 */
package com.valsaro.visualvoicemail.data.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import com.valsaro.visualvoicemail.data.model.Operation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OperationDao_Impl implements OperationDao {
  private final RoomDatabase db;

  // Used by insert, where a conflicting id aborts the statement.
  private final EntityInsertionAdapter<Operation> __insertionAdapterOfOperation;

  private final EntityInsertionAdapter<Operation> __insertionAdapterOfOperation_1;

  // Matches rows by id; an Operation whose id is not in the table updates nothing.
  private final EntityDeletionOrUpdateAdapter<Operation> __updateAdapterOfOperation;

  // Shared statements are compiled once and lent out per call through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OperationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfOperation = new EntityInsertionAdapter<Operation>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new Operation with id 0 is not stored with a
        // literal key of 0; any other id is inserted as given.
        return "INSERT OR ABORT INTO `operation` (`id`,`action`,`arg1`,`arg2`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Operation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAction());
        stmt.bindLong(3, value.getArg1());
        stmt.bindLong(4, value.getArg2());
      }
    };
    this.__insertionAdapterOfOperation_1 = new EntityInsertionAdapter<Operation>(__db) {
      @Override
      public String createQuery() {
        // batchInsert's REPLACE strategy: a row with the same id is replaced instead of throwing.
        return "INSERT OR REPLACE INTO `operation` (`id`,`action`,`arg1`,`arg2`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Operation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAction());
        stmt.bindLong(3, value.getArg1());
        stmt.bindLong(4, value.getArg2());
      }
    };
    this.__updateAdapterOfOperation = new EntityDeletionOrUpdateAdapter<Operation>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `operation` SET `id` = ?,`action` = ?,`arg1` = ?,`arg2` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Operation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAction());
        stmt.bindLong(3, value.getArg1());
        stmt.bindLong(4, value.getArg2());
        // The fifth parameter repeats the id for the WHERE clause, and SET writes the same id
        // back, so the key never changes.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OPERATION WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OPERATION";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object batchInsert(final List<Operation> operations,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // All rows go in one transaction, so if any insert throws, setTransactionSuccessful is
          // skipped and none of the list is kept.
          __insertionAdapterOfOperation_1.insert(operations);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Operation operation, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The affected-row count is discarded, so updating a missing row is not an error.
          __updateAdapterOfOperation.handle(operation);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction, and the outer finally returns it to the
        // shared pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOperationByDataTypeAndAction(final List<Long> operationIds,
      final int dataType, final int action, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One placeholder is added per id, followed by dataType and action; for example three ids
        // give "arg2 IN (?,?,?) AND arg1 = ? AND `action` = ?" with ids bound at 1 to 3, dataType
        // at 4 and action at 5.
        final StringBuilder _sb = new StringBuilder("DELETE FROM OPERATION WHERE arg2 IN (");
        final int _inputSize = operationIds.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(") AND arg1 = ? AND `action` = ?");
        final String _sql = _sb.toString();
        // The statement is compiled on each call because its text changes with the list length, so
        // it cannot be shared.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : operationIds) {
          // A null id is bound as SQL NULL, which no IN comparison matches, so that entry deletes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, dataType);
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, action);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id, Continuation<? super Operation> $completion) {
    final String _sql = "SELECT * FROM OPERATION WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Operation>() {
      @Override
      public Operation call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfArg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "arg1");
          final int _cursorIndexOfArg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "arg2");
          final Operation _result;
          // Only the first row is read, and when no row matches, null is returned instead of an
          // exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpAction;
            _tmpAction = _cursor.getInt(_cursorIndexOfAction);
            final int _tmpArg1;
            _tmpArg1 = _cursor.getInt(_cursorIndexOfArg1);
            final long _tmpArg2;
            _tmpArg2 = _cursor.getLong(_cursorIndexOfArg2);
            _result = new Operation(_tmpId, _tmpAction, _tmpArg1, _tmpArg2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally returns the pooled query
          // even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<Operation>> $completion) {
    // Columns are aliased in a fixed order so the loop below can read them by position 0 to 3, and
    // rows come back ordered by ascending id.
    final String _sql = "SELECT `OPERATION`.`id` AS `id`, `OPERATION`.`action` AS `action`, `OPERATION`.`arg1` AS `arg1`, `OPERATION`.`arg2` AS `arg2` FROM OPERATION ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Operation>>() {
      @Override
      public List<Operation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The list is sized to the cursor's row count, and an empty table gives an empty list,
          // never null.
          final List<Operation> _result = new ArrayList<Operation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Operation _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final int _tmpAction;
            _tmpAction = _cursor.getInt(1);
            final int _tmpArg1;
            _tmpArg1 = _cursor.getInt(2);
            final long _tmpArg2;
            _tmpArg2 = _cursor.getLong(3);
            _item = new Operation(_tmpId, _tmpAction, _tmpArg1, _tmpArg2);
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

  @Override
  public Object insert(final Operation operation, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the row id assigned to the new row; a conflicting id throws, which skips the
          // commit and rolls back the insert.
          final Long _result = __insertionAdapterOfOperation.insertAndReturnId(operation);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }
}

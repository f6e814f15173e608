/*
 * Reads and writes auth_data rows for AuthDataDao through Room, running each suspend call on
 * Room's executor via CoroutinesRoom. bindAuthData and readAuthData map one AuthData to and from
 * the columns, and the insert, update and select paths share them. The single-row reads go through
 * querySingle, which releases its pooled statement when done. The writes run inside a transaction.
 * The two shared statements are acquired and released around each call so one compiled statement
 * is reused.
 */
package com.valsaro.visualvoicemail.auth.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsaro.visualvoicemail.data.adapter.OffsetDateTimeAdapter;
import com.valsaro.visualvoicemail.data.database.entity.AuthData;

import java.time.OffsetDateTime;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for the auth_data table, in the form Room generates for
 * AuthDataDao. expiry_date_time is stored as text through OffsetDateTimeAdapter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthDataDao_Impl implements AuthDataDao {
  // All queries, transactions and flows below run against this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AuthData> __insertionAdapterOfAuthData;

  // Converts expiration dates to and from the stored text; a null converted value is written as
  // SQL NULL.
  private final OffsetDateTimeAdapter __offsetDateTimeAdapter = new OffsetDateTimeAdapter();

  private final EntityDeletionOrUpdateAdapter<AuthData> __updateAdapterOfAuthData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubId;

  private final SharedSQLiteStatement __preparedStmtOfSetAuthDataActive;

  public AuthDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, an insert that clashes on a unique key replaces the stored row instead of
    // failing.
    this.__insertionAdapterOfAuthData = new EntityInsertionAdapter<AuthData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `auth_data` (`sub_id`,`msisdn`,`token`,`expiry_date_time`,`is_active`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthData value) {
        // Positions 1 to 5 follow the column order of the INSERT list.
        bindAuthData(stmt, value);
      }
    };
    // OR ABORT makes a constraint violation fail the statement, and therefore the call's
    // transaction.
    this.__updateAdapterOfAuthData = new EntityDeletionOrUpdateAdapter<AuthData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `auth_data` SET `sub_id` = ?,`msisdn` = ?,`token` = ?,`expiry_date_time` = ?,`is_active` = ? WHERE `sub_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthData value) {
        bindAuthData(stmt, value);
        // Position 6 is the WHERE sub_id, so the row is found by the sub_id it already carries.
        stmt.bindLong(6, value.getSubId());
      }
    };
    this.__preparedStmtOfUpdateSubId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with the given msisdn gets the new sub_id; no match changes nothing.
        return "UPDATE auth_data SET sub_id = ? WHERE msisdn = ?";
      }
    };
    this.__preparedStmtOfSetAuthDataActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Active flags become exclusive: rows with sub_ids 1, 2 and 3 and an argument of 2 end up
        // 0, 1, 0. An unknown sub_id clears every row.
        return "Update auth_data SET is_active = CASE WHEN sub_id = ? THEN 1 ELSE 0 END";
      }
    };
  }

  private void bindAuthData(SupportSQLiteStatement stmt, AuthData value) {
    stmt.bindLong(1, value.getSubId());
    stmt.bindString(2, value.getMsisdn());
    stmt.bindString(3, value.getToken());
    final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(value.getExpirationDate());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    // The boolean is stored as 1 or 0, the same encoding getAuthDataByIsActive binds and
    // readAuthData reads back.
    stmt.bindLong(5, value.isActive() ? 1 : 0);
  }

  private AuthData readAuthData(Cursor _cursor) {
    // Columns are looked up by name, so column order in SELECT * does not matter. A missing column
    // throws rather than reading a wrong index.
    final int _cursorIndexOfSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_id");
    final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date_time");
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
    final int _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
    final String _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
    final String _tmpToken = _cursor.getString(_cursorIndexOfToken);
    final String _tmp = _cursor.isNull(_cursorIndexOfExpirationDate) ? null : _cursor.getString(_cursorIndexOfExpirationDate);
    final OffsetDateTime _tmpExpirationDate = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
    // Any nonzero stored value counts as active.
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    return new AuthData(_tmpSubId, _tmpMsisdn, _tmpToken, _tmpExpirationDate, _tmpIsActive);
  }

  // Runs the bound query off the caller's thread and returns the first row, or null when nothing
  // matches. CoroutinesRoom.execute gets the cancellation signal, so cancelling the coroutine can
  // stop the query.
  private Object querySingle(final RoomSQLiteQuery _statement, final Continuation<? super AuthData> $completion) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AuthData>() {
      @Override
      public AuthData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readAuthData(_cursor) : null;
        } finally {
          _cursor.close();
          // The statement came from RoomSQLiteQuery.acquire's pool. Releasing it here, after the
          // cursor is closed, returns it whether the read succeeded or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAuthDataByMsisdn(final String msisdn, final Continuation<? super AuthData> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM auth_data WHERE msisdn = ?", 1);
    _statement.bindString(1, msisdn);
    return querySingle(_statement, $completion);
  }

  @Override
  public Object getAuthDataBySubId(final int subId, final Continuation<? super AuthData> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM auth_data WHERE sub_id = ?", 1);
    _statement.bindLong(1, subId);
    return querySingle(_statement, $completion);
  }

  // More than one row may match, for example when several are inactive. Only the first is
  // returned.
  @Override
  public Object getAuthDataByIsActive(final boolean isActive, final Continuation<? super AuthData> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM auth_data WHERE is_active = ?", 1);
    _statement.bindLong(1, isActive ? 1 : 0);
    return querySingle(_statement, $completion);
  }

  @Override
  public Object insert(final AuthData authData, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction ends in finally. Without setTransactionSuccessful, an exception rolls
        // the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAuthData.insert(authData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final AuthData authData, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE bound above and matches the row by sub_id.
          __updateAdapterOfAuthData.handle(authData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSubId(final int subId, final String msisdn, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction opens and released in the outer
        // finally. That happens even when executeUpdateDelete throws, so the next caller can reuse
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubId.acquire();
        _stmt.bindLong(1, subId);
        _stmt.bindString(2, msisdn);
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
          __preparedStmtOfUpdateSubId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setAuthDataActive(final int subId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction and release order as updateSubId, here for the statement that
        // toggles is_active across all rows.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAuthDataActive.acquire();
        _stmt.bindLong(1, subId);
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
          __preparedStmtOfSetAuthDataActive.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAuthData(final AuthData authData, final Continuation<? super Unit> $completion) {
    // The whole AuthDataOperation runs in one Room transaction, so its steps commit or roll back
    // together. The third argument is 0 here and 1 in updateAuthData.
    return RoomDatabaseKt.withTransaction(__db, new AuthDataOperation(this, authData, 0), $completion);
  }

  @Override
  public Object updateAuthData(final AuthData authData, final Continuation<? super Unit> $completion) {
    // Same as insertAuthData but with operation argument 1.
    return RoomDatabaseKt.withTransaction(__db, new AuthDataOperation(this, authData, 1), $completion);
  }

  @Override
  public Flow<AuthData> getAuthDataBySubIdFlow(final int subId) {
    // The flow re-runs this query whenever Room reports a change to auth_data. Each run emits the
    // matching row or null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM auth_data WHERE sub_id = ? LIMIT 1", 1);
    _statement.bindLong(1, subId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"auth_data"}, new Callable<AuthData>() {
      @Override
      public AuthData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readAuthData(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every re-run of the flow, so it is released only when the
        // callable is finalized, not after each query.
        _statement.release();
      }
    });
  }

  // Calls the interface's default insertAuthData body, passing this DAO as the receiver.
  public static Object invokeInsertAuthData(AuthDataDao_Impl dao, AuthData authData, Continuation<? super Unit> $completion) {
    return AuthDataDao.DefaultImpls.insertAuthData(dao, authData, $completion);
  }

  public static Object invokeUpdateAuthData(AuthDataDao_Impl dao, AuthData authData, Continuation<? super Unit> $completion) {
    return AuthDataDao.DefaultImpls.updateAuthData(dao, authData, $completion);
  }

  // No type converters are required from the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

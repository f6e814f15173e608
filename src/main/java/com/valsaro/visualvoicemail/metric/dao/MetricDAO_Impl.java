/*
 * Stores, reads and deletes MetricModel rows in the Metrics table of a Room database, with each
 * DAO operation written as a coroutine-style method that takes a Kotlin Continuation and hands a
 * Callable to CoroutinesRoom.execute. Writes turn a MetricModel into positional statement
 * parameters. The time and type fields go through the shared OffsetDateTimeAdapter and
 * TypeEnumConvertor. Reads run a query, look up the column indexes once, and rebuild MetricModel
 * objects through the same two converters. Every write wraps its statement in beginTransaction,
 * setTransactionSuccessful and endTransaction. Reads run without a transaction, and each pooled
 * query or shared statement is handed back in a finally block.
 */
package com.valsaro.visualvoicemail.metric.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.StringUtil;
import com.valsaro.visualvoicemail.metric.db.OffsetDateTimeAdapter;
import com.valsaro.visualvoicemail.metric.db.TypeEnumConvertor;
import com.valsaro.visualvoicemail.metric.model.MetricModel;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;


import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements MetricDAO over one RoomDatabase. All fields are final and set at construction, so one
 * instance can serve every call. Stored time and type text is produced and parsed by the same
 * converter instances held below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MetricDAO_Impl implements MetricDAO {
  // Database handle used by every method to open transactions, compile statements and run queries.
  private final RoomDatabase __db;

  // Insert statement, compiled once and reused for each saveMetric call instead of being rebuilt.
  private final EntityInsertionAdapter<MetricModel> __insertionAdapterOfMetricModel;

  // Delete-by-id statement used by deleteMetric. Only the entity's id is bound.
  private final EntityDeletionOrUpdateAdapter<MetricModel> __deletionAdapterOfMetricModel;

  // Update-by-id statement used by updateMetric. All six columns are bound, then the id again for
  // the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<MetricModel> __updateAdapterOfMetricModel;

  // Reusable statement for deleteAll. It takes no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement for deleteOne. Its single parameter is the converted time text.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOne;

  // Converts OffsetDateTime to and from the text kept in generatedTime. It is used for inserts,
  // updates, reads and the deleteOne argument. deleteOne compares text for equality, so its
  // argument must convert to exactly the stored string.
  private final OffsetDateTimeAdapter __offsetDateTimeAdapter = new OffsetDateTimeAdapter();

  // Converts MetricModel.Type to and from the text kept in metricType, in both the write and the
  // read paths.
  private final TypeEnumConvertor __typeEnumConvertor = new TypeEnumConvertor();

  // Only builds the adapter and statement objects. No SQL runs here, and each query string is
  // compiled only when its statement is first used.
  public MetricDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetricModel = new EntityInsertionAdapter<MetricModel>(__db) {
      @Override
      public String createQuery() {
        // The column order sets parameter positions 1 to 6 used by bind below. With OR ABORT, a
        // constraint violation throws and undoes this statement's changes.
        return "INSERT OR ABORT INTO `Metrics` (`id`,`metricId`,`generatedTime`,`metricType`,`metricValue`,`metricTag`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetricModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The boxed Integer id is unboxed and widened to long, because SQLite binding has only a
          // long variant for integers.
          stmt.bindLong(1, value.getId().intValue());
        }
        if (value.getMetricId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMetricId());
        }
        // The time is stored as text. A null from the converter is stored as SQL NULL.
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The enum is stored as its converted string. A null result from the converter becomes SQL
        // NULL.
        final String _tmp_1 = __typeEnumConvertor.fromEnum(value.getMetricType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // There is no null branch here: the value is always bound as a number, matching the plain
        // getInt used when rows are read back.
        stmt.bindLong(5, value.getMValue());
        if (value.getTags() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTags());
        }
      }
    };
    this.__deletionAdapterOfMetricModel = new EntityDeletionOrUpdateAdapter<MetricModel>(__db) {
      @Override
      public String createQuery() {
        // Matching is by id alone, so the other fields of the passed model are ignored. A null id
        // binds NULL, and `id = NULL` is never true in SQL, so no row is deleted.
        return "DELETE FROM `Metrics` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetricModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId().intValue());
        }
      }
    };
    this.__updateAdapterOfMetricModel = new EntityDeletionOrUpdateAdapter<MetricModel>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 6 set the columns and parameter 7 selects the row. For a model with id
        // 5, this runs SET id = 5, … WHERE id = 5, so the key stays the same. If no row has that
        // id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `Metrics` SET `id` = ?,`metricId` = ?,`generatedTime` = ?,`metricType` = ?,`metricValue` = ?,`metricTag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetricModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId().intValue());
        }
        if (value.getMetricId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMetricId());
        }
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __typeEnumConvertor.fromEnum(value.getMetricType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, value.getMValue());
        if (value.getTags() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTags());
        }
        // The seventh parameter is the WHERE key, filled from the same getId() as parameter 1.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId().intValue());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `where 1` is always true, so every row is removed. SQLite matches table names
        // case-insensitively, so `metrics` names the same table as `Metrics`.
        final String _query = "DELETE FROM metrics where 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches rows by exact equality of the stored time text, so it can remove several
        // rows that share one generatedTime, or none.
        final String _query = "DELETE FROM metrics where generatedTime = ?";
        return _query;
      }
    };
  }

  @Override
  public Object saveMetric(final MetricModel metric, final Continuation<? super Unit> $continuation) {
    // The true flag marks this as a transactional write for CoroutinesRoom. If insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back before the
    // exception reaches the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMetricModel.insert(metric);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object deleteMetric(final MetricModel metric, final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows affected, but that count is dropped here. Deleting a
          // model whose id is not stored completes normally.
          __deletionAdapterOfMetricModel.handle(metric);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object updateMetric(final MetricModel metric, final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the affected-row count from handle is discarded, so an update that
          // matches no row is indistinguishable from one that succeeds.
          __updateAdapterOfMetricModel.handle(metric);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released in the outer
        // finally, after endTransaction, so it goes back for reuse even if the delete throws.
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
    }, $continuation);
  }

  @Override
  public Object deleteOne(final OffsetDateTime time, final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOne.acquire();
        // The time is converted the same way as on insert. The text is bound before the
        // transaction opens, and each call's binding replaces the previous one on the reused
        // statement.
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(time);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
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
          __preparedStmtOfDeleteOne.release(_stmt);
        }
      }
    }, $continuation);
  }

  @Override
  public Object findById(final int id, final Continuation<? super MetricModel> $continuation) {
    final String _sql = "SELECT * FROM metrics where id = ?";
    // Pooled query object with one argument slot. The finally block in the callable releases it
    // back to the pool, so it must not be touched after the query completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // This signal is handed to CoroutinesRoom.execute so the read can be cancelled along with the
    // calling coroutine.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction is needed, since this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MetricModel>() {
      @Override
      public MetricModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before any row is read. getColumnIndexOrThrow
          // fails immediately if the result lacks one of the expected columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMetricId = CursorUtil.getColumnIndexOrThrow(_cursor, "metricId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedTime");
          final int _cursorIndexOfMetricType = CursorUtil.getColumnIndexOrThrow(_cursor, "metricType");
          final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "metricValue");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "metricTag");
          final MetricModel _result;
          // Only the first row is used. An id that matches nothing returns null through the
          // continuation rather than throwing.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpMetricId;
            if (_cursor.isNull(_cursorIndexOfMetricId)) {
              _tmpMetricId = null;
            } else {
              _tmpMetricId = _cursor.getString(_cursorIndexOfMetricId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            // The stored text is parsed back into an OffsetDateTime by the same converter that
            // produced it on insert.
            final OffsetDateTime _tmpTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMetricType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMetricType);
            }
            final MetricModel.Type _tmpMetricType = __typeEnumConvertor.toEnum(_tmp_1);
            final int _tmpMValue;
            // metricValue is read with getInt and no null check, mirroring the unconditional
            // bindLong on the write side.
            _tmpMValue = _cursor.getInt(_cursorIndexOfMValue);
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            // The arguments follow the MetricModel constructor order: id, metricId, time, type,
            // value, tags.
            _result = new MetricModel(_tmpId,_tmpMetricId,_tmpTime,_tmpMetricType,_tmpMValue,_tmpTags);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the pooled statement is not
          // returned while a cursor on it is still open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  @Override
  public Object getAllMetrics(final int limit, final Continuation<? super List<MetricModel>> $continuation) {
    // Rows come highest id first. With ids 1 to 10 and limit 3, the result is rows 10, 9 and 8.
    final String _sql = "Select * from Metrics order by id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MetricModel>>() {
      @Override
      public List<MetricModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMetricId = CursorUtil.getColumnIndexOrThrow(_cursor, "metricId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedTime");
          final int _cursorIndexOfMetricType = CursorUtil.getColumnIndexOrThrow(_cursor, "metricType");
          final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "metricValue");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "metricTag");
          // The list is presized to the cursor's row count, which is at most the limit.
          final List<MetricModel> _result = new ArrayList<MetricModel>(_cursor.getCount());
          // Rows are appended in cursor order, so the list keeps the descending-id order from the
          // query.
          while (_cursor.moveToNext()) {
            final MetricModel _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpMetricId;
            if (_cursor.isNull(_cursorIndexOfMetricId)) {
              _tmpMetricId = null;
            } else {
              _tmpMetricId = _cursor.getString(_cursorIndexOfMetricId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            final OffsetDateTime _tmpTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMetricType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMetricType);
            }
            final MetricModel.Type _tmpMetricType = __typeEnumConvertor.toEnum(_tmp_1);
            final int _tmpMValue;
            _tmpMValue = _cursor.getInt(_cursorIndexOfMValue);
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            _item = new MetricModel(_tmpId,_tmpMetricId,_tmpTime,_tmpMetricType,_tmpMValue,_tmpTags);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  @Override
  public Object deleteMetrics(final List<String> ids,
      final Continuation<? super Unit> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list is built on each call because its length depends on the input. For three ids
        // the SQL ends `IN (?,?,?)`. An empty list gives `IN ()`, which SQLite accepts and which
        // deletes nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM Metrics WHERE metricId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled for each call, since the SQL text changes with the list
        // size and cannot use a shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound to positions 1 to n in list order. A null element binds NULL, which never
        // equals a metricId, so it removes no row.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete runs in a transaction, so a failure partway through leaves no rows removed.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object getMetricsCount(final Continuation<? super Integer> $continuation) {
    // The query takes no arguments, so the pooled statement is acquired with zero slots.
    final String _sql = "Select count(*) from Metrics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields exactly one row, so the result is the table's row count. The
          // null branches cover a missing row or a NULL value.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  @Override
  public Object getMetricsBatch(final int batch, final Continuation<? super List<MetricModel>> $continuation) {
    // This uses the same SQL as getAllMetrics. getMetricsBatch(50) returns up to the 50 rows with
    // the highest ids.
    final String _sql = "Select * from Metrics order by id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, batch);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MetricModel>>() {
      @Override
      public List<MetricModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMetricId = CursorUtil.getColumnIndexOrThrow(_cursor, "metricId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedTime");
          final int _cursorIndexOfMetricType = CursorUtil.getColumnIndexOrThrow(_cursor, "metricType");
          final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "metricValue");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "metricTag");
          final List<MetricModel> _result = new ArrayList<MetricModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MetricModel _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpMetricId;
            if (_cursor.isNull(_cursorIndexOfMetricId)) {
              _tmpMetricId = null;
            } else {
              _tmpMetricId = _cursor.getString(_cursorIndexOfMetricId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            final OffsetDateTime _tmpTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMetricType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMetricType);
            }
            final MetricModel.Type _tmpMetricType = __typeEnumConvertor.toEnum(_tmp_1);
            final int _tmpMValue;
            _tmpMValue = _cursor.getInt(_cursorIndexOfMValue);
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            _item = new MetricModel(_tmpId,_tmpMetricId,_tmpTime,_tmpMetricType,_tmpMValue,_tmpTags);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  @Override
  public Object getSecondBatch(final int batch, final Continuation<? super List<MetricModel>> $continuation) {
    // SQLite reads `limit ?,?` as offset then count. With batch 50, the 50 highest ids are skipped
    // and the next 50 are returned, so together with getMetricsBatch(50) the newest 100 rows are
    // covered without overlap, as long as no rows change between the two calls.
    final String _sql = "Select * from Metrics order by id desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Offset and row count are both the batch size.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, batch);
    _argIndex = 2;
    _statement.bindLong(_argIndex, batch);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MetricModel>>() {
      @Override
      public List<MetricModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMetricId = CursorUtil.getColumnIndexOrThrow(_cursor, "metricId");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedTime");
          final int _cursorIndexOfMetricType = CursorUtil.getColumnIndexOrThrow(_cursor, "metricType");
          final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "metricValue");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "metricTag");
          final List<MetricModel> _result = new ArrayList<MetricModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MetricModel _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpMetricId;
            if (_cursor.isNull(_cursorIndexOfMetricId)) {
              _tmpMetricId = null;
            } else {
              _tmpMetricId = _cursor.getString(_cursorIndexOfMetricId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTime);
            }
            final OffsetDateTime _tmpTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMetricType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMetricType);
            }
            final MetricModel.Type _tmpMetricType = __typeEnumConvertor.toEnum(_tmp_1);
            final int _tmpMValue;
            _tmpMValue = _cursor.getInt(_cursorIndexOfMValue);
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            _item = new MetricModel(_tmpId,_tmpMetricId,_tmpTime,_tmpMetricType,_tmpMValue,_tmpTags);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  // Returns an empty list, so no converters need to be supplied from outside. The two converters
  // used here are created directly in this class's fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Reads and writes rows of the Kafka table through Room. The constructor builds three reusable
 * pieces: one insertion adapter and two shared delete statements. Per-call queries cover lookup by
 * id, an oldest-first batch read and a row count. Writes go through CoroutinesRoom.execute with
 * the transaction flag set and wrap their statement in begin, setTransactionSuccessful and end, so
 * a thrown exception leaves nothing committed. Reads pass false with a CancellationSignal, and in
 * finally they close their cursor and release the pooled query. The static accessors let the
 * anonymous Callables reach the private fields, and saveLog instead runs through
 * RoomDatabaseKt.withTransaction with a DaoInvoker.
 */
package com.valsaro.visualvoicemail.kafka.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.valsaro.visualvoicemail.data.daos.DaoInvoker;
import com.valsaro.visualvoicemail.kafka.model.KafkaDbModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;


import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each operation wraps its SQL in a Callable and hands it to CoroutinesRoom together with the caller's
 * continuation, so the database work happens inside call().
 */
public final class KafkaDAO_Impl implements KafkaDAO {
    /**
     * Every query, compiled statement and transaction in this class goes through this one
     * database, and the adapter and shared statements are tied to it in the constructor.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<KafkaDbModel> __insertionAdapterOfKafkaDbModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLogs;
    private final SharedSQLiteStatement __preparedStmtOfDeleteLog;

    public KafkaDAO_Impl(RoomDatabase database) {
        this.__db = database;
        // The adapter's insert binds the model into this statement and runs it; insertLog uses it
        // inside its own transaction.
        this.__insertionAdapterOfKafkaDbModel = new EntityInsertionAdapter<KafkaDbModel>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint undoes only this statement and
                // makes the insert throw, instead of replacing the existing row.
                return "INSERT OR ABORT INTO `Kafka` (`id`,`eventType`,`msisdn`,`logMeta`,`ban`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sqliteStatement, KafkaDbModel kafkaDbModel) {
                if (kafkaDbModel.getId() == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    // The boxed id is unboxed only after the null check above, then widened to
                    // long for bindLong.
                    sqliteStatement.bindLong(1, kafkaDbModel.getId().intValue());
                }
                if (kafkaDbModel.getEventType() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, kafkaDbModel.getEventType());
                }
                if (kafkaDbModel.getMsisdn() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, kafkaDbModel.getMsisdn());
                }
                if (kafkaDbModel.getLogMeta() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, kafkaDbModel.getLogMeta());
                }
                if (kafkaDbModel.getBan() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, kafkaDbModel.getBan());
                }
            }
        };
        // A SharedSQLiteStatement is compiled once and handed out through acquire and release, so
        // repeated deletes reuse the same compiled SQL.
        this.__preparedStmtOfDeleteAllLogs = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The condition 1 is true for every row, so the statement empties the table.
                return "DELETE FROM Kafka where 1";
            }
        };
        this.__preparedStmtOfDeleteLog = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The single placeholder is rebound on each deleteLog call before it runs.
                return "DELETE FROM Kafka where id=?";
            }
        };
    }

    /**
     * Static bridge into the private saveLogWithDao, which runs the KafkaDAO.DefaultImpls.saveLog
     * body against this instance.
     */
    public static Object saveLogFor(KafkaDAO_Impl kafkaDAO_Impl, KafkaDbModel kafkaDbModel,
                                    Continuation continuation) {
        return kafkaDAO_Impl.saveLogWithDao(kafkaDbModel, continuation);
    }

    /**
     * These static accessors take the DAO as an argument and return its private fields; the
     * Callables below reach the database and statements only through them.
     */
    public static RoomDatabase getDatabase(KafkaDAO_Impl kafkaDAO_Impl) {
        return kafkaDAO_Impl.__db;
    }

    public static EntityInsertionAdapter<KafkaDbModel> getInsertionAdapterOfKafkaDbModel(KafkaDAO_Impl kafkaDAO_Impl) {
        return kafkaDAO_Impl.__insertionAdapterOfKafkaDbModel;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteAllLogs(KafkaDAO_Impl kafkaDAO_Impl) {
        return kafkaDAO_Impl.__preparedStmtOfDeleteAllLogs;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteLog(KafkaDAO_Impl kafkaDAO_Impl) {
        return kafkaDAO_Impl.__preparedStmtOfDeleteLog;
    }

    /**
     * An empty list means none of this DAO's queries use a Room type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Calls the interface's DefaultImpls body with this DAO as the receiver, so that body's DAO
     * calls reach the methods below.
     */
    private Object saveLogWithDao(KafkaDbModel kafkaDbModel, Continuation<? super Unit> continuation) {
        return KafkaDAO.DefaultImpls.saveLog(this, kafkaDbModel, continuation);
    }

    @Override // com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
    public Object deleteAllLogs(Continuation<? super Unit> continuation) {
        // Passing true asks Room to run the Callable in its transaction context, and the suspended
        // result is resumed through the given continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction starts and released in
                // the outer finally, so it goes back even when executeUpdateDelete or the
                // transaction throws.
                SupportSQLiteStatement statement = KafkaDAO_Impl.getPreparedStmtOfDeleteAllLogs(KafkaDAO_Impl.this).acquire();
                try {
                    KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // This line is reached only if the delete did not throw, so endTransaction
                        // commits on success and rolls back otherwise.
                        KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // This inner finally ends the transaction before the outer finally
                        // releases the statement.
                        KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).endTransaction();
                    }
                } finally {
                    KafkaDAO_Impl.getPreparedStmtOfDeleteAllLogs(KafkaDAO_Impl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
    public Object deleteLog(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = KafkaDAO_Impl.getPreparedStmtOfDeleteLog(KafkaDAO_Impl.this).acquire();
                // The shared statement keeps its bindings between uses, so the id is rebound each
                // time; deleteLog(7) runs DELETE FROM Kafka where id=7.
                statement.bindLong(1, id);
                try {
                    KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).endTransaction();
                    }
                } finally {
                    KafkaDAO_Impl.getPreparedStmtOfDeleteLog(KafkaDAO_Impl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
    public Object deleteLogs(final List<Integer> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement text depends on ids.size(), so it is compiled on every call
                // instead of being shared. The list must not change between building the text and
                // binding the values.
                StringBuilder sb = StringUtil.newStringBuilder().append("DELETE FROM Kafka WHERE id IN (");
                // For ids [3, 5, 9] this produces IN (?,?,?), and the loop below binds 3, 5 and 9
                // to positions 1, 2 and 3.
                StringUtil.appendPlaceholders(sb, ids.size());
                sb.append(")");
                SupportSQLiteStatement statement = KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).compileStatement(sb.toString());
                Iterator<Integer> it = ids.iterator();
                int i = 1;
                while (it.hasNext()) {
                    Integer id = it.next();
                    // A null element is bound as NULL, and in SQL a comparison with NULL is never
                    // true, so that position matches no row.
                    if (id == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindLong(i, id.intValue());
                    }
                    i++;
                }
                // The delete runs in one transaction, so either all listed rows go or, if it
                // throws, none do.
                KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
    public Object findById(final int id, Continuation<? super KafkaDbModel> continuation) {
        // The pooled query is acquired and bound on the calling thread before execute, and the
        // Callable's finally releases it after the cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Kafka where id = ?", 1);
        query.bindLong(1, id);
        // The signal is handed to CoroutinesRoom.execute along with the query work.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<KafkaDbModel>() {
            @Override // java.util.concurrent.Callable
            public KafkaDbModel call() throws Exception {
                KafkaDbModel kafkaDbModel;
                Integer id;
                String eventType;
                String msisdn;
                String logMeta;
                String ban;
                Cursor cursor = DBUtil.query(KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this), query, false, null);
                try {
                    // Every column index is looked up once before any row is read, and
                    // getColumnIndexOrThrow throws if one of them is missing from the result.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfEventType = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
                    int indexOfMsisdn = CursorUtil.getColumnIndexOrThrow(cursor, "msisdn");
                    int indexOfLogMeta = CursorUtil.getColumnIndexOrThrow(cursor, "logMeta");
                    int indexOfBan = CursorUtil.getColumnIndexOrThrow(cursor, "ban");
                    // Only the first row is read; when no row has this id the method returns null
                    // rather than throwing.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(indexOfId)) {
                            id = null;
                        } else {
                            id = Integer.valueOf(cursor.getInt(indexOfId));
                        }
                        if (cursor.isNull(indexOfEventType)) {
                            eventType = null;
                        } else {
                            eventType = cursor.getString(indexOfEventType);
                        }
                        if (cursor.isNull(indexOfMsisdn)) {
                            msisdn = null;
                        } else {
                            msisdn = cursor.getString(indexOfMsisdn);
                        }
                        if (cursor.isNull(indexOfLogMeta)) {
                            logMeta = null;
                        } else {
                            logMeta = cursor.getString(indexOfLogMeta);
                        }
                        if (cursor.isNull(indexOfBan)) {
                            ban = null;
                        } else {
                            ban = cursor.getString(indexOfBan);
                        }
                        // The model is built from the column values in the same order the
                        // insertion adapter binds them.
                        kafkaDbModel = new KafkaDbModel(id, eventType, msisdn, logMeta, ban);
                    } else {
                        kafkaDbModel = null;
                    }
                    return kafkaDbModel;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
    public Object getAllLogs(final int batchSize, Continuation<? super List<KafkaDbModel>> continuation) {
        // Rows come back oldest id first, with at most batchSize of them. For example, batchSize = 50
        // on a table of 120 rows returns the 50 lowest ids. batchSize = 0 returns an empty list, and
        // in SQLite a negative limit means no bound at all.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from Kafka order by id asc limit ?", 1);
        query.bindLong(1, batchSize);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<KafkaDbModel>>() {
            @Override // java.util.concurrent.Callable
            public List<KafkaDbModel> call() throws Exception {
                Integer id;
                String eventType;
                String msisdn;
                String logMeta;
                String ban;
                Cursor cursor = DBUtil.query(KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this), query, false, null);
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfEventType = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
                    int indexOfMsisdn = CursorUtil.getColumnIndexOrThrow(cursor, "msisdn");
                    int indexOfLogMeta = CursorUtil.getColumnIndexOrThrow(cursor, "logMeta");
                    int indexOfBan = CursorUtil.getColumnIndexOrThrow(cursor, "ban");
                    // The list is sized from the cursor's row count so it does not grow while
                    // filling.
                    ArrayList<KafkaDbModel> arrayList = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row in
                    // order, and an empty result gives an empty list rather than null.
                    while (cursor.moveToNext()) {
                        if (cursor.isNull(indexOfId)) {
                            id = null;
                        } else {
                            id = Integer.valueOf(cursor.getInt(indexOfId));
                        }
                        if (cursor.isNull(indexOfEventType)) {
                            eventType = null;
                        } else {
                            eventType = cursor.getString(indexOfEventType);
                        }
                        if (cursor.isNull(indexOfMsisdn)) {
                            msisdn = null;
                        } else {
                            msisdn = cursor.getString(indexOfMsisdn);
                        }
                        if (cursor.isNull(indexOfLogMeta)) {
                            logMeta = null;
                        } else {
                            logMeta = cursor.getString(indexOfLogMeta);
                        }
                        if (cursor.isNull(indexOfBan)) {
                            ban = null;
                        } else {
                            ban = cursor.getString(indexOfBan);
                        }
                        // Each row becomes a new model whose null columns stay null.
                        arrayList.add(new KafkaDbModel(id, eventType, msisdn, logMeta, ban));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
    public Object getLogsCount(Continuation<? super Integer> continuation) {
        // The query has no arguments, so it is acquired with an argument count of 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select count(*) from Kafka", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Integer count;
                Cursor cursor = DBUtil.query(KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this), query, false, null);
                try {
                    // count(*) without GROUP BY returns one row, so this normally returns the row
                    // count, for example 0 for an empty table; the null result covers a missing
                    // row or a NULL value.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = Integer.valueOf(cursor.getInt(0));
                        return count;
                    }
                    count = null;
                    return count;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
    public Object insertLog(final KafkaDbModel kafkaDbModel, Continuation<? super Unit> continuation) {
        // The insert runs in Room's transaction context, and any exception from the adapter
        // reaches the caller through the continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).beginTransaction();
                try {
                    // The adapter binds the model and runs INSERT OR ABORT; if it throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back.
                    KafkaDAO_Impl.getInsertionAdapterOfKafkaDbModel(KafkaDAO_Impl.this).insert(kafkaDbModel);
                    KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    KafkaDAO_Impl.getDatabase(KafkaDAO_Impl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.valsaro.visualvoicemail.kafka.dao.KafkaDAO
    public Object saveLog(KafkaDbModel kafkaDbModel,
                          Continuation<? super Unit> continuation) {
        // saveLog does not insert directly. It hands a DaoInvoker built with this DAO and the
        // model to RoomDatabaseKt.withTransaction, together with the continuation.
        return RoomDatabaseKt.withTransaction(this.__db, new DaoInvoker(2, this, kafkaDbModel), continuation);
    }
}

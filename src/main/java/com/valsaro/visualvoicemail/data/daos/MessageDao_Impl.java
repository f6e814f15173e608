/*
 * Maps Message objects to rows of vm_messages_table and back, and exposes them both as suspend
 * calls and as Flows that rerun their query whenever an observed table changes. The constructor
 * prepares an insertion adapter, an update adapter and seven reusable single statements, all on
 * one RoomDatabase. Each direct write method binds a statement, runs it between beginTransaction
 * and endTransaction, and hands back any shared statement it took. Reads copy cursor rows into new
 * Message objects, and the two timestamp columns pass through one shared OffsetDateTimeAdapter.
 * Methods backed by MessageDao.DefaultImpls run that default body inside withTransaction and pass
 * this instance to it.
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

import com.valsaro.visualvoicemail.data.adapter.OffsetDateTimeAdapter;
import com.valsaro.visualvoicemail.data.model.Message;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every public operation here is either a suspend call that takes a Continuation or a method that
 * returns a Flow. Statement preparation and argument binding can happen on the caller's thread
 * before suspension. The SQL itself runs only inside the Callable handed to CoroutinesRoom, or
 * inside the body that withTransaction runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The single database handle used by every adapter, shared statement, pooled query and Flow
  // below. Every transaction in this class begins and ends on it, and that is what lets the nested
  // transactions of called methods fold into an outer withTransaction.
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE text and the binder that fills its 21 placeholders. Both insert and
  // batchInsert read the row ids SQLite reports back through it.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  // Holds the full-row UPDATE keyed by id. update sends one Message through it and batchUpdate
  // sends a list, and each does so inside its own transaction.
  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  // Reusable statement that sets c_name for the row chosen by the numeric id column. Only
  // contactUpdate acquires and releases it.
  private final SharedSQLiteStatement __preparedStmtOfContactUpdate;

  // Reusable statement that sets flag on rows matched by the text message_id column. Only
  // flagUpdate uses it.
  private final SharedSQLiteStatement __preparedStmtOfFlagUpdate;

  // Reusable statement that writes vm_sync_status for a row chosen by id. Only
  // updateSyncStatusById uses it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatusById;

  // Reusable delete keyed by the numeric id column. It serves deleteMessageById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageById;

  // Reusable delete keyed by the text message_id column. It serves deleteMessageByMessageId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMessageId;

  // Reusable statement with no arguments that empties the table. Only deleteAllMessages uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  // Reusable statement that writes audio_local_file and audio_status together for one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAudioLocalFileAndStatus;

  // One converter instance is shared by every binder and every cursor read, so writes and reads of
  // utcTimestamp and expiry_date_time always go through the same conversion.
  private final OffsetDateTimeAdapter __offsetDateTimeAdapter = new OffsetDateTimeAdapter();

  // Only creates the adapter and statement holders. Each holder asks for its SQL through
  // createQuery when a statement is first acquired, so an invalid query string shows up at the
  // first call that needs it, not during construction.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and the binder. EntityInsertionAdapter itself
    // keeps the compiled statement and reuses it across inserts while no other insert holds it.
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the index that bind below must use for each value: id is 1
        // and expiry_date_time is 21. nullif(?, 0) stores an id of 0 as NULL and any other id as
        // given. OR IGNORE makes SQLite skip a row that breaks a UNIQUE, NOT NULL, CHECK or
        // PRIMARY KEY constraint instead of raising an error, so a batch still commits the rows
        // that fit.
        return "INSERT OR IGNORE INTO `vm_messages_table` (`id`,`resource_uri`,`utcTimestamp`,`flag`,`from`,`c_name`,`audio_content_type`,`audio_local_file`,`transcription`,`transcription_result`,`transcription_status`,`vm_sync_status`,`vm_local_content_status`,`message_id`,`duration`,`delete_pending`,`audio_checksum`,`transcription_lang_code`,`audio_payload_url`,`audio_status`,`expiry_date_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // The id is bound as it is. Whether it ends up as NULL is decided by the nullif in the
        // SQL, so this binder and the query text have to be changed together.
        stmt.bindLong(1, value.getId());
        // Nullable text columns all follow this pattern. A null field is bound with bindNull
        // because the Android statement's bindString rejects null, and any other value is bound as
        // text at its fixed index.
        if (value.getResourceUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceUri());
        }
        // The timestamp is first turned into its string form. The null check is made on that
        // string, so the adapter's output for a given timestamp decides whether column 3 becomes
        // NULL.
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(value.getUtcTimestamp());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // flag is bound with bindLong and no null check, so it is always written as an integer.
        stmt.bindLong(4, value.getFlag());
        if (value.getFrom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFrom());
        }
        if (value.getCName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCName());
        }
        if (value.getAudioContentType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioContentType());
        }
        if (value.getAudioLocalFile() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAudioLocalFile());
        }
        if (value.getTranscription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTranscription());
        }
        if (value.getTranscriptionResult() == null) {
          // Integer fields are checked for null before bindLong, because passing a null Integer
          // would unbox it and throw. vm_sync_status, vm_local_content_status and duration below
          // follow the same rule.
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTranscriptionResult());
        }
        if (value.getTranscriptionStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTranscriptionStatus());
        }
        if (value.getVmSyncStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getVmSyncStatus());
        }
        if (value.getVmLocalContentStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getVmLocalContentStatus());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMessageId());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDuration());
        }
        // delete_pending, like flag and audio_status below, is bound without a null check and is
        // always written as an integer.
        stmt.bindLong(16, value.getDeletePending());
        if (value.getAudioChecksum() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAudioChecksum());
        }
        if (value.getTranscriptionLangCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTranscriptionLangCode());
        }
        if (value.getAudioPayloadUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAudioPayloadUrl());
        }
        stmt.bindLong(20, value.getAudioStatus());
        // expiry_date_time takes the same path through the shared adapter as utcTimestamp and
        // lands at the last insert index, 21.
        final String _tmp_1 = __offsetDateTimeAdapter.fromOffsetDateTime(value.getExpiryDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
      }
    };
    // The update adapter caches its compiled UPDATE in the same way as the insertion adapter, and
    // handle and handleMultiple run it through this binder.
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 21 columns of the row whose id equals the Message's id, and the WHERE
        // placeholder is index 22. OR ABORT cancels just this statement on a constraint violation
        // and raises an error. That error skips setTransactionSuccessful in the caller, so the
        // whole surrounding transaction rolls back.
        return "UPDATE OR ABORT `vm_messages_table` SET `id` = ?,`resource_uri` = ?,`utcTimestamp` = ?,`flag` = ?,`from` = ?,`c_name` = ?,`audio_content_type` = ?,`audio_local_file` = ?,`transcription` = ?,`transcription_result` = ?,`transcription_status` = ?,`vm_sync_status` = ?,`vm_local_content_status` = ?,`message_id` = ?,`duration` = ?,`delete_pending` = ?,`audio_checksum` = ?,`transcription_lang_code` = ?,`audio_payload_url` = ?,`audio_status` = ?,`expiry_date_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Indices 1 to 21 are bound exactly as the insert binder binds them. When a column is
        // added to the table or moved, both binders and both SQL strings have to change in step.
        stmt.bindLong(1, value.getId());
        if (value.getResourceUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceUri());
        }
        final String _tmp = __offsetDateTimeAdapter.fromOffsetDateTime(value.getUtcTimestamp());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getFlag());
        if (value.getFrom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFrom());
        }
        if (value.getCName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCName());
        }
        if (value.getAudioContentType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioContentType());
        }
        if (value.getAudioLocalFile() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAudioLocalFile());
        }
        if (value.getTranscription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTranscription());
        }
        if (value.getTranscriptionResult() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTranscriptionResult());
        }
        if (value.getTranscriptionStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTranscriptionStatus());
        }
        if (value.getVmSyncStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getVmSyncStatus());
        }
        if (value.getVmLocalContentStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getVmLocalContentStatus());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMessageId());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDuration());
        }
        stmt.bindLong(16, value.getDeletePending());
        if (value.getAudioChecksum() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAudioChecksum());
        }
        if (value.getTranscriptionLangCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTranscriptionLangCode());
        }
        if (value.getAudioPayloadUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAudioPayloadUrl());
        }
        stmt.bindLong(20, value.getAudioStatus());
        final String _tmp_1 = __offsetDateTimeAdapter.fromOffsetDateTime(value.getExpiryDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        // The same id fills the WHERE clause, so SET id = ? writes back the id's own value and the
        // row is found by the Message's id. A Message whose id matches no row changes nothing and
        // raises no error.
        stmt.bindLong(22, value.getId());
      }
    };
    // Its WHERE tests the id column, not message_id, so callers pass the numeric local key here.
    this.__preparedStmtOfContactUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE vm_messages_table SET c_name = ? WHERE id = ?";
        return _query;
      }
    };
    // Matches on the text message_id, so every row that carries that message_id gets the new flag.
    this.__preparedStmtOfFlagUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE vm_messages_table SET flag = ? WHERE message_id = ?";
        return _query;
      }
    };
    // Keyed by id like the contact update. The status goes to index 1 and the id to index 2.
    this.__preparedStmtOfUpdateSyncStatusById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE vm_messages_table SET vm_sync_status = ? WHERE id = ? ";
        return _query;
      }
    };
    // Removes the rows whose id equals the bound value, and removes nothing if none does.
    this.__preparedStmtOfDeleteMessageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vm_messages_table WHERE id = ?";
        return _query;
      }
    };
    // Removes every row that carries the bound message_id. A NULL binding matches none, because =
    // NULL is never true in SQL.
    this.__preparedStmtOfDeleteMessageByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vm_messages_table WHERE message_id = ?";
        return _query;
      }
    };
    // Empties the table in a single statement, with no arguments to bind.
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vm_messages_table";
        return _query;
      }
    };
    // Three placeholders in order: the audio_local_file value, the audio_status value, then the
    // id.
    this.__preparedStmtOfUpdateAudioLocalFileAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE vm_messages_table SET audio_local_file = ?, audio_status = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // The list is empty. Timestamp conversion relies on the adapter field created inline above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Inserts the whole list in one transaction and returns the id SQLite reports for each element,
  // in list order. Because the insert is OR IGNORE, an element that conflicts does not stop the
  // batch, and -1 is reported for it in place of a row id. If any element throws,
  // setTransactionSuccessful is never reached, and endTransaction rolls back every insert made
  // earlier in this call.
  @Override
  public Object batchInsert(final List<Message> messages,
      final Continuation<? super List<Long>> $completion) {
    // The true argument runs the Callable on Room's transaction dispatcher, or inline when the
    // caller is already inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnIdsList binds and runs the cached INSERT once per element and collects
          // one Long each time, so the returned list matches messages in size and order.
          List<Long> _result = __insertionAdapterOfMessage.insertAndReturnIdsList(messages);
          // Success is marked only after every element is in. Returning from inside try still runs
          // the finally, and that finally is what commits.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Commits when success was marked and rolls back otherwise, so an exception never leaves
          // part of a batch written.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates each Message in the list by its id, all within one transaction. The first element that
  // fails rolls back the ones already written in this call.
  @Override
  public Object batchUpdate(final List<Message> messages,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple rebinds and runs the shared UPDATE once per element, in iteration
          // order. Elements whose id matches no row pass without error.
          __updateAdapterOfMessage.handleMultiple(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets c_name on the row whose id column equals messageId. The argument is bound against the
  // numeric id column, not against message_id.
  @Override
  public Object contactUpdate(final long messageId, final String cName,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement when it is free, or compiles a new one
        // when another call holds it, so concurrent callers never share bindings.
        final SupportSQLiteStatement _stmt = __preparedStmtOfContactUpdate.acquire();
        int _argIndex = 1;
        // A null cName writes NULL into the column instead of throwing.
        if (cName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cName);
        }
        _argIndex = 2;
        // The id goes into the second placeholder because the SQL names c_name before the WHERE
        // clause.
        _stmt.bindLong(_argIndex, messageId);
        // Binding happens before the transaction starts. The outer finally returns the statement
        // to its holder even if beginTransaction itself throws.
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so the caller cannot tell whether any row
            // matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // If setTransactionSuccessful has not run, endTransaction undoes the change.
            __db.endTransaction();
          }
        } finally {
          // Every acquire must be paired with a release. Without it the cached statement stays
          // marked busy, and every later call compiles a new statement.
          __preparedStmtOfContactUpdate.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs the interface's default body inside withTransaction, passing this instance. All writes
  // that body makes through this class then commit or roll back as one unit.
  @Override
  public Object contactUpdateBatch(final List<Message> messages,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.contactUpdateBatch(MessageDao_Impl.this, messages, __cont), $completion);
  }

  // Sets flag on the rows that match the text message_id. In the SQL the flag comes first, so the
  // parameters are bound in the reverse of their declaration order.
  @Override
  public Object flagUpdate(final String messageId, final int flag,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfFlagUpdate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 2;
        // A null messageId binds NULL, which matches no row, so the call completes without
        // changing anything.
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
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
          __preparedStmtOfFlagUpdate.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes vm_sync_status for the row with this local id. Any int is stored as given, with no
  // range check here.
  @Override
  public Object updateSyncStatusById(final long messageId, final int syncStatus,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatusById.acquire();
        int _argIndex = 1;
        // Binding follows the SQL: the status goes to placeholder 1 and the id to placeholder 2.
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageId);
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
          __preparedStmtOfUpdateSyncStatusById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes by the numeric id column inside its own transaction. The count of removed rows is not
  // returned.
  @Override
  public Object deleteMessageById(final long messageId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageId);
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
          __preparedStmtOfDeleteMessageById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every row whose message_id equals the argument exactly. More than one row goes if
  // several share the value, and none goes if nothing matches.
  @Override
  public Object deleteMessageByMessageId(final String messageId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByMessageId.acquire();
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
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
          __preparedStmtOfDeleteMessageByMessageId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Builds an IN list with one placeholder per element, compiles it fresh on each call, binds the
  // ids in list order and deletes every matching row in one transaction. The list size is bounded
  // by SQLite's limit on bound parameters per statement, and a longer list makes compilation fail
  // before any row is removed.
  @Override
  public Object deleteMessagesByMessageIds(final List<String> messageIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM vm_messages_table WHERE message_id in (");
        final int _inputSize = messageIds.size();
        // appendPlaceholders writes one ? per element, separated by commas. For three ids the SQL
        // ends in "in (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement is used in place of a shared holder because the SQL text changes with
        // the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Element i (counting from 0) is bound to placeholder i+1. A null element binds NULL and
        // matches no row.
        for (String _item : messageIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // A single DELETE covers every id, so the transaction has one statement to commit or
          // undo.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The lambda hands this instance and the list to the interface default. Every deletion that body
  // issues runs inside the one outer transaction and is committed only when the whole body
  // returns.
  @Override
  public Object deleteMessagesByMessageIdsChunked(final List<String> messageIds,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.deleteMessagesByMessageIdsChunked(MessageDao_Impl.this, messageIds, __cont), $completion);
  }

  // Deletes every row in the table through the cached statement, inside a transaction. Other
  // tables are untouched.
  @Override
  public Object deleteAllMessages(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No arguments are bound, so the statement goes straight into the transaction after
        // acquire.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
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
          __preparedStmtOfDeleteAllMessages.release(_stmt);
        }
      }
    }, $completion);
  }

  // Marks the rows whose message_id is in messageRemoteId in a single UPDATE, setting flag to
  // state and delete_pending to 1. For two ids the SQL ends in "in (?,?)", with state bound at 1
  // and the ids at 2 and 3. Rows outside the list keep their values.
  @Override
  public Object updateMessagesForPendingDelete(final List<String> messageRemoteId, final int state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = new StringBuilder();
        // delete_pending is written as the literal 1 and is never taken from an argument.
        _stringBuilder.append("UPDATE vm_messages_table SET flag = ?, delete_pending = 1 WHERE message_id in (");
        final int _inputSize = messageRemoteId.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // state fills the flag placeholder, which comes before the IN list, so the list bindings
        // start at index 2.
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        for (String _item : messageRemoteId) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // One transaction covers the single UPDATE, so either every listed row changes or none
        // does.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes audio_local_file and audio_status in one UPDATE for a single id, so the two values from
  // this call are stored together or not at all.
  @Override
  public Object updateAudioLocalFileAndStatus(final long messageId, final String audioLocalFile,
      final int audioStatus, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioLocalFileAndStatus.acquire();
        int _argIndex = 1;
        // A null audioLocalFile stores NULL, and audio_status is still written.
        if (audioLocalFile == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, audioLocalFile);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, audioStatus);
        _argIndex = 3;
        // The id comes last because the WHERE clause follows both SET columns.
        _stmt.bindLong(_argIndex, messageId);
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
          __preparedStmtOfUpdateAudioLocalFileAndStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets flag on every row whose id is in ids. With ids [4, 9] and flag 1, the SQL becomes "...
  // WHERE id IN (?,?)" and the bindings are 1, 4, 9 at positions 1, 2, 3.
  @Override
  public Object batchFlagUpdate(final List<Long> ids, final int flag,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE vm_messages_table SET flag = ? WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 2;
        // Each boxed Long is null-checked, so a null entry binds NULL instead of throwing on
        // unboxing.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same shape as batchFlagUpdate, but it matches the text message_id column, so each element is
  // bound with bindString.
  @Override
  public Object batchFlagUpdateByMessageId(final List<String> messageIds, final int flag,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE vm_messages_table SET flag = ? WHERE message_id IN (");
        final int _inputSize = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 2;
        for (String _item : messageIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets vm_sync_status for every row whose message_id is in the list. The status binds at 1 and
  // the ids follow from 2, in list order.
  @Override
  public Object batchSyncStatusUpdateByMessageId(final List<String> messageIds, final int syncStatus,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE vm_messages_table SET vm_sync_status = ? WHERE message_id IN (");
        final int _inputSize = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 2;
        for (String _item : messageIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits the full table, ordered by ascending id, and emits again each time vm_messages_table is
  // invalidated. The column list leaves out audio_local_file and expiry_date_time, so every
  // emitted Message has null in those two fields. getMessageById and getRemoteMessages are the
  // reads that fill them.
  @Override
  public Flow getAllMessagesFlow() {
    // Nineteen columns in a fixed order. The cursor indices below are hard-coded to this order, so
    // adding, removing or moving a column here means renumbering them. [from] is bracket-quoted
    // because FROM is an SQL keyword.
    final String _sql = "SELECT id, resource_uri, utcTimestamp, flag, [from], c_name, audio_content_type, transcription, transcription_result, transcription_status, vm_sync_status, vm_local_content_status, message_id, duration, delete_pending, audio_checksum, audio_payload_url, audio_status, transcription_lang_code FROM vm_messages_table ORDER BY id ASC";
    // Acquired with zero arguments when the method is called, not when the Flow is collected. The
    // same query object then serves every run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs call() when collection starts and again after each invalidation of the
    // listed table. Writes to other tables do not trigger a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"vm_messages_table"}, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        // maybeCopy is false, so the cursor is read as returned. No cancellation signal is passed
        // on this path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The positions match the SELECT list above, so no name lookup is needed.
          // audio_payload_url comes before transcription_lang_code here, while the Message
          // constructor takes them in the opposite order.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfResourceUri = 1;
          final int _cursorIndexOfUtcTimestamp = 2;
          final int _cursorIndexOfFlag = 3;
          final int _cursorIndexOfFrom = 4;
          final int _cursorIndexOfCName = 5;
          final int _cursorIndexOfAudioContentType = 6;
          final int _cursorIndexOfTranscription = 7;
          final int _cursorIndexOfTranscriptionResult = 8;
          final int _cursorIndexOfTranscriptionStatus = 9;
          final int _cursorIndexOfVmSyncStatus = 10;
          final int _cursorIndexOfVmLocalContentStatus = 11;
          final int _cursorIndexOfMessageId = 12;
          final int _cursorIndexOfDuration = 13;
          final int _cursorIndexOfDeletePending = 14;
          final int _cursorIndexOfAudioChecksum = 15;
          final int _cursorIndexOfAudioPayloadUrl = 16;
          final int _cursorIndexOfAudioStatus = 17;
          final int _cursorIndexOfTranscriptionLangCode = 18;
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
            final long _tmpId;
            // id is read as a primitive long with no null check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            // The possibly null string goes to the adapter, which produces the OffsetDateTime. A
            // NULL column reaches the adapter as null.
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            // flag, delete_pending and audio_status are read with getInt and no isNull check,
            // mirroring how they are bound.
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
            final String _tmpAudioContentType;
            if (_cursor.isNull(_cursorIndexOfAudioContentType)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(_cursorIndexOfAudioContentType);
            }
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              // Nullable integer columns become a null Integer when NULL and a boxed value
              // otherwise.
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            // The constructor's 8th (audio local file) and 21st (expiry) arguments are null
            // because the query did not select those columns.
            _item = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,null,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,null);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each run. The query object stays alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // One _statement serves every run of call() for as long as this Flow is used. The one-shot
        // queries call _statement.release() in their finally block after a single run. Here the call is
        // deferred to finalize instead.
        _statement.release();
      }
    });
  }

  // Reads the same 19 columns as getAllMessagesFlow once, ordered by ascending id, and returns the
  // list. audio_local_file and expiry are null in every result.
  @Override
  public Object getAllMessages(final Continuation<? super List<Message>> $completion) {
    final String _sql = "SELECT id, resource_uri, utcTimestamp, flag, [from], c_name, audio_content_type, transcription, transcription_result, transcription_status, vm_sync_status, vm_local_content_status, message_id, duration, delete_pending, audio_checksum, audio_payload_url, audio_status, transcription_lang_code FROM vm_messages_table ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        // Runs as a plain read because inTransaction is false. The query object already carries
        // its SQL from the acquire above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfResourceUri = 1;
          final int _cursorIndexOfUtcTimestamp = 2;
          final int _cursorIndexOfFlag = 3;
          final int _cursorIndexOfFrom = 4;
          final int _cursorIndexOfCName = 5;
          final int _cursorIndexOfAudioContentType = 6;
          final int _cursorIndexOfTranscription = 7;
          final int _cursorIndexOfTranscriptionResult = 8;
          final int _cursorIndexOfTranscriptionStatus = 9;
          final int _cursorIndexOfVmSyncStatus = 10;
          final int _cursorIndexOfVmLocalContentStatus = 11;
          final int _cursorIndexOfMessageId = 12;
          final int _cursorIndexOfDuration = 13;
          final int _cursorIndexOfDeletePending = 14;
          final int _cursorIndexOfAudioChecksum = 15;
          final int _cursorIndexOfAudioPayloadUrl = 16;
          final int _cursorIndexOfAudioStatus = 17;
          final int _cursorIndexOfTranscriptionLangCode = 18;
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
            final String _tmpAudioContentType;
            if (_cursor.isNull(_cursorIndexOfAudioContentType)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(_cursorIndexOfAudioContentType);
            }
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            // This is the same 21-argument construction as the Flow variant, with nulls in the two
            // columns the query leaves out.
            _item = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,null,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,null);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query goes back to Room after this single run, whether the read succeeded
          // or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the rows whose flag equals read and whose id does not appear as arg2 in any operation
  // row where arg1 = lineNumber and action = slotNumber. The count comes back from a single
  // aggregate row.
  @Override
  public Object getUnreadMessagesCount(final int lineNumber, final int slotNumber, final int read,
      final Continuation<? super Integer> $completion) {
    // The subquery removes rows referenced from the operation table before counting. `action` is
    // backtick-quoted because ACTION is an SQLite keyword.
    final String _sql = "SELECT COUNT(*) FROM vm_messages_table \n"
            + "            WHERE id NOT IN (SELECT arg2 FROM operation WHERE arg1=? AND `action` = ?) \n"
            + "            AND flag = ?";
    // Three arguments, bound in placeholder order: lineNumber to arg1, slotNumber to action, read
    // to flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lineNumber);
    _argIndex = 2;
    _statement.bindLong(_argIndex, slotNumber);
    _argIndex = 3;
    _statement.bindLong(_argIndex, read);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst lands on the aggregate row, and column 0 holds the count.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // The count is read as int and boxed into the Integer result.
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
    }, $completion);
  }

  // Overwrites every column of the row whose id matches message.getId(), in one transaction. A
  // Message whose id is not in the table leaves the table unchanged.
  @Override
  public Object update(final Message message, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 22 placeholders through the update binder and runs the UPDATE once.
          __updateAdapterOfMessage.handle(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Looks up a Message by exact audio_checksum. When several rows share the checksum, only the
  // first row returned is used. When none match, the result is null.
  @Override
  public Object getMessageByChecksum(final String checksum,
      final Continuation<? super Message> $completion) {
    final String _sql = "SELECT * FROM vm_messages_table WHERE audio_checksum = ?";
    // SELECT * returns the columns in table order, so the positions below are looked up by name,
    // not hard-coded.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null checksum binds NULL, and audio_checksum = NULL is never true, so this call then
    // returns null.
    if (checksum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checksum);
    }
    // The signal ties the query to the caller's coroutine, so cancelling the coroutine can stop
    // the read.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a named column is missing, so a schema mismatch fails
          // loudly instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfCName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription");
          final int _cursorIndexOfTranscriptionResult = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_result");
          final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
          final int _cursorIndexOfVmSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_sync_status");
          final int _cursorIndexOfVmLocalContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_local_content_status");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfAudioChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_checksum");
          final int _cursorIndexOfTranscriptionLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_lang_code");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final int _cursorIndexOfExpiryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date_time");
          final Message _result;
          // Only the first row is mapped, and any later rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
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
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final OffsetDateTime _tmpExpiryDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiryDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExpiryDateTime);
            }
            // expiry_date_time is read and converted here because SELECT * includes it, unlike the
            // 19-column list queries.
            _tmpExpiryDateTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp_1);
            // All 21 fields come from the row, including audio_local_file and expiry_date_time.
            _result = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,_tmpAudioLocalFile,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,_tmpExpiryDateTime);
          } else {
            // With no matching row the suspend call returns null, so callers must handle a missing
            // Message.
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

  // Loads one row by its local id with every column filled. The result is null when no row has
  // that id.
  @Override
  public Object getMessageById(final long messageId, final Continuation<? super Message> $completion) {
    // Selects every column, so the name-based index lookups below still work after columns are
    // added to the table.
    final String _sql = "SELECT * FROM vm_messages_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfCName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription");
          final int _cursorIndexOfTranscriptionResult = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_result");
          final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
          final int _cursorIndexOfVmSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_sync_status");
          final int _cursorIndexOfVmLocalContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_local_content_status");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfAudioChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_checksum");
          final int _cursorIndexOfTranscriptionLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_lang_code");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final int _cursorIndexOfExpiryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date_time");
          final Message _result;
          // Only the first row is used. A query by one id returns at most the rows that carry that
          // id.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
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
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final OffsetDateTime _tmpExpiryDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiryDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExpiryDateTime);
            }
            // Converts the stored expiry string back through the shared adapter, and NULL arrives
            // there as null.
            _tmpExpiryDateTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp_1);
            _result = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,_tmpAudioLocalFile,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,_tmpExpiryDateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released after this single run, together with closing the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Streams the row with this id. A new Message is emitted on every invalidation of
  // vm_messages_table, even when the change touched other rows. Once the row is gone, the Flow
  // emits null.
  @Override
  public Flow getMessageByIdFlow(final long messageId) {
    final String _sql = "SELECT * FROM vm_messages_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and every rerun of the query reuses this binding.
    _statement.bindLong(_argIndex, messageId);
    // The listed table name decides which writes cause a rerun. Only vm_messages_table is
    // observed.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"vm_messages_table"}, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        // Each rerun opens a new cursor over the same bound query, so the emitted Message always
        // reflects the latest committed row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfCName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription");
          final int _cursorIndexOfTranscriptionResult = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_result");
          final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
          final int _cursorIndexOfVmSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_sync_status");
          final int _cursorIndexOfVmLocalContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_local_content_status");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfAudioChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_checksum");
          final int _cursorIndexOfTranscriptionLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_lang_code");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final int _cursorIndexOfExpiryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date_time");
          final Message _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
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
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final OffsetDateTime _tmpExpiryDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiryDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExpiryDateTime);
            }
            _tmpExpiryDateTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp_1);
            _result = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,_tmpAudioLocalFile,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,_tmpExpiryDateTime);
          } else {
            // A missing row yields null, and createFlow emits that null like any other value.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object must survive for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a Message by its text message_id with all columns filled. When several rows share the
  // value the first row returned wins, and a null argument always yields null.
  @Override
  public Object getMessageByRemoteId(final String messageId,
      final Continuation<? super Message> $completion) {
    final String _sql = "SELECT * FROM vm_messages_table WHERE message_id = ?";
    // One placeholder, filled with the message_id text or with NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        // Runs once, and the finally below closes the cursor and returns the query object to the
        // pool.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfCName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription");
          final int _cursorIndexOfTranscriptionResult = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_result");
          final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
          final int _cursorIndexOfVmSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_sync_status");
          final int _cursorIndexOfVmLocalContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_local_content_status");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfAudioChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_checksum");
          final int _cursorIndexOfTranscriptionLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_lang_code");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final int _cursorIndexOfExpiryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date_time");
          final Message _result;
          // Rows after the first are never read, even if several rows share this message_id.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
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
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final OffsetDateTime _tmpExpiryDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiryDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExpiryDateTime);
            }
            _tmpExpiryDateTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp_1);
            _result = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,_tmpAudioLocalFile,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,_tmpExpiryDateTime);
          } else {
            // No row for this message_id gives a null result rather than an exception.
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

  // Streams the row with this message_id and reruns on every change to vm_messages_table. It emits
  // null while no row matches, and a null messageId binds NULL, so it emits null on every run.
  @Override
  public Flow getMessageByRemoteIdFlow(final String messageId) {
    final String _sql = "SELECT * FROM vm_messages_table WHERE message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // Each run is triggered by an invalidation of vm_messages_table alone. Writes to other tables
    // never cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"vm_messages_table"}, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        // The cursor is opened against the same pre-bound query object on every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfCName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription");
          final int _cursorIndexOfTranscriptionResult = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_result");
          final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
          final int _cursorIndexOfVmSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_sync_status");
          final int _cursorIndexOfVmLocalContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_local_content_status");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfAudioChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_checksum");
          final int _cursorIndexOfTranscriptionLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_lang_code");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final int _cursorIndexOfExpiryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date_time");
          final Message _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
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
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final OffsetDateTime _tmpExpiryDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiryDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExpiryDateTime);
            }
            _tmpExpiryDateTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp_1);
            _result = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,_tmpAudioLocalFile,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,_tmpExpiryDateTime);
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

  // Streams search results. It leaves out rows listed in the operation table for the given
  // arg1/action pair and rows whose flag equals showDeleted. A row matches if queryString appears
  // in its from value (a leading 1 gets special handling), in a formatted form of from when no
  // contact name is stored, in c_name or in transcription, or if from equals fromEq10 or fromEq11
  // exactly.
  @Override
  public Flow searchAllMessagesFlow(final String queryString,
      final String fromEq10, final String fromEq11, final int lineNumber, final int slotNumber,
      final int showDeleted) {
    // prefix is the first character of from, trimmed is from with every leading '1' stripped, and
    // isContactUnavailable is true when c_name is NULL or empty. For from '12345678901': prefix
    // '1', trimmed '2345678901' (length 10), format11 '(234) 567-8901'. For '11234567890', LTRIM
    // strips both 1s, trimmed has length 9, and the format11 branch does not apply. The computed
    // columns are never copied into Message.
    final String _sql = "SELECT id, resource_uri, utcTimestamp, flag, [from], c_name, audio_content_type, transcription, transcription_result, transcription_status, vm_sync_status, vm_local_content_status, message_id, duration, delete_pending, audio_checksum, audio_payload_url, audio_status, transcription_lang_code,\n"
            + "            SUBSTR(`from`, 1, 1) AS prefix,\n"
            + "            LTRIM(`from`, '1') AS trimmed,\n"
            + "            (c_name IS NULL OR LENGTH(c_name)=0) AS isContactUnavailable,\n"
            + "            '('|| SUBSTR(`from`, 1, 3) || ') ' || SUBSTR(`from`, 4, 3) || '-' || SUBSTR(`from`, 7, 4) AS format10,\n"
            + "            '('|| SUBSTR(`from`, 2, 3) || ') ' || SUBSTR(`from`, 5, 3) || '-' || SUBSTR(`from`, 8, 4) AS format11\n"
            + "            FROM vm_messages_table\n"
            + "                    WHERE id NOT IN (SELECT arg2 FROM operation WHERE arg1=? AND `action` = ?) AND \n"
            + "                    flag!=? AND\n"
            + "                    ((prefix = '1' AND trimmed LIKE '%' || ? || '%')\n"
            + "                    OR (prefix <> '1' AND `from` LIKE '%' || ? || '%')\n"
            + "                    OR (isContactUnavailable AND (prefix = '1' AND LENGTH(trimmed) = 10 AND format11 LIKE '%' || ? || '%'))\n"
            + "                    OR (isContactUnavailable AND (prefix <> '1' AND LENGTH(`from`) = 10 AND format10 LIKE '%' || ? || '%'))\n"
            + "                    OR `from`=?\n"
            + "                    OR `from`=?\n"
            + "                    OR c_name LIKE '%' || ? || '%' \n"
            + "                    OR transcription LIKE '%' || ? || '%' ESCAPE '\\')";
    // There are eleven placeholders, numbered in the order they appear in the text. Each LIKE
    // wraps its term as '%' || ? || '%', so matching is by substring and, under SQLite's default
    // LIKE, case-insensitive for ASCII. Only the final transcription LIKE declares a backslash
    // ESCAPE, so % or _ can be made literal only in that branch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // Positions 1 and 2 feed the operation subquery: lineNumber is compared with arg1 and
    // slotNumber with action.
    _statement.bindLong(_argIndex, lineNumber);
    _argIndex = 2;
    _statement.bindLong(_argIndex, slotNumber);
    _argIndex = 3;
    // showDeleted fills flag != ?, so rows whose flag equals that value are left out of every
    // result.
    _statement.bindLong(_argIndex, showDeleted);
    _argIndex = 4;
    // Positions 4 to 7 all take queryString, for the trimmed, raw, format11 and format10 matches
    // in that order. A null queryString makes every '%' || NULL || '%' pattern NULL, so none of
    // the LIKE branches can match, and only the exact from comparisons can still select rows.
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 5;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 6;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 7;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 8;
    // Positions 8 and 9 are compared with from using =, not LIKE, so they must equal the stored
    // value exactly. A null binds NULL and matches nothing.
    if (fromEq10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromEq10);
    }
    _argIndex = 9;
    if (fromEq11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromEq11);
    }
    _argIndex = 10;
    // Position 10 searches c_name as a substring. A row whose c_name is NULL never matches this
    // branch.
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    _argIndex = 11;
    // Position 11 searches transcription, and this is the only LIKE that honours the backslash
    // escape.
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    // Both tables are observed because the result also depends on the operation subquery: a new
    // operation row can hide a message without vm_messages_table changing.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"vm_messages_table","operation"}, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfResourceUri = 1;
          final int _cursorIndexOfUtcTimestamp = 2;
          final int _cursorIndexOfFlag = 3;
          final int _cursorIndexOfFrom = 4;
          final int _cursorIndexOfCName = 5;
          final int _cursorIndexOfAudioContentType = 6;
          final int _cursorIndexOfTranscription = 7;
          final int _cursorIndexOfTranscriptionResult = 8;
          final int _cursorIndexOfTranscriptionStatus = 9;
          final int _cursorIndexOfVmSyncStatus = 10;
          final int _cursorIndexOfVmLocalContentStatus = 11;
          final int _cursorIndexOfMessageId = 12;
          final int _cursorIndexOfDuration = 13;
          final int _cursorIndexOfDeletePending = 14;
          final int _cursorIndexOfAudioChecksum = 15;
          final int _cursorIndexOfAudioPayloadUrl = 16;
          final int _cursorIndexOfAudioStatus = 17;
          final int _cursorIndexOfTranscriptionLangCode = 18;
          // Only the first 19 result columns are read, and prefix, trimmed and the format columns
          // after them are ignored.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
            final String _tmpAudioContentType;
            if (_cursor.isNull(_cursorIndexOfAudioContentType)) {
              _tmpAudioContentType = null;
            } else {
              _tmpAudioContentType = _cursor.getString(_cursorIndexOfAudioContentType);
            }
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            // As in the other 19-column reads, audio_local_file and expiry are passed as null.
            _item = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,null,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,null);
            _result.add(_item);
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

  // Inserts one Message and returns the row id SQLite reports. Because of OR IGNORE, a conflicting
  // row is skipped and -1 is returned instead of an exception.
  @Override
  public Object insert(final Message message, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the 21 columns through the insertion adapter and reads back
          // the row id for this single statement.
          Long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface default inside one transaction, passing this instance. Whatever reads and
  // writes that body makes through this class then commit or roll back as one unit.
  @Override
  public Object insertMessageWithoutDuplicate(final Message message,
      final Continuation<? super Unit> $completion) {
    // Any per-method transaction opened by a call inside the body nests within this one and is
    // committed only at its end.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.insertMessageWithoutDuplicate(MessageDao_Impl.this, message, __cont), $completion);
  }

  // Same delegation for a single Message. If the default body throws, no partial insert or update
  // from it remains.
  @Override
  public Object insertOrUpdateMessage(final Message message,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.insertOrUpdateMessage(MessageDao_Impl.this, message, __cont), $completion);
  }

  // Same delegation for a list. All elements the default body handles share one transaction, so a
  // failure on any of them undoes the rest.
  @Override
  public Object insertOrUpdateMessages(final List<Message> messages,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.insertOrUpdateMessages(MessageDao_Impl.this, messages, __cont), $completion);
  }

  // The chunked variants run the interface's default implementation inside a transaction.
  @Override
  public Object batchFlagUpdateChunked(final List<Long> ids, final int status,
      final Continuation<? super Unit> $completion) {
    // Passing MessageDao_Impl.this lets the default body call back into this class. The begin/end
    // pairs of those calls nest inside the outer transaction, so nothing is committed until the
    // whole body returns.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.batchFlagUpdateChunked(MessageDao_Impl.this, ids, status, __cont), $completion);
  }

  @Override
  public Object batchFlagUpdateByMessageIdChunked(final List<String> ids, final int status,
      final Continuation<? super Unit> $completion) {
    // Same delegation for the message_id form. The ids are strings here and status is handed
    // through unchanged.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.batchFlagUpdateByMessageIdChunked(MessageDao_Impl.this, ids, status, __cont), $completion);
  }

  @Override
  public Object batchSyncStatusUpdateByMessageIdChunked(final List<String> messageIds,
      final int status, final Continuation<? super Unit> $completion) {
    // Same delegation for sync status by message_id. If the default body throws, the outer
    // transaction rolls back every update it already made in this call.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.batchSyncStatusUpdateByMessageIdChunked(MessageDao_Impl.this, messageIds, status, __cont), $completion);
  }

  // Returns every row whose vm_sync_status is not 2, newest id first, with all 21 columns. A NULL
  // vm_sync_status makes NOT (NULL = 2) NULL rather than true, so those rows are left out as well.
  @Override
  public Object getRemoteMessages(final Continuation<? super List<Message>> $completion) {
    // Every column is aliased to its own name in table order, which is why the cursor positions
    // below run from 0 to 20 without lookups.
    final String _sql = "SELECT `vm_messages_table`.`id` AS `id`, `vm_messages_table`.`resource_uri` AS `resource_uri`, `vm_messages_table`.`utcTimestamp` AS `utcTimestamp`, `vm_messages_table`.`flag` AS `flag`, `vm_messages_table`.`from` AS `from`, `vm_messages_table`.`c_name` AS `c_name`, `vm_messages_table`.`audio_content_type` AS `audio_content_type`, `vm_messages_table`.`audio_local_file` AS `audio_local_file`, `vm_messages_table`.`transcription` AS `transcription`, `vm_messages_table`.`transcription_result` AS `transcription_result`, `vm_messages_table`.`transcription_status` AS `transcription_status`, `vm_messages_table`.`vm_sync_status` AS `vm_sync_status`, `vm_messages_table`.`vm_local_content_status` AS `vm_local_content_status`, `vm_messages_table`.`message_id` AS `message_id`, `vm_messages_table`.`duration` AS `duration`, `vm_messages_table`.`delete_pending` AS `delete_pending`, `vm_messages_table`.`audio_checksum` AS `audio_checksum`, `vm_messages_table`.`transcription_lang_code` AS `transcription_lang_code`, `vm_messages_table`.`audio_payload_url` AS `audio_payload_url`, `vm_messages_table`.`audio_status` AS `audio_status`, `vm_messages_table`.`expiry_date_time` AS `expiry_date_time` FROM vm_messages_table WHERE NOT vm_sync_status = 2 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // A single read: the query object is bound with no arguments and released in the finally once
    // the list is built.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Unlike the 19-column reads, position 7 here is audio_local_file, so every later index
          // is one higher than in getAllMessages.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfResourceUri = 1;
          final int _cursorIndexOfUtcTimestamp = 2;
          final int _cursorIndexOfFlag = 3;
          final int _cursorIndexOfFrom = 4;
          final int _cursorIndexOfCName = 5;
          final int _cursorIndexOfAudioContentType = 6;
          final int _cursorIndexOfAudioLocalFile = 7;
          final int _cursorIndexOfTranscription = 8;
          final int _cursorIndexOfTranscriptionResult = 9;
          final int _cursorIndexOfTranscriptionStatus = 10;
          final int _cursorIndexOfVmSyncStatus = 11;
          final int _cursorIndexOfVmLocalContentStatus = 12;
          final int _cursorIndexOfMessageId = 13;
          final int _cursorIndexOfDuration = 14;
          final int _cursorIndexOfDeletePending = 15;
          final int _cursorIndexOfAudioChecksum = 16;
          final int _cursorIndexOfTranscriptionLangCode = 17;
          final int _cursorIndexOfAudioPayloadUrl = 18;
          final int _cursorIndexOfAudioStatus = 19;
          final int _cursorIndexOfExpiryDateTime = 20;
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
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
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final OffsetDateTime _tmpExpiryDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiryDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExpiryDateTime);
            }
            // expiry_date_time sits at position 20 and is converted through the shared adapter.
            _tmpExpiryDateTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp_1);
            // Both audio_local_file and expiry_date_time are filled from the row here, unlike in
            // getAllMessages.
            _item = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,_tmpAudioLocalFile,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,_tmpExpiryDateTime);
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

  // Returns all rows whose audio_status is 0 or 2, with every column filled. There is no ORDER BY,
  // so the order of the list is whatever SQLite produces.
  @Override
  public Object getMessageWithPendingAudio(final Continuation<? super List<Message>> $completion) {
    // The column list matches the one in getRemoteMessages exactly, so the same fixed indices 0 to
    // 20 apply.
    final String _sql = "SELECT `vm_messages_table`.`id` AS `id`, `vm_messages_table`.`resource_uri` AS `resource_uri`, `vm_messages_table`.`utcTimestamp` AS `utcTimestamp`, `vm_messages_table`.`flag` AS `flag`, `vm_messages_table`.`from` AS `from`, `vm_messages_table`.`c_name` AS `c_name`, `vm_messages_table`.`audio_content_type` AS `audio_content_type`, `vm_messages_table`.`audio_local_file` AS `audio_local_file`, `vm_messages_table`.`transcription` AS `transcription`, `vm_messages_table`.`transcription_result` AS `transcription_result`, `vm_messages_table`.`transcription_status` AS `transcription_status`, `vm_messages_table`.`vm_sync_status` AS `vm_sync_status`, `vm_messages_table`.`vm_local_content_status` AS `vm_local_content_status`, `vm_messages_table`.`message_id` AS `message_id`, `vm_messages_table`.`duration` AS `duration`, `vm_messages_table`.`delete_pending` AS `delete_pending`, `vm_messages_table`.`audio_checksum` AS `audio_checksum`, `vm_messages_table`.`transcription_lang_code` AS `transcription_lang_code`, `vm_messages_table`.`audio_payload_url` AS `audio_payload_url`, `vm_messages_table`.`audio_status` AS `audio_status`, `vm_messages_table`.`expiry_date_time` AS `expiry_date_time` FROM vm_messages_table WHERE audio_status == 0 OR audio_status == 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfResourceUri = 1;
          final int _cursorIndexOfUtcTimestamp = 2;
          final int _cursorIndexOfFlag = 3;
          final int _cursorIndexOfFrom = 4;
          final int _cursorIndexOfCName = 5;
          final int _cursorIndexOfAudioContentType = 6;
          final int _cursorIndexOfAudioLocalFile = 7;
          final int _cursorIndexOfTranscription = 8;
          final int _cursorIndexOfTranscriptionResult = 9;
          final int _cursorIndexOfTranscriptionStatus = 10;
          final int _cursorIndexOfVmSyncStatus = 11;
          final int _cursorIndexOfVmLocalContentStatus = 12;
          final int _cursorIndexOfMessageId = 13;
          final int _cursorIndexOfDuration = 14;
          final int _cursorIndexOfDeletePending = 15;
          final int _cursorIndexOfAudioChecksum = 16;
          final int _cursorIndexOfTranscriptionLangCode = 17;
          final int _cursorIndexOfAudioPayloadUrl = 18;
          final int _cursorIndexOfAudioStatus = 19;
          final int _cursorIndexOfExpiryDateTime = 20;
          // An empty match yields an empty list, not null.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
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
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final OffsetDateTime _tmpExpiryDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiryDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExpiryDateTime);
            }
            _tmpExpiryDateTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp_1);
            // Each row becomes a full Message, including the local file path column and the
            // expiry.
            _item = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,_tmpAudioLocalFile,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,_tmpExpiryDateTime);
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

  // Fetches the rows whose id is in the set. Ids with no row are simply absent, and the result
  // order is unspecified because there is no ORDER BY. The IN list and the argument count are
  // sized from the set when the method is called.
  @Override
  public Object getMessagesByIds(final Set<Long> ids, final Continuation<? super List<Message>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM vm_messages_table WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The total argument count equals the set size because the IN list is the only source of
    // parameters: an n-element set needs n bindings.
    final int _argCount = 0 + _inputSize;
    // The query object is acquired with exactly that many slots before any binding, so binding
    // index n never exceeds its capacity.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The set's iteration order decides which id goes to which placeholder. This has no effect on
    // an IN match.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The columns are located by name because SELECT * is used, just as in getMessageById.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_uri");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfCName = CursorUtil.getColumnIndexOrThrow(_cursor, "c_name");
          final int _cursorIndexOfAudioContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_content_type");
          final int _cursorIndexOfAudioLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_local_file");
          final int _cursorIndexOfTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription");
          final int _cursorIndexOfTranscriptionResult = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_result");
          final int _cursorIndexOfTranscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_status");
          final int _cursorIndexOfVmSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_sync_status");
          final int _cursorIndexOfVmLocalContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vm_local_content_status");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDeletePending = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_pending");
          final int _cursorIndexOfAudioChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_checksum");
          final int _cursorIndexOfTranscriptionLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transcription_lang_code");
          final int _cursorIndexOfAudioPayloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_payload_url");
          final int _cursorIndexOfAudioStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_status");
          final int _cursorIndexOfExpiryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date_time");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpResourceUri;
            if (_cursor.isNull(_cursorIndexOfResourceUri)) {
              _tmpResourceUri = null;
            } else {
              _tmpResourceUri = _cursor.getString(_cursorIndexOfResourceUri);
            }
            final OffsetDateTime _tmpUtcTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUtcTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUtcTimestamp);
            }
            _tmpUtcTimestamp = __offsetDateTimeAdapter.toOffsetDateTime(_tmp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpCName;
            if (_cursor.isNull(_cursorIndexOfCName)) {
              _tmpCName = null;
            } else {
              _tmpCName = _cursor.getString(_cursorIndexOfCName);
            }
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
            final String _tmpTranscription;
            if (_cursor.isNull(_cursorIndexOfTranscription)) {
              _tmpTranscription = null;
            } else {
              _tmpTranscription = _cursor.getString(_cursorIndexOfTranscription);
            }
            final Integer _tmpTranscriptionResult;
            if (_cursor.isNull(_cursorIndexOfTranscriptionResult)) {
              _tmpTranscriptionResult = null;
            } else {
              _tmpTranscriptionResult = _cursor.getInt(_cursorIndexOfTranscriptionResult);
            }
            final String _tmpTranscriptionStatus;
            if (_cursor.isNull(_cursorIndexOfTranscriptionStatus)) {
              _tmpTranscriptionStatus = null;
            } else {
              _tmpTranscriptionStatus = _cursor.getString(_cursorIndexOfTranscriptionStatus);
            }
            final Integer _tmpVmSyncStatus;
            if (_cursor.isNull(_cursorIndexOfVmSyncStatus)) {
              _tmpVmSyncStatus = null;
            } else {
              _tmpVmSyncStatus = _cursor.getInt(_cursorIndexOfVmSyncStatus);
            }
            final Integer _tmpVmLocalContentStatus;
            if (_cursor.isNull(_cursorIndexOfVmLocalContentStatus)) {
              _tmpVmLocalContentStatus = null;
            } else {
              _tmpVmLocalContentStatus = _cursor.getInt(_cursorIndexOfVmLocalContentStatus);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final int _tmpDeletePending;
            _tmpDeletePending = _cursor.getInt(_cursorIndexOfDeletePending);
            final String _tmpAudioChecksum;
            if (_cursor.isNull(_cursorIndexOfAudioChecksum)) {
              _tmpAudioChecksum = null;
            } else {
              _tmpAudioChecksum = _cursor.getString(_cursorIndexOfAudioChecksum);
            }
            final String _tmpTranscriptionLangCode;
            if (_cursor.isNull(_cursorIndexOfTranscriptionLangCode)) {
              _tmpTranscriptionLangCode = null;
            } else {
              _tmpTranscriptionLangCode = _cursor.getString(_cursorIndexOfTranscriptionLangCode);
            }
            final String _tmpAudioPayloadUrl;
            if (_cursor.isNull(_cursorIndexOfAudioPayloadUrl)) {
              _tmpAudioPayloadUrl = null;
            } else {
              _tmpAudioPayloadUrl = _cursor.getString(_cursorIndexOfAudioPayloadUrl);
            }
            final int _tmpAudioStatus;
            _tmpAudioStatus = _cursor.getInt(_cursorIndexOfAudioStatus);
            final OffsetDateTime _tmpExpiryDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiryDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExpiryDateTime);
            }
            _tmpExpiryDateTime = __offsetDateTimeAdapter.toOffsetDateTime(_tmp_1);
            _item_1 = new Message(_tmpId,_tmpResourceUri,_tmpUtcTimestamp,_tmpFlag,_tmpFrom,_tmpCName,_tmpAudioContentType,_tmpAudioLocalFile,_tmpTranscription,_tmpTranscriptionResult,_tmpTranscriptionStatus,_tmpVmSyncStatus,_tmpVmLocalContentStatus,_tmpMessageId,_tmpDuration,_tmpDeletePending,_tmpAudioChecksum,_tmpTranscriptionLangCode,_tmpAudioPayloadUrl,_tmpAudioStatus,_tmpExpiryDateTime);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released after one run. Calling again with a different set builds
          // a new SQL string and query.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the interface default body in one transaction and returns whatever list it builds. All
  // the reads it makes through this instance see the same committed state.
  @Override
  public Object getMessagesByIdsChunked(final Set<Long> ids,
      final Continuation<? super List<Message>> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessageDao.DefaultImpls.getMessagesByIdsChunked(MessageDao_Impl.this, ids, __cont), $completion);
  }
}

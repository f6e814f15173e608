package com.valsaro.visualvoicemail.data.daos

import android.database.SQLException
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.data.DataType
import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.ValidOperations
import com.valsaro.visualvoicemail.data.model.Message
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {
	/**
	 * Each IN list here holds a single bound value. The count covers rows of dataType whose action
	 * differs from notInAction and whose flag equals flag.
	 */
	@Query("SELECT COUNT(*) FROM messages WHERE data_type = :dataType AND action NOT IN (:notInAction) AND flag IN (:flag)")
	suspend fun getUnreadMessagesCount(
		dataType: Int = DataType.Message.value,
		notInAction: Int = ValidOperations.DeleteMessage.value,
		flag: Int = Flags.Unread.value
	): Int
	/**
	 * Insert a new message in the database.
	 *
	 * @param message the message to be inserted.
	 * @return The table row ID of the inserted message.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	@Throws(SQLException::class)
	suspend fun insert(message: Message): Long

	/**
	 * Insert a list of messages in the database.
	 *
	 * @param messages the message to be inserted.
	 * @return [List] of table row IDs of the inserted messages or -1 in case of conflict.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	@Throws(SQLException::class)
	suspend fun batchInsert(messages: List<Message>): List<Long>

	/**
	 * Update an existing message in the database.
	 *
	 * @param message the message to update.
	 */
	@Update
	suspend fun update(message: Message)

	/**
	 * Update an existing list of messages in the database.
	 *
	 * @param messages the messages to update.
	 */
	@Update
	suspend fun batchUpdate(messages: List<Message>)

	/**
	 * Update an existing message in the database.
	 *
	 * @param messageId the remoteMessageId of the message.
	 * @param flag the new status of the message.
	 */
	@Query("UPDATE messages SET flag=:flag WHERE messageId=:messageId AND data_type='V'")
	suspend fun flagUpdate(messageId: String, flag: Int)

	/**
	 * Voicemail rows only. An id belonging to a call-log row changes nothing.
	 */
	@Query("UPDATE messages SET syncStatus=:syncStatus WHERE id=:id AND data_type='V'")
	suspend fun updateSyncStatusById(id: Long, syncStatus: Int)

	/**
	 * Update an existing message in the database.
	 *
	 * @param ids the ids of the list of messages.
	 * @param flag the new status of the messages.
	 */
	@Query("UPDATE messages SET flag=:flag WHERE id IN (:ids) AND data_type='V'")
	suspend fun batchFlagUpdate(ids: List<Long>, flag: Int)

	/**
	 * Update an existing message in the database.
	 * Note: This is for callLogs.
	 *
	 * @param messageIds the ids of the list of messages.
	 * @param flag the new status of the messages.
	 */
	@Query("UPDATE messages SET flag=:flag WHERE messageId IN (:messageIds) AND data_type='L'")
	suspend fun batchFlagUpdateByMessageId(messageIds: List<String>, flag: Int)

	/**
	 * Update an existing message in the database.
	 * Note: This is for callLogs.
	 *
	 * @param messageIds the ids of the list of messages.
	 * @param syncStatus the new status of the messages.
	 */
	@Query("UPDATE messages SET syncStatus=:syncStatus WHERE messageId IN (:messageIds) AND data_type='L'")
	suspend fun batchSyncStatusUpdateByMessageId(messageIds: List<String>, syncStatus: Int)

	/**
	 * The match is by local id and only on call-log rows.
	 */
	@Query("UPDATE messages SET c_name=:c_name WHERE id=:id AND data_type='L'")
	suspend fun contactUpdate(id: Long, c_name: String?)

	/**
	 * This runs one UPDATE per message inside a single transaction, so a failure rolls back every
	 * name change in the batch.
	 */
	@Transaction
	suspend fun contactUpdateBatch(listToUpdate: List<Message>) {
		listToUpdate.forEach {
			// Only call-log rows match. A null cName clears c_name.
			contactUpdate(it.id, it.cName)
		}
	}

	/**
	 * Update an existing message in the database.
	 * @param id the local DB ID of the message.
	 */
	@Query("UPDATE messages SET local_file=:audio_local_file,local_file_status=:audio_status WHERE id=:id AND data_type='V'")
	suspend fun updateAudioLocalFileAndStatus(id: Long, audio_local_file: String?, audio_status: Int)

	/**
	 * Mark a List of messages as pending deletion by setting their flag.
	 *
	 * @param messageIds [List] of message IDs to mark.
	 * @param flag the flag to set.
	 */
	@Query("UPDATE messages SET flag=:flag WHERE messageId IN (:messageIds) AND data_type='V'")
	suspend fun updateMessagesForPendingDelete(messageIds: List<String>, flag: Int = Flag.DELETED.value)

	/**
	 * Insert a message in the database if no message with the same remote ID exists.
	 *
	 * @param message the message to be inserted.
	 */
	@Transaction
	suspend fun insertMessageWithoutDuplicate(message: Message) {
		// The lookup sees only voicemail rows. The insert uses IGNORE, so a key conflict returns
		// -1 without throwing.
		if (getMessageByRemoteId(message.messageId) == null)
			insert(message)
	}

	/**
	 * Insert or update a new message in the database.
	 *
	 * @param message the message to be inserted.
	 */
	@Transaction
	suspend fun insertOrUpdateMessage(message: Message) {
		// The lookup matches only voicemail rows ('V'). A call-log row with the same messageId is
		// not found, so this path inserts instead of updating.
		val oldMsg = getMessageByRemoteId(message.messageId)
		if (oldMsg != null) {
			// @Update finds the row by primary key, so the incoming message takes the stored row's
			// id. Without this copy, the update would target whatever id the caller set and leave
			// the existing row unchanged.
			update(message.copy(id = oldMsg.id))
		} else {
			insert(message)
		}
	}

	/**
	 * Update an existing message in the database.
	 *
	 * @param list [List] of new messages to be stored in the database.
	 */
	@Transaction
	suspend fun insertOrUpdateMessages(list: List<Message>) {
		// Each nested call joins this one transaction, so a failure on any message rolls back the
		// whole list.
		for (message in list) {
			insertOrUpdateMessage(message)
		}
	}

	/**
	 * Get all messages as a [Flow] of [List] from the messages table where dataType=vm in the database.
	 */
	@Query("SELECT * FROM messages WHERE data_type = 'V' ORDER BY created_at DESC")
	fun getAllMessagesFlow(): Flow<List<Message>>

	/**
	 * Only call-log rows ('L') are returned, so voicemail ids in the set are silently skipped.
	 */
	@Query("SELECT * FROM messages WHERE id IN (:ids) AND data_type='L'")
	suspend fun getMessagesByIds(ids: Set<Long>): List<Message>

	/**
	 * Retrieves messages by a [Set] of IDs, chunked into smaller batches to avoid SQL limits.
	 *
	 * This function splits the input [ids] set into chunks of fixed size (`IDS_CHUNK_SIZE`),
	 * retrieves the corresponding messages for each chunk, and aggregates the results into a single [List].
	 *
	 * @param ids The [Set] of message IDs to fetch.
	 * @return A [List] of [Message] objects that match the provided IDs.
	 *
	 * @see [getMessagesByIds]
	 */
	@Transaction
	suspend fun getMessagesByIdsChunked(ids: Set<Long>): List<Message> {
		val messages = mutableListOf<Message>()
		// Each chunk stays below the parameter limit. For example, 2000 ids run as 900 + 900 +
		// 200, which is three queries in one transaction. An empty set runs no query and returns
		// an empty list. Results come back grouped by chunk, not in any SQL order.
		ids.chunked(IDS_CHUNK_SIZE).forEach { chunk ->
			messages.addAll(getMessagesByIds(chunk.toSet()))
		}
		return messages
	}

	/**
	 * This returns only voicemail rows whose local_file_status column equals the text 'P'.
	 */
	@Query("SELECT * FROM messages WHERE data_type='V' AND local_file_status='P'")
	suspend fun getMessageWithPendingAudio(): List<Message>

	/**
	 * Get all messages as a [List] from the messages table where dataType=vm in the database.
	 */
	@Query("SELECT * FROM messages WHERE data_type = 'V' ORDER BY created_at DESC")
	suspend fun getAllMessages(): List<Message>

	/**
	 * Get all remote messages as a [List] from the messages table where dataType=vm in the database.
	 */
	@Query("SELECT * FROM messages WHERE updated_at IN (SELECT updated_at FROM messages WHERE data_type = 'V' AND messageId NOT LIKE '_' ORDER BY updated_at DESC) AND data_type='V' AND messageId NOT LIKE '_' ORDER BY created_at DESC")
	suspend fun getRemoteMessages(): List<Message>

	/**
	 * If messageId is null, the comparison `= NULL` is never true in SQL, so this returns null
	 * rather than matching rows with a null messageId.
	 */
	@Query("SELECT * FROM messages WHERE messageId =:messageId AND data_type='V'")
	suspend fun getMessageByRemoteId(messageId: String?): Message?

	/**
	 * Get the message with the given remote ID as a [Flow] of [Message] from the messages table where dataType=vm in the database.
	 */
	@Query("SELECT * FROM messages WHERE messageId =:messageId AND data_type='V'")
	fun getMessageByRemoteIdFlow(messageId: String): Flow<Message>

	@Query("SELECT * FROM messages WHERE local_file_checksum=:audioChecksum AND data_type='V'")
	suspend fun getMessageByChecksum(audioChecksum: String): Message

	@Query("SELECT * FROM messages WHERE id=:id AND data_type='V'")
	suspend fun getMessageById(id: Long): Message

	/**
	 * Get the message with the given local ID as a [Flow] of [Message] from the messages table where dataType=vm in the database.
	 */
	@Query("SELECT * FROM messages WHERE id=:id AND data_type='V'")
	fun getMessageByIdFlow(id: Long): Flow<Message>

	/**
	 * Search messages as a [Flow] of [List] from the messages table where dataType=vm or lm in the database.
	 */
	@Query("SELECT * FROM messages WHERE (originator LIKE '%' || :searchText || '%' OR c_name LIKE '%' || :searchText || '%') AND c_name NOT LIKE :unknownNumberTag1 AND c_name NOT LIKE :unknownNumberTag2 AND data_type=:dataType AND action NOT IN (:notInAction) AND flag NOT LIKE :flagDeleted ORDER BY created_at DESC")
	fun searchAllMessagesFlow(
		searchText: String,
		unknownNumberTag1: String = "",
		unknownNumberTag2: String = "_",
		dataType: Int = DataType.Message.value,
		notInAction: Int = ValidOperations.DeleteMessage.value,
		flagDeleted: Int = Flag.DELETED.value
	): Flow<List<Message>>

	/**
	 * Delete a message with the given local ID from the database.
	 *
	 * @param id Local ID of the message to delete.
	 */
	@Query("DELETE FROM messages WHERE id = :id")
	suspend fun deleteMessageById(id: Long)

	/**
	 * Delete a message with the given ID from the database.
	 *
	 * @param messageId ID of the message to delete.
	 */
	@Query("DELETE FROM messages WHERE messageId = :messageId")
	suspend fun deleteMessageByMessageId(messageId: String)

	/**
	 * Delete a local List of messages from the database.
	 *
	 * @param messageIds [List] of local message IDs to delete.
	 */
	@Query("DELETE FROM messages WHERE messageId IN (:messageIds)")
	suspend fun deleteMessagesByMessageIds(messageIds: List<String>)

	/**
	 * Delete a local List of messages from the database.
	 *
	 * @param messageIds [List] of local message IDs to delete.
	 */
	@Transaction
	suspend fun deleteMessagesByMessageIdsChunked(messageIds: List<String>) {
		// This has no data_type filter, so matching voicemail and call-log rows are both deleted.
		messageIds.chunked(IDS_CHUNK_SIZE).forEach { chunk ->
			deleteMessagesByMessageIds(chunk)
		}
	}

	/**
	 * This removes every row in the table, voicemail and call logs alike.
	 */
	@Query("DELETE FROM messages")
	suspend fun deleteAllMessages()

	/**
	 * Updates the given [List] of IDs by chunking them into smaller batches and applying the specified flag.
	 * Use this function for performing batch updates on messages, ensuring to handle large sets of IDs efficiently.
	 *
	 * @param ids The list of message IDs to update.
	 * @param flag The flag to set for the specified message IDs.
	 */
	@Transaction
	suspend fun batchFlagUpdateChunked(ids: List<Long>, flag: Int) {
		// All chunks share one transaction, so either every chunk's flag is applied or none is.
		// Only voicemail rows change.
		ids.chunked(IDS_CHUNK_SIZE).forEach { chunk ->
			batchFlagUpdate(chunk, flag)
		}
	}

	/**
	 * Updates the given [List] of IDs by chunking them into smaller batches and applying the specified flag.
	 * Use this function for performing batch updates on messages, ensuring to handle large sets of IDs efficiently.
	 * Note: This is for callLogs.
	 *
	 * @param messageIds The list of message IDs to update.
	 * @param flag The flag to set for the specified message IDs.
	 */
	@Transaction
	suspend fun batchFlagUpdateByMessageIdChunked(messageIds: List<String>, flag: Int) {
		// This uses the same chunking as the other batch updates, but it matches by messageId and
		// touches only call-log rows ('L').
		messageIds.chunked(IDS_CHUNK_SIZE).forEach { chunk ->
			batchFlagUpdateByMessageId(chunk, flag)
		}
	}

	/**
	 * Updates the given [List] of IDs by chunking them into smaller batches and applying the specified flag.
	 * Use this function for performing batch updates on messages, ensuring to handle large sets of IDs efficiently.
	 * Note: This is for callLogs.
	 *
	 * @param messageIds The list of message IDs to update.
	 * @param syncStatus The flag to set for the specified message IDs.
	 */
	@Transaction
	suspend fun batchSyncStatusUpdateByMessageIdChunked(messageIds: List<String>, syncStatus: Int) {
		// Chunks share one transaction. Only call-log rows get the new syncStatus.
		messageIds.chunked(IDS_CHUNK_SIZE).forEach { chunk ->
			batchSyncStatusUpdateByMessageId(chunk, syncStatus)
		}
	}


	companion object {
		/**
		 * The chunk size value is used to limit the number of elements in each chunk
		 * when processing large datasets. It ensures that SQL queries with parameter
		 * lists (e.g., `IN` clauses) remain within the SQLite limit (999 parameters).
		 */
		const val IDS_CHUNK_SIZE = 900
	}
}

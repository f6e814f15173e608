/*
 * Checks the message, operation, sync-state and greeting DAOs against an in-memory Room database.
 * Each test gets a fresh database, which is closed afterwards. The first test takes two messages
 * through upsert, a read flag, a queued delete, a pending-delete flag and final removal, and
 * checks the unread count and the search at each step. The other tests check how timestamps with
 * an offset are stored and how sync-state and greeting rows merge.
 */
package com.valsaro.visualvoicemail.data.daos

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.data.DataType
import com.valsaro.visualvoicemail.data.Flags
import com.valsaro.visualvoicemail.data.ValidOperations
import com.valsaro.visualvoicemail.data.database.AppDatabase
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.data.model.Operation
import com.valsaro.visualvoicemail.data.model.SyncState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.OffsetDateTime

/**
 * The hand-written Room _Impl classes on Robolectric's SQLite: the rules that sync, delete and
 * the inbox rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseDaoTest {

    /**
     * JUnit 4 builds a new instance for each test method, so this database starts empty in every
     * test. allowMainThreadQueries stops Room from rejecting the blocking DAO calls made on the
     * test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), AppDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun messagesUpsertByRemoteIdAndQueuedDeletesLeaveSearchAndUnreadCount() = runBlocking {
        val dao = db.messageDao()
        dao.insertOrUpdateMessage(Message(messageId = "m1", from = "5550100", transcription = "call me"))
        dao.insertOrUpdateMessage(Message(messageId = "m2", from = "5550111"))
        // A second server copy of m1 updates the stored row instead of adding one
        dao.insertOrUpdateMessage(Message(messageId = "m1", from = "5550100", transcription = "call me back"))
        val m1 = dao.getMessageByRemoteId("m1")!!
        assertEquals(2, dao.getAllMessages().size)
        assertEquals("call me back", m1.transcription)
        // Both messages start unread, so the count is 2 before any flag is set.
        assertEquals(2, dao.getUnreadMessagesCount())

        // This call takes local row ids (here m1.id), not remote ids. After it, only m2 counts as
        // unread.
        dao.batchFlagUpdateChunked(listOf(m1.id), Flags.Read.value)
        assertEquals(1, dao.getUnreadMessagesCount())

        // A delete queued for the offline worker hides m2 from the inbox count and the search
        val m2 = dao.getMessageByRemoteId("m2")!!
        // The message is matched through arg2, which holds m2's local row id, with arg1 naming the
        // data type. m2 is never flagged read, yet the count drops from 1 to 0.
        db.operationDao().insert(Operation(action = ValidOperations.DeleteMessage.value, arg1 = DataType.Message.value, arg2 = m2.id))
        assertEquals(0, dao.getUnreadMessagesCount())
        // "555" matches both senders' numbers, but only m1 comes back. "back" only occurs in m1's
        // transcription, so the search covers both the number and the transcription.
        assertEquals(listOf("m1"), dao.searchAllMessagesFlow("555").first().map { it.messageId })
        assertEquals(listOf("m1"), dao.searchAllMessagesFlow("back").first().map { it.messageId })

        // This call is keyed by remote ids. Flagging m1 DELETED also takes it out of the search,
        // so the result is empty.
        dao.updateMessagesForPendingDelete(listOf("m1"))
        assertEquals(Flag.DELETED.value, dao.getMessageByRemoteId("m1")!!.flag)
        assertEquals(emptyList<String>(), dao.searchAllMessagesFlow("555").first().map { it.messageId })

        // Removing the queued operation brings m2 back. m1's row is deleted by its remote id, so
        // the search now finds only m2.
        db.operationDao().deleteOperationByDataTypeAndAction(listOf(m2.id), DataType.Message.value, ValidOperations.DeleteMessage.value)
        dao.deleteMessagesByMessageIdsChunked(listOf("m1"))
        assertEquals(listOf("m2"), dao.searchAllMessagesFlow("555").first().map { it.messageId })
    }

    @Test
    fun messageTimeWithAnOffsetIsStoredAtItsInstant() = runBlocking {
        val dao = db.messageDao()
        // A voicemail left at 14:05 on the US west coast was left at 22:05 UTC
        dao.insertOrUpdateMessage(Message(messageId = "m1", from = "5550100", utcTimestamp = OffsetDateTime.parse("2025-01-11T14:05:00-08:00")))
        // The test compares instants, so the offset of the read-back value does not matter: 14:05
        // at -08:00 plus eight hours is 22:05Z.
        assertEquals(Instant.parse("2025-01-11T22:05:00Z"), dao.getMessageByRemoteId("m1")!!.utcTimestamp!!.toInstant())
    }

    @Test
    fun syncStatesAndGreetingsKeepTheirRules() = runBlocking {
        val syncDao = db.syncStateDao()
        syncDao.insert(SyncState(syncType = SyncState.SyncType.MessagesSync.value, status = SyncState.Status.Pending.value))
        syncDao.insert(SyncState(syncType = SyncState.SyncType.GreetingsSync.value, status = SyncState.Status.Complete.value))
        assertEquals(listOf(SyncState.SyncType.MessagesSync.value),
            syncDao.getAllPendingSyncStateFlow().first().map { it.syncType })
        val messagesSync = syncDao.getSyncStateByType(SyncState.SyncType.MessagesSync.value)!!
        // update returns the number of rows changed. 1 means the copy, which keeps the id read
        // above, matched the stored row.
        assertEquals(1, syncDao.update(messagesSync.copy(status = SyncState.Status.Syncing.value)))
        // Syncing does not count as Pending, so the flow is now empty. The Complete greetings row
        // was never in it.
        assertEquals(emptyList<SyncState>(), syncDao.getAllPendingSyncStateFlow().first())

        // A greeting sync keeps the locally chosen default of the stored row
        val greetingDao = db.greetingDao()
        greetingDao.insertOrUpdateGreeting(Greetings(resourceUri = "g1", greetingId = "g1", name = "Mine", localDefault = 1))
        greetingDao.insertOrUpdateGreeting(Greetings(resourceUri = "g1", greetingId = "g1", name = "Renamed"))
        val stored = greetingDao.getAllGreetings()
        assertEquals(1, stored.size)
        assertEquals("Renamed", stored[0].name)
        // The second insert for the same resourceUri and greetingId takes the new name but keeps
        // localDefault at 1.
        assertEquals(1, stored[0].localDefault)
    }
}

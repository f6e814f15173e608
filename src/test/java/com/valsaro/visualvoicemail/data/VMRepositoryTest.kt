/*
 * Builds the repository stack by hand: an active number on subscription 1 in AuthDataRepository, a
 * Retrofit client pointed at a MockWebServer, and RemoteDataSource and VMSvcManager over it, all
 * handed lazily to VMRepository. Koin then holds the pieces that VoicemailsManager and the header
 * code resolve. Each test inserts local messages, queues server responses, calls a repository or
 * VoicemailsManager method, and checks the stored rows, the request sent and the preferences.
 * setUp resets WorkManager and starts Koin and the server; tearDown undoes all three, so every
 * test gets a fresh container and server.
 */
package com.valsaro.visualvoicemail.data

import android.app.Application
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.telephony.SubscriptionManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.valsaro.visualvoicemail.account.apiServices.AccountApiServices
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.HeaderUtil
import com.valsaro.visualvoicemail.api.RemoteDataSource
import com.valsaro.visualvoicemail.api.VMSvcAPI
import com.valsaro.visualvoicemail.api.VMSvcManager
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.database.AuthDatabase
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.data.model.SyncState
import com.valsaro.visualvoicemail.di.eUiccManagerModule
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.metric.model.Metric
import com.valsaro.visualvoicemail.metric.model.MetricModel
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.utils.FileUtil
import com.valsaro.visualvoicemail.utils.UtilityImpl
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSubscriptionManager
import retrofit2.Retrofit

/**
 * VMRepository over the real VMSvcManager, RemoteDataSource and Retrofit API against a VM service
 * on loopback, with the message database of the signed-in number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VMRepositoryTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit creates a new instance for each test method, so each test has its own server and
     * request count.
     */
    private val server = MockWebServer()
    private lateinit var repository: VMRepository

    /** Runs the measured calls and records nothing. */
    private val metrics = object : MetricOperations {
        // The measured call just runs, so wrapped API calls still return their real result.
        override suspend fun <T> measureTimeElapsed(featureId: String, lmbd: suspend () -> T, tags: String): T = lmbd()
        override fun incrementMetricCounter(featureId: String, value: Int, tags: String) {}
        override fun setMetricGauge(featureId: String, value: Int, tags: String) {}
        override fun setMetricTimer(featureId: String, timerValue: Duration, tags: String) {}
        override suspend fun deleteAll() {}
        override suspend fun deleteInBatch(metrics: List<Metric>) {}
        override suspend fun getMetricsBatch(): List<MetricModel> = emptyList()
        override suspend fun getMetricsCount(): Int = 0
    }

    @Before
    fun setUp(): Unit = runBlocking {
        // The same subscription id as the AuthData row inserted below.
        ShadowSubscriptionManager.setDefaultSubscriptionId(1)
        // WorkManager is a process-wide singleton: each test starts its own
        WorkManagerImpl.setDelegate(null)
        // SynchronousExecutor runs enqueued work on the calling thread instead of a background
        // pool.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The request headers read the device through Koin (DeviceUtil), and the app's signature
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        // The package info of this app is given a signing info holding a single signature, so code
        // reading the app's signature finds one.
        shadowOf(signingInfo).setSignatures(arrayOf(Signature("01")))
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = signingInfo
        server.start()
        val authDataRepository = AuthDataRepository(context, AuthDatabase.getInstance(context), UtilityImpl)
        // The signed-in number: active, on subscription 1, with its token.
        authDataRepository.insertAuthData(AuthData(subId = 1, msisdn = "5550199", token = "sit", isActive = true))
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        val remoteDataSource = RemoteDataSource(
            HeaderUtil(context, authDataRepository),
            retrofit.create(VMSvcAPI::class.java),
            retrofit.create(AccountApiServices::class.java)
        )
        val vmSvcManager = VMSvcManager(context, remoteDataSource, metrics, Prefs(context))
        val appDatabaseProvider = AppDatabaseProvider(context, UtilityImpl, authDataRepository)
        // The lazies wrap objects already built above, so the repository shares the VMSvcManager
        // and metrics that Koin hands out.
        repository = VMRepository(
            context, appDatabaseProvider, lazy { vmSvcManager }, lazy { FileUtil() }, lazy { metrics }
        )
        // Koin starts after repository is assigned because the VoicemailsManager definition reads
        // it; the singles are built when first requested.
        startKoin {
            androidContext(context)
            modules(eUiccManagerModule, module {
                single { context.getSystemService(SubscriptionManager::class.java) }
                single { vmSvcManager }
                single<MetricOperations> { metrics }
                single { DataRepository(context, appDatabaseProvider) }
                single { VoicemailsManager(repository, get(), CoroutineScope(Dispatchers.IO)) }
            })
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        // startKoin fails if a context is already running, so the next setUp needs this stop.
        stopKoin()
        server.shutdown()
    }

    @Test
    fun deltaSyncInsertsNewKeepsLocalChangesAndKeepsServerDeletionsLocal() = runBlocking {
        repository.insertMessage(Message(messageId = "gone", from = "5550100"))
        repository.insertMessage(Message(messageId = "read", from = "5550101", flag = Flag.SEEN.value))
        repository.insertMessage(Message(messageId = "same", from = "5550102"))
        // Four entries: one unknown here, one flagged deleted, one whose local row is SEEN, one
        // unchanged. The quota of 40 allowed with 4 present gives the 36 free slots checked at the
        // end.
        server.enqueue(MockResponse().setBody("""{"voicemails":[
            {"objectid":"new","flag":"Recent","returnnumber":"+15550103"},
            {"objectid":"gone","flag":"deleted"},
            {"objectid":"read","flag":"Recent","transcription":{"transcriptiontext":"server"}},
            {"objectid":"same","flag":"Recent","transcription":{"transcriptionresult":"success","transcriptiontext":"hello"}}
            ],"quota":{"maxnumberofallowedobjects":40,"currentobjectcount":4}}"""))

        // The date is sent as the deltaSyncFromDate query parameter, checked two lines below.
        val result = repository.deltaSyncMessages("2024-01-01T00:00:00Z")

        assertEquals(ApiResult.Status.SUCCESS, result.status)
        assertEquals("2024-01-01T00:00:00Z", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("deltaSyncFromDate"))
        // The returnnumber +15550103 is stored without its leading plus.
        assertEquals("15550103", repository.getMessageByRemotedId("new")!!.from)
        // Deleted elsewhere: kept on the device only
        assertEquals(SyncStatus.Local.value, repository.getMessageByRemotedId("gone")!!.vmSyncStatus)
        // Read here but not on the server yet: the local row wins
        assertNull(repository.getMessageByRemotedId("read")!!.transcription)
        // The local SEEN flag stays as well.
        assertEquals(Flag.SEEN.value, repository.getMessageByRemotedId("read")!!.flag)
        // This row had no local change, so the server's transcription is taken and its result
        // success maps to TranscriptionResult.Success.
        assertEquals("hello", repository.getMessageByRemotedId("same")!!.transcription)
        assertEquals(TranscriptionResult.Success.value, repository.getMessageByRemotedId("same")!!.transcriptionResult)
        // The mailbox-full banner reads the free slots the listing reports
        assertEquals(36, Prefs(context).voicemailQuota.first())
    }

    @Test
    fun deleteQueuesTheServerCallWhenItFailsAndRemovesLocalOnlyMessagesAtOnce() = runBlocking {
        repository.insertMessage(Message(messageId = "server1", from = "5550100"))
        repository.insertMessage(Message(messageId = "local1", from = "5550101", vmSyncStatus = SyncStatus.Local.value))
        // A 500 makes the server delete of server1 fail.
        server.enqueue(MockResponse().setResponseCode(500))

        val failed = repository.deleteMessage(repository.getMessageByRemotedId("server1")!!)

        assertEquals(ApiResult.Status.ERROR, failed.status)
        // The DELETE goes to the path built from the message id.
        assertEquals("/voicemail/server1", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // After the failure the row is kept, marked DELETED, and a single DeleteMessage operation
        // is queued whose arg2 is the row's local id.
        val pending = repository.getMessageByRemotedId("server1")!!
        assertEquals(Flag.DELETED.value, pending.flag)
        val queued = repository.operationDao()!!.getAll().single()
        assertEquals(ValidOperations.DeleteMessage.value, queued.action)
        assertEquals(pending.id, queued.arg2)

        // local1 carries SyncStatus.Local, so it goes without a server call: the request count
        // stays at 1.
        repository.deleteMessage(repository.getMessageByRemotedId("local1")!!)
        assertNull(repository.getMessageByRemotedId("local1"))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun fullSyncQueuesItsSyncStateAndKeepsMessagesGoneFromTheServerLocal() = runBlocking {
        val dataRepository: DataRepository = GlobalContext.get().get()
        val voicemailsManager: VoicemailsManager = GlobalContext.get().get()
        // Marked Synced, and absent from the listing queued below.
        repository.insertMessage(Message(messageId = "old", from = "5550100", vmSyncStatus = SyncStatus.Synced.value))
        // The trigger leaves one pending MessagesSync state, checked before any server response is
        // queued.
        voicemailsManager.doTriggerMessagesSync()
        assertEquals(listOf(SyncState.SyncType.MessagesSync.value),
            dataRepository.getAllPendingSyncStateFlow().first().map { it.syncType })
        // The listing holds only new, with an empty quota object.
        server.enqueue(MockResponse().setBody("""{"voicemails":[{"objectid":"new","flag":"Recent"}],"quota":{}}"""))

        assertEquals(ApiResult.Status.SUCCESS, voicemailsManager.syncAllMessages().status)

        // A synced message missing from the full listing becomes Local instead of being deleted.
        assertEquals(SyncStatus.Local.value, repository.getMessageByRemotedId("old")!!.vmSyncStatus)
        // A message first seen in the listing is stored with its audio still to be downloaded.
        assertEquals(AudioStatus.PendingDownload.value, repository.getMessageByRemotedId("new")!!.audioStatus)
    }
}

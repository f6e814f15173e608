package com.valsaro.visualvoicemail.kafka

import android.app.Application
import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.telephony.SubscriptionManager
import android.telephony.euicc.EuiccManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.firebase.FirebaseApp
import com.google.gson.JsonParser
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.DatUtil
import com.valsaro.visualvoicemail.auth.database.AuthDatabase
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.kafka.api.KafkaLogsApiService
import com.valsaro.visualvoicemail.kafka.db.KafkaDatabase
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.utils.Utility
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KafkaLogsWorkerTest {

    private lateinit var app: Application
    private lateinit var server: MockWebServer
    private lateinit var kafkaDb: KafkaDatabase
    private lateinit var authDb: AuthDatabase
    private lateinit var prefs: Prefs
    private lateinit var operations: KafkaOperationsImpl

    private object DeviceUtility : Utility {
        override fun getMCCMNC(context: Context) = mutableListOf("310260")
        override fun getDefaultDataSubscriptionId() = 1
        override fun isSupportedCarrier(context: Context) = true
        override fun getSubscriptionId(context: Context): Int? = 1
        override fun hasCarrierPrivileges(context: Context) = false
        override fun obfuscateMsisdn(msisdn: String) = msisdn
        override fun getBase64Decoded(anyString: String) = anyString
        override fun getBase64DecodedBytes(anyString: String) = anyString.toByteArray()
        override fun getBase64String(anyString: String) = anyString
        override fun getBase64String(bytes: ByteArray) = String(bytes)
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // An installed app is signed; DeviceUtil's user agent lists the signing certificates.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("00"))) }
        // Firebase starts from the values the app ships as resources; FirebaseApp is process-wide,
        // so each test starts its own.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        server = MockWebServer()
        server.start()
        kafkaDb = Room.inMemoryDatabaseBuilder(app, KafkaDatabase::class.java).build()
        authDb = Room.inMemoryDatabaseBuilder(app, AuthDatabase::class.java).build()
        prefs = Prefs(app)
        val authRepository = AuthDataRepository(app, authDb, DeviceUtility)
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(KafkaLogsApiService::class.java)
        val datUtil = DatUtil(prefs)
        operations = KafkaOperationsImpl(app, kafkaDb, authRepository, api, datUtil)
        startKoin {
            modules(module {
                single<Context> { app }
                single { app.getSystemService(EuiccManager::class.java) }
                single { app.getSystemService(SubscriptionManager::class.java) }
                single { prefs }
                single { datUtil }
                single<KafkaOperations> { operations }
            })
        }
        runBlocking {
            prefs.clearAll()
            authRepository.insertAuthData(AuthData(1, "15550100", "sit", null, true))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        kafkaDb.close()
        authDb.close()
        server.shutdown()
    }

    /** The worker as WorkManager starts it, on its n-th attempt. */
    private fun run(attempt: Int = 0): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder<KafkaLogsWorker>(app).setRunAttemptCount(attempt).build().doWork()
    }

    private fun logMeta(message: String) =
        """{"ts":"2024-05-03T10:00:00Z","level":"INFO","tag":"Inbox","message":"$message","count":2}"""

    @Test
    fun uploadsStoredLogsAsOneBatchAndClearsThem() = runBlocking {
        prefs.setDatToken("dat")
        operations.addLog("15550100", "Inbox", logMeta("opened"))
        operations.addLog("", null, logMeta("synced"))
        server.enqueue(MockResponse().setResponseCode(201).setBody("""{"status":"ok"}"""))

        assertEquals(ListenableWorker.Result.success(), run())

        val request = server.takeRequest()
        assertEquals("/vmlogs", request.path)
        assertEquals("tel:+15550100", request.getHeader("msisdn"))
        val records = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonArray("records")
        assertEquals(2, records.size())
        val first = records[0].asJsonObject.getAsJsonObject("value")
        assertEquals("Inbox", first.get("eventType").asString)
        assertEquals("2024-05-03T10:00:00Z", first.get("ts").asString)
        assertEquals("INFO", first.get("level").asString)
        val meta = JsonParser.parseString(first.get("logMeta").asString).asJsonObject
        assertEquals("opened", meta.get("message").asString)
        assertEquals(false, meta.has("ts") || meta.has("tag") || meta.has("level"))
        assertEquals("N/A", records[1].asJsonObject.getAsJsonObject("value").get("msisdn").asString)
        assertEquals(0, operations.getLogsCount())
    }

    @Test
    fun serverErrorsRetryThreeTimesClientErrorsFailAndLogsAreKept() = runBlocking {
        prefs.setDatToken("dat")
        operations.addLog("15550100", "Inbox", logMeta("opened"))
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(ListenableWorker.Result.retry(), run(attempt = 0))
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(ListenableWorker.Result.failure(), run(attempt = 3))
        server.enqueue(MockResponse().setResponseCode(400))
        assertEquals(ListenableWorker.Result.failure(), run())
        assertEquals(1, operations.getLogsCount())
        // Nothing stored: no call, success.
        operations.deleteAllLogs()
        assertEquals(ListenableWorker.Result.success(), run())
        assertEquals(3, server.requestCount)
    }

    @Test
    fun withoutADatTokenTheRunFailsBeforeAnyUpload() {
        runBlocking { operations.addLog("15550100", "Inbox", logMeta("opened")) }
        assertEquals(ListenableWorker.Result.failure(), run())
        assertEquals(0, server.requestCount)
    }
}

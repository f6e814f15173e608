package com.valsaro.visualvoicemail.metric

import android.app.Application
import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.telephony.SubscriptionManager
import android.telephony.euicc.EuiccManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.valsaro.visualvoicemail.api.DatTokenUnauthorizedResponseInterceptor
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.DatUtil
import com.valsaro.visualvoicemail.auth.database.AuthDatabase
import com.valsaro.visualvoicemail.data.database.entity.AuthData
import com.valsaro.visualvoicemail.metric.api.MetricApiProvider
import com.valsaro.visualvoicemail.metric.db.MetricDatabase
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper
import com.valsaro.visualvoicemail.utils.Utility
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.logging.HttpLoggingInterceptor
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MetricsWorkerTest {

    private lateinit var app: Application
    private lateinit var server: MockWebServer
    private lateinit var metricDb: MetricDatabase
    private lateinit var authDb: AuthDatabase
    private lateinit var prefs: Prefs
    private lateinit var operations: MetricOperations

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

    private fun await(task: Task<*>) {
        val end = System.currentTimeMillis() + 10_000
        while (!task.isComplete && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("00"))) }
        // Firebase starts from the values the app ships as resources; FirebaseApp is process-wide,
        // so each test starts its own.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        server = MockWebServer()
        server.start()
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("metrics_endpoint" to server.url("/metrics").toString())))
        metricDb = Room.inMemoryDatabaseBuilder(app, MetricDatabase::class.java).build()
        authDb = Room.inMemoryDatabaseBuilder(app, AuthDatabase::class.java).build()
        prefs = Prefs(app)
        val authRepository = AuthDataRepository(app, authDb, DeviceUtility)
        val datUtil = DatUtil(prefs)
        startKoin {
            modules(module {
                single<Context> { app }
                single { app.getSystemService(EuiccManager::class.java) }
                single { app.getSystemService(SubscriptionManager::class.java) }
                single { prefs }
                single { authRepository }
                single { datUtil }
                single { FirebaseRemoteConfig.getInstance() }
                single { RemoteConfig() }
                single { MetricApiProvider(prefs, HttpLoggingInterceptor(), DatTokenUnauthorizedResponseInterceptor(prefs, datUtil), get()) }
                single<MetricOperations> { MetricOperationsImpl(metricDb, FirebaseAnalyticsHelper) }
            })
        }
        operations = org.koin.core.context.GlobalContext.get().get()
        runBlocking {
            prefs.clearAll()
            authRepository.insertAuthData(AuthData(1, "15550100", "sit", null, true))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        metricDb.close()
        authDb.close()
        server.shutdown()
    }

    /** The worker as WorkManager starts it. */
    private fun run(): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder<MetricsWorker>(app).build().doWork()
    }

    private suspend fun record() {
        operations.incrementMetricCounter("app.usage")
        operations.setMetricGauge("datasavermode.on", 3)
        withTimeout(5000) { while (operations.getMetricsCount() < 2) delay(20) }
    }

    @Test
    fun uploadsStoredMetricsWithTheDefaultTagsAndDeletesThem() = runBlocking {
        prefs.setDatToken("dat")
        prefs.setDefaultMetricTags("platform:android")
        record()
        server.enqueue(MockResponse().setResponseCode(201).setBody("""{"status":"ok"}"""))

        assertEquals(ListenableWorker.Result.success().javaClass, run().javaClass)

        val request = server.takeRequest()
        assertEquals("/metrics", request.path)
        assertEquals("Bearer dat", request.getHeader("Authorization"))
        assertEquals("tel:+15550100", request.getHeader("msisdn"))
        val metrics = JsonParser.parseString(request.body.readUtf8()).asJsonArray.map { it.asJsonObject }
        val usage = metrics.single { it.get("name").asString == "vvm.app.usage" }
        assertEquals("counter", usage.get("type").asString)
        assertEquals(1, usage.get("value").asInt)
        val tags = usage.getAsJsonArray("tags").single().asJsonObject
        assertEquals("prod", tags.get("env").asString)
        assertEquals("android", tags.get("platform").asString)
        assertEquals("gauge", metrics.single { it.get("name").asString == "vvm.datasavermode.on" }.get("type").asString)
        assertEquals(0, operations.getMetricsCount())
    }

    @Test
    fun aRefusedUploadIsRetriedAndKeepsTheMetrics() = runBlocking {
        prefs.setDatToken("dat")
        record()
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(ListenableWorker.Result.retry(), run())
        assertEquals(2, operations.getMetricsCount())
        // No DAT token yet: a fetch is started and the run is retried without an upload.
        prefs.setDatToken("")
        assertEquals(ListenableWorker.Result.retry(), run())
        assertEquals(1, server.requestCount)
    }
}

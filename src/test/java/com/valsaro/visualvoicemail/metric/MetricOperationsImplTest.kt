package com.valsaro.visualvoicemail.metric

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.database.AuthDatabase
import com.valsaro.visualvoicemail.metric.db.MetricDatabase
import com.valsaro.visualvoicemail.metric.model.MetricModel
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper
import com.valsaro.visualvoicemail.utils.Utility
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.Duration.Companion.milliseconds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MetricOperationsImplTest {

    private lateinit var app: Application
    private lateinit var metricDb: MetricDatabase
    private lateinit var authDb: AuthDatabase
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

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Firebase starts from the values the app ships as resources; FirebaseApp is process-wide,
        // so each test starts its own.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        metricDb = Room.inMemoryDatabaseBuilder(app, MetricDatabase::class.java).build()
        authDb = Room.inMemoryDatabaseBuilder(app, AuthDatabase::class.java).build()
        val prefs = Prefs(app)
        val authRepository = AuthDataRepository(app, authDb, DeviceUtility)
        startKoin {
            modules(module {
                single<Context> { app }
                single { prefs }
                single { authRepository }
            })
        }
        operations = MetricOperationsImpl(metricDb, FirebaseAnalyticsHelper)
    }

    @After
    fun tearDown() {
        stopKoin()
        metricDb.close()
        authDb.close()
    }

    private suspend fun awaitStored(count: Int) = withTimeout(5000) {
        while (operations.getMetricsCount() < count) delay(20)
    }

    @Test
    fun recordsOnlyWhitelistedMetricsUnderTheVvmPrefix() = runBlocking {
        operations.incrementMetricCounter("not.a.listed.metric")
        operations.incrementMetricCounter("datasavermode.on")
        operations.setMetricTimer("audio.play", 1500.milliseconds)
        awaitStored(2)
        delay(200)

        val stored = operations.getMetricsBatch().sortedBy { it.metricId }
        assertEquals(listOf("vvm.audio.play", "vvm.datasavermode.on"), stored.map { it.metricId })
        assertEquals(MetricModel.Type.Timer, stored[0].metricType)
        assertEquals(1500, stored[0].mValue)
        assertEquals(MetricModel.Type.Counter, stored[1].metricType)
        assertEquals(1, stored[1].mValue)
        assertEquals("env:prod,env2:tmobile,influxdb_database:vmsvc", stored[1].tags)
    }

    @Test
    fun measureTimeElapsedReturnsTheResultAndDeleteInBatchRemovesUploadedRows() = runBlocking {
        val result = operations.measureTimeElapsed("activation.finished.timeElapsed", { "done" })
        assertEquals("done", result)
        operations.incrementMetricCounter("app.usage")
        awaitStored(2)

        val timer = operations.getMetricsBatch().first { it.metricId == "vvm.activation.finished.timeElapsed" }
        assertEquals(MetricModel.Type.Timer, timer.metricType)
        assertTrue(timer.mValue >= 0)

        operations.deleteInBatch(listOf(
            com.valsaro.visualvoicemail.metric.model.Metric(
                name = "vvm.app.usage", timestamp = timer.time, type = com.valsaro.visualvoicemail.metric.model.Metric.Type.Counter,
                value = 1, tags = emptyList()
            )
        ))
        assertEquals(listOf("vvm.activation.finished.timeElapsed"), operations.getMetricsBatch().map { it.metricId })
    }
}

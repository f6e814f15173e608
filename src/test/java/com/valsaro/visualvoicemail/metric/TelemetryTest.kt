package com.valsaro.visualvoicemail.metric

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valsaro.visualvoicemail.kafka.KafkaLogsWorker
import com.valsaro.visualvoicemail.kafka.KafkaOperations
import com.valsaro.visualvoicemail.metric.model.MetricModel
import com.valsaro.visualvoicemail.start.RealAppRunner
import com.valsaro.visualvoicemail.start.bounded
import com.valsaro.visualvoicemail.start.signIn
import com.valsaro.visualvoicemail.start.awaitTrue
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.start.RealApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration
import java.util.Collections
import kotlin.time.Duration.Companion.milliseconds

/**
 * The measurement service's side of Firebase Analytics (Google Play services, which the host does
 * not have): the events that the app logs are recorded here.
 */
@Implements(FirebaseAnalytics::class)
class RecordedAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to (params ?: Bundle())
    }

    companion object {
        val events: MutableList<Pair<String, Bundle>> = Collections.synchronizedList(mutableListOf())
    }
}

/**
 * Telemetry of the started app: metrics that MetricOperations records go to the metrics stand-in
 * through MetricsWorker and log lines to the Kafka stand-in through KafkaLogsWorker, both with the
 * DAT as bearer token; the Remote Config flags switch the workers; metrics are logged to Firebase
 * Analytics as they are recorded. Only listed metrics are recorded; a refused upload keeps what is
 * stored for a later run.
 */
@RunWith(RealAppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["com.google.firebase.analytics"], shadows = [RecordedAnalytics::class])
class TelemetryTest {
    @get:Rule val real = RealApp()
    private fun start(flags: Map<String, Any> = emptyMap()): Application {
        if (flags.isNotEmpty()) real.beforeOnCreate { setRemoteConfig(flags) }
        return real.app()
    }

    /** Values that Firebase's back end hands the app, over the host's own. */
    private fun setRemoteConfig(values: Map<String, Any>) {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(real.host().remoteConfigValues() + values)
        awaitTrue("the Remote Config values") { task.isComplete }
    }

    /** Firebase's back end telling the app (its real-time listeners) that keys changed. */
    @Suppress("UNCHECKED_CAST")
    private fun deliverConfigUpdate(vararg keys: String) {
        val handlerField = FirebaseRemoteConfig::class.java.getDeclaredField("configRealtimeHandler").apply { isAccessible = true }
        val handler = handlerField.get(FirebaseRemoteConfig.getInstance())
        val listeners = handler.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(handler) as Set<ConfigUpdateListener>
        listeners.toList().forEach { it.onUpdate(ConfigUpdate.create(keys.toSet())) }
    }

    private fun work(app: Application, tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()
    private fun scheduled(app: Application, tag: String) = work(app, tag).any { !it.state.isFinished }

    @Test
    fun recordedMetricsAndLogLinesReachTheirCollectorsWithTheDatAsBearerToken() {
        val app = start()
        val host = real.host()
        real.signIn()
        val prefs = GlobalContext.get().get<Prefs>()
        awaitTrue("the DAT fetched at start") { runBlocking { prefs.datToken.first() } in host.standIns.dat.issuedTokens() }
        val dat = runBlocking { prefs.datToken.first() }
        awaitTrue("the sign-in metric stored") { runBlocking { GlobalContext.get().get<MetricOperations>().getMetricsCount() } > 0 }

        // The workers run every 15 minutes while the device is online.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        awaitTrue("metrics posted") { host.standIns.metrics.posted().isNotEmpty() }
        awaitTrue("log lines posted") { host.standIns.kafka.posted().isNotEmpty() }

        val metricsPost = host.standIns.metrics.requests().first()
        assertEquals("Bearer $dat", metricsPost.header("Authorization"))
        val names = host.standIns.metrics.posted().flatMap { it.asJsonArray }.map { it.asJsonObject["name"].asString }
        assertTrue(names.toString(), "vvm.activation.ip.completed" in names)
        val logsPost = host.standIns.kafka.requests().first()
        assertEquals("Bearer $dat", logsPost.header("Authorization"))
        val records = host.standIns.kafka.posted().flatMap { it.asJsonObject["records"].asJsonArray }
        assertEquals("tel:+12065550100", logsPost.header("msisdn"))
        // Only lines at the level that Remote Config names (kafka_release_level 4: info) or above.
        val levels = records.map { it.asJsonObject["value"].asJsonObject["level"].asString }.toSet()
        assertTrue(levels.toString(), levels.isNotEmpty() && (levels - setOf("INFO", "WARN", "ERROR")).isEmpty())
        awaitTrue("uploaded metrics removed") { runBlocking { GlobalContext.get().get<MetricOperations>().getMetricsCount() } == 0 }

        // Each recorded metric is also an analytics event, named after it.
        assertTrue(RecordedAnalytics.events.any { it.first == "vvm_activation_ip_completed" && it.second.getLong("counter") == 1L })
    }

    @Test
    fun theRemoteConfigFlagsSwitchTheWorkersOnAndOff() {
        val app = start(mapOf("kafka_release" to false, "enable_metrics_worker_flag" to false))
        assertTrue(!scheduled(app, "KAFKA_LOGS_WORKER_TAG") && !scheduled(app, "METRICS_WORKER_TAG"))

        setRemoteConfig(mapOf("kafka_release" to true))
        deliverConfigUpdate("kafka_release")
        awaitTrue("the log worker scheduled") { scheduled(app, "KAFKA_LOGS_WORKER_TAG") }

        setRemoteConfig(mapOf("kafka_release" to false))
        deliverConfigUpdate("kafka_release")
        awaitTrue("the log worker cancelled") { work(app, "KAFKA_LOGS_WORKER_TAG").all { it.state == WorkInfo.State.CANCELLED } }
        assertTrue(work(app, "METRICS_WORKER_TAG").isEmpty())
    }

    @Test
    fun onlyListedMetricsAreRecordedAndRefusedUploadsKeepWhatIsStored() {
        val host = real.host()
        // The periodic workers are off, so only the runs below upload. The log lines go to a server
        // that does not know their path (404) unless it is down (503).
        val app = start(mapOf("kafka_release" to false, "enable_metrics_worker_flag" to false,
            "kafka_endpoint" to host.standIns.myAccount.url()))
        real.signIn()
        val prefs = GlobalContext.get().get<Prefs>()
        val metrics = GlobalContext.get().get<MetricOperations>()
        val logs = GlobalContext.get().get<KafkaOperations>()
        awaitTrue("the DAT fetched at start") { runBlocking { prefs.datToken.first() }.isNotEmpty() }

        metrics.incrementMetricCounter("not.a.listed.metric")
        metrics.setMetricTimer("audio.play", 1500.milliseconds)
        awaitTrue("the timer stored") { bounded { metrics.getMetricsBatch() }.any { it.metricId == "vvm.audio.play" } }
        val stored = bounded { metrics.getMetricsBatch() }
        assertTrue(stored.none { "not.a.listed" in it.metricId })
        val timer = stored.single { it.metricId == "vvm.audio.play" }
        assertEquals(listOf(MetricModel.Type.Timer, 1500, "env:prod,env2:tmobile,influxdb_database:vmsvc"),
            listOf(timer.metricType, timer.mValue, timer.tags))

        fun metricsRun() = bounded { TestListenableWorkerBuilder<MetricsWorker>(app).build().doWork() }
        fun logsRun(attempt: Int = 0) = bounded { TestListenableWorkerBuilder<KafkaLogsWorker>(app).setRunAttemptCount(attempt).build().doWork() }
        fun logPosts() = host.standIns.myAccount.requests().count { it.method == "POST" }
        host.standIns.metrics.setUnavailable { true }
        assertEquals(ListenableWorker.Result.retry(), metricsRun())
        assertTrue(bounded { metrics.getMetricsBatch() }.any { it.metricId == "vvm.audio.play" })

        bounded { logs.addLog(host.mailbox.msisdn, "Inbox", """{"ts":"2024-05-03T10:00:00Z","level":"INFO","tag":"Inbox","message":"opened"}""") }
        // Server errors are retried, three attempts at most; client errors are not.
        host.standIns.myAccount.setUnavailable { it.method == "POST" }
        assertEquals(ListenableWorker.Result.retry(), logsRun(attempt = 0))
        assertEquals(ListenableWorker.Result.failure(), logsRun(attempt = 3))
        host.standIns.myAccount.setUnavailable { false }
        assertEquals(ListenableWorker.Result.failure(), logsRun())
        assertTrue(bounded { logs.getLogsCount() } > 0)

        // Without a DAT, neither worker uploads: each asks for a new one (here refused); the log run
        // fails, the metrics run is retried.
        val posts = logPosts() to host.standIns.metrics.requests().size
        val datAsks = host.standIns.dat.requests().size
        host.standIns.dat.setUnavailable { true }
        bounded { prefs.setDatToken("") }
        assertEquals(ListenableWorker.Result.failure(), logsRun())
        assertEquals(ListenableWorker.Result.retry(), metricsRun())
        assertEquals(posts, logPosts() to host.standIns.metrics.requests().size)
        awaitTrue("a new DAT asked for") { host.standIns.dat.requests().size > datAsks }
    }
}

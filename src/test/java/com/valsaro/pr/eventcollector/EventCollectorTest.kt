/*
 * Robolectric tests for the event collector and its tickle job, sending to a MockWebServer.
 * DeviceHttpConnection installs a process-wide handler for devicehttp URLs that opens a plain http
 * connection to the same host, port and file and forwards calls to it, skipping null header
 * values; the collector is configured with such a URL. The main test runs one sequence: a tickle
 * job without context, events held below the high-water mark, signed batches, a refusal that
 * suspends sending, and a tickle that resumes it and ends on the cycle-complete broadcast. A
 * second test checks that an observable's failing callable reaches its error consumer.
 */
package com.valsaro.pr.eventcollector

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonParser
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer
import com.valsaro.pr.connectionsdk.sdk.TmoObservable
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.Base64
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The device's HTTP stack drops a request property set to null (the SDK sets its optional
 * x-tmo-* headers that way); the JDK's keeps it. Requests to "devicehttp://" go over the JDK's
 * http with the device's rule.
 */
private class DeviceHttpConnection(private val http: HttpURLConnection) : HttpURLConnection(http.url) {
    /**
     * A null value is not passed on, so the wrapped connection never sends that header.
     */
    override fun setRequestProperty(key: String, value: String?) { if (value != null) http.setRequestProperty(key, value) }
    override fun getRequestProperties(): Map<String, List<String>> = http.requestProperties
    override fun setRequestMethod(method: String) { http.requestMethod = method }
    override fun getRequestMethod(): String = http.requestMethod
    override fun setConnectTimeout(timeout: Int) { http.connectTimeout = timeout }
    override fun setReadTimeout(timeout: Int) { http.readTimeout = timeout }
    override fun setDoOutput(doOutput: Boolean) { http.doOutput = doOutput }
    override fun getDoOutput(): Boolean = http.doOutput
    /**
     * Each override here forwards to the wrapped connection.
     */
    override fun connect() = http.connect()
    override fun getOutputStream(): OutputStream = http.outputStream
    override fun getResponseCode(): Int = http.responseCode
    override fun getResponseMessage(): String? = http.responseMessage
    override fun getHeaderFields(): Map<String?, List<String>> = http.headerFields
    override fun getInputStream(): InputStream = http.inputStream
    override fun getErrorStream(): InputStream? = http.errorStream
    override fun getContentLength(): Int = http.contentLength
    override fun disconnect() = http.disconnect()
    override fun usingProxy(): Boolean = http.usingProxy()

    companion object {
        // Runs once, when the companion is first used. URL accepts a factory only once per
        // process, so a second attempt throws an Error, caught here, leaving the first factory in
        // place; returning null for other protocols keeps their default handlers.
        init {
            try {
                URL.setURLStreamHandlerFactory { protocol ->
                    if (protocol != "devicehttp") null else object : URLStreamHandler() {
                        override fun openConnection(url: URL): URLConnection = openConnection(url, Proxy.NO_PROXY)
                        // The devicehttp URL is rebuilt as http with the same host, port and file,
                        // opened through the given proxy and wrapped.
                        override fun openConnection(url: URL, proxy: Proxy): URLConnection =
                            DeviceHttpConnection((URL("http", url.host, url.port, url.file)).openConnection(proxy) as HttpURLConnection)
                    }
                }
            } catch (alreadySet: Error) {
            }
        }

        // Uses the loopback address in numeric form with the server's port, matching where the
        // test starts the server.
        fun url(server: MockWebServer, path: String) = "devicehttp://${InetAddress.getLoopbackAddress().hostAddress}:${server.port}$path"
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventCollectorTest {
    private val server = MockWebServer()
    /**
     * Blocking, so the test can wait up to a timeout for each request.
     */
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    /**
     * Status code of every collector answer; volatile because the server thread reads it after the
     * test changes it.
     */
    @Volatile private var answer = 200

    @After
    fun tearDown() {
        // The manager exists only if the test made one, hence the null check.
        EventCollector.getEventManager()?.terminate()
        server.shutdown()
    }

    /**
     * Same JWT shape in standard Base64; exp is now plus secondsLeft, so dat(3600) stays valid for
     * an hour.
     */
    private fun dat(secondsLeft: Long): String {
        val now = System.currentTimeMillis() / 1000
        fun part(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())
        return part("""{"alg":"RS256","typ":"JWT"}""") + "." +
            part("""{"iss":"dat","iat":$now,"exp":${now + secondsLeft}}""") + "." + part("signature")
    }

    /** Room refuses queries on the main thread, which runs the test. */
    private fun recordCount(): Int {
        var count = 0
        // count is written on the helper thread; join waits for it and makes the write visible
        // here.
        thread { count = EventManager.getRecordCount() }.join()
        return count
    }

    /**
     * Polls every 50 ms and fails once 15 seconds pass without the condition holding.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    @Test
    fun aJobWhoseCallableThrowsHasItsErrorDelivered() {
        var failed = false
        // The callable always throws, so the test passes only if the error consumer runs.
        TmoObservable<NetworkResponse<Any>>(Callable { throw IOException("no connection") })
            .subscribe(null, TmoConsumer { failed = true })
        // The main looper is drained on each poll so anything posted to it runs.
        waitFor("the error delivered") { shadowOf(Looper.getMainLooper()).idle(); failed }
    }

    @Test
    fun eventsWaitForTheHighWaterMarkAreSentSignedInBatchesARefusalSuspendsSendingAndATickleJobEndsOnCycleComplete() {
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        // Network-state permission and automatic time are set, as on a device, before the SDK
        // starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return MockResponse().setResponseCode(answer).setBody("{}")
            }
        }
        // Bound to loopback so it matches the host in DeviceHttpConnection.url.
        server.start(InetAddress.getLoopbackAddress(), 0)

        // Without a context the tickle job ends at once.
        val service = Robolectric.setupService(TickleEventManagerJobService::class.java)
        // Before initializeSdk the job has no context; false tells the system it has no work left.
        assertFalse(service.onStartJob(jobParameters()))

        // One-hour DAT, expected back unchanged in each request's X-Dat header.
        val datToken = dat(3600)
        // The launch id must come back as interaction-id on every collector request.
        ConnectionSdk.setLaunchId("launch-1")
        ConnectionSdk.initializeSdk(app, null, datToken)
        val collector = EventCollector.getEventCollector(app)
        // batch_size 5 caps each envelope; the single filter "%" keeps up to 100 events for
        // 86400000 ms, one day.
        collector.setConfiguraion(JsonParser.parseString(
            """{"collector_url":"${DeviceHttpConnection.url(server, "/collector")}","batch_size":5,
               "filters":[{"filter":"%","max_queue_length":100,"expiration_ms":86400000}]}"""))

        // In the foreground events wait until more than ten are stored.
        for (n in 1..10) collector.postJsonEvent("vvm.test", """{"n":$n}""")
        waitFor("ten events stored") { recordCount() == 10 }
        // Gives a send time to show up before the queue is checked empty.
        Thread.sleep(500)
        assertEquals(0, requests.size)

        // The eleventh sends them all, posted as JSON, in envelopes of at most five, each signed.
        collector.postJsonEvent("vvm.test", """{"n":11}""")
        val sent = mutableListOf<Int>()
        // Reads requests until eleven events are seen; with batches of at most five that takes at
        // least three, e.g. 5, 5 and 1.
        while (sent.size < 11) {
            val request = requests.poll(15, TimeUnit.SECONDS)
            assertNotNull("collector request", request)
            assertEquals("POST", request!!.method)
            assertEquals(datToken, request.getHeader("X-Dat"))
            assertEquals(3, request.getHeader("X-Authorization")!!.split(".").size)
            assertEquals("launch-1", request.getHeader("interaction-id"))
            val events = JsonParser.parseString(request.body.readUtf8()).asJsonObject["events"].asJsonArray
            assertTrue(events.size() in 1..5)
            events.forEach { sent.add(it.asJsonObject["n"].asInt) }
        }
        // Sorted because batches may arrive in any order; each of 1 to 11 must appear exactly
        // once.
        assertEquals((1..11).toList(), sent.sorted())
        // Sent events leave storage once the server accepts them.
        waitFor("sent events deleted") { recordCount() == 0 }
        assertFalse(EventCollector.suspended())

        // A refused send keeps the events and suspends sending until the next tickle.
        answer = 400
        // Eleven new events pass the mark again and set off a send that is refused.
        for (n in 1..11) collector.postJsonEvent("vvm.test", """{"n":$n}""")
        assertNotNull(requests.poll(15, TimeUnit.SECONDS))
        waitFor("sending suspended") { EventCollector.suspended() }
        // All eleven stay stored after the refusal.
        assertEquals(11, recordCount())

        // The tickle job resumes sending and finishes when the collector reports its cycle complete.
        val parameters = jobParameters()
        // With a context the job returns true to keep running, and sending resumes at once.
        assertTrue(service.onStartJob(parameters))
        assertFalse(EventCollector.suspended())
        assertFalse(shadowOf(service).getIsJobFinished())
        // The broadcast goes through LocalBroadcastManager and is delivered on the main looper, so
        // the looper is drained before the job's finish is checked.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(EventCollector.CYCLE_COMPLETE))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).getIsJobFinished())
        // Finishing on a complete cycle asks for no reschedule.
        assertFalse(shadowOf(service).getIsRescheduleNeeded())
    }
}

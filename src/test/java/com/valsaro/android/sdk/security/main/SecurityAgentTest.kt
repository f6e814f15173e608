/*
 * Robolectric tests for SecurityAgent against a MockWebServer that plays the authentication
 * server. The dispatcher gunzips each request body as a JSON array, records it in sent, and picks
 * its answer from the array's shape and the payload's fields. setUp fakes a cellular network,
 * which a daemon thread reports as available every 100 ms, and then initializes the SDK with the
 * server's URL; tearDown stops that thread and the server. msisdnCode is the one value a test
 * changes to make getMSISDN fail.
 */
package com.valsaro.android.sdk.security.main

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.util.Base64
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsaro.android.sdk.security.di.SecuritySdkInitializer
import com.valsaro.visualvoicemail.start.RealAppRunner
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.zip.GZIPInputStream

// Each test is a new process: the SDK keeps its Koin application in static fields.
@RunWith(RealAppRunner::class)
@Config(application = Application::class)
class SecurityAgentTest {
    private val server = MockWebServer()
    /**
     * Every decoded request array, in arrival order; server threads add to it while the test reads
     * it, and the second test clears it between steps.
     */
    private val sent = ConcurrentLinkedQueue<JsonArray>()
    /**
     * Response code for getMSISDN, used in both its status and its answer; the tests expect 1000
     * to succeed and 1010 to be refused.
     */
    @Volatile private var msisdnCode = 1000
    /**
     * Keeps the network-callback thread looping; volatile so the thread sees the write in
     * tearDown.
     */
    @Volatile private var running = true

    /**
     * First element of every reply: a status object carrying the given response code.
     */
    private fun status(code: Int) = """{"response-code":$code,"app-token":"app","message-id":1}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The agent's bodies are gzip-compressed JSON arrays, so they are unpacked before
                // parsing.
                val body = JsonParser.parseReader(GZIPInputStream(request.body.inputStream()).reader()).asJsonArray
                sent.add(body)
                // The AKA challenge (RAND at bytes 12-27, AUTN at 32-47) for the IMSI alone.
                if (body.size() == 1) return MockResponse().setBody(
                    """[{"response-code":1003,"message-id":1,"aka-challenge":"${Base64.encodeToString(ByteArray(48) { it.toByte() }, Base64.NO_WRAP)}"}]""")
                // In arrays of two or more, the second element is the payload; the first is the
                // authentication part the second test inspects.
                val payload = body[1].asJsonObject
                // Checked in order: getMSISDN, then a push-token field, then a service-instance
                // field, otherwise the service-provision answer. A manageService call naming a
                // service instance thus gets the instance token, and one without it gets the
                // service instance.
                val answer = when {
                    payload["method"].asString == "getMSISDN" ->
                        """{"response-code":$msisdnCode,"message-id":2,"service-fingerprint":"fp-1","msisdn":"15550001111"}"""
                    payload.has("push-token") -> """{"response-code":1000,"message-id":5}"""
                    payload.has("service-instance") ->
                        """{"response-code":1000,"message-id":4,"instance-token":{"expiration-time":"2030-01-01T00:00:00Z","service-instance-token":"SIT-123"}}"""
                    else ->
                        """{"response-code":1000,"message-id":3,"instance-token":{},"service-instance":{"service-name":"vvm","service-instance-id":"inst-1","msisdn":"15550001111"}}"""
                }
                // Each reply is a two-element array, status then answer; only getMSISDN gets
                // msisdnCode in its status, every other call gets 1000.
                return MockResponse().setBody("[${status(if (payload["method"].asString == "getMSISDN") msisdnCode else 1000)},$answer]")
            }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        // Mobile data is marked enabled so the SDK finds cellular data available.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setDataEnabled(true)
        // The host's cellular network: it comes up whenever the SDK requests it.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 42 is only the identifier of the faked network.
        val cellular = ShadowNetwork.newInstance(42)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(connectivity).setNetworkCapabilities(cellular, capabilities)
        // Callbacks are registered whenever the SDK requests a network, possibly long after setUp,
        // so each pass reports the network to every callback present then; toList copies them
        // before iterating.
        Thread {
            while (running) {
                shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(cellular) }
                Thread.sleep(100)
            }
        }.apply { isDaemon = true }.start()
        // Comes last, once the server runs and the network is faked; the final argument points the
        // SDK at the mock server.
        SecuritySdkInitializer.initialize(
            app, false, "vvm", "VVM", "vvm", "com.valsaro.vvm.application",
            "maker", "model", "15", "1.0", false, server.url("/").toString()
        )
    }

    @After
    fun tearDown() {
        // Ends the callback thread's loop before the server goes away.
        running = false
        server.shutdown()
    }

    @Test
    fun aFullAkaRunKeepsTheSimsAnswerWithItsKeysOutOfTheLog() = runBlocking {
        val phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        // The SIM answers with tag, RES (8 bytes), CK (16) and IK (16), each after its length.
        val answer = Base64.encodeToString(byteArrayOf(0xdb.toByte(), 8) + ByteArray(8) { 1 } +
            byteArrayOf(16) + ByteArray(16) { 2 } + byteArrayOf(16) + ByteArray(16) { 3 }, Base64.NO_WRAP)
        shadowOf(phone).apply {
            // The IMSI's leading digits repeat the SIM operator set below.
            setSubscriberId("310260000000001")
            setSimState(TelephonyManager.SIM_STATE_READY)
            setSimOperator("310260")
            setHasCarrierPrivileges(true)
            setIccAuthentication(answer)
            // Lookups for subscription 1 return this same shadowed manager, whose ICC
            // authentication gives the prepared answer.
            setTelephonyManagerForSubscriptionId(1, phone)
        }

        // The IMSI-only request draws the challenge, the shadowed SIM answers it, and the run must
        // succeed.
        assertTrue((SecuritySdk.instance.value as SecurityAgent).doAuthByEapAka(1).isSuccessful)
        // The SIM's encoded answer carries CK and IK, so no log message may contain it.
        assertFalse(ShadowLog.getLogs().any { answer in it.msg })
    }

    @Test
    fun ipAuthenticationMsisdnAndPushTokenGoThroughGenericDevices() = runBlocking {
        val agent = SecuritySdk.instance.value as SecurityAgent

        // Three steps over the cellular network: MSISDN, service provision, service instance.
        val status = agent.doAuthByIp(1)
        assertTrue(status.isSuccessful)
        assertEquals("SIT-123", status.serviceInstanceToken)
        assertEquals("2030-01-01T00:00:00Z", status.expirationDate)
        val requests = sent.toList()
        // The three calls in order, read from each array's second element.
        assertEquals(listOf("getMSISDN", "manageService", "manageService"), requests.map { it[1].asJsonObject["method"].asString })
        val auth = requests[0][0].asJsonObject
        assertEquals("3gppAuthentication", auth["method"].asString)
        // Authentication element and payload must carry the same device id.
        assertEquals(auth["device-id"].asString, requests[0][1].asJsonObject["device-id"].asString)
        // The fingerprint from the MSISDN answer is passed to service provision, and the instance
        // id from that answer to the instance request.
        assertEquals("fp-1", requests[1][1].asJsonObject["service-item"].asJsonObject["service-fingerprint"].asString)
        assertEquals("inst-1", requests[2][1].asJsonObject["service-instance"].asJsonObject["service-instance-id"].asString)

        // The push token is registered for the service with the line's MSISDN.
        sent.clear()
        // Runs after doAuthByIp, which obtained the MSISDN this request must carry.
        val push = agent.doRegisterPushToken("fcm-token", "vvm", 1)
        assertTrue(push.isSuccessful)
        val pushRequest: JsonObject = sent.single()[1].asJsonObject
        assertEquals("vvm", pushRequest["service-name"].asString)
        assertEquals("15550001111", pushRequest["msisdn"].asString)
        // The token is sent Base64-encoded without line wraps.
        assertEquals(Base64.encodeToString("fcm-token".toByteArray(), Base64.NO_WRAP), pushRequest["push-token"].asString)

        // A refused line: no MSISDN, and the error is to be shown rather than retried by IP.
        agent.ipAuthenticator.reset()
        // From here every getMSISDN status and answer carry 1010.
        msisdnCode = 1010
        val msisdn = agent.doMsisdnByIp(1)
        assertFalse(msisdn.isSuccessful)
        val refused = agent.doAuthByIp(1)
        assertFalse(refused.isSuccessful)
        // The refusal's code reaches the status unchanged, and the status marks the error for
        // display.
        assertEquals(1010, refused.responseCode)
        assertTrue(refused.shouldShowError)
    }
}

/*
 * Robolectric tests for DatAgent and a parcelable callback data class, against a MockWebServer.
 * The dispatcher records every request and answers by path: the init path returns a server key,
 * the token path returns the next queued answer or else a new DAT with 7200 seconds left, and any
 * other path a plain OK. setUp turns on automatic time, marks the network Wi-Fi and starts the
 * server; the test then writes the server's URLs over the stored PROD endpoints before creating
 * the agent, so every call lands on the server. The main test takes one stored DAT through fetch,
 * reuse, renewal, retry after an unknown device and failure, then checks the REM report sent in
 * the background.
 */
package com.valsaro.datsdk.dat

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Parcel
import android.provider.Settings
import android.util.Base64
import com.google.gson.JsonParser
import com.valsaro.commonssdk.models.SprintUserCallBackData
import com.valsaro.datsdk.dat.utils.DATPreferences
import com.valsaro.environmentsdk.Environment
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatAgentTest {
    private val server = MockWebServer()
    /**
     * Every request in arrival order; the test clears it between steps and filters it by path.
     */
    private val requests = ConcurrentLinkedQueue<RecordedRequest>()
    /**
     * Each built token carries this count as claim n, so two tokens made in the same second still
     * differ.
     */
    private val tokensIssued = AtomicInteger()
    /**
     * One-shot answers for the next token requests; when empty, the token path builds a fresh DAT.
     */
    private val tokenAnswers = ConcurrentLinkedQueue<MockResponse>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        // A device keeps automatic date and time on, so the device clock is trusted.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The active network is marked Wi-Fi, so the SDK finds a connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return when (request.path) {
                    "/dat/v1/init" -> MockResponse().setBody("""{"DAT_PK":"c2VydmVyLWtleQ=="}""")
                    "/dat/v1/token" -> tokenAnswers.poll() ?: MockResponse().setBody("""{"Device_Details":"${dat(7200)}"}""")
                    else -> MockResponse().setBody("""{"status":"Ok","enabled":true}""")
                }
            }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Builds a JWT of three unpadded Base64url parts with exp set to now plus secondsLeft:
     * dat(600) ends ten minutes from now, under the one-hour margin the test relies on. The
     * signature part is fixed text.
     */
    private fun dat(secondsLeft: Long): String {
        val now = System.currentTimeMillis() / 1000
        val payload = """{"iss":"dat","sub":"device","iat":$now,"exp":${now + secondsLeft},"n":${tokensIssued.incrementAndGet()}}"""
        fun part(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"RS256","typ":"JWT"}""") + "." + part(payload) + "." + part("signature")
    }

    /**
     * Paths of all recorded requests, which may include REM reports.
     */
    private fun paths() = requests.map { it.path }

    @Test
    fun sprintCallbackDataKeepsItsUrlsThroughAParcel() {
        val parcel = Parcel.obtain()
        // Status 7 and one URL are written; the read-back must keep both.
        SprintUserCallBackData(7, JSONArray(listOf("https://a.example/x"))).writeToParcel(parcel, 0)
        // Rewinds the parcel so the creator reads from its start.
        parcel.setDataPosition(0)
        val read = SprintUserCallBackData.CREATOR.createFromParcel(parcel)
        assertEquals(7, read.statusCode)
        assertEquals("https://a.example/x", read.sprintUrls!!.getString(0))
    }

    @Test
    fun ldatIsFetchedStoredRenewedWhenExpiredAndRetriedAfterAnUnknownDevice() = runBlocking {
        // The endpoints come from assets/environment.json; the test points them at its server.
        assertEquals("http://localhost:8089/dat/v1/token", EnvironmentSdkImpl.getEnvironmentConfig("PROD", "API_DAT_TOKEN"))
        // Overwrites the PROD init, token and report URLs, stored under keys of the form
        // ASDK_ENVIRONMENT_PROD_<name>, with the mock server's before the agent is made.
        for ((key, path) in listOf("API_DAT_INIT_REG" to "/dat/v1/init", "API_DAT_TOKEN" to "/dat/v1/token", "API_REM_PAYLOAD" to "/rem/v1/report")) {
            EnvironmentSdkImpl.envPrefs.writeString("ASDK_ENVIRONMENT_PROD_$key", server.url(path).toString())
        }
        val agent = DatAgent("vvm-client", Environment.PROD)

        // First request: the device registers its key, then the DAT is fetched with it.
        val first = agent.getLDat()
        assertTrue(first.isSuccess)
        // Only /dat paths are compared, since REM reports may arrive in between.
        assertEquals(listOf("/dat/v1/init", "/dat/v1/token"), paths().filter { it!!.startsWith("/dat") })
        val registration = JSONObject(requests.first { it.path == "/dat/v1/init" }.body.readUtf8())
        assertTrue(registration.getString("device_public_key").isNotEmpty())
        val tokenRequest = JSONObject(requests.first { it.path == "/dat/v1/token" }.body.readUtf8())
        assertEquals("vvm-client", tokenRequest.getString("client_id"))
        // The server key from the init answer is sent back as received.
        assertEquals("c2VydmVyLWtleQ==", tokenRequest.getString("server_public_key"))
        // The device key is sent in PEM form.
        assertTrue(tokenRequest.getString("device_public_key").startsWith("-----BEGIN PUBLIC KEY-----"))

        // Second request: the stored DAT still has more than an hour left, no call is made.
        requests.clear()
        assertEquals(first.datToken, agent.getLDat().datToken)
        assertTrue(paths().none { it!!.startsWith("/dat") })

        // A stored DAT with less than an hour left is dropped with the registration.
        DATPreferences.getInstance("PROD", "vvm-client").saveDAT(dat(600))
        val renewed = agent.getLDat()
        assertTrue(renewed.isSuccess)
        assertFalse(renewed.datToken == first.datToken)
        assertEquals(listOf("/dat/v1/init", "/dat/v1/token"), paths().filter { it!!.startsWith("/dat") })

        // The server no longer knows the device: one new registration and one retry.
        DATPreferences.getInstance("PROD", "vvm-client").removeLDAT()
        requests.clear()
        // Consumed by the first token request only; the retry after the new registration gets the
        // default fresh DAT.
        tokenAnswers.add(MockResponse().setResponseCode(400).setBody("""{"error_code":"RECORD_NOT_FOUND"}"""))
        val retried = agent.getLDat()
        assertTrue(retried.isSuccess)
        assertEquals(listOf("/dat/v1/token", "/dat/v1/init", "/dat/v1/token"), paths().filter { it!!.startsWith("/dat") })

        // Any other failure ends the request with the server error.
        DATPreferences.getInstance("PROD", "vvm-client").removeLDAT()
        // A single queued 500; this failure must map to the server-error code.
        tokenAnswers.add(MockResponse().setResponseCode(500).setBody("""{"error_code":"DOWN"}"""))
        val failed = agent.getLDat()
        assertFalse(failed.isSuccess)
        assertEquals(ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, failed.asdkException!!.code)

        // The REM reports of these requests are sent signed with a PoP token.
        Thread.sleep(1500)
        val report = requests.firstOrNull { it.path == "/rem/v1/report" }
        assertNotNull(report)
        // The header must have three dot-separated parts, the form of a JWT.
        assertTrue(report!!.getHeader("x-authorization")!!.split(".").size == 3)
        assertEquals("dat_token", JsonParser.parseString(report.body.readUtf8()).asJsonObject["flow"].asString)
    }
}

/*
 * Builds and runs an HTTP request through OkHttp with retries and backoff, as a Callable meant for
 * a worker thread. Callers set url, method, payload, headers, timeouts and retries through chained
 * apply/set methods. call() then loops: makeCall rebuilds and executes the Request, a successful
 * or 4xx/5xx response is returned, and anything else leads to a Backoff-timed sleep until the
 * retries run out. One static OkHttpClient in the companion is shared by all instances. Per-call
 * timeouts or a substituteClient derive from it or replace it without changing it, but
 * setFollowRedirects rewrites it.
 */
package com.valsaro.networkhandler.operations

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import androidx.annotation.Keep
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.ntp.TimeManagerRepo
import com.valsaro.commonssdk.utils.StringCodecUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkFileLogger
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.TmoCallable
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSocketFactory

/**
 * A convenience class to get your network call to another thread
 */
@Keep
open class NetworkCallable<T> : TmoCallable<Any> {

    /**
     * Copied into the queued task by asObservable; with a non-null name it limits the queue to one
     * entry per name.
     */
    override var preventDuplicates: Boolean = false
    override var name: String? = null
    override var isAdded: Boolean = false

    /**
     * Required by call(), which throws MISSING_INPUT on each pass where it is null.
     */
    var url: String? = null
    /**
     * Matched case-insensitively in makeCall, but only when a payload exists; without a payload
     * every request is sent as GET.
     */
    var requestMethod = HTTP_GET_METHOD
    /**
     * The raw JSON payload if the request type will allow a payload.
     * Will be ignored for GET calls.
     */
    var payload: String? = null
    /**
     * Copied onto every attempt by prepare, and it keeps the asdkReqId entry that prepare adds.
     */
    private val headers = HashMap<String, String>()
    /**
     * Differs from the default only after setTimeouts; clientForCall then builds a derived client.
     */
    private var connectTimeout = CONNECT_TIMEOUT_MS
    private var readTimeout = READ_TIMEOUT_MS
    private var keepAlive: Boolean = false
    /**
     * When set, replaces the shared companion client as the base for each attempt.
     */
    var substituteClient: OkHttpClient? = null
    private var chunkSize = -1
    /**
     * Read only after a backoff sleep; setting it to true ends retrying once that sleep finishes.
     */
    var terminate: Boolean = false
    /**
     * The Int constructor gives a 0.25 multiplier and 3 retries. Example: the first delay is
     * 1.25×3000 plus 3750×jitter, so between 3750 and 7500 ms.
     */
    private var backoff = Backoff(0)
    /**
     * Holds the last attempt's HTTP code, or -1 after an exception or a missing response.
     */
    private var responseCode: Int = 0

    /**
     * Returns the same map instance, typed read-only, so later header changes show through it.
     */
    fun getHeaders(): Map<String, String> = headers

    /**
     * Apply one header entry to call
     *
     * @param key header key
     * @param value header value
     * @return this
     */
    fun applyHeaders(
        key: String,
        value: String,
    ): NetworkCallable<T> {
        headers[key] = value
        return this
    }

    /**
     * Apply header entries to call, replacing the previous ones
     *
     * @param pHeaders map of headers entries
     * @return this
     */
    fun applyHeaders(pHeaders: Map<String, String>): NetworkCallable<T> {
        // Clearing first also drops any asdkReqId that prepare added before.
        headers.clear()
        headers.putAll(pHeaders)
        return this
    }

    @Throws(ASDKException::class)
    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    fun applyRequestMethod(reqMethod: String): NetworkCallable<T> {
        requestMethod = reqMethod
        return this
    }

    fun applyKeepAlive(pKeepAlive: Boolean): NetworkCallable<T> {
        keepAlive = pKeepAlive
        return this
    }

    fun applyBackoff(pBackoff: Backoff): NetworkCallable<T> {
        backoff = pBackoff
        return this
    }

    /**
     * nextBackoff always uses up one retry. The sleep happens only if retries are still left, so
     * the last failed attempt returns at once and call()'s loop ends without waiting. Delays
     * compound, because Backoff keeps the grown value between calls.
     */
    private fun backOffCall(response: Response?) {
        val backoff = this.backoff.nextBackoff()

        if (this.backoff.retries > 0) {
            try {
                AsdkLog.d("There are ${this.backoff.retries} retries left for $url. Sleeping for ${backoff}ms")
                // Nothing counts this latch down, so await blocks for the full delay. An interrupt
                // cuts it short, and the exception is only logged while retrying goes on.
                val doneSignal = CountDownLatch(1)
                doneSignal.await(backoff, TimeUnit.MILLISECONDS)
                // Zeroing retries makes call()'s do-while exit and return null.
                if (terminate) {
                    response?.close()
                    this.backoff.retries = 0
                    return
                }
            } catch (e: InterruptedException) {
                AsdkLog.d(e.toString())
            }
        }
    }

    /**
     * Sets the count on the current Backoff, so call it after applyBackoff, which replaces the
     * object and its count.
     */
    fun applyNumberOfRetries(retries: Int): NetworkCallable<T> {
        backoff.retries = retries
        return this
    }

    fun applyPayload(payload: String): NetworkCallable<T> {
        this.payload = payload
        return this
    }

    @Throws(Exception::class)
    private fun makeCall(
        url: String,
        client: OkHttpClient,
    ): Response? {
        var response: Response? = null

        // A null payload gives no body, which sends the request down the GET branch below.
        val body: RequestBody? = if (payload == null) null else payload!!.toRequestBody(JSON)

        // Start time for the request duration shown in the debug dump.
        val currentTime = TimeManagerRepo.currentTime

        this.url = url
        val builder = Request.Builder()

        // Query parameters are sorted, so the same parameters given in any order produce the same
        // request url.
        val uri = rewriteUrl(url)

        if (body != null) {
            // A GET with a payload sends no body and passes no payload to prepare. Any method
            // other than put, post or get is sent upper-cased with the body.
            when (requestMethod.lowercase(Locale.getDefault())) {
                "put" -> {
                    prepare(builder, url, payload)
                    builder
                        .url(uri.toString())
                        .method("PUT", body)
                }

                "post" -> {
                    prepare(builder, url, payload)
                    builder
                        .url(uri.toString())
                        .post(body)
                }

                "get" -> {
                    prepare(builder, url, null)
                    builder
                        .url(uri.toString())
                }

                else -> {
                    prepare(builder, url, payload)
                    builder.url(uri.toString()).method(requestMethod.uppercase(Locale.ROOT), body)
                }
            }
        } else {
            // With no payload the configured requestMethod is ignored.
            prepare(builder, url, null)
            builder
                .url(uri.toString())
                .method(HTTP_GET_METHOD, null)
        }

        requireNotNull(builder)

        val request: Request = builder.build()
        try {
            // Runs synchronously on the calling thread through Firebase Performance's OkHttp
            // wrapper.
            response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        } catch (e: SocketTimeoutException) {
            ExceptionHelper.getInstance()
            // Timeouts and DNS failures become SDK exceptions. call() hands them to
            // handleException, which rethrows only when one retry or fewer is left.
            val code = ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT
            throw ExceptionHelper.getInstance().createException(code, "${code.errorDescription} '$url'")
        } catch (e: UnknownHostException) {
            ExceptionHelper.getInstance()
            val code = ExceptionCode.DNS_LOOKUP_EXCEPTION
            val buffer = StringBuffer()
            // Adds the active network's interface name and DNS server addresses to the error text.
            // If the service or link properties are missing, the buffer stays empty.
            val connectivityManager = AsdkContextProvider.context.getSystemService(
                Context.CONNECTIVITY_SERVICE,
            ) as ConnectivityManager?
            if (connectivityManager != null) {
                val activeNetwork = connectivityManager.activeNetwork
                val linkProperties = connectivityManager.getLinkProperties(activeNetwork)
                if (linkProperties != null) {
                    val interfaceName = linkProperties.interfaceName
                    buffer.append("interfaceName: $interfaceName\n")
                    val dns = linkProperties.dnsServers
                    for (inetAddress in dns) {
                        buffer.append("dnsServer: ${inetAddress.hostAddress}\n")
                    }
                }
            }
            val errorDesc = "DNS failed in NetworkCallable '$url' $buffer."
            throw ExceptionHelper.getInstance().createException(code, errorDesc)
        } catch (ioException: IOException) {
            // Certificate-path and TLS handshake failures zero the retry budget, so
            // handleException rethrows on the first such failure. Timeout and DNS errors are
            // IOExceptions but are caught above, so they never reach this block.
            if ((ioException as Any) is CertPathValidatorException || ioException is SSLHandshakeException) {
                backoff.retries = 0
            }
            val message = ioException.message ?: "NetworkCallable.makeCall: Unknown ioException"
            ExceptionHelper.getInstance()
            throw SDKIOException(ioException, message)
        }

        responseCode = response?.code ?: -1

        // The dump only peeks at the body, so the caller can still read the response.
        if (AsdkLog.isDebug) {
            printNetworkCall(url, request.headers, payload, response, TimeManagerRepo.currentTime - currentTime)
        }
        return response
    }

    private fun rewriteUrl(urlStr: String): Uri {
        val uri = Uri.parse(urlStr) ?: throw NullPointerException()
        val queryParameters = uri.queryParameterNames
        val builder = Uri.EMPTY.buildUpon()

        // Rebuild the url with its query parameters sorted by name
        if (queryParameters.isNotEmpty()) {
            builder.scheme(uri.scheme)
            builder.authority(uri.authority)
            for (p in uri.pathSegments) {
                builder.appendPath(p)
            }
            // Example: ?b=2&a=1 is rebuilt as ?a=1&b=2, with the scheme, authority and path kept.
            val pArray = queryParameters.toTypedArray()
            pArray.sort()
            for (p in pArray) {
                builder.appendQueryParameter(p, uri.getQueryParameter(p))
            }
            return builder.build()
        }
        // A url with no query parameters is returned exactly as parsed.
        return uri
    }

    /**
     * Debug-only dump. Request and response JSON pass through AsdkLog.parseAndMaskJson before
     * formatting.
     */
    private fun printNetworkCall(
        url: String,
        reqHeaders: Headers,
        payload: String?,
        response: Response?,
        endTime: Long,
    ) {
        val buffer: StringBuilder =
            StringBuilder("\n<----------------- Network Call: ----------------->\n")
        buffer.append("Url:  $url\n")
        buffer.append(reqHeaders.toString())
        if (payload != null) {
            val json = AsdkLog.parseAndMaskJson(payload)
            val ppJson = StringCodecUtils.formatJson(json)
            buffer.append("Req Body: $ppJson\n")
        }
        buffer.append("\nRes Code: ${response?.code} ")
        var resBody: ResponseBody? = null

        if (response != null) {
            // peekBody copies up to 64 KiB without using up the body, so the caller still gets the
            // whole stream.
            resBody = response.peekBody(65536L)
            try {
                val rawRespBody = resBody.string()
                val pJson = AsdkLog.parseAndMaskJson(rawRespBody)
                val prettyJson = StringCodecUtils.formatJson(pJson)
                // Uses the masked text unformatted when formatJson returns null.
                buffer.append("\nRes Body: ${prettyJson ?: pJson}")
            } catch (e: Exception) {
                // If the body can't be read, log the raw object
                buffer.append("\nRes Body: $resBody")
            }
        }
        buffer.append("\nReq Time: ${endTime}ms")
        buffer.append("\n<----------------- End Call:     ----------------->\n")
        AsdkLog.d(buffer.toString())
    }

    private fun recordResponse(response: Response) {
        val code = response.code
        val timing = response.receivedResponseAtMillis - response.sentRequestAtMillis
        val requestUrl = response.request.url
        val payload = this.payload
        val responseBody = response.peekBody(4096L).string()
        val entry = "HTTP Code: $code - Timing: ${timing}ms\nUrl: $requestUrl\n  Request body: $payload" +
            "\n  Response body: $responseBody\n"
        val logger = AsdkFileLogger.getTmoFileLogger(AsdkContextProvider.context, javaClass.simpleName)
        logger?.appendString(entry)
    }

    /**
     * Swallows the error while more than one retry is left, so call() backs off and tries again.
     * Example with 3 retries: attempts one and two are swallowed, with retries dropping to 2 then
     * 1, and the third failure is thrown.
     */
    private fun handleException(e: Exception) {
        responseCode = -1
        if (backoff.retries <= 1) {
            throw e
        }
    }

    fun applyUrl(url: String): NetworkCallable<T> {
        this.url = url
        return this
    }

    /**
     * Stores the connect and read timeouts in milliseconds.
     */
    fun setTimeouts(connectTimeoutMillis: Long, readTimeoutMillis: Long): NetworkCallable<T> {
        // Values equal to the 15000 ms defaults let clientForCall reuse the shared client
        // unchanged.
        this.connectTimeout = connectTimeoutMillis
        this.readTimeout = readTimeoutMillis
        return this
    }

    /**
     * Example: setTimeouts(30000, 15000) builds a derived client on every attempt. newBuilder
     * shares the base's connection pool, and the defaults return the base itself.
     */
    private fun clientForCall(): OkHttpClient {
        val base = substituteClient ?: client
        if (connectTimeout == CONNECT_TIMEOUT_MS && readTimeout == READ_TIMEOUT_MS) return base
        return base.newBuilder()
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .build()
    }

    fun setChunkedMode(chunkSize: Int): NetworkCallable<T> {
        this.chunkSize = chunkSize
        return this
    }

    /**
     * Connectivity is checked once, before any attempt. The open Response is returned for the
     * caller to close, and null means retries ran out without a returnable response.
     */
    @Throws(ASDKException::class)
    override fun call(): Any? {

        if (!NetworkUtils.isNetworkAvailable()) {
            val code = ExceptionCode.NO_NETWORK
            throw CustomException.NoNetworkException(code.errorCode, code.errorDescription)
        }
        AsdkLog.d("Will try ${backoff.retries} times for $url")

        do {

            url?.let {
                var response: Response? = null
                try {
                    response = makeCall(it, clientForCall())
                } catch (e: Exception) {
                    handleException(e)
                }

                if (response != null) {
                    // isSuccessful means a 2xx code. So only 1xx and 3xx responses, such as an
                    // unfollowed redirect, are closed and retried; every 4xx or 5xx is returned as
                    // is.
                    if (response.isSuccessful || response.code >= 400) {
                        return response
                    } else {
                        response.close()
                        backOffCall(response)
                    }
                } else {
                    // Reached after a swallowed exception; backOffCall still lowers the retry
                    // count, so the loop cannot run forever.
                    backOffCall(response)
                }
            } ?: run {
                AsdkLog.e("Network calls cannot have a null url.")
                ExceptionHelper.getInstance()
                throw ExceptionHelper.getInstance().createException(ExceptionCode.MISSING_INPUT, "url cannot be null")
            }
        } while (backoff.retries > 0)
        return null
    }

    /**
     * Called on each attempt with a new builder. Adds asdkReqId when RunTimeVariables has a client
     * id, then copies every stored header through addHeader.
     */
    fun prepare(
        requestBuilder: Request.Builder,
        url: String,
        payload: String?,
    ) {
        RunTimeVariables.getInstance().clientId?.let {
            headers["asdkReqId"] = it
        }
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
    }

    /**
     * Changes the substituteClient if one is set and always replaces the shared client. Every
     * instance that relies on the shared client then uses this redirect setting.
     */
    @Keep
    fun setFollowRedirects(followRedirects: Boolean): NetworkCallable<T> {
        val builder = if (substituteClient != null) {
            substituteClient!!.newBuilder()
        } else {
            client.newBuilder()
        }
        builder.followRedirects(followRedirects)
        builder.followSslRedirects(followRedirects)

        if (substituteClient != null) {
            substituteClient = builder.build()
        }
        client = client.newBuilder()
            .followRedirects(followRedirects)
            .followSslRedirects(followRedirects)
            .build()
        return this
    }

    /**
     * The init block runs createNewClient when the companion loads, so client is set before any
     * instance can use it.
     */
    companion object {
        private const val TAG = "NetworkCallable"

        // Generic class set it to false if no ERROR logging is required.
        private const val DEBUG = false

        private const val DEFAULT_RETRY_COUNT = 3
        private const val DEF_RETRY_PERCENT = 0.25
        private const val TOO_FING_LONG_MS = 60000L
        private const val CONNECT_TIMEOUT_MS = 15000L
        private const val READ_TIMEOUT_MS = 15000L

        const val HTTP_GET_METHOD = "GET"
        const val HTTP_POST_METHOD = "POST"

        /**
         * null when toMediaType rejects the string with IllegalArgumentException.
         */
        private val JSON = try {
            "application/json".toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }

        /**
         * Shared by all instances and replaced by setFollowRedirects; per-call variants derive
         * from it.
         */
        private lateinit var client: OkHttpClient

        private val gson: Gson? = if (AsdkLog.isDebug) {
            val builder = GsonBuilder()
            builder.setPrettyPrinting()
            builder.create()
        } else null

        init {
            createNewClient()
        }

        private val ERR_CODES = intArrayOf(
            HttpURLConnection.HTTP_BAD_GATEWAY,
            HttpURLConnection.HTTP_BAD_METHOD,
            HttpURLConnection.HTTP_CLIENT_TIMEOUT,
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE,
            HttpURLConnection.HTTP_FORBIDDEN,
            HttpURLConnection.HTTP_OK,
            HttpURLConnection.HTTP_GONE,
            HttpURLConnection.HTTP_MOVED_PERM,
            HttpURLConnection.HTTP_CLIENT_TIMEOUT,
            HttpURLConnection.HTTP_NO_CONTENT,
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
            HttpURLConnection.HTTP_LENGTH_REQUIRED,
            HttpURLConnection.HTTP_REQ_TOO_LONG,
            HttpURLConnection.HTTP_NOT_FOUND,
            HttpURLConnection.HTTP_RESET,
        )

        /**
         * Creates a new client that uses the specified [Network]'s SocketFactory and 2 second timeouts.
         * @param network The network you want to use for the network call.
         */
        @Keep
        fun createNewClientFromNetwork(network: Network): OkHttpClient? {
            // Builds a client from the shared one that opens sockets through the given Network's
            // plain socket factory. Any failure, including the require check rejecting an SSL
            // factory, is logged and returns null.
            return try {
                val builder = client.newBuilder()
                val socketFactory = network.socketFactory
                require(socketFactory !is SSLSocketFactory) { "socketFactory instanceof SSLSocketFactory" }
                builder.socketFactory(socketFactory)
                builder.retryOnConnectionFailure(true)
                // Two-second limits on connecting and on the whole call, replacing the shared
                // client's 15000 ms connect timeout.
                builder.connectTimeout(Duration.ofSeconds(2).toMillis(), TimeUnit.MILLISECONDS)
                builder.callTimeout(Duration.ofSeconds(2).toMillis(), TimeUnit.MILLISECONDS)
                builder.build()
            } catch (e: Exception) {
                AsdkLog.d(e.message ?: e.javaClass.simpleName)
                null
            }
        }

        /**
         * Used to reset the client connection settings, including the connect/read timeouts for all future connections.
         */
        private fun createNewClient() {
            val baseClient = OkHttpClient()
            // Connect and read limits are both 15000 ms; the write timeout also uses
            // READ_TIMEOUT_MS.
            val builder = baseClient.newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            builder.writeTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            client = builder.build()
        }
    }
}

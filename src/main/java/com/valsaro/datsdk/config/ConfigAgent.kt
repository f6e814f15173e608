/*
 * Fetches a signed feature configuration and hands it back only after its signature has been
 * checked. getConfiguration builds a POST that carries device details and is signed with a PopImpl
 * token. It reads a JWT from the response's feature_config field and looks up the signing
 * certificate, stored in encrypted preferences under the kid from the JWT header. When no
 * certificate is stored, or the check fails, makeVerificationCall downloads and stores the
 * certificate set and the check is repeated. Both network flows share one singleton agent and one
 * sessionActionBuilder, which every createSessionAction call replaces. Outcomes and errors are
 * recorded in report entries keyed by flow name, and onErrorReturn turns any error in the chain
 * into an empty string.
 */
package com.valsaro.datsdk.config

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.annotation.Keep
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.datsdk.config.model.ConfigRequest
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.popsigning.PopImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remmodule.REMReport
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import monitor.ErrorMonitor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import app.rem.RemReportBuilder
import app.rem.RemReports
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.CertificateFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale

@Keep
open class ConfigAgent {
    /**
     * Retry budget for verifyJWT. Only verifyJWT reads or changes it, and only by incrementing it,
     * so one agent instance refetches certificates after a failed check at most once in its
     * lifetime.
     */
    private var count = 0

    internal val networkCallable = NetworkCallable<Response>()
    /**
     * Kept apart from networkCallable because the certificate GET can start inside the config
     * call's response handling, and reusing one callable would reconfigure the request that is
     * still in flight.
     */
    internal val verificationNetworkCallable = NetworkCallable<Response>()
    var useRefactor = false

    @Keep
    companion object {

        private const val CONFIG_VERIFICATION_CALL = "Config Verification call"

        /**
         * Name given to networkCallable for the config POST. CONFIG_VERIFICATION_CALL is the
         * counterpart for the certificate GET.
         */
        private const val NETWORK_PROCESS = "Config call"
        /**
         * VERIFICATION_API and PATH are keys that EnvironmentSdkImpl resolves to a URL for the
         * current environment. They are not URLs themselves.
         */
        private const val VERIFICATION_API = "API_VERIFICATION_CONFIGURATION_SERVICE"
        private const val PATH = "API_CONFIGURATION_SERVICE"
        private const val KEYS = "keys"

        /**
         * KEY_FEATURE_CONFIG names the field in the server response that holds the JWT.
         * KEY_FEATURE_CONFIG_RESPONSE names the field inside the JWT payload, and it is also the
         * single key of the JSON that is returned.
         */
        private const val KEY_FEATURE_CONFIG = "feature_config"
        const val KEY_FEATURE_CONFIG_RESPONSE = "featureconfig"
        private const val SDK_VERSION = "sdk_version"
        private const val OS_VERSION = "os_version"

        /**
         * Each entry in the certificate set must carry both fields. The kid value becomes the
         * storage key, and the x5c value holds the Base64 certificate text.
         */
        private const val KID = "kid"
        private const val X5C = "x5c"
        private const val SECURE_STORAGE_PREF = "sdk_rsakeykpair"

        const val PLATFORM = "Android"

        @Volatile
        private var agent: ConfigAgent? = null

        /**
         * Shared by every flow and every call. createSessionAction replaces it, and response
         * handlers and sendErrorREMReport append to whichever builder is current at that moment.
         */
        private lateinit var sessionActionBuilder: SessionAction.Builder

        /**
         * Needed because reading an uninitialized lateinit property throws. sendErrorREMReport can
         * run before any request has created a builder.
         */
        private fun hasSessionActionBuilder() = ::sessionActionBuilder.isInitialized

        @Keep
        @JvmStatic
        fun getInstance(): ConfigAgent {
            // Double-checked locking. The second null check inside synchronized stops two threads
            // that both saw null from each creating an agent.
            return agent ?: synchronized(this) {
                agent ?: ConfigAgent().also {
                    agent = it
                }
            }
        }
    }

    /**
     * Requests the feature configuration and returns the decoded feature config JSON,
     * or an empty string when it is missing or the request fails.
     */
    @Suppress("SpellCheckingInspection")
    fun getConfiguration(context: Context, dat: String, userId: String? = null, sessionTTL: String? = null): Observable<String> {
        // A report entry for config_service is saved with success status before any request is
        // made. Later steps look it up by this key and may overwrite its status with failed.
        RemReports.saveReport(
            context,
            getPrimaryAppParamsBuilder("config_service", userId, sessionTTL)?.apply { status = "success" }?.build(),
            "config_service"
        )
        // Collecting device data throws SDKSystemException from inside create, so the failure
        // reaches onErrorReturn as an error and comes back as an empty string, not as a crash.
        return Observable.create<GeneralRequest> { emitter ->
            val deviceUtils = JSONObject()
            try {
                deviceUtils.put("device_id", DeviceUtils.computeDeviceId(context))
                deviceUtils.put("model", Build.MODEL)
                deviceUtils.put("os", "android")
                deviceUtils.put(OS_VERSION, Build.VERSION.RELEASE)
                deviceUtils.put(SDK_VERSION, RunTimeVariables.getInstance().sdkVersion)
                deviceUtils.put(
                    "app_version",
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName,
                )
            } catch (e: JSONException) {
                ErrorMonitor.instance.onError()
                throw SDKSystemException(e, e.message)
            } catch (e: PackageManager.NameNotFoundException) {
                ErrorMonitor.instance.onError()
                throw SDKSystemException(e, e.message)
            }
            // createRequest also runs inside the emitter. A missing endpoint therefore also ends
            // up in onErrorReturn.
            emitter.onNext(createRequest(context, deviceUtils, dat, PATH))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .compose<String> { upstream ->
                upstream.flatMap { request ->
                    networkCallable.setName(NETWORK_PROCESS)
                    // A fresh builder with the route and start time must exist before the response
                    // handler adds the HTTP status to it.
                    createSessionAction(context, request.url)
                    networkCallable.applyRequestMethod("POST")
                        .applyUrl(request.url)
                        .applyPayload(request.body)
                        .applyHeaders(request.headers)
                        .asObservable()
                        .map { response: Response ->
                            val jwtConfigResponse = response.body!!.string()
                            // string() consumes the body, so the text is kept in jwtConfigResponse
                            // and reused for both parsing and key lookup.
                            AsdkLog.v("ConfigAgent jwtConfigResponse : $jwtConfigResponse")
                            val code = response.code
                            sessionActionBuilder.addExtraAction(Pair("apiHttpStatus", "$code"))
                            RemReports.getReportData("config_service").status = "success"
                            // The config call's action is built and stored here, before any
                            // certificate fetch. makeVerificationCall replaces
                            // sessionActionBuilder, so recording this any later would attach the
                            // wrong route.
                            val action = RemReports.processResponse(
                                sessionActionBuilder,
                                jwtConfigResponse, request.body,
                                code.toString(),
                                getCurrentTime(context),
                                "configserviceasdk/v1/configService",
                                "config_service"
                            )
                            RemReports.addAction(context, action, "config_service")
                            val jsonObject = JSONObject(jwtConfigResponse)
                            // A response without a JWT yields an empty string. Nothing is
                            // verified, and processJWTData, which would send the config report, is
                            // not reached.
                            if (!jsonObject.has(KEY_FEATURE_CONFIG)) {
                                return@map ""
                            }
                            val jwtConfig = jsonObject.getString(KEY_FEATURE_CONFIG)
                            val key = getPublicKey(jwtConfigResponse)
                            val verified = if (key.isNullOrEmpty()) {
                                // No stored key for this kid yet: fetch the certificates, then verify
                                val verificationCall = makeVerificationCall(context, dat, userId, sessionTTL)
                                // blockingFirst(false) holds this io thread until the certificate
                                // flow emits, then maps that emission to a verification result. A
                                // flow that completes without emitting gives false, and a null
                                // flow, meaning no endpoint, also gives false.
                                verificationCall?.map {
                                    // The key is read again because parsePublicKeyData has just
                                    // written the fetched certificates into storage.
                                    val refreshKey = getPublicKey(jwtConfigResponse)
                                    if (!refreshKey.isNullOrEmpty()) {
                                        verifyJWT(context, refreshKey, jwtConfig, jwtConfigResponse, dat, userId, sessionTTL)
                                    } else {
                                        false
                                    }
                                }?.blockingFirst(false) ?: false
                            } else {
                                verifyJWT(context, key, jwtConfig, jwtConfigResponse, dat, userId, sessionTTL)
                            }
                            // Decoded data is only produced after a successful signature check. An
                            // unverified JWT becomes an empty string.
                            if (!verified) {
                                return@map ""
                            }
                            // Example: a payload of {"featureconfig":"{\"a\":1}"} returns the
                            // string {"featureconfig":{"a":1}}.
                            processJWTData(context, jwtConfigResponse, dat, userId, sessionTTL)
                        }
                }
            }
            .onErrorReturn { throwable ->
                sendErrorREMReport(context, throwable, "config_service", dat, userId, sessionTTL)
                return@onErrorReturn ""
            }
    }

    /**
     * Returns the endpoint, headers and body as one request. The body is built first because the
     * headers sign it.
     */
    private fun createRequest(context: Context, deviceUtils: JSONObject, datToken: String, endPoint: String): GeneralRequest {
        val body = getBody(deviceUtils)
        val endpoint = getEndpoint(endPoint)
        val headers = getHeaders(context, body, datToken)
        // The non-null assertion throws when no environment is set or the environment has no entry
        // for endPoint.
        return GeneralRequest(endpoint!!, headers, body)
    }

    /**
     * Replaces the shared builder, dropping any actions added to the previous one that had not yet
     * been built.
     */
    internal fun createSessionAction(context: Context, apiRoute: String) {
        sessionActionBuilder = SessionAction.Builder().apply {
            addExtraAction(
                Pair("apiRoute", apiRoute),
                Pair("apiProvider", "ras"),
            )
            addTimestamp("apiStartTime", getCurrentTime(context))
        }
    }

    /**
     * Falls back to 0 when no network or cached time can be had, so report timestamps then read 0
     * rather than failing the call.
     */
    internal fun getCurrentTime(context: Context): Long = try {
        NetworkTime.getInstance().systemOrCachedTime
    } catch (e: ASDKException) {
        AsdkLog.e("NetworkTime error${e.message}")
        0L
    }

    /**
     * Null when RunTimeVariables has no environment. Callers treat null as "no request possible".
     */
    private fun getEndpoint(endPoint: String) = environment?.let { EnvironmentSdkImpl.getEnvironmentConfig(it, endPoint) }

    private val environment
        get() = RunTimeVariables.getInstance().environment

    /**
     * open so that subclasses can supply a different body. getHeaders signs whatever string this
     * returns.
     */
    open fun getBody(deviceUtils: JSONObject): String = ConfigRequest(
        getEnvironmentMapping(),
        RunTimeVariables.getInstance().clientId,
        RunTimeVariables.getInstance().transId,
        PLATFORM,
        getDeviceOSVersion(deviceUtils),
        getSDKVersion(deviceUtils),
    ).toJson()

    /**
     * Maps the runtime environment name to the value the config service expects. For example
     * STAGING gives QLAB03, QA2 and STAGING2 both give QLAB02, and any unlisted or null
     * environment gives PRODUCTION.
     */
    fun getEnvironmentMapping(): String =
        when (environment) {
            "STAGING" -> "QLAB03"
            "PPD" -> "PREPRODUCTION"
            "PROD" -> "PRODUCTION"
            "PLAB01" -> "PLAB01"
            "ILAB01" -> "ILAB01"
            "QLAB01" -> "QLAB01"
            "QLAB02" -> "QLAB02"
            "QLAB06" -> "QLAB06"
            "QLAB07" -> "QLAB07"
            "QA2" -> "QLAB02"
            "STAGING2" -> "QLAB02"
            "PPD2" -> "PREPRODUCTION2"
            else -> "PRODUCTION"
        }

    // Keeps only the major part of the OS version (text before the first dot)
    private fun getDeviceOSVersion(deviceUtils: JSONObject): String {
        // A missing os_version yields an empty string. Example: "13.1.2" gives "13", while "14" is
        // returned as is.
        if (deviceUtils.has(OS_VERSION)) {
            val version = deviceUtils.getString(OS_VERSION)
            if (!version.contains(".")) {
                return version
            }
            try {
                return version.substring(0, version.indexOfFirst { it.toString() == "." })
            } catch (e: Exception) {
                AsdkLog.e(e)
            }
        }
        return ""
    }

    // Drops the last dot-separated part of the SDK version
    private fun getSDKVersion(deviceUtils: JSONObject): String = if (deviceUtils.has(SDK_VERSION)) {
        // Example: "2.5.1" gives "2.5" and "1.2" gives "1". A version without a dot is kept whole,
        // and an absent key gives an empty string.
        var version = deviceUtils.getString(SDK_VERSION)
        try {
            if (version.contains('.')) {
                version = version.substring(0, version.indexOfLast { it.toString() == "." })
            }
        } catch (e: Exception) {
            AsdkLog.e(e)
        }
        version
    } else {
        ""
    }

    /**
     * Order matters. x-authorization is computed last over this same map, so the four headers put
     * before it are passed to the signer, and a header added after it would not be.
     */
    private fun getHeaders(context: Context, body: String, datToken: String): Map<String, String> = hashMapOf<String, String>()
        .apply {
            put("content-type", "application/json; charset=utf-8")
            put("authorization", datToken)
            put(
                "accept-language",
                AppLocale.getLocaleValue(RunTimeVariables.getInstance().language),
            )
            put("x-device-id", DeviceUtils.computeDeviceId(context))
            put("x-authorization", getPostWithPopToken(this, body))
        }

    private fun getPostWithPopToken(headers: Map<String, String>, postBody: String) =
        PopImpl(RunTimeVariables.getInstance().popTokenTTL).signPostWithPop(postBody, headers)

    /**
     * Treats a user as present only when both userId and sessionTTL are given. That choice sets
     * the action to login and copies the runtime OAuth parameters. Otherwise the action is
     * network_auth with empty parameters.
     */
    private fun getPrimaryAppParamsBuilder(flow: String, userId: String?, sessionTTL: String?): RemReportBuilder? {
        val isUserPresent = userId != null && sessionTTL != null
        val builder = RemReportBuilder()
        builder.flowName = flow
        builder.oauthParams = if (isUserPresent) {
            RunTimeVariables.getInstance().oauthParams
        } else {
            LinkedHashMap<String, String>()
        }
        builder.action = if (isUserPresent) "login" else "network_auth"
        builder.loginHint = userId
        // clientId holds the seconds left in the session, as worked out by getSsoSessionTTL, or
        // "0" when there is no sessionTTL.
        builder.clientId = sessionTTL?.let { getSsoSessionTTL(it) } ?: "0"
        builder.transId = RunTimeVariables.getInstance().transId
        return builder
    }

    /**
     * Returns the stored PEM certificate text for the JWT's kid. It gives null when the response
     * has no JWT, the header cannot be parsed, or nothing is stored under that kid.
     */
    internal fun getPublicKey(jwtConfigResponse: String): String? {
        val headValue = processJWTHeader(jwtConfigResponse)
        if (headValue != null) {
            val response = RsaKeyPairHelper.encryptedSharedPreferences.read(headValue)
            if (response != null) {
                return String(response, Charsets.UTF_8)
            }
        }
        return null
    }

    // Checks the JWT signature against the stored X.509 certificate; on failure the
    // certificates are fetched again once and the check is repeated.
    internal fun verifyJWT(context: Context, publicKeyResponse: String, jwtConfig: String, jwtConfigResponse: String, dat: String, userId: String?, sessionTTL: String?): Boolean {
        // Any failure below, including a bad certificate, a malformed JWT or an unsupported alg,
        // lands in the same catch as a signature mismatch, so all of them trigger the single
        // refetch.
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val publicKey = certificateFactory.generateCertificate(publicKeyResponse.byteInputStream()).publicKey
            val parts = jwtConfig.split(".")
            val signature = Signature.getInstance(getSignatureAlgorithm(jwtConfig))
            signature.initVerify(publicKey)
            // The signed input is the header and payload segments, exactly as received, joined by
            // a dot and encoded as ASCII. They are not re-encoded.
            signature.update("${parts[0]}.${parts[1]}".toByteArray(StandardCharsets.US_ASCII))
            // The third segment is unpadded Base64url text, hence these decode flags.
            if (!signature.verify(Base64.decode(parts[2], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))) {
                // Thrown so that a mismatch takes the catch path and can use the refetch.
                throw IllegalStateException("JWT signature does not match")
            }
            AsdkLog.v("ConfigAgent: jwt verified")
        } catch (e: Exception) {
            AsdkLog.e("ConfigAgent: jwt verification failed: ${e.message}")
            // The first failure increments count and refetches. The recursive call sees count of
            // 1, so a second failure returns false instead of fetching again.
            if (count < 1) {
                count++
                val verificationCall = makeVerificationCall(context, dat, userId, sessionTTL)
                // When no endpoint is configured, makeVerificationCall returns null and the result
                // is false.
                return verificationCall?.map {
                    AsdkLog.v("makeVerificationCall $it")
                    val key = getPublicKey(jwtConfigResponse)
                    if (!key.isNullOrEmpty()) {
                        verifyJWT(context, key, jwtConfig, jwtConfigResponse, dat, userId, sessionTTL)
                    } else {
                        false
                    }
                }?.blockingFirst(false) ?: false
            }
            return false
        }
        return true
    }

    private fun getSignatureAlgorithm(jwtConfig: String): String {
        // Only the RS256, RS384 and RS512 values of alg are supported. Any other value throws, and
        // verifyJWT treats that as a failed check.
        val jwt = CryptoUtils.JWT(jwtConfig)
        jwt.parse()
        return when (val alg = JSONObject(jwt.header).getString("alg")) {
            "RS256" -> "SHA256withRSA"
            "RS384" -> "SHA384withRSA"
            "RS512" -> "SHA512withRSA"
            else -> throw IllegalArgumentException("Unsupported JWT alg $alg")
        }
    }

    /**
     * Downloads the certificate set and stores it through parsePublicKeyData. The value it emits
     * is always an empty string, in both the success and the error path, so callers use the
     * emission only as a signal and then read the key from storage again.
     */
    internal fun makeVerificationCall(
        context: Context, dat: String,
        userId: String?,
        sessionTTL: String?,
    ): Observable<String>? {
        RemReports.saveReport(
            context,
            getPrimaryAppParamsBuilder("dat_certificate", userId, sessionTTL)?.apply { status = "success" }?.build(),
            "dat_certificate"
        )
        // Returns before building any Observable when no endpoint is configured. The
        // dat_certificate report has already been saved with success status at this point.
        val endpoint = getEndpoint(VERIFICATION_API) ?: return null
        return Observable.create<String> { emitter ->
            emitter.onNext(endpoint)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .compose<String> { upstream ->
                upstream.flatMap { url ->
                    verificationNetworkCallable.setName(CONFIG_VERIFICATION_CALL)
                    // Replaces the shared builder, so from here on the config flow's builder is
                    // gone. Its action was already stored before this call.
                    createSessionAction(context, url)
                    verificationNetworkCallable.applyRequestMethod("GET")
                        .applyUrl(url)
                        .asObservable()
                        .map { response: Response ->
                            val publicKeyResponse = response.body!!.string()
                            AsdkLog.v("Config Verification Response : $publicKeyResponse")
                            val code = response.code
                            sessionActionBuilder.addExtraAction(
                                Pair(
                                    "apiHttpStatus",
                                    "$code",
                                ),
                            )
                            val action = RemReports.processResponse(
                                sessionActionBuilder,
                                publicKeyResponse, url,
                                code.toString(),
                                getCurrentTime(context),
                                "dat/v1/openid/certs",
                                "dat_certificate",
                            )
                            RemReports.addAction(context, action, "dat_certificate")
                            // The certificate report is sent before parsing. A parse failure
                            // afterwards goes to onErrorReturn, which reports again with failed
                            // status.
                            sendRemReport(context, "dat_certificate", dat, userId, sessionTTL)
                            parsePublicKeyData(publicKeyResponse)
                        }
                }
            }
            .onErrorReturn { throwable ->
                sendErrorREMReport(context, throwable, "dat_certificate", dat, userId, sessionTTL)
                return@onErrorReturn ""
            }
    }

    // Stores the PEM certificate of every key under its kid
    internal fun parsePublicKeyData(data: String): String {
        // getString throws JSONException when an entry lacks kid or x5c, which aborts the loop.
        // Entries already written stay stored.
        val jsonArray = JSONObject(data).getJSONArray(KEYS)
        for (i in 0 until jsonArray.length()) {
            val jwkKeys = jsonArray[i] as JSONObject
            val keyId = jwkKeys.getString(KID)
            if (keyId.isNotEmpty() && jwkKeys.getString(X5C).isNotEmpty()) {
                val x5cValue = jwkKeys.getString(X5C)
                val decodedBytes: ByteArray = Base64.decode(x5cValue, Base64.DEFAULT)
                val decodedString = String(decodedBytes, StandardCharsets.UTF_8)
                // Anything before the PEM marker in the decoded text is dropped, so the stored
                // value starts at the BEGIN line that CertificateFactory expects.
                val index = decodedString.indexOf("-----BEGIN", startIndex = 0, ignoreCase = false)
                // Writing under an existing kid replaces its certificate.
                RsaKeyPairHelper.encryptedSharedPreferences.write(jwkKeys.getString(KID), decodedString.substring(index).toByteArray(Charsets.UTF_8))
            }
        }
        return ""
    }

    /**
     * Returns the kid from the JWT header, or null when the field is absent or any parsing step
     * throws.
     */
    private fun processJWTHeader(jsonData: String): String? {
        try {
            val jsonObject = JSONObject(jsonData)
            if (jsonObject.has(KEY_FEATURE_CONFIG)) {
                val jwt = CryptoUtils.JWT(jsonObject.getString(KEY_FEATURE_CONFIG))
                jwt.parse()
                return JSONObject(jwt.header).getString(KID)
            }
        } catch (e: Exception) {
            AsdkLog.e(e.message ?: e::class.java.simpleName)
        }
        return null
    }

    /**
     * Does no signature check of its own. getConfiguration calls it only after verifyJWT has
     * passed.
     */
    internal fun processJWTData(context: Context, data: String, dat: String?, userId: String?, sessionTTL: String?): String {
        val decodedJWT = try {
            JSONObject(data).run {
                if (has(KEY_FEATURE_CONFIG)) {
                    val jwt = CryptoUtils.JWT(getString(KEY_FEATURE_CONFIG))
                    jwt.parse()
                    // The featureconfig value inside the payload is itself JSON text. It is parsed
                    // here so the returned JSON nests an object rather than a string.
                    val feature = JSONObject(jwt.payload.toString(charset = Charsets.UTF_8))
                    if (feature.has(KEY_FEATURE_CONFIG_RESPONSE)) {
                        val featureJSONObject = JSONObject()
                        featureJSONObject.put(
                            KEY_FEATURE_CONFIG_RESPONSE,
                            JSONObject(feature.getString(KEY_FEATURE_CONFIG_RESPONSE)),
                        ).toString()
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            // Any parse failure gives an empty string, yet the config report is still sent below.
            AsdkLog.e(e.message ?: e::class.java.simpleName)
            ""
        }
        sendRemReport(context, "config_service", dat, userId, sessionTTL)
        return decodedJWT
    }

    internal fun sendRemReport(context: Context?, key: String, dat: String?, userId: String?, sessionTTL: String?) {
        // Does nothing when no report is stored under key.
        RemReports.getReportData(key)?.apply {
            clientId = sessionTTL?.let { getSsoSessionTTL(it) } ?: "0"
            loginHint = userId
            val reportParams = params
            // login_hint is only added to parameters that already exist and are not empty. An
            // empty or null parameter map is left as it is.
            if (reportParams != null && reportParams.size > 0) {
                params.put("login_hint", loginHint)
            }
            try {
                // A sending failure is only logged, so reporting never breaks the calling flow.
                RemReports.sendReport(context, this, dat, key)
            } catch (e: ASDKException) {
                AsdkLog.e(e)
            }
        }
    }

    // Seconds left until the given session expiry date
    private fun getSsoSessionTTL(ssoSessionTTL: String): String {
        var timeInSecond = 0L
        try {
            val sessionTTLTime = NetworkTime.getInstance("time.google.com").systemOrCachedTime
            // Parses an HTTP-style date in US locale. Example: an expiry of 10:00:00 GMT against a
            // network time of 09:58:00 GMT gives 120. A date already past gives a negative count.
            val ssoSessionTIme: Long = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(ssoSessionTTL).time
            timeInSecond = (ssoSessionTIme - sessionTTLTime) / 1000
        } catch (ex: CustomException.TimeNotAvailableException) {
        } catch (ignored: ParseException) {
        }
        // Stays "0" when the time is unavailable or the date does not parse. Other exceptions
        // propagate to the caller.
        return timeInSecond.toString()
    }

    private fun sendErrorREMReport(context: Context, e: Throwable?, key: String, dat: String?, userId: String?, sessionTTL: String?) {
        // Covers errors raised before any request created a builder, for example a failure while
        // building the device data.
        if (!hasSessionActionBuilder()) sessionActionBuilder = SessionAction.Builder()
        RemReports.getReportData(key).status = "failed"
        // An apiErrorCode already present in the builder means an error was recorded on it, so the
        // details and crash action are skipped and only the action and report are sent.
        if (!sessionActionBuilder.isAvailable("apiErrorCode")) {
            val builder = sessionActionBuilder
            val endTime = getCurrentTime(context)
            RemReports.getReportData(key).status = "failed"
            var trace = ""
            if (e != null) {
                val report = RemReports.getReportData(key)
                // Only the first error fills errorCode, errorMessage and errorDetails. Later
                // errors on the same report leave them unchanged.
                if (report.errorDetails.isNullOrEmpty()) {
                    var code: String = e.javaClass.simpleName
                    var message: String? = e.message ?: ""
                    val stackTrace = e.stackTrace
                    // trace holds the first stack frame whose text starts with the SDK's package
                    // prefix, and stays empty when there is none.
                    stackTrace.find {
                        it.toString().startsWith("com.valsaro")
                    }?.let { element ->
                        trace = element.toString()
                    }
                    AsdkLog.e("CheckedException Stacktrace: ${Arrays.toString(stackTrace)}")
                    val actionValue = builder.getExtraActionValue("apiRoute") as String?

                    if (e is ASDKException) {
                        code = e.code
                        message = e.message
                    } else if (e is Exception) {
                        message = e.message
                    }
                    val routeMessage = actionValue?.let { value ->
                        var actionRoute = Uri.decode(value)
                        try {
                            val urlObject = URL(actionRoute)
                            val authority = urlObject.authority
                            val hostStartIndex = actionRoute.indexOf(authority) + authority.length
                            actionRoute = actionRoute.substring(hostStartIndex)
                        } catch (ex: MalformedURLException) {
                            AsdkLog.e(ex, "while trying to create URL object for %s", actionRoute)
                        }
                        "$actionRoute API returned: "
                    } ?: ""

                    val errorDetails = "$routeMessage$message. At: $trace"

                    // apiErrorCode is only added when a route was known, so errors without one can
                    // be recorded again on a later call.
                    if (routeMessage.isNotEmpty()) {
                        builder.addExtraAction(
                            Pair("apiErrorCode", code),
                        )
                    }
                    report.errorCode = code
                    report.errorMessage = message
                    report.errorDetails = errorDetails
                }

                // Encoded the same way as crashCallStackTrace values, so the two strings can be
                // compared directly.
                val encodeErrorStackTrace = Base64.encodeToString(Log.getStackTraceString(e).toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
                var lastCrashStackTrace = ""
                // Both locks use the same monitor, and Java monitors are reentrant, so the nested
                // block does not deadlock.
                synchronized(RemReports::class.java) {
                    val actions = synchronized(RemReports::class.java) {
                        val reports = RemReports.reports
                        // Always reads the config_service report, whatever key was passed in.
                        if (reports.containsKey("config_service")) {
                            (reports["config_service"] as REMReport).sessionActions
                        } else {
                            ArrayList<SessionAction>()
                        }
                    }
                    var index = actions.size
                    // Walks backwards to find the most recent action that has a non-empty crash
                    // trace.
                    while (--index >= 0) {
                        lastCrashStackTrace = (actions[index] as SessionAction).getExtraActionString("crashCallStackTrace")
                        if (lastCrashStackTrace.isNotEmpty()) {
                            break
                        }
                    }
                }
                // Adds a crash action only when this trace differs from the last one recorded,
                // which avoids logging the same crash twice.
                if (encodeErrorStackTrace != lastCrashStackTrace) {
                    builder.addCrashAction(e, endTime)
                }
            }
        }
        // Runs on every path, including the early skip, so each error adds an action and sends the
        // report for key.
        RemReports.addAction(context, sessionActionBuilder.build(), key)
        sendRemReport(context, key, dat, userId, sessionTTL)
    }
}

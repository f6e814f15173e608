/*
 * Runs a fast AKA activation as three device-API requests: GetMSISDN, manageServiceProvision and
 * manageServiceInstance. Each request pairs a 3GPP auth header, built from the AKA token and
 * IMSI-EAP, with a payload and sends both through repository.apiGenericDevices. The JSON array
 * that comes back is mapped to an AuthenticationStatus, where response code 1000 takes the success
 * path. performFastAkaAuthentication chains the steps, feeding the MSISDN response and then the
 * service instance message forward, and it stops at the first failure. The fields _imsieap,
 * _deviceIdBase64, authType, step and akaChallenge are written by earlier steps and read by later
 * ones, so the steps depend on running in order.
 */
package com.valsaro.visualvoicemail.auth

import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.AppTokenMessage
import com.valsaro.visualvoicemail.api.model.MSISDNResponse
import com.valsaro.visualvoicemail.api.model.ServiceInstanceMessage
import com.valsaro.visualvoicemail.api.model.ServiceInstanceToken
import com.valsaro.visualvoicemail.api.model.ThreegppAuth
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallenge
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.oobe.ErrorCode
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.JsonUtil
import com.valsaro.visualvoicemail.utils.Utility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every request goes through the repository passed in here, and mUtility is handed on when the
 * service instance token is saved. authUtil and preferences are resolved through Koin when first
 * used.
 */
class FastAkaManager(
    private val metricOperations: MetricOperations,
    private val mUtility: Utility,
    private val repository: DataRepository
)
    : AuthManager(), KoinComponent {

    val authUtil: AuthUtil by inject()
    private val preferences: Prefs by inject()
    /**
     * Holds the IMSI-EAP between steps. It is empty until getMsisdnFastAka or
     * performFastAkaAuthentication sets it, and steps 3 and 4 reuse it to rebuild their auth
     * headers.
     */
    var _imsieap = ""

    /**
     * This is lateinit, so reading it before step 3 or 4 assigns it throws
     * UninitializedPropertyAccessException. Step 2 builds its header without storing it here.
     */
    private lateinit var threegppAuth: ThreegppAuth
    /**
     * It is set only when the GetMSISDN reply code is not 1000. Otherwise it keeps whatever an
     * earlier call left, which processDefaultResponses attaches on code 1003.
     */
    var akaChallenge: ThreegppAuthAkaChallenge? = null

    fun getAkaChallengeByFastAka(): ThreegppAuthAkaChallenge? = akaChallenge

    /* ****************** GetMSISDN request ******************** */
    suspend fun getMsisdnFastAka(imsieap: String, deviceIdBase64: String, akaToken: String): AuthenticationStatus {

        // These shared fields are stored first because threegppAuth reads _deviceIdBase64, and the
        // later steps read _imsieap and authType.
        _deviceIdBase64 = deviceIdBase64
        _imsieap = imsieap
        authType = "FastAkaAuthentication"
        step = 2
        Timber.tag("FastAkaAuthManager").d("$authType Step:$step Request:GetMSISDN")
        // The reply data is a JSON array. Element 0 is always parsed as the app token message, and
        // on success element 1 holds the MSISDN response.
        val result = repository.apiGenericDevices(threegppAuth(akaToken, _imsieap), getMSISDNMessageObject())
        return when (result.status) {
            ApiResult.Status.SUCCESS -> {
                // A SUCCESS status with null data is treated as a failed request, with inner code
                // 0 because no response code was parsed.
                if (result.data != null) {
                    val appTokenMessage =
                        JsonUtil.getFromJsonObject((result.data!!)[0].asJsonObject, AppTokenMessage::class.java)
                    Timber.tag("FastAkaAuthManager")
                        .d("appTokenMessage", Jargs.type("responseCode", appTokenMessage.responseCode))
                    // On 1000 the status carries the MSISDN response, and its VMS2 error code
                    // combines the HTTP code with the response code. Element 1 is read without a
                    // size check.
                    if (appTokenMessage.responseCode == 1000) {
                        AuthenticationStatus(
                            true, "getMSISDNFastAka",
                            errorCode = ErrorCode.from("VMS2", result.code, appTokenMessage.responseCode)
                        ).
                            apply { msisdnResponse = JsonUtil.getFromJsonObject((result.data!!)[1].asJsonObject, MSISDNResponse::class.java) }
                    } else {
                        // The same element 0 is parsed again as an AKA challenge and kept, so that
                        // a 1003 code can hand it to a full-AKA fallback.
                        akaChallenge =
                            JsonUtil.getFromJsonObject((result.data!!)[0].asJsonObject, ThreegppAuthAkaChallenge::class.java)
                        Timber.tag("FastAkaAuthManager")
                            .d("akaChallenge in get msisdn:", Jargs.type("->", akaChallenge))
                        processDefaultResponses(
                            appTokenMessage.responseCode,
                            "getMSISDNFastAka",
                            ErrorCode.from("VMS2", result.code, appTokenMessage.responseCode)
                        )
                    }
                } else requestFailedResponse(
                    "ServerError:${result.message}",
                    ErrorCode.from("VMS2", result.code, 0)
                )
            }
            // ERROR and NoNetworkConnection both go through requestFailedResponse, so each of them
            // increments the akaErrors counter.
            ApiResult.Status.ERROR -> requestFailedResponse(
                "ServerError:${result.message}",
                ErrorCode.from("VMS2", result.code, 0)
            )
            ApiResult.Status.NoNetworkConnection -> requestFailedResponse(
                "CheckInternet",
                errorCode = ErrorCode.NoInternetConnection
            )
        }

    }

    /* ****************** manageServiceProvision request **************************** */
    suspend fun manageServiceProvisionAka(msisdnResponse: MSISDNResponse, akaToken: String): AuthenticationStatus {
        step = 3
        Timber.tag("FastAkaAuthManager").d("$authType Step:$step Request:manageServiceProvision")
        // The SIM serial and the MSISDN from step 2 are recorded, and serviceFingerprint is set,
        // before manageServiceProvision() builds the payload.
        authUtil.setCurrentSimSerialNumber()
        authUtil.setCurrentSimMSISDN(msisdnResponse.msisdn)
        serviceFingerprint = msisdnResponse.serviceFingerprint
        val appToken = manageServiceProvision()
        authUtil.setAkaToken(akaToken)
        // A fresh header is built for this request, so messageCounter advances again and the
        // message gets its own id.
        threegppAuth = threegppAuth(akaToken, _imsieap)
        val result = repository.apiGenericDevices(threegppAuth, appToken)
        Timber.tag("FastAkaAuthManager").d("appTokenResult", Jargs.type("status", result.status))
        return when (result.status) {
            ApiResult.Status.SUCCESS -> {
                if (result.data != null) {
                    val appTokenMessage = JsonUtil.getFromJsonObject(
                        (result.data!!)[0].asJsonObject,
                        AppTokenMessage::class.java
                    )
                    Timber.tag("FastAkaAuthManager").d("appTokenMessage", Jargs.type("responseCode", appTokenMessage.responseCode))
                    // A reply needs both code 1000 and at least two elements. If it is 1000 with
                    // one element, it goes to processDefaultResponses, whose else branch reports a
                    // failed request and counts an AKA error.
                    if ((appTokenMessage.responseCode == 1000) && ((result.data!!).size() > 1)) {
                        val serviceInstanceMessage = JsonUtil.getFromJsonObject(
                            (result.data!!)[1].asJsonObject,
                            ServiceInstanceMessage::class.java
                        )

                        // When the parsed message has a null serviceInstance, the failure is
                        // flagged for a fallback to IP authentication.
                        if (serviceInstanceMessage.serviceInstance != null)
                            AuthenticationStatus(
                                true, "ServiceInstanceMessage",
                                errorCode = ErrorCode.from(
                                    "VMS3",
                                    result.code,
                                    appTokenMessage.responseCode
                                )
                            ).
                                apply { this.serviceInstanceMessage = serviceInstanceMessage }
                        else AuthenticationStatus(
                            false,
                            "$authType failed at ServiceInstanceMessage.serviceInstance",
                            errorCode = ErrorCode.from(
                                "VMS3",
                                result.code,
                                appTokenMessage.responseCode
                            )
                        ).also { it.shouldFallToIpAuth = true }
                    } else processDefaultResponses(
                        appTokenMessage.responseCode,
                        "ServiceInstanceMessage",
                        ErrorCode.from(
                            "VMS3",
                            result.code,
                            appTokenMessage.responseCode
                        )
                    )
                } else AuthenticationStatus(
                    false, "Server error",
                    errorCode = ErrorCode.from("VMS3", result.code, 0)
                )
            }
            // Unlike step 2, an ERROR here asks for IP authentication instead of counting an AKA
            // error.
            ApiResult.Status.ERROR -> AuthenticationStatus(
                false,
                "Auth Failed",
                errorCode = ErrorCode.from("VMS3", result.code, 0)
            ).also { it.shouldFallToIpAuth = true }
            ApiResult.Status.NoNetworkConnection -> requestFailedResponse(
                "CheckInternet",
                errorCode = ErrorCode.NoInternetConnection
            )
        }
    }

    /* ****************** manageServiceServiceInstance request **************************** */
    suspend fun manageServiceInstanceAka(serviceInstanceMessage: ServiceInstanceMessage, akaToken: String): AuthenticationStatus {
        step = 4
        Timber.tag("FastAkaAuthManager").d("$authType Step:$step Request:manageServiceServiceInstance")
        // The payload is built from step 3's message. Inside apply it is `this`, and the return
        // inside apply returns from the whole method.
        manageServiceServiceInstance(serviceInstanceMessage).apply {
            threegppAuth = threegppAuth(akaToken, _imsieap)
            val result = repository.apiGenericDevices(threegppAuth, this)
            Timber.tag("FastAkaAuthManager")
                .d(
                    "appTokenMessageResult", Jargs.type(
                        "status", result.status
                    )
                )
            return when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    if (result.data != null) {
                        val appTokenMessage = JsonUtil.getFromJsonObject(
                            result.data!![0].asJsonObject,
                            AppTokenMessage::class.java
                        )
                        // Element 1 is parsed lazily, so it is read only on the 1000 path. A
                        // one-element reply with another code never indexes past the end.
                        val serviceInstanceToken by lazy {
                            JsonUtil.getFromJsonObject(
                                result.data!![1].asJsonObject,
                                ServiceInstanceToken::class.java
                            )
                        }
                        Timber.tag("FastAkaAuthManager")
                            .d("appTokenMessage1", Jargs.type("responseCode", appTokenMessage.responseCode))

                        if (appTokenMessage.responseCode == 1000)
                            // On success the token is saved and its timer started before the
                            // success status is built. A null instanceToken yields a failure that
                            // still carries the parsed token.
                            serviceInstanceToken.instanceToken?.let {
                                saveSitToken(it.serviceInstanceToken, preferences, mUtility)
                                startServiceInstanceTokenTimer(it, preferences)
                                AuthenticationStatus(
                                    true, "$authType has succeeded.",
                                    errorCode = ErrorCode.from("VMS4", result.code, appTokenMessage.responseCode)
                                )
                            } ?: run {
                                Timber.tag("FastAkaAuthManager").d("Service Instance Token object is null even though the response code is 1000", Jargs.type("responseCode", appTokenMessage.responseCode))
                                AuthenticationStatus(
                                    false,
                                    "$authType has failed due to service instance token is null.",
                                    errorCode = ErrorCode.from("VMS4", result.code, appTokenMessage.responseCode)
                                ).apply { this.serviceInstanceToken = serviceInstanceToken }
                            }
                        else processDefaultResponses(
                            appTokenMessage.responseCode,
                            "serviceInstanceToken",
                            ErrorCode.from(
                                "VMS4",
                                result.code,
                                appTokenMessage.responseCode
                            )
                        )
                    } else AuthenticationStatus(
                        false, "serviceInstanceToken",
                        errorCode = ErrorCode.from("VMS4", result.code, 0)
                    )
                }
                // An ERROR status in this step also requests a fallback to IP authentication.
                ApiResult.Status.ERROR -> {
                    AuthenticationStatus(
                        false, "fallToIp",
                        errorCode = ErrorCode.from("VMS4", result.code, 0)
                    ).also { it.shouldFallToIpAuth = true }
                }
                ApiResult.Status.NoNetworkConnection -> requestFailedResponse(
                    "CheckInternet",
                    errorCode = ErrorCode.NoInternetConnection
                )
            }
        }
    }

    /**
     * Runs the three steps in order with the same AKA token. Each step must succeed and produce
     * the object the next step needs, otherwise that step's status, along with any fallback flag,
     * is returned as it stands.
     */
    suspend fun performFastAkaAuthentication(imsieap: String, deviceIdBase64: String, akaToken: String): AuthenticationStatus {
        Timber.tag("FastAkaAuthManager").d("Perform FastAkaAuthentication")
        // The "started" counter rises on every call, but "completed" rises only when step 4
        // succeeds.
        metricOperations.incrementMetricCounter("activation.fastAka.started")
        authType = "FastAkaAuthentication"
        /* ****************** GetMsisdn method ******************** */
        _deviceIdBase64 = deviceIdBase64
        _imsieap = imsieap
        var currentStep = getMsisdnFastAka(imsieap, deviceIdBase64, akaToken)
        // A successful status without an msisdnResponse also stops the chain here, so the `!!`
        // below cannot fail.
        if (!currentStep.isSuccess || currentStep.msisdnResponse == null) {
            return currentStep
        }

        /* ****************** ManageServiceProvision method **************************** */
        currentStep = manageServiceProvisionAka(currentStep.msisdnResponse!!, akaToken)
        // Step 3's success path always sets serviceInstanceMessage, but the null check still
        // guards the `!!`.
        if (!currentStep.isSuccess || currentStep.serviceInstanceMessage == null) {
            return currentStep
        }

        /* ****************** manageServiceServiceInstance method **************************** */
        currentStep = manageServiceInstanceAka(currentStep.serviceInstanceMessage!!, akaToken)
        when (currentStep.isSuccess) {
            true -> metricOperations.incrementMetricCounter("activation.fastAka.completed")
            false -> {}
        }
        return currentStep
    }

    /**
     * Maps codes other than 1000. Code 1003 asks for full AKA, 1006 asks for IP authentication,
     * and any other code becomes a counted request failure. For example, 1006 returns
     * shouldFallToIpAuth = true without touching the akaErrors metric.
     */
    fun processDefaultResponses(responseCode: Int, stepName: String, errorCode: ErrorCode): AuthenticationStatus {
        return when (responseCode) {
            1003 -> {
                AuthenticationStatus(
                    false, stepName,
                    errorCode = errorCode
                ).also {
                    it.shouldFallToFullAka = true
                    // The challenge is whatever step 2 last stored. When steps 3 or 4 return 1003,
                    // this may be null or may come from an earlier GetMSISDN reply.
                    it.threegppAuthAkaChallenge= akaChallenge
                }
            }
            1006 -> {
                AuthenticationStatus(
                    false, stepName,
                    errorCode = errorCode
                ).also { it.shouldFallToIpAuth = true }
            }
            else -> {
                requestFailedResponse(stepName, errorCode)
            }
        }
    }

    /**
     * It counts one AKA error per call and builds a message from the current authType. For
     * example, it produces "FastAkaAuthentication failed at getMSISDNFastAka.".
     */
    fun requestFailedResponse(stepName: String, errorCode: ErrorCode): AuthenticationStatus {
        metricOperations.incrementMetricCounter("activation.akaErrors")
        return AuthenticationStatus(
            isSuccess = false,
            message = "$authType failed at $stepName.",
            errorCode = errorCode
        )
    }

    /**
     * messageCounter++ passes the counter's current value and then advances it. A counter at 5
     * puts 5 into this header and leaves 6 for the next one, so every request gets a distinct
     * value.
     */
    fun threegppAuth(akaToken: String, imsiEap: String): ThreegppAuth {
        return ThreegppAuth(
            0,
            "3gppAuthentication",
            0,
            messageCounter++,
            akaToken,
            imsiEap,
            _deviceIdBase64
        ).apply {
            // The built header's fields are logged with the current authType and step. The device
            // id and IMSI-EAP go through Jargs.hashString, not Jargs.string.
            Timber.tag("AuthManager").d(
                "$authType Step:$step Request:threegppAuth", Jargs.int("os-type", osType),
                Jargs.int("method", deviceType), Jargs.hashString("device-id", deviceId, true), Jargs.hashString("imsi-eap", imsiEap),
                Jargs.string("method", method), Jargs.int("message-id", messageId)
            )
        }
    }
}

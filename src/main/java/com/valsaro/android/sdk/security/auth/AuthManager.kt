/*
 * Holds the authentication state for a voicemail service and turns network results into that
 * state. Subclasses supply the network calls and handleErrorCode, while this base class builds the
 * request objects and reads the results. Successful results arrive as a JSON array: the first
 * element is an app token status and the second is a payload. Both must report code 1000 before
 * any state changes; otherwise the failing code goes to handleErrorCode. The push token request
 * reads msisdnState, or the MSISDN persisted in AuthStorage when msisdnState has none yet.
 */
package com.valsaro.android.sdk.security.auth

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.valsaro.android.sdk.security.api.ApiResult2
import com.valsaro.android.sdk.security.api.`ApiResult$Status` as Status
import storage.AuthStorage
import auth.status.AuthenticationStatus
import auth.status.MSISDNItem
import auth.status.PushTokenStatus
import com.valsaro.visualvoicemail.api.model.AppTokenMessage
import com.valsaro.visualvoicemail.api.model.ManagePushTokenRequest
import com.valsaro.visualvoicemail.api.model.MSISDNMessageObject
import com.valsaro.visualvoicemail.api.model.MSISDNResponse
import com.valsaro.visualvoicemail.api.model.ServiceInstance
import com.valsaro.visualvoicemail.api.model.ServiceInstanceMessage
import com.valsaro.visualvoicemail.api.model.ServiceInstanceToken
import com.valsaro.visualvoicemail.api.model.ServiceItem

internal abstract class AuthManager(private val clientId: String, private val defaultServiceName: String, private val preferences: AuthStorage) {

    /**
     * storeMsisdn replaces this with a copy that carries the response's service fingerprint.
     */
    protected var msisdnStore: ServiceItem = ServiceItem(defaultServiceName)
    /**
     * The same object lives as long as this instance, and requestServiceProvision changes its
     * serviceInstanceId and msisdn in place.
     */
    protected val tokenStore: ServiceInstance = ServiceInstance(defaultServiceName)
    /**
     * Each request uses the current value and then increments it, so the first getMSISDN message
     * carries 1 and the next carries 2.
     */
    protected var msisdnSequence = 1
    /**
     * Works the same way for managePushToken requests, independently of msisdnSequence.
     */
    protected var pushSequence = 1

    var msisdnState = MSISDNItem()
    /**
     * This keeps a reference to the msisdnState object that exists at construction. Replacing
     * msisdnState later does not reach it until requestServiceInstance builds a new status.
     */
    var authState = AuthenticationStatus(msisdn = msisdnState.msisdn, msisdnItem = msisdnState)

    /**
     * Both request builders send a null deviceId as an empty string.
     */
    var deviceId: String? = null

    internal abstract suspend fun provisionService(): ApiResult2

    internal abstract suspend fun fetchServiceInstance(): ApiResult2

    internal abstract suspend fun registerPushToken(serviceName: String?, pushToken: String): ApiResult2

    internal abstract fun handleErrorCode(responseCode: Int)

    internal fun buildPushTokenRequest(serviceName: String?, pushToken: String): ManagePushTokenRequest {
        // An explicit serviceName argument wins. Otherwise the constructor default is used.
        val requestServiceName = serviceName ?: defaultServiceName
        // This local shadows the field. The post-increment sends the current value, for example 1,
        // and leaves the field at 2.
        val pushSequence = this.pushSequence++
        // fall back to the stored MSISDN when none is known yet
        var tokenMsisdn = msisdnState.msisdn
        if (tokenMsisdn.isBlank()) {
            // Because the default is an empty string, a missing key yields "" rather than null.
            tokenMsisdn = preferences.sharedPreferences.getString(preferences.msisdnKey, "")!!
        }

        val tokenDeviceId = this.deviceId ?: ""
        // The arguments are positional, so their order must match ManagePushTokenRequest's
        // constructor.
        return ManagePushTokenRequest(requestServiceName, "managePushToken", pushSequence, clientId, tokenMsisdn, 0, tokenDeviceId, pushToken)
    }

    internal fun buildMsisdnRequest(): MSISDNMessageObject {
        return MSISDNMessageObject("getMSISDN", msisdnSequence++, deviceId ?: "")
    }

    /**
     * Updates three places: the fingerprint in msisdnStore, the persisted MSISDN (written
     * asynchronously by apply), and msisdnState, marked successful with the app token's code.
     * authState is left as it is.
     */
    internal fun storeMsisdn(appToken: AppTokenMessage, msisdnResponse: MSISDNResponse) {
        msisdnStore = msisdnStore.copy(serviceFingerprint = msisdnResponse.serviceFingerprint)
        preferences.editor.putString(preferences.msisdnKey, msisdnResponse.msisdn).apply()

        msisdnState = MSISDNItem(appToken.responseCode, msisdnResponse.msisdn, isSuccessful = true)
    }

    /**
     * A success always reports 200, an error carries the result's own code and message, and any
     * other status reports 300 "still loading".
     */
    internal suspend fun requestRegisterPushToken(serviceName: String?, pushToken: String): PushTokenStatus {
        val response = registerPushToken(serviceName, pushToken)
        val status = when (response.status) {

            Status.SUCCESS -> {
                PushTokenStatus(responseCode = 200, message = "push token registered", isSuccessful = true)
            }

            Status.ERROR -> {
                PushTokenStatus(responseCode = response.responseCode, response.message, false)
            }
            else -> {
                PushTokenStatus(300, "still loading", false)
            }
        }

        return status
    }

    /**
     * Null data leaves all state unchanged. A failed result with a null responseCode is dropped
     * without calling handleErrorCode.
     */
    internal suspend fun requestServiceInstance() {
        val response = fetchServiceInstance()
        when (response.status) {
            Status.SUCCESS -> {
                (response.data as JsonArray?)?.apply {
                    // first element holds the app token status, second the payload
                    val appToken = parseStatus(this.get(0))
                    // Throws if the array has fewer than two elements or if the second element is
                    // not a JSON object.
                    val instanceToken = gson.fromJson(this.get(1).asJsonObject, ServiceInstanceToken::class.java) as ServiceInstanceToken

                    // The app token code is checked first, so when both codes fail, only the app
                    // token's code reaches handleErrorCode.
                    if (appToken.responseCode == 1000) {
                        if (instanceToken.responseCode == 1000) {
                            val token = instanceToken.instanceToken
                            authState = AuthenticationStatus(responseCode = appToken.responseCode, msisdn = msisdnState.msisdn, serviceInstanceToken = token.serviceInstanceToken,
                                expirationDate = token.expirationTime, isSuccessful =  true, msisdnItem = msisdnState)
                        } else {
                            handleErrorCode(instanceToken.responseCode)
                        }
                    } else {
                        handleErrorCode(appToken.responseCode)
                    }
                }
            }
            else -> {
                response.responseCode?.let { handleErrorCode(it) }
            }
        }
    }

    /**
     * Returns true only when both codes are 1000. Every other path returns false and calls
     * handleErrorCode whenever a code is available.
     */
    internal suspend fun requestServiceProvision(): Boolean {
        val response = provisionService()
        when (response.status) {
            Status.SUCCESS -> {
                (response.data as JsonArray?)?.apply {
                    // first element holds the app token status, second the payload
                    val appToken = parseStatus(this.get(0))
                    val instanceMsg = gson.fromJson(this.get(1).asJsonObject, ServiceInstanceMessage::class.java) as ServiceInstanceMessage

                    if (appToken.responseCode == 1000) {
                        if (instanceMsg.responseCode == 1000) {
                            instanceMsg.serviceInstance.serviceInstanceId.also {
                                tokenStore.serviceInstanceId = it
                                // Records the MSISDN known at provisioning time alongside the new
                                // instance id.
                                tokenStore.msisdn = msisdnState.msisdn

                            }
                            return true
                        } else {
                            handleErrorCode(instanceMsg.responseCode)
                            return false
                        }
                    } else {
                        // Control leaves apply here and reaches the final return false.
                        handleErrorCode(appToken.responseCode)
                    }
                }
            }
            else -> {
                response.responseCode?.let {
                    handleErrorCode(it)
                }
            }
        }

        return false
    }

    /**
     * Clears only these two states. The persisted MSISDN, sequence counters, stores and deviceId
     * property keep their values.
     */
    fun reset() {
        authState = AuthenticationStatus()
        msisdnState = MSISDNItem()
    }

    companion object {
        /**
         * One instance is shared by all AuthManager objects and both parse helpers.
         */
        private val gson = Gson()

        /**
         * The element must be a JSON object; any other element throws.
         */
        fun parseStatus(element: JsonElement): AppTokenMessage {
            return gson.fromJson(element.asJsonObject, AppTokenMessage::class.java) as AppTokenMessage
        }

        /**
         * Performs the same conversion as parseStatus, targeting MSISDNResponse.
         */
        fun parseMsisdn(element: JsonElement): MSISDNResponse {
            return gson.fromJson(element.asJsonObject, MSISDNResponse::class.java) as MSISDNResponse
        }
    }
}

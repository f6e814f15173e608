/*
 * Runs an IP-based authentication flow against DeviceRemoteDataSource. It stores the device id,
 * marks the authentication type as IP and posts an MSISDN request; if msisdnState then reports
 * success, service provision and service instance requests follow. Every request carries a
 * ThreegppAuthIP header whose message id comes from the inherited sequence counters. Error codes
 * are written into the shared authState, which performIpAuth returns.
 * validateSubscriptionAndRequest has to run before the provision and instance calls, because they
 * read deviceId, msisdnStore and tokenStore.
 */
package com.valsaro.android.sdk.security.auth

import auth.status.AuthenticationStatus
import auth.status.MSISDNItem
import com.google.gson.JsonArray
import com.valsaro.android.sdk.security.api.ApiResult2
import com.valsaro.android.sdk.security.api.`ApiResult$Status`
import com.valsaro.android.sdk.security.api.DeviceRemoteDataSource
import com.valsaro.visualvoicemail.model.AuthenticationType
import com.valsaro.visualvoicemail.api.model.ThreegppAuthIP
import com.valsaro.visualvoicemail.api.model.ManageServiceProvision
import com.valsaro.visualvoicemail.api.model.ManageServiceServiceInstance
import nai.NaiUtils
import storage.AuthStorage

internal class IpAuthManager(
    val apiClient: DeviceRemoteDataSource,
    val authTypeHandler: AuthStorage,
    clientId: String,
    defaultServiceName: String
) : AuthManager(clientId, defaultServiceName, authTypeHandler) {

    // A sequence of 0 takes the next value of msisdnSequence.
    fun createAuthRequest(sequence: Int): ThreegppAuthIP {
        // The postfix increment hands out the current counter value and then advances it. For
        // example, msisdnSequence 4 gives messageId 4 and leaves the counter at 5. A non-zero
        // sequence leaves the counter unchanged.
        val seq = if (sequence == 0) msisdnSequence++ else sequence
        return ThreegppAuthIP(
            method = "3gppAuthentication",
            osType = 0,
            deviceId = deviceId ?: "",
            deviceType = 0,
            messageId = seq
        )
    }

    suspend fun performIpAuth(deviceId: String): AuthenticationStatus {
        // The MSISDN outcome is read from msisdnState, not from the item this call returns. A
        // blank id therefore stops the flow only if msisdnState already shows failure.
        validateSubscriptionAndRequest(deviceId)
        if (!msisdnState.isSuccessful) return authState
        // requestServiceInstance runs only when requestServiceProvision returns true. Every path
        // returns authState.
        if (requestServiceProvision()) {
            requestServiceInstance()
        }
        return authState
    }

    suspend fun requestMsisdnObject(): MSISDNItem {
        val req = createAuthRequest(0)
        val body = buildMsisdnRequest()
        // On success the payload is expected to be a JsonArray, with the status object at index 0
        // and the MSISDN object at index 1.
        val res = apiClient.postThreegppAuthIpAndMsisdn(req, body) as ApiResult2
        when (res.status) {
            `ApiResult$Status`.SUCCESS -> {
                val parts = res.data as JsonArray?
                if (parts != null) {
                    val appToken = parseStatus(parts[0])
                    val resMsisdn = parseMsisdn(parts[1])

                    // Only code 1000 counts as success. Any other code goes to handleErrorCode,
                    // which changes authState rather than msisdnState.
                    if (appToken.responseCode != 1000) {
                        handleErrorCode(appToken.responseCode)
                    } else {
                        storeMsisdn(appToken, resMsisdn)
                    }
                }
            }
            else -> {
                // A failed result without a responseCode changes no state.
                res.responseCode?.let { handleErrorCode(it) }
            }
        }
        return msisdnState
    }

    override suspend fun registerPushToken(serviceName: String?, pushToken: String): ApiResult2 {
        // If pushSequence is 0 here, createAuthRequest treats it as "use msisdnSequence", so that
        // call consumes an MSISDN sequence number instead.
        val req = createAuthRequest(pushSequence++)
        val body = buildPushTokenRequest(serviceName, pushToken)
        return apiClient.updatePushToken(req, body) as ApiResult2
    }

    override suspend fun provisionService(): ApiResult2 {
        // The header and the body each take their own value from msisdnSequence. Starting from n,
        // the header gets n, the body gets n+1, and the counter ends at n+2.
        val req = createAuthRequest(0)
        val body = ManageServiceProvision(
            messageId = msisdnSequence++,
            serviceItem = msisdnStore,
            deviceId = deviceId ?: "",
            method = "manageService"
        )
        return apiClient.postThreegppAuthIpAndServiceProvision(req, body) as ApiResult2
    }

    override suspend fun fetchServiceInstance(): ApiResult2 {
        val req = createAuthRequest(0)
        val body = ManageServiceServiceInstance(
            messageId = msisdnSequence++,
            serviceItem = msisdnStore,
            serviceInstance = tokenStore,
            deviceId = deviceId ?: "",
            method = "manageService",
            operation = 5
        )
        return apiClient.postThreegppAuthIpAndServiceInstance(req, body) as ApiResult2
    }

    /**
     * apply only sets the listed fields, so flags left over from an earlier error stay as they
     * were. The first branch asks for an error to be shown. The other two ask for a fallback and
     * differ only in that the middle one logs.
     */
    override fun handleErrorCode(code: Int) {
        when (code) {
            1010, 1011, 1021 -> {
                NaiUtils.logFailure("e", "security_module", "ip auth failed at msisdn response: $code")
                authState.apply {
                    isSuccessful = false
                    responseCode = code
                    shouldShowError = true
                    message = "cancel authentication procedure and display notification"
                }
            }
            1004, 1005, 1007, 1111, 1020 -> {
                NaiUtils.logFailure("e", "security_module", "ip auth failed at msisdn response: $code")
                authState.apply {
                    isSuccessful = false
                    responseCode = code
                    shouldFallbackToIp = true
                    message = "cancel current Authentication procedure and perform next Authentication"
                }
            }
            else -> {
                authState.apply {
                    isSuccessful = false
                    responseCode = code
                    shouldFallbackToIp = true
                    message = "cancel current Authentication procedure and perform next Authentication"
                }
            }
        }
    }

    suspend fun validateSubscriptionAndRequest(deviceId: String?): MSISDNItem {
        // deviceId is assigned before the blank check, so a null or blank id is stored too.
        this.deviceId = deviceId
        return if (deviceId.isNullOrBlank()) {
            MSISDNItem(message = "device id is not ready please check subscription id", isSuccessful = false)
        } else {
            // The authentication type is set only for a non-blank id.
            authTypeHandler.authenticationType = AuthenticationType.AUTH_IP
            requestMsisdnObject()
        }
    }
}

/*
 * Runs a fast EAP-AKA authentication sequence against a device remote data source and records the
 * outcome in state inherited from AuthManager. performFastAkaAuth first calls requestMsisdnObject,
 * which posts a 3GPP auth header built by buildAkaRequest together with an MSISDN request. Only
 * when the resulting MSISDN state is successful does it go on to service provision and, if that
 * returns true, to the service instance. Failed codes other than 1003, which triggers the full-AKA
 * callback, are mapped by handleErrorCode onto authState flags that choose between an IP fallback
 * and showing an error. The nai and deviceId fields are set by the entry calls and read later when
 * headers are built, so those calls must come first.
 */
package com.valsaro.android.sdk.security.auth

import com.google.gson.JsonArray
import com.valsaro.android.sdk.security.api.ApiResult2
import com.valsaro.android.sdk.security.api.`ApiResult$Status`
import com.valsaro.android.sdk.security.api.DeviceRemoteDataSource
import com.valsaro.visualvoicemail.model.AuthenticationType
import com.valsaro.visualvoicemail.api.model.ThreegppAuth
import com.valsaro.visualvoicemail.api.model.ManageServiceProvision
import com.valsaro.visualvoicemail.api.model.ManageServiceServiceInstance
import nai.NaiUtils
import auth.status.AuthenticationStatus
import auth.status.MSISDNItem
import auth.status.PushTokenStatus
import storage.AuthStorage

/**
 * The same AuthStorage is kept as a property and also passed to AuthManager, so this class and its
 * base read one storage object.
 */
internal open class FastAkaAuthManager(
    val apiClient: DeviceRemoteDataSource,
    val authStorage: AuthStorage,
    clientId: String,
    defaultServiceName: String
) : AuthManager(clientId, defaultServiceName, authStorage) {

    /**
     * Identity set by requestMsisdnObject or registerPushTokenByEapAka; buildAkaRequest sends it
     * as imsiEap, or as an empty string when null.
     */
    var nai: String? = null

    /**
     * Performs the fast EAP-AKA authentication: requests the MSISDN and, when that succeeds,
     * requests the service provision and then the service instance.
     *
     * @param nai the EAP-AKA identity (NAI)
     * @param onFullAkaFallback callback invoked with the MSISDN response when falling back to full AKA
     * @param deviceId the device id
     */
    suspend fun performFastAkaAuth(
        nai: String,
        onFullAkaFallback: (ApiResult2) -> Unit,
        deviceId: String
    ): AuthenticationStatus {
        //start with getMSISDN
        requestMsisdnObject(nai, { onFullAkaFallback(it) }, deviceId)

        // msisdnState is shared state updated by requestMsisdnObject, so provisioning runs only
        // after a successful MSISDN step.
        if (msisdnState.isSuccessful) {
            //check for service provision and then on to service instance
            if (requestServiceProvision()) {
                requestServiceInstance()
            }
        }
        // Returns authState rather than msisdnState, so callers see flags such as
        // shouldFallbackToIp set by handleErrorCode.
        return authState
    }

    suspend fun registerPushTokenByEapAka(
        serviceName: String,
        pushToken: String,
        nai: String,
        deviceId: String
    ): PushTokenStatus {

        this.nai = nai
        this.deviceId = deviceId

        // When the in-memory MSISDN is blank, the value persisted under msisdnKey is checked, and
        // status 5 is returned only if both are blank; the stored value is not copied into
        // msisdnState here.
        if (msisdnState.msisdn.isBlank()) {
            val msisdnValue = authStorage.sharedPreferences.getString(authStorage.msisdnKey, "")!!
            if (msisdnValue.isBlank()) {
                //return an error
                return PushTokenStatus(5,
                    "no msisdn retrieved please check authentication state or call get msisdn by eap aka")
            }
        }
        return requestRegisterPushToken(serviceName, pushToken)
    }

    suspend fun requestMsisdnObject(
        nai: String?,
        onFullAkaFallback: (ApiResult2) -> Unit,
        deviceId: String?
    ): MSISDNItem {
        this.nai = nai
        this.deviceId = deviceId
        // Rejects the call only when both nai and deviceId are null or blank; if either is present
        // the request goes ahead with an empty string for the missing one.
        if (nai.isNullOrBlank() && deviceId.isNullOrBlank()) {
            return MSISDNItem(message = "device id is not ready please check subscription id", isSuccessful = false)
        }

        // update auth storage as to what type of authorization was last made
        authStorage.authenticationType = AuthenticationType.AUTH_AKA

        // Passing 0 makes buildAkaRequest take the next msisdnSequence value as the message id.
        val response =
            this.apiClient.postThreegppAuthAndMsisdn(buildAkaRequest(0), buildMsisdnRequest()) as ApiResult2

        when (response.status) {
            `ApiResult$Status`.SUCCESS -> {
                (response.data as JsonArray?)?.let {
                    // The array is read by position, with the status at index 0 and the MSISDN
                    // info at index 1; an array with fewer than two elements throws here.
                    val recd = it[0]
                    val msisdnStatus = parseStatus(recd)
                    val msisdnInfo = parseMsisdn(it[1])
                    when (msisdnStatus.responseCode) {
                        1000 -> {
                            //we are all good now pull relevant data from response and store it.
                            storeMsisdn(msisdnStatus, msisdnInfo)
                        }
                        // This path sets msisdnState.responseCode and invokes the callback without
                        // calling handleErrorCode, so authState gets no fallback or error flags.
                        1003 -> {
                            //fall back to the full AKA procedure through the callback
                            authState.message = "fall back to full aka"
                            onFullAkaFallback.invoke(response)
                            msisdnState.responseCode = msisdnStatus.responseCode
                        }
                        else -> {
                            handleErrorCode(msisdnStatus.responseCode)
                        }
                    }
                }
            }
            else -> {
                // A non-success status with no responseCode leaves all state unchanged.
                response.responseCode?.let {
                    handleErrorCode(it)
                }
            }
        }
        return msisdnState
    }

    // A request id of 0 takes the next value of the msisdn sequence
    fun buildAkaRequest(requestId: Int): ThreegppAuth {
        // Post-increment means that with msisdnSequence at 7, a requestId of 0 yields messageId 7
        // and leaves the sequence at 8. Any nonzero id is used as given.
        val id = if (requestId == 0) msisdnSequence++ else requestId
        // The AKA token is read from shared preferences under tokenKey and defaults to an empty
        // string when none is stored.
        val token = authStorage.sharedPreferences.getString(authStorage.tokenKey, "")!!
        return ThreegppAuth(
            osType = 0,
            deviceType = 0,
            messageId = id,
            method = "3gppAuthentication",
            akaToken = token,
            imsiEap = nai ?: "",
            deviceId = deviceId ?: ""
        )
    }

    /**
     * Every branch clears isSuccessful and records the code. The groups differ only in logging and
     * in whether shouldFallbackToIp or shouldShowError is set.
     */
    final override fun handleErrorCode(errorCode: Int) {
        when (errorCode) {
            1003, 1006 -> {
                NaiUtils.logFailure("e", "security_module", "fast aka failed at msisdn response: $errorCode")
                authState.apply {
                    isSuccessful = false
                    responseCode = errorCode
                    shouldFallbackToIp = true
                    message = "cancel current Authentication procedure and perform next Authentication"
                }
            }

            // These codes tell the caller to stop and notify the user instead of trying the next
            // authentication method.
            1004, 1005, 1007, 1010, 1011, 1020, 1021 -> {
                NaiUtils.logFailure("e", "security_module", "aka auth failed at msisdn response: $errorCode")
                authState.apply {
                    isSuccessful = false
                    responseCode = errorCode
                    shouldShowError = true
                    message = "cancel authentication procedure and display notification"
                }
            }

            else -> {
                // Unlisted codes set the same flags as 1003 and 1006 but are not logged.
                authState.apply {
                    isSuccessful = false
                    responseCode = errorCode
                    shouldFallbackToIp = true
                    message = "cancel current Authentication procedure and perform next Authentication"
                }
            }
        }
    }

    final override suspend fun registerPushToken(
        serviceName: String?,
        pushToken: String
    ): ApiResult2 {
        // pushSequence is passed post-increment. If it is 0 at that moment, buildAkaRequest
        // consumes a msisdnSequence value instead.
        val header = buildAkaRequest(pushSequence++)
        val body = buildPushTokenRequest(serviceName, pushToken)
        return apiClient.registerPushToken(header, body) as ApiResult2
    }

    final override suspend fun fetchServiceInstance(): ApiResult2 {
        val deviceIdToUse = deviceId ?: ""
        // The header is built before the body, and each takes a value from msisdnSequence. With
        // the sequence at 3, the header gets messageId 3 and the body gets 4.
        val header = buildAkaRequest(0)
        val body = ManageServiceServiceInstance(
            messageId = msisdnSequence++,
            serviceItem = msisdnStore,
            serviceInstance = tokenStore,
            deviceId = deviceIdToUse,
            method = "manageService",
            operation = 5
        )
        return apiClient.postThreegppAuthAndServiceInstance(header, body) as ApiResult2
    }

    final override suspend fun provisionService(): ApiResult2 {
        // As in fetchServiceInstance, the header takes one msisdnSequence value and the body takes
        // the next.
        val deviceIdToUse = deviceId ?: ""
        val header = buildAkaRequest(0)
        val body = ManageServiceProvision(
            messageId = msisdnSequence++,
            serviceItem = msisdnStore,
            deviceId = deviceIdToUse,
            method = "manageService"
        )
        return apiClient.postThreegppAuthAndServiceProvision(header, body) as ApiResult2
    }
}

/*
 * Runs a challenge–response authentication against a server and ends with the device's MSISDN and,
 * in the full flow, a provisioned service instance. The challenge comes from an IMSI request, or
 * from an earlier fast-AKA attempt. The SIM's answer to it is obtained through Utility and turned
 * into a computed response from RES, IK, CK, MK, Kaut and a MAC, which is sent together with an
 * MSISDN request. performFullAkaAuthentication returns an AuthenticationStatus and chains fast
 * AKA, these steps, service provisioning and service instance; the public getMsisdnFullAka returns
 * an ApiResult instead. Both store the IMSI-EAP and device id in inherited fields first, because
 * the request builders and calculations read them from there, and both update the shared
 * threegppAuthToken.
 */
package com.valsaro.visualvoicemail.auth

import android.content.Context
import com.google.gson.JsonArray
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.MSISDNResponse
import com.valsaro.visualvoicemail.api.model.SESApiResponse
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallenge
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallengeResponse
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaImsi
import com.valsaro.visualvoicemail.api.model.ThreegppAuthToken
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.oobe.ErrorCode
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.JsonUtil
import com.valsaro.visualvoicemail.utils.Utility

@OpenForTesting
class FullAkaManager(private val mContext: Context,
                     private val metricOperations: MetricOperations,
                     private val mUtility: Utility,
                     private val repository: DataRepository
)
    : FastAkaManager(metricOperations,mUtility, repository) {

    /**
     * Set from the first element of each successful MSISDN response; a non-null akaToken here
     * makes the next performFullAkaAuthentication try fast AKA first and is passed to the
     * provisioning and instance calls.
     */
    var
    threegppAuthToken: ThreegppAuthToken? = null

    /**
     * Step 2 of the full flow: sends the computed challenge response with an MSISDN request. On
     * response code 1000 it succeeds and reads the MSISDN from array element 1; other codes go to
     * processDefaultResponses. ERROR, null data, or a null default result all reach the generic
     * failure at the end, which asks for IP authentication.
     */
    private suspend fun getMsisdnFullAka(akaChallengeRsp: ThreegppAuthAkaChallengeResponse): AuthenticationStatus {
        step = 2
        Timber.tag("FullAkaAuthManager").d("FullAkaAuthentication Step:$step Request:GetMSISDN")

        val msisdnMessageObject = getMSISDNMessageObject()

        val result = repository.apiGenericDevices(akaChallengeRsp, msisdnMessageObject)

        Timber.tag("FullAkaAuthManager").d("authTokenResult", Jargs.type("status", result.status))
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                result.data?.let {
                    // Element 0 is assumed to be the token object; an array with fewer elements or
                    // a non-object element throws here rather than returning a status.
                    threegppAuthToken = JsonUtil.getFromJsonObject<ThreegppAuthToken>(it.get(0).asJsonObject, ThreegppAuthToken::class.java)

                    val responseCode = threegppAuthToken!!.responseCode

                    Timber.tag("FullAkaAuthManager").d("threegppAuthToken", Jargs.int("responseCode", responseCode))

                    val status = if (responseCode == 1000) {
                        AuthenticationStatus(true,"getMSISDNFullAka", ErrorCode.from(getMSISDNAka, result.code, responseCode)).apply {
                            msisdnResponse =
                                JsonUtil.getFromJsonObject(
                                    it.get(1).asJsonObject,
                                    MSISDNResponse::class.java
                                )
                        }
                    } else {
                        processDefaultResponses(responseCode, "threegppAuthToken", ErrorCode.from(getMSISDNAka, result.code, responseCode))
                    }

                    // processDefaultResponses may return null, in which case control falls through
                    // to the generic failure below.
                    status?.let { return it }
                }
            }

            ApiResult.Status.ERROR -> {}
            ApiResult.Status.NoNetworkConnection ->
                return requestFailedResponse("CheckInternet", ErrorCode.NoInternetConnection)
        }

        // Reason code is 0 because no server response code is available on these paths.
        return AuthenticationStatus(false,"getMsisdnFullAka", ErrorCode.from(getMSISDNAka, result.code, 0)).apply { shouldFallToIpAuth = true }
    }

    /**
     * Same exchange as the private step 2, but reports through ApiResult so callers get the MSISDN
     * directly. The fields are assigned first because step1AkaIMSI, performCalculations and the
     * request builders read them.
     */
    suspend fun getMsisdnFullAka(imsieap: String?
                                 , deviceIdBase64: String?
                                 , akaChallengeByFastAka : ThreegppAuthAkaChallenge?
                                 , isSuccess: ((Boolean) -> Unit)?
    ): ApiResult<MSISDNResponse> {
        this._deviceIdBase64 = deviceIdBase64
        this._imsieap = imsieap
        this._isSuccess = isSuccess

        authType = "FullAkaAuthentication"

        // A challenge already obtained by fast AKA is used as is, which saves the IMSI request;
        // otherwise step 1 runs and a missing challenge ends with an error.
        val threegppAuthAkaChallenge: ThreegppAuthAkaChallenge = if(akaChallengeByFastAka == null) {
            val fullAkaResponse = step1AkaIMSI()
            fullAkaResponse.threegppAuthAkaChallenge
                ?: return ApiResult.error("threegppAuthAkaChallenge is null")
        }else akaChallengeByFastAka


        // Anything other than an AKA challenge (the log expects response code 1003) is returned as
        // an error carrying the received code.
        if (!threegppAuthAkaChallenge.isAkaChallenge) {
            Timber.tag("GetMsisdnFromServer").e("FullAka Authentication ->  received invalid response code other than aka challenge(1003)",
                Jargs.int("Aka Challenge Response code", threegppAuthAkaChallenge.responseCode))
            return ApiResult.error("Aka Challenge Response code:${threegppAuthAkaChallenge.responseCode}")
        }

        val akaChallengeRsp: String? = getakaChallengeRsp(threegppAuthAkaChallenge.akaChallenge)
        if (akaChallengeRsp.isNullOrEmpty()) return ApiResult.error("Aka Challenge rsp failed")

        // The try expression yields the base64 response, and an IndexOutOfBoundsException raised
        // inside performCalculations becomes an error result. Each following let feeds the
        // previous value on: the string becomes the request, and the request plus the MSISDN
        // object becomes the network result.
        try {
            akaChallengeRsp.let { performCalculations(it) }
        } catch (exc: java.lang.IndexOutOfBoundsException) {
            return ApiResult.error("Aka Challenge calc failed")
        }.let {
            threegppAuthAkaChallengeResponse(it,_imsieap)
        }.let {
            getMSISDNMessageObject().let { msisdnMessageObject ->
                this.repository.apiGenericDevices(it, msisdnMessageObject)
            }
        }.let {
            when (it.status) {

                ApiResult.Status.SUCCESS -> {

                    var response : MSISDNResponse? = null
                    // The token is stored from element 0 before the whole array is scanned, so the
                    // field is updated even if parseSESResponse finds no "aka-token" key.
                    it.data?.let { jsonArray ->
                        threegppAuthToken = JsonUtil.getFromJsonObject<ThreegppAuthToken>(
                            (jsonArray.get(0).asJsonObject),
                            ThreegppAuthToken::class.java
                        )

                        val sesApiResponse = parseSESResponse(jsonArray)
                        // When the token carries an AKA challenge code, that code is copied onto
                        // the MSISDN response so the caller sees a new challenge rather than a
                        // plain MSISDN.
                        if (sesApiResponse.threegppAuthToken.isAkaChallenge) {
                            sesApiResponse.msisdnResponse.setResponseCode(
                                sesApiResponse.threegppAuthToken.responseCode
                            )
                        }
                        response = sesApiResponse.msisdnResponse
                    }
                    // Success is returned even when data was null; the payload is then null.
                    return ApiResult.success(response)

                }

                ApiResult.Status.ERROR -> {
                    Timber.tag("GetMsisdnFromServer").e("FullAka Network Call Failure", Jargs.string("error", it.message))
                    // A null message becomes an empty string; the HTTP-level code is kept.
                    return ApiResult.error(it.message ?: "", null, code = it.code)
                }

                ApiResult.Status.NoNetworkConnection -> {
                    Timber.tag("GetMsisdnFromServer").e("FullAka Network Call No Network Connection", Jargs.string("error", it.message))
                    return ApiResult.noNetworkConnection(it.message ?: "")
                }
            }
        }
    }

    /**
     * Asks Utility for the SIM's response to the challenge string; null or empty means failure to
     * both callers. The value is logged only in hashed form.
     */
    private fun getakaChallengeRsp(akaChallenge: String): String? {
        return mUtility.getAkaChallengeRspNew(mContext, akaChallenge).also {
            Timber.tag("FullAkaAuthManager").d("FullAkaAuthentication Step:$step Request:getIccAuthentication", Jargs.hashString("akaChallengeRsp", it))
        }
    }

    /**
     * Decodes the base64 SIM response, then extracts RES, IK and CK from the same bytes. MK comes
     * from the IMSI-EAP bytes with IK and CK, and Kaut from MK. The MAC is calculated with Kaut
     * over RES with a 16-byte array and byte 2. RES and MAC are combined and base64-encoded for
     * the request. A response too short for the extraction can throw IndexOutOfBoundsException,
     * which both callers catch.
     */
    private fun performCalculations(akaChallengeRsp: String): String {

        val iccAuthenticationBase64decodedRspBytes = mUtility.getBase64DecodedBytes(akaChallengeRsp)
        Timber.tag("FullAkaAuthManager").d("iccAuthenticationBase64decodedRspBytes", Jargs.hashString("iccRspBase64decodedBytes", mUtility.encodeHexString(iccAuthenticationBase64decodedRspBytes)))

        val resExtractFromAkaChallengeRsp = mUtility.getRESExtractFromAkaChallengeRsp(iccAuthenticationBase64decodedRspBytes)
        val ikExtractFromAkaChallengeRsp = mUtility.getIKExtractFromAkaChallengeRsp(iccAuthenticationBase64decodedRspBytes)
        val ckExtractFromAkaChallengeRsp = mUtility.getCKExtractFromAkaChallengeRsp(iccAuthenticationBase64decodedRspBytes)

        val mk = mUtility.deriveMK(_imsieap.toByteArray(), ikExtractFromAkaChallengeRsp, ckExtractFromAkaChallengeRsp)
        val kaut = mUtility.deriveKaut(mk)
        val mac = mUtility.calculateMAC(kaut, resExtractFromAkaChallengeRsp, ByteArray(16), 2.toByte())
        val calculatedAkaChallengeRspFromResAndMac = mUtility.getCalculatedAkaChallengeRspFromResAndMac(resExtractFromAkaChallengeRsp, mac)
        val base64CalculatedAkaChallengeRspBytes = mUtility.getBase64String(calculatedAkaChallengeRspFromResAndMac)

        // Every intermediate value is passed through Jargs.hashString rather than logged directly.
        Timber.tag("FullAkaAuthManager").d("Calculations",
            Jargs.hashString("resBytes", mUtility.encodeHexString(resExtractFromAkaChallengeRsp)),
            Jargs.hashString("ik", mUtility.encodeHexString(ikExtractFromAkaChallengeRsp)),
            Jargs.hashString("ck", mUtility.encodeHexString(ckExtractFromAkaChallengeRsp)),
            Jargs.hashString("mk", mUtility.encodeHexString(mk)),
            Jargs.hashString("kaut", mUtility.encodeHexString(kaut)),
            Jargs.hashString("mac", mUtility.encodeHexString(mac)),
            Jargs.hashString("calculatedAkaChallengeRsp", mUtility.encodeHexString(calculatedAkaChallengeRspFromResAndMac)),
        )

        return base64CalculatedAkaChallengeRspBytes
    }


    /**
     * Step 1: sends the IMSI-EAP request and wraps the parsed challenge in a status marked
     * successful whatever its response code; callers decide by reason code 1003 or isAkaChallenge.
     * Null data on SUCCESS throws at the !!.
     */
    private suspend fun step1AkaIMSI(): AuthenticationStatus {

        step = 1

        val imsi = threegppAuthAkaImsi(_imsieap)

        val resultAkaChallenge = repository.apiGenericDevices(imsi)

        Timber.tag("FullAkaAuthManager").d("FullAkaAuthentication Step:$step Response:resultAkaChallenge")

        return when (resultAkaChallenge.status) {

            ApiResult.Status.SUCCESS -> {
                resultAkaChallenge.data!!.let {
                    val threegppAuthAkaChallenge =
                        JsonUtil.getFromJsonObject<ThreegppAuthAkaChallenge>(
                            it.get(0).asJsonObject,
                            ThreegppAuthAkaChallenge::class.java
                        )

                    Timber.tag("FullAkaAuthManager").d("FullAkaAuthentication Step:$step", Jargs.type("resultAkaChallenge.status", resultAkaChallenge.status),
                        Jargs.int("responseCode", threegppAuthAkaChallenge.responseCode))

                    return AuthenticationStatus(true,"akaIMSI", ErrorCode.from(akaIMSI,resultAkaChallenge.code,threegppAuthAkaChallenge.responseCode)).apply { this.threegppAuthAkaChallenge = threegppAuthAkaChallenge }
                }
            }
            // A failed request asks the caller to fall back to IP authentication.
            ApiResult.Status.ERROR -> return AuthenticationStatus(false,"Auth Failed", ErrorCode.from(akaIMSI,resultAkaChallenge.code,0)).apply { shouldFallToIpAuth = true }
            ApiResult.Status.NoNetworkConnection ->
                return requestFailedResponse("CheckInternet", ErrorCode.NoInternetConnection)
        }
    }

    /**
     * Builds the challenge-response request. messageCounter is post-incremented, so each request
     * takes the current value as its id; for example, counter 5 gives id 5 and leaves 6.
     */
    private fun threegppAuthAkaChallengeResponse(akaChallengeRsp: String,imsiEap: String): ThreegppAuthAkaChallengeResponse {

        val messageId = messageCounter++
        val androidId =  _deviceIdBase64

        val apiRequest = ThreegppAuthAkaChallengeResponse(0, "3gppAuthentication", akaChallengeRsp,0, messageId,imsiEap,androidId)

        Timber.tag("FullAkaAuthManager").d("$authType Step:$step Request:threegppAuthAkaChallengeResponse",
            Jargs.int("os-type", apiRequest.osType),
            Jargs.int("method", apiRequest.deviceType),
            Jargs.hashString("device-id", apiRequest.deviceId, false),
            Jargs.hashString("imsi-eap", apiRequest.imsiEap),
            Jargs.string("method", apiRequest.method),
            Jargs.int("message-id", apiRequest.messageId))
        return apiRequest
    }

    /**
     * Builds the step 1 request the same way, without a challenge response; it shares the counter,
     * so steps 1 and 2 get consecutive ids when nothing runs between them.
     */
    private fun threegppAuthAkaImsi(imsiEap: String): ThreegppAuthAkaImsi {

        val messageId = messageCounter++
        val androidId =  _deviceIdBase64

        val apiRequest = ThreegppAuthAkaImsi(0, "3gppAuthentication", 0, messageId,imsiEap,androidId)

        Timber.tag("FullAkaAuthManager").d("$authType Step:$step Request:threegppAuthIMSI",
            Jargs.int("os-type", apiRequest.osType),
            Jargs.int("method", apiRequest.deviceType),
            Jargs.hashString("device-id", apiRequest.deviceId),
            Jargs.hashString("imsi-eap", apiRequest.imsiEap),
            Jargs.string("method", apiRequest.method),
            Jargs.int("message-id", apiRequest.messageId))

        return apiRequest
    }

    /**
     * Classifies each array element by key. An object with "aka-token" becomes the token and is
     * checked first, so an object with both keys counts only as the token. Later matches overwrite
     * earlier ones, and a missing kind stays default-constructed. A non-object element makes
     * asJsonObject throw.
     */
    fun parseSESResponse(data: JsonArray): SESApiResponse {
        var threegppAuthToken: ThreegppAuthToken = ThreegppAuthToken()
        var msisdnResponse: MSISDNResponse = MSISDNResponse()
        data.forEach {
            when {
                it.asJsonObject.has("aka-token") -> {
                    threegppAuthToken = JsonUtil.getFromJsonObject(it.asJsonObject, ThreegppAuthToken::class.java)
                }

                it.asJsonObject.has("msisdn") -> {
                    msisdnResponse = JsonUtil.getFromJsonObject(it.asJsonObject, MSISDNResponse::class.java)
                }
            }
        }
        return SESApiResponse(threegppAuthToken, msisdnResponse)
    }

    /**
     * Entry point for the whole activation. Counts the start metric, tries fast AKA when a stored
     * token exists, otherwise runs step 1. Then it computes and sends the challenge response,
     * provisions the service and creates the service instance, counting the completed metric only
     * when the last call succeeds.
     */
    suspend fun performFullAkaAuthentication(imsieap: String?, deviceIdBase64: String?): AuthenticationStatus {
        Timber.tag("FullAkaAuthManager").d("Perform FullAkaAuthentication")

        metricOperations.incrementMetricCounter("activation.fullAka.started")
        authType = "FullAkaAuthentication"

        this._deviceIdBase64 = deviceIdBase64
        this._imsieap = imsieap
        var fullAkaResponse: AuthenticationStatus? = null

        // Fast-AKA success, or a failure that does not ask for full AKA, is returned at once. A
        // failure asking for full AKA replaces step 1, so its reason code and challenge are used
        // without a new IMSI request.
        threegppAuthToken?.akaToken?.let {
            val fastAkaResponse = performFastAkaAuthentication(_imsieap, _deviceIdBase64, it)

            if (!fastAkaResponse.isSuccess) {
                if (fastAkaResponse.shouldFallToFullAka) {
                    fullAkaResponse = fastAkaResponse
                } else {
                    return fastAkaResponse
                }
            } else {
                return fastAkaResponse
            }
        }

        if (fullAkaResponse == null)
            fullAkaResponse = step1AkaIMSI()

        // Only reason code 1003 (an AKA challenge) continues; every other code is mapped by
        // processDefaultResponses.
        if (fullAkaResponse.errorCode.reasonCode != 1003) {
            return processDefaultResponses(fullAkaResponse.errorCode.reasonCode, "threegppAuthAkaChallenge", fullAkaResponse.errorCode)
        }

        val threegppAuthAkaChallenge = fullAkaResponse.threegppAuthAkaChallenge
        val akaChallengeRsp = threegppAuthAkaChallenge?.let { getakaChallengeRsp(it.akaChallenge) }

        // A missing challenge also lands here, because akaChallengeRsp is then null.
        if (akaChallengeRsp.isNullOrEmpty()) {
            return AuthenticationStatus(false,"akaChallengeRspFailed", fullAkaResponse.errorCode).apply { shouldFallToIpAuth = true }
        }

        val secondRequest = try {
            performCalculations(akaChallengeRsp)
        } catch (exc: java.lang.IndexOutOfBoundsException) {
            return AuthenticationStatus(false,"akaChallengeRspFailed", fullAkaResponse.errorCode).apply { shouldFallToIpAuth = true }
        }.let {
            threegppAuthAkaChallengeResponse(it,_imsieap)
        }

        val getMSISDNFullAka = getMsisdnFullAka(secondRequest)

        // A failure asking for full AKA restarts the whole flow with the original arguments; the
        // token stored in step 2 may now send it through fast AKA first.
        if (!getMSISDNFullAka.isSuccess) {
            return if (getMSISDNFullAka.shouldFallToFullAka) {
                performFullAkaAuthentication(imsieap, deviceIdBase64)
            } else {
                getMSISDNFullAka
            }
        }
        // Both !! rely on step 2 success: it sets msisdnResponse and, on that path,
        // threegppAuthToken.
        val provisionAkaResponse = manageServiceProvisionAka(getMSISDNFullAka.msisdnResponse!!, threegppAuthToken!!.akaToken)

        if (!provisionAkaResponse.isSuccess) {
            return if (provisionAkaResponse.shouldFallToFullAka) {
                performFullAkaAuthentication(imsieap, deviceIdBase64)
            } else {
                provisionAkaResponse
            }
        }

        // Provisioning can succeed without an instance message; that is reported as a failure
        // carrying the provisioning error code.
        if(provisionAkaResponse.serviceInstanceMessage == null)
            return AuthenticationStatus(false,"serviceInstanceMessage null", provisionAkaResponse.errorCode)

        val instanceAkaResponse = manageServiceInstanceAka(provisionAkaResponse.serviceInstanceMessage!!, threegppAuthToken!!.akaToken)

        if (instanceAkaResponse.isSuccess) {
            metricOperations.incrementMetricCounter("activation.fullAka.completed")
        }

        return instanceAkaResponse
    }

    /**
     * API name codes passed as the first argument of ErrorCode.from to tag which request produced
     * a code; apiNames lists them in the order the flow calls them.
     */
    companion object {
        const val akaIMSI= "VMS1"
        const val getMSISDNAka= "VMS2"
        const val getManageServiceProvision= "VMS3"
        const val getManageServiceInstance= "VMS4"
        val apiNames = listOf(akaIMSI, getMSISDNAka, getManageServiceProvision, getManageServiceInstance)
    }
}

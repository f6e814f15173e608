/*
 * Exchanges a DAT and carrier token details for a network auth token by posting a signed JSON
 * request to the DAS_NETWORK_AUTH endpoint. runTask hands off to runDasNetworkAuthTask, which
 * reads the DAT and the CarrierTokenInfo that earlier tasks left in the shared hashMap, builds the
 * request and signs it through buildHeaders. An HTTP 200 reply becomes a NetworkAuthToken, and
 * anything else becomes an exception result. Every path records its outcome in the REM action that
 * was opened before the call.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import app.auth.model.AppNetAuth
import app.auth.model.DasNetworkAuthRequest
import app.auth.model.DasNetworkAuthRequestSerializer
import app.auth.model.DasNetworkAuthResponse
import app.auth.model.DeviceNetAuth
import app.auth.model.ErrorNetworkAuth
import app.auth.model.NetworkAuthRunTimeData
import app.auth.model.NetworkDetails
import com.google.gson.p_2
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.OauthParamsTransformation
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import kotlinx.serialization.json.Json
import okhttp3.Response
import org.json.JSONObject

internal class GetDasNetworkAuth(
    private val runTimeData: NetworkAuthRunTimeData,
    private val json: Json
) :
    RemTask() {

    /**
     * The DAT passed in as authorization is sent unchanged. The x-authorization signature is
     * computed last, from the four headers already set and the payload, so the payload passed here
     * must be the exact string that will be sent.
     */
    private suspend fun buildHeaders(authorization: String, payload: String): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["Accept"] = "application/json; charset=utf-8"
        headers["accept-language"] = AppLocale.getLocaleValue(runTimeData.language)
        val simJwt = authorization
        headers["authorization"] = simJwt
        val pdjSignature =
            PopSigningImpl().signPostWithPopWithBase64(headers, payload)
        headers["x-authorization"] = pdjSignature
        return headers
    }


    /**
     * This method retrieves the network token
     * @param hashMap Map containing request info
     * @return the restuls of getting the network token
     */
    private suspend fun runDasNetworkAuthTask(hashMap: HashMap<String, Any?>): Result {
        // The same url serves the POST, the REM action and the error messages below.
        val url = EnvironmentSdkImpl.getEnvironmentConfig(
            runTimeData.environment,
            "DAS_NETWORK_AUTH"
        )

        // Earlier tasks must put both entries in the map; GetDatTask stores dat_string. If either
        // entry is missing or has another type, the cast throws.
        val datToken = hashMap["dat_string"] as String
        val carrierToken = hashMap["CARRIER_TOKEN_INFO"] as CarrierTokenInfo
        val network = NetworkUtils.getNetworkType()
        val deviceId = DeviceUtils.getDeviceId()
        val publicKey = RsaKeyPairHelper.getEncodedRSAPublicKey()
        val networkAuthConfig = runTimeData.networkAuthConfig
        val fcmId = networkAuthConfig.fcmId
        val transId = runTimeData.transId
        // The config's oauth param keys go through the shared key transform. deviceType is forced
        // to mobile even if it was supplied, and transId is dropped because it is already sent at
        // the request's top level.
        val oauth2Params = OauthParamsTransformation.instance
            .snakeToCamelCaseKeyTransform(networkAuthConfig.oauthParams)
            .toMutableMap().apply {
                put("deviceType", "mobile")
                remove("transId")
            }
        val headerMsisdn = carrierToken.msisdn

        val requestData = DasNetworkAuthRequest(
            device = DeviceNetAuth(
                deviceId,
                carrierToken.imei,
                carrierToken.imsi,
                publicKey,
                network,
                fcmId,
            ),
            app = AppNetAuth(),
            networkDetails = NetworkDetails(headerMsisdn, carrierToken.carrierToken),
            transId = transId,
            oauthParams = oauth2Params
        )

        val payload = json.encodeToString(DasNetworkAuthRequestSerializer, requestData)
        // Round-tripping through JSONObject gives one string that is signed, sent and parsed for
        // REM, so all three see the same content.
        val finalJsonPayload = JSONObject(payload).toString()
        val headers = buildHeaders(datToken, finalJsonPayload)
        val remGsonBuilder = JsonUtils.gson.fromJson(finalJsonPayload, p_2::class.java)

        // The REM action is opened before the call, and every branch below closes it with
        // updateRemAction, using code 0 when there is no usable HTTP reply.
        initRemAction(url, "nas")
        val networkCallable = NetworkCallable()
        val response = networkCallable.applyHeaders(headers)
            .applyUrl(url)
            .applyRequestMethod("POST")
            .applyPayload(finalJsonPayload)
            .call() as Response?
        val finalResult: Result

        if (response != null) {
            // OkHttp lets a body be read only once, so it is kept in responseBody for both
            // reporting and decoding.
            val responseBody = response.body?.string()
            if (!responseBody.isNullOrEmpty()) {
                // The reply is reported before decoding, so its status and body reach REM even if
                // decoding then throws.
                updateRemAction(hashMap, response.code, responseBody, remGsonBuilder)
                // Only 200 counts as success; any other status, such as 201, takes the error path.
                if (response.code == 200) {
                    val dasNetworkAuthResponse = json.decodeFromString<DasNetworkAuthResponse>(responseBody)
                    // Converts the decoded response into the SDK token model; the token type and
                    // the TTL are turned into strings here.
                    val networkAuthToken = NetworkAuthToken(
                        dasNetworkAuthResponse.accessToken.token,
                        dasNetworkAuthResponse.accessToken.tokenType.name,
                        dasNetworkAuthResponse.accessToken.tokenTtl.toString(),
                        dasNetworkAuthResponse.userId,
                        dasNetworkAuthResponse.tmobileid,
                        dasNetworkAuthResponse.idTokens
                    )
                    finalResult = SuccessResult(networkAuthToken)
                } else {
                    val dasNetworkAuthError: ErrorNetworkAuth = json.decodeFromString(responseBody)
                    // The HTTP status is looked up as an error code string, e.g. 401 as "401". A
                    // status with no matching ExceptionCode falls back to TMO_ERROR_SERVER_ERROR.
                    val exceptionCode = ExceptionCode.fromErrorCode(response.code.toString())
                        ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
                    val asdkException = ExceptionHelper.getInstance().createException(
                        exceptionCode,
                        dasNetworkAuthError.errorDescription
                    )
                    val errorResult = ExceptionErrorResult(asdkException)
                    finalResult = errorResult
                }
            } else {
                // A response whose body is missing or empty is treated as a server error.
                val errorMessage = com.valsaro.exceptionhandlersdk.exception.custom.CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response body is null or empty for $url"
                )
                val errorResult = ExceptionErrorResult(errorMessage)
                updateRemAction(hashMap, 0, errorMessage.message!!, remGsonBuilder)
                finalResult = errorResult
            }
        } else {
            // A null response from NetworkCallable is also reported as a server error, with the
            // url in the message.
            val errorMessage = com.valsaro.exceptionhandlersdk.exception.custom.CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                " response is null for $url"
            )
            val errorResult = ExceptionErrorResult(errorMessage)
            updateRemAction(hashMap, 0, errorMessage.message!!, remGsonBuilder)
            finalResult = errorResult
        }
        return finalResult
    }

    /**
     * This method retrieves the network token
     * @param hashMap A map to hold key-value pairs that are processed and added to REM
     * before the next task
     * @param nextResult A carry over result to be passed to the next task
     * @return Result A result object that contains a success result with the network token or
     * an error result with the exception
     */
    override suspend fun runTask(hashMap: HashMap<String, Any?>, nextResult: Result?): Result {
        // nextResult is ignored; the task depends only on the entries earlier tasks put in
        // hashMap.
        return runDasNetworkAuthTask(hashMap)
    }
}

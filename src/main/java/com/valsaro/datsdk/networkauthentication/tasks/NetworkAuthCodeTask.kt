/*
 * Sends a signed JSON authentication request built from carrier, device and app data to an
 * endpoint chosen by environment, and turns the reply into a Result. runTask hands off to
 * runNetworkAuthCodeTask. That method serializes the body once, has buildHeaders sign the headers
 * over that exact string, and posts it through NetworkCallable. The exchange is recorded with
 * initRemAction and then exactly one updateRemAction on each path once the call returns. The input
 * map must hold "aka_dat_string" as a String. On success the same map receives the authorization
 * code and transaction id, which NetworkTokenTask later reads under the same keys.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import app.auth.model.CarrierSubscriptionHelper
import app.auth.model.NetworkAuthRunTimeData
import com.google.gson.JsonObject
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.networkauthentication.model.App
import com.valsaro.datsdk.networkauthentication.model.Device
import com.valsaro.datsdk.networkauthentication.model.NDASAuthenticateErrorResponseV1
import com.valsaro.datsdk.networkauthentication.model.NDASAuthenticateRequestV1
import com.valsaro.datsdk.networkauthentication.model.NDASAuthenticateSuccessResponseV1
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.TMOErrorServerError
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import okhttp3.Response

class NetworkAuthCodeTask(val runTimeData: NetworkAuthRunTimeData) : RemTask() {

    override suspend fun runTask(input: HashMap<String, Any?>, result: Result?): Result {
        return runNetworkAuthCodeTask(input)
    }

    private suspend fun runNetworkAuthCodeTask(input: HashMap<String, Any?>): Result {

        val isProduction = runTimeData.environment == "PROD"
        val oAuthParams = runTimeData.networkAuthConfig
        var serviceId = "API_NETWORK_DEVICE_AUTH"
        // The alternate service id is used only when both conditions hold. For example,
        // environment "QA" with clientId "TWorldNetAuth" still resolves "API_NETWORK_DEVICE_AUTH".
        if (isProduction && oAuthParams.clientId == "TWorldNetAuth") {
            serviceId = "API_NETWORK_DEVICE_AUTH_T_LIFE"
        }
        val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, serviceId)

        val allowedCarriers = RunTimeVariables.getInstance().allowedCarriers
        // findCarrierTokenInfo may return null. In that case carrierName, carrierToken, imsi and
        // imei all fall back to empty strings below.
        val carrierTokenInfo = CarrierSubscriptionHelper(allowedCarriers).findCarrierTokenInfo()

        // Missing carrier values are sent as empty strings
        val carrierName = carrierTokenInfo?.carrierName ?: ""
        val carrierToken = carrierTokenInfo?.carrierToken ?: ""
        val deviceId = DeviceUtils.getDeviceId()
        val networkType = NetworkUtils.getNetworkType()
        val device = Device(
            deviceId,
            network = networkType.name,
            imsi = carrierTokenInfo?.imsi ?: "",
            imei = carrierTokenInfo?.imei ?: ""
        )
        val fcmId = oAuthParams.fcmId
        val base64PublicKey = RsaKeyPairHelper.getEncodedRSAPublicKey()
        val lang = AppLocale.getValue(runTimeData.language)
        val app = App(fcmId, cnf = base64PublicKey, lang = lang)
        val oauth = oAuthParams.oauthParams
        val body = NDASAuthenticateRequestV1(
            device, app, oauth
        )


        // The cast assumes the request serializes to a JSON object. This same bodyJson is passed
        // as the request to every updateRemAction call.
        val bodyJson = JsonUtils.gson.toJsonTree(body) as JsonObject
        // This throws if the key is absent or holds a non-String value, before any network call or
        // report is made.
        val aka_dat_string = input["aka_dat_string"] as String
        // The body is serialized only once, so the string that buildHeaders signs is byte-for-byte
        // the payload that is sent.
        val requestBody = bodyJson.toString()
        val headers = buildHeaders(aka_dat_string, requestBody)

        val networkCallable = NetworkCallable<Response>()
        // This must run before any updateRemAction call. The tag "das" distinguishes this exchange
        // from the "ras" one in NetworkTokenTask.
        initRemAction(url, "das")


        val result = networkCallable
            .applyHeaders(headers).applyUrl(url).applyRequestMethod("POST")
            .applyPayload(requestBody).call() as Response?

        // Process the response
        if (result == null) {
            // A missing response is reported with code 0 and the error message, because there is
            // no status or body to record.
            val errorResult = ExceptionErrorResult(
                TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response is null for $url"
                )
            )
            updateRemAction(
                opData = input, code = 0,
                response = errorResult.exception.message!!, request = bodyJson
            )
            return errorResult
        }
        // An OkHttp body can be consumed only once, so bodyStr is the sole copy used for reporting
        // and for parsing.
        val bodyStr = result.body?.string()

        if (bodyStr.isNullOrEmpty()) {
            val errorResult = ExceptionErrorResult(
                TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response body is null or empty for $url"
                )
            )
            updateRemAction(
                opData = input, code = 0,
                response = errorResult.exception.message!!, request = bodyJson
            )
            return errorResult
        }
        // The real status code and raw body are recorded before parsing. The exchange therefore
        // stays reported even if Gson fails on a malformed body.
        updateRemAction(
            opData = input, code = result.code,
            response = bodyStr, request = bodyJson
        )


        if (result.isSuccessful) {
            val response =
                JsonUtils.gson.fromJson(bodyStr, NDASAuthenticateSuccessResponseV1::class.java)

            input.put("authorization_code", response.authorization_code)
            // The key literal includes " -> " and must match the lookup in NetworkTokenTask
            // exactly, or that cast fails.
            input.put("sys_txn_id -> transaction_code", response.sys_txn_id)
            return SuccessResult(response)
        } else {

            val response =
                JsonUtils.gson.fromJson(bodyStr, NDASAuthenticateErrorResponseV1::class.java)
            // A 404 whose sys_error_code matches "msisdn_userinfo_tmoid_not_found", ignoring case,
            // becomes NETWORK_AUTH_NO_PROFILE_FOUND. Any other status is looked up by its text,
            // for example "500". Codes without an entry fall back to TMO_ERROR_SERVER_ERROR.
            val exceptionCode =
                if (result.code == 404 && response.sys_error_code.equals("msisdn_userinfo_tmoid_not_found", true)) {
                    ExceptionCode.NETWORK_AUTH_NO_PROFILE_FOUND
                } else {
                    ExceptionCode[result.code.toString()]
                        ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
                }
            // The message is error_description when it is non-empty, and sys_error_detail
            // otherwise.
            return ExceptionErrorResult(
                ExceptionHelper.getInstance()
                    .createException(
                        exceptionCode,
                        if (!response.error_description.isNullOrEmpty()) response.error_description else response.sys_error_detail
                    )
            )
        }
    }

    /**
     * Signing sees only the four headers set before the call. x-authorization is added afterwards,
     * so it is not part of the signed set.
     */
    private suspend fun buildHeaders(
        aka_dat_string: String,
        requestBody: String
    ): HashMap<String, String> {
        val headers: HashMap<String, String> = HashMap()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["Accept"] = "application/json; charset=utf-8"
        headers["accept-language"] = AppLocale.getValue(runTimeData.language)
        headers["X-DAT"] = aka_dat_string
        val pop = PopSigningImpl()
        val signedHeaderValue = pop.signPostWithPopWithBase64(headers, requestBody)
        headers["x-authorization"] = signedHeaderValue
        return headers
    }
}

/*
 * Exchanges the authorization code from the preceding auth-code step for an access token.
 * runNetworkTokenTask reads three String values from the shared input map: aka_dat_string,
 * authorization_code and the transaction id key. It merges them into a copy of the configured
 * oauth parameters and posts the JSON with signed headers. Like the auth-code task, it records the
 * exchange under its own tag. A successful reply is reduced to a NetworkAuthToken, and any other
 * status becomes an exception chosen by status code.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import app.auth.model.NetworkAuthRunTimeData
import com.google.gson.JsonObject
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.networkauthentication.model.ErrorResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.datsdk.networkauthentication.model.NetworkToken
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.TMOErrorServerError
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.remreporting.RemTask
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import okhttp3.Response

class NetworkTokenTask(val runTimeData: NetworkAuthRunTimeData) : RemTask() {

    override suspend fun runTask(input: HashMap<String, Any?>, result: Result?): Result {
        return runNetworkTokenTask(input)
    }

    private suspend fun runNetworkTokenTask(input: HashMap<String, Any?>): Result {

        val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "API_NETWORK_TOKEN")

        val aka_dat_string = input["aka_dat_string"] as String

        val oAuthParams = runTimeData.networkAuthConfig
        // Copying into a mutable map keeps the additions below out of the shared configuration, so
        // repeated runs start from the same parameters.
        val tokenTaskReqParams = oAuthParams.oauthParams.toMutableMap()

        // This throws if the auth-code step did not store a String under this key.
        val authCode = input["authorization_code"] as String
        // These assignments overwrite any configured value under the same keys.
        tokenTaskReqParams["authorizationCode"] = authCode
        val transaction_code = input["sys_txn_id -> transaction_code"] as String
        tokenTaskReqParams["trans_id"] = transaction_code
        // The default applies only when the key is absent. A configured "acr_values", even an
        // empty one, is kept as is.
        if (!tokenTaskReqParams.containsKey("acr_values")) {
            tokenTaskReqParams["acr_values"] = "loa1"
        }

        val bodyJson = JsonUtils.gson.toJsonTree(tokenTaskReqParams) as JsonObject


        val requestBody = bodyJson.toString()
        val headers = buildHeaders(aka_dat_string, requestBody)

        val networkCallable = NetworkCallable<Response>()
        // This must precede updateRemAction. Each return after the call reports exactly once.
        initRemAction(url, "ras")

        val result = networkCallable
            .applyHeaders(headers)
            .applyUrl(url)
            .applyRequestMethod("POST")
            .applyPayload(requestBody).call() as Response?

        // Process the response
        if (result == null) {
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
        updateRemAction(
            opData = input, code = result.code,
            response = bodyStr, request = bodyJson
        )

        if (result.isSuccessful) {
            // Only six fields of the parsed reply are carried into the NetworkAuthToken result.
            val response = JsonUtils.gson.fromJson(bodyStr, NetworkToken::class.java)

            val finalToken = NetworkAuthToken(
                response.access_token,
                response.access_token_type,
                response.access_token_ttl,
                response.user_id,
                response.tmobileid,
                response.id_tokens
            )
            return SuccessResult(finalToken)
        } else {
            val response = JsonUtils.gson.fromJson(bodyStr, ErrorResponse::class.java)
            val code = result.code

            // Unlike the auth-code task, there is no special 404 case here. For example, 503 uses
            // ExceptionCode["503"] if present, and TMO_ERROR_SERVER_ERROR otherwise.
            val exceptionCode =
                ExceptionCode[code.toString()]
                    ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
            return ExceptionErrorResult(
                ExceptionHelper.getInstance()
                    .createException(exceptionCode, response.error_description)
            )

        }
    }


    private suspend fun buildHeaders(
        aka_dat_string: String,
        requestBody: String
    ): HashMap<String, String> {
        val headers: HashMap<String, String> = HashMap()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["Accept"] = "application/json; charset=utf-8"
        headers["accept-language"] = AppLocale.getValue(runTimeData.language)
        // The DAT string goes in the "authorization" header here, whereas the auth-code task sends
        // it as "X-DAT".
        headers["authorization"] = aka_dat_string
        val pop = PopSigningImpl()
        // The body is signed with its forward slashes escaped
        val escapedBody = requestBody.replace("/", "\\/")
        val signedHeaderValue = pop.signPostWithPopWithBase64(headers, escapedBody)
        headers["x-authorization"] = signedHeaderValue
        return headers
    }
}

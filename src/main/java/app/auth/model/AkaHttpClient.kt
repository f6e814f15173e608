/*
 * Builds a POST with the NetworkCallable builder, sends the request's payload as the only element
 * of a JSON array, and reads the first element of the array reply as an
 * X3GppAuthenticationResponse. lastResult is written before any check, so it holds the status even
 * when execute throws.
 */
package app.auth.model

import com.google.gson.JsonArray
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenRequestWith3GppAuth
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenResponseWith3GppAuth
import com.valsaro.datsdk.helperlib.sit.http.X3GppAuthenticationResponse
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import com.valsaro.networkhandler.operations.NetworkCallable
import okhttp3.Response

/**
 * Sends carrier token requests to SES (generic_devices) and reads the 3gppAuthentication answer.
 * lastResult holds the HTTP status of the last call; challengeCall tells which step it was.
 */
class AkaHttpClient(private val url: String) {
    @JvmField
    var challengeCall: Boolean = false

    @JvmField
    var lastResult: Int = 0

    fun execute(request: AkaTokenRequestWith3GppAuth): Any {
        val body = JsonArray().apply { add(JsonUtils.gson.toJsonTree(request.request)) }
        // A missing response leaves lastResult at 0, which tells it apart from any real HTTP
        // status.
        val response = NetworkCallable<Response>()
            .applyUrl(url)
            .applyRequestMethod(NetworkCallable.HTTP_POST_METHOD)
            .applyHeaders("content-type", "application/json; charset=utf-8")
            .applyPayload(body.toString())
            .call() as Response?
        lastResult = response?.code ?: 0
        val text = response?.body?.string()
        // A null response, a non-2xx status or an empty body all end in TMO_ERROR_SERVER_ERROR,
        // whose text names the step and the URL.
        if (response == null || !response.isSuccessful || text.isNullOrEmpty()) {
            throw ExceptionHelper.getInstance().createException(
                ExceptionCode.TMO_ERROR_SERVER_ERROR,
                "Http Status: $lastResult, ${if (challengeCall) "challenge" else "token"} call to $url"
            )
        }
        // Only the first element of the reply array is read, and any further elements are ignored.
        val answer = JsonUtils.gson.fromJson(text, JsonArray::class.java)[0]
        return AkaTokenResponseWith3GppAuth(JsonUtils.gson.fromJson(answer, X3GppAuthenticationResponse::class.java))
    }
}

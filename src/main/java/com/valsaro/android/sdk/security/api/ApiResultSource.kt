/*
 * Runs a suspending Retrofit request and turns it into an ApiResult2. Only a successful response
 * with a non-null body becomes SUCCESS. Every other outcome becomes an ERROR built by
 * createErrorResult.
 */
package com.valsaro.android.sdk.security.api

import nai.NaiUtils
import retrofit2.Response

internal abstract class ApiResultSource {
    suspend fun <T : Any> getResult(request: suspend () -> Response<T>): ApiResult2 {
        return try {
            val response = request.invoke()
            if (response.isSuccessful) {
                val body = response.body()
                NaiUtils.logFailure("i", "security_module:/ApiResultSource", "ApiResponse: $body")
                // A successful response with a null body, such as HTTP 204, falls through to the
                // error path below.
                if (body != null) {
                    return ApiResult2(`ApiResult$Status`.SUCCESS, body, null, null)
                }
            }
            // The message is the status code and HTTP reason, for example " 404 Not Found".
            createErrorResult(
                response.raw().code,
                " " + response.raw().code + " " + response.raw().message
            )
        } catch (e: Exception) {
            NaiUtils.logFailure("e", "security_module:/ApiResultSource", "exception: ${e.message}")
            // Code 0 marks a failure with no HTTP response. toString is used when the exception
            // has no message.
            createErrorResult(0, e.message ?: e.toString())
        }
    }

    companion object {
        @JvmStatic
        fun createErrorResult(errorCode: Int, message: String): ApiResult2 {
            NaiUtils.logFailure("e", "security_module:/ApiResultSource", "${message}")
            return ApiResult2(
                `ApiResult$Status`.ERROR,
                null,
                "Network call has failed for a following reason: $message",
                errorCode
            )
        }
    }
}

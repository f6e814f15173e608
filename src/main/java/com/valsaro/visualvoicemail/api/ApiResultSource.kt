/*
 * Runs a suspending Retrofit call and turns its outcome into an ApiResult: a successful response
 * becomes SUCCESS with the body and HTTP code, a failed response becomes ERROR with its code and
 * headers, an IOException becomes NoNetworkConnection, and a SitTokenEmptyException becomes ERROR
 * with the NoSitToken code. Any other exception is logged and rethrown.
 */
package com.valsaro.visualvoicemail.api

import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import java.io.IOException
import okhttp3.Headers
import retrofit2.Response

/**
 * [ApiResultSource] : Base source class to make Retrofit API calls
 */
open class ApiResultSource {

    private fun <T> error(message: String, errorCode: Int, headers: Headers?): ApiResult<T> {
        return ApiResult.error("Network call has failed for a following reason: $message", code = errorCode, responseHeaders = headers)
    }

    private fun <T> noNetworkConnection(message: String): ApiResult<T> {
        return ApiResult.noNetworkConnection("$message")
    }

    suspend fun <T> getResult(call: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = call()
            val rawResponse = response.raw()

            if (response.isSuccessful) {
                // The body may be null here, and the raw HTTP code is passed as the result's code.
                ApiResult.success(response.body(), rawResponse.code)
            } else {
                // For example, a 404 "Not Found" response gives the message "Network call has
                // failed for a following reason:  404 Not Found" with code 404.
                error(" ${rawResponse.code} ${rawResponse.message}", rawResponse.code, rawResponse.headers)
            }
        } catch (e: IOException) {
            Timber.tag("ApiResultSource").d("Network Connection Failure", Jargs.exception("retrofit exception", e))
            noNetworkConnection(e.message ?: "")
        } catch (e: SitTokenEmptyException) {
            Timber.tag("ApiResultSource").d(e.message)
            // No headers exist here because no response was received.
            error(e.message ?: "", ApiResult.ErrorCodes.NoSitToken.value, null)
        } catch (e: Exception) {
            Timber.tag("ApiResultSource").e("Unexpected Exception From Retrofit Call", Jargs.exception("retrofit exception", e))
            // Rethrowing means callers must still handle unexpected exceptions themselves.
            throw e
        }
    }
}

package com.valsaro.visualvoicemail.api

import okhttp3.Headers

/**
 * [ApiResult] : Wrapper class to handle the result returned by each API call.
 */
data class ApiResult<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val code: Int = ErrorCodes.Unknown.value,
    val responseHeaders: Headers? = null
) {
    /**
     * Each [ApiResult] can have one of following three status depending upon the API Response:
     * [Status.SUCCESS] - Success
     * [Status.ERROR] - Error
     * [Status.NoNetworkConnection] - No Network connection
     */
    enum class Status(val value: Int) {
        SUCCESS(1),
        ERROR(0),
        NoNetworkConnection(2)
    }

    /**
     * The code field holds either the HTTP status of a response or one of these app-side values.
     */
    enum class ErrorCodes(val value: Int) {
        Unknown(0),
        StorageError(4000),
        NoInternet(4001),
        NoSitToken(4002),
    }


    /**
     * The correlation Id, read from the "x-correlation-id" response header without its first five characters.
     */
    val correlationId: String
        get() {
            // A missing header, or no headers at all, gives an empty string, as does a value of
            // five characters or fewer. For example "abcde12345" becomes "12345".
            return responseHeaders?.get("x-correlation-id")?.drop(5) ?: ""
        }

    /**
     * The trxid, read from the "trxid" response header without its first five characters.
     */
    val trxId: String
        get() {
            return responseHeaders?.get("trxid")?.drop(5) ?: ""
        }

    companion object {

        /**
         * A success never carries a message or response headers, so correlationId and trxId are
         * always empty on it.
         */
        fun <T> success(data: T?, code: Int = ErrorCodes.Unknown.value): ApiResult<T> =
            ApiResult(Status.SUCCESS, data, null, code)

        fun <T> error(
            message: String,
            data: T? = null,
            code: Int = ErrorCodes.Unknown.value,
            responseHeaders: Headers? = null
        ): ApiResult<T> =
            ApiResult(Status.ERROR, data, message, code, responseHeaders)

        /**
         * Code stays Unknown and no headers are kept, because no response was received.
         */
        fun <T> noNetworkConnection(message: String, data: T? = null): ApiResult<T> =
            ApiResult(Status.NoNetworkConnection, data, message)
    }
}

/*
 * Wraps an OpenApi call's result with a status and an integer code; success and failure are the
 * two factories, and failure sorts the thrown exception into a status while keeping the
 * caller-supplied data.
 */
package com.valsaro.visualvoicemail.api

import android.database.sqlite.SQLiteFullException
import com.valsaro.visualvoicemail.timber.Timber

/**
 * Simple generic wrapper class for use with the OpenApi project.
 */
class OpenApiResponse<T>(
    val status: Status,
    val data: T,
    val code: Int = 0

) {

    enum class Status {
        SUCCESS,
        UNSUPPORTED_ERROR,
        CLIENT_ERROR,
        SERVER_ERROR,
        STORAGE_ERROR,
        OTHER_ERROR
    }

    companion object {

        private const val TAG = "OpenApiResponse"

        fun <T> success(data: T): OpenApiResponse<T> {
            return OpenApiResponse(Status.SUCCESS, data)
        }

        /**
         * Every failure's stack trace is printed; unsupported operations map to UNSUPPORTED_ERROR,
         * a full SQLite database to STORAGE_ERROR without a Timber line, and anything else to
         * OTHER_ERROR. Both factories leave code at 0.
         */
        fun <T> failure(e: Exception, data: T): OpenApiResponse<T> {
            e.printStackTrace()
            var status : Status
            if (e is UnsupportedOperationException) {
                Timber.tag(TAG).e("Unsupported operation made with OpenApi call")
                status = Status.UNSUPPORTED_ERROR
            } else if (e is SQLiteFullException) {
                status = Status.STORAGE_ERROR
            } else {
                Timber.tag(TAG).e("Unknown error made with OpenApi call")
                status = Status.OTHER_ERROR
            }
            return OpenApiResponse(status, data)
        }
    }
}

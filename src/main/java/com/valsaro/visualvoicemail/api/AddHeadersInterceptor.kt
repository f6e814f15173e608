/*
 * Rebuilds each outgoing OkHttp request with fixed JSON, gzip and client headers, takes the
 * User-Agent from DeviceUtil, and passes the request down the chain.
 */
package com.valsaro.visualvoicemail.api

import android.content.Context
import com.valsaro.visualvoicemail.utils.DeviceUtil
import okhttp3.Interceptor
import okhttp3.Response

class AddHeadersInterceptor(val context: Context): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = with(original) {
            // addHeader appends rather than replaces, so headers the caller set stay in place;
            // once Content-Encoding is set here, GzipInterceptor forwards the request without
            // compressing it.
            newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("x-application-category", "vvm")
                .addHeader("Accept-Encoding", "gzip")
                .addHeader("Content-Encoding", "gzip")
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "*/*")
                .addHeader("User-Agent", DeviceUtil.userAgent)

        }.build()
        return chain.proceed(requestBuilder)
    }
}

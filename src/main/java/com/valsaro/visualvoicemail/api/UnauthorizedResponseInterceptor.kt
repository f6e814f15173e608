/*
 * An OkHttp interceptor base that sends each request through unchanged and then checks the
 * response. Subclasses decide what happens on a 401 and, optionally, on any 4xx.
 */
package com.valsaro.visualvoicemail.api

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

abstract class UnauthorizedResponseInterceptor : Interceptor {
    abstract fun invalidTokenHandler(bearerToken: String)
    open fun clientErrorHandler(errorCode: Int, endpoint: String, correlationId: String, responseBody: String) = Unit

    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptedChain = chain as RealInterceptorChain
        val interceptorRequest = interceptedChain.request()

        val authToken = interceptorRequest.header("Authorization") ?: ""
        // For example, "Bearer abc" gives "abc", and a request without the header gives "".
        val bearerToken = authToken.replace("Bearer ", "")

        val response = interceptedChain.proceed(interceptorRequest)

        if (response.code in 400..499){
            // peekBody copies the body without consuming it, so the caller can still read the
            // response, and Long.MAX_VALUE buffers the whole body. The correlation id comes from
            // the request as HeaderUtil set it.
            clientErrorHandler(response.code, response.request.url.toString(), interceptorRequest.header(HeaderUtil.CORRELATION_ID_HEADER).toString(), response.peekBody(Long.MAX_VALUE).string())
            // A 401 runs both handlers, with clientErrorHandler first.
            if (response.code == 401) {
                invalidTokenHandler(bearerToken)
            }
        }

        // The response is returned as received, with no retry here.
        return response
    }


}

/*
 * Gzip-compresses request bodies before they are sent. gzip wraps a body so its bytes stream
 * through a GzipSink, and requestBodyWithContentLength runs that stream once into memory so the
 * compressed size is known up front. intercept applies both only to requests that have a body and
 * no Content-Encoding header.
 */
package com.valsaro.visualvoicemail.api

import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipInterceptor: Interceptor {

    private fun gzip(body: RequestBody) : RequestBody {
        return object : RequestBody() {
            override fun contentLength(): Long {
                // -1 tells OkHttp the length is unknown, because the compressed size exists only
                // after the body has been written.
                return -1
            }

            override fun contentType(): MediaType? {
                return body.contentType()
            }

            override fun writeTo(sink: BufferedSink) {
                val gzipSink = GzipSink(sink).buffer()
                body.writeTo(gzipSink)
                // Closing flushes the deflater and writes the gzip trailer; without it the server
                // receives a truncated stream.
                gzipSink.close()
            }

        }
    }

    private fun requestBodyWithContentLength(body: RequestBody) : RequestBody {
        val buffer = Buffer()
        // Writing the gzip wrapper here compresses the whole payload at once, so contentLength
        // reports the compressed byte count rather than the original size.
        body.writeTo(buffer)
        return object : RequestBody() {
            override fun contentLength(): Long {
                return buffer.size
            }

            override fun contentType(): MediaType? {
                return body.contentType()
            }

            override fun writeTo(sink: BufferedSink) {
                sink.write(buffer.readByteString())
            }

        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests without a body, and bodies already marked as encoded, pass through untouched.
        if (request.body == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request)
        }

        val originalBody: RequestBody? = request.body
        originalBody?.also {
            val builder = with(request) {
                newBuilder()
                    .addHeader("x-application-category", "vvm")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "*/*")
                    .method(method, requestBodyWithContentLength(gzip(it)))
            }.build()
            Timber.tag("GzipInterceptor").d("Gzip request", Jargs.string("request", builder.toString()))
            return chain.proceed(builder)
        }
        return chain.proceed(request)
    }
}

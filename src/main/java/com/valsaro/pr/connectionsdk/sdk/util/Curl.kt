/*
 * Builds a multi-line curl command from a connection's method, request headers, optional body and
 * URL, ending each part with a backslash line continuation.
 */
package com.valsaro.pr.connectionsdk.sdk.util

import java.net.HttpURLConnection

object Curl {
    fun toCurlRequest(httpURLConnection: HttpURLConnection, payload: String?): String {
        val body = payload?.toByteArray()
        val sb = StringBuilder("curl -v -X ").append(httpURLConnection.requestMethod).append(" \\\n  ")
        for ((key, value) in httpURLConnection.requestProperties) {
            sb.append("-H \"").append(key).append(":")
            // All values of one header share a single -H, separated by spaces.
            for (v in value) {
                sb.append(" ").append(v)
            }
            sb.append("\" \\\n  ")
        }
        body?.let {
            sb.append("-d '").append(String(it)).append("' \\\n  ")
        }
        return sb.append("\"").append(httpURLConnection.url).append("\"").toString()
    }
}

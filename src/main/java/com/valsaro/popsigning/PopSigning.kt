/*
 * Declares the contract for producing signed proof-of-possession strings for outgoing HTTP
 * requests, with one suspend method per HTTP verb and input shape. Callers either hand over an
 * HttpURLConnection, whose URL, method and request properties supply the headers, or pass a URL
 * and header map directly. The WithBase64 variants take a flag deciding whether the verb is added
 * to the signed headers. The others accept an optional PrivateKey that defaults to null.
 */
package com.valsaro.popsigning

import androidx.annotation.Keep
import java.net.HttpURLConnection
import java.security.PrivateKey

@Keep
interface PopSigning {

    suspend fun signPostWithPop(
        client: HttpURLConnection,
        postBody: String
    ): String

    suspend fun signPostWithPopWithBase64(
        client: HttpURLConnection,
        postBody: String,
        shouldAddHttpMethod: Boolean = true
    ): String

    suspend fun signPostWithPopWithBase64(
        headers: MutableMap<String, String>,
        postBody: String,
        shouldAddHttpMethod: Boolean = true
    ): String

    suspend fun signPostWithPop(
        headers: Map<String, String>,
        postBody: String,
        key: PrivateKey? = null
    ): String

    suspend fun signPutWithPopWithBase64(
        headers: Map<String, String>,
        body: String,
        shouldAddHttpMethod: Boolean = true,
    ): String

    suspend fun signDeleteWithPopWithBase64(
        headers: Map<String, String>,
        body: String?,
        shouldAddHttpMethod: Boolean = true
    ): String

    suspend fun signDeleteWithPopWithBase64(
        url: String,
        headers: Map<String, String>,
        shouldAddHttpMethod: Boolean = true
    ): String

    suspend fun signGetWithPop(client: HttpURLConnection): String

    suspend fun signGetWithPopWithBase64(
        client: HttpURLConnection,
        shouldAddHttpMethod: Boolean = true
    ): String

    suspend fun signGetWithPopWithBase64(
        url: String,
        headers: Map<String, String>,
        shouldAddHttpMethod: Boolean = true
    ): String

    suspend fun signGetWithPop(
        url: String,
        headers: Map<String, String>,
        key: PrivateKey? = null
    ): String

    /**
     * Returns the device public key as a string; unlike the signing methods it is not suspending.
     */
    fun getDevicePublicKeyString(): String
}

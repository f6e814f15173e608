/*
 * Implements PopSigning by turning each request into a header map and passing it, with the body
 * when there is one, to a PopRequestSigner built with the token lifetime given to the constructor.
 * Each signing method suspends until the signer's Flow emits, then returns only its first value.
 * The Base64 variants first pass the headers through addExtraHeadersForBase64, which may add an
 * http-method entry and a uri entry. The plain variants pass headers unchanged, and GET also gives
 * the signer the URL. Connection-based methods build their headers from the connection's request
 * properties through getHeaders.
 */
package com.valsaro.popsigning

import android.net.Uri
import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.PrivateKey
import kotlinx.coroutines.flow.first

@Keep
class PopSigningImpl @JvmOverloads constructor(
    popTokenTTL: Long = RunTimeVariables.getInstance().popTokenTTL
) : PopSigning {

    /**
     * One signer is shared by every method of this instance, so all tokens it makes use the same
     * TTL.
     */
    private val iamHttpUtils: PopRequestSigner = PopRequestSigner(popTokenTTL)


    companion object {
        private const val METHOD_GET = "GET"
        private const val METHOD_POST = "POST"
        private const val METHOD_PUT = "PUT"
        private const val METHOD_DELETE = "DELETE"
        private const val GET_POP_SIGN_HEADER = "GET pop_sign headers : "
        private const val POST_POP_SIGN_HEADER = "POST pop_sign headers : "
        private const val POST_POP_SIGN_BODY = "POST pop_sign body : "
    }

    override suspend fun signGetWithPop(
        url: String,
        headers: Map<String, String>,
        key: PrivateKey?
    ): String {
        return iamHttpUtils.buildGetPop(url, key, headers).first()
    }

    override suspend fun signGetWithPopWithBase64(
        url: String,
        headers: Map<String, String>,
        shouldAddHttpMethod: Boolean
    ): String {
        // The caller's map is copied before it is enriched, so the caller's headers stay
        // unchanged. The body is null because a GET has none.
        val mutableHeaders = headers.toMutableMap()
        val enhancedHeaders = addExtraHeadersForBase64(
            mutableHeaders,
            if (shouldAddHttpMethod) METHOD_GET else null,
            url
        )
        return iamHttpUtils.buildPopWithBase64(null, enhancedHeaders).first()
    }

    override suspend fun signPostWithPop(client: HttpURLConnection, postBody: String): String {
        val headers = getHeaders(client, isBase64 = false, addHttpMethodForBase64 = false)
        return iamHttpUtils.buildPostPop(
            postBody,
            null,
            headers
        ).first()
    }

    override suspend fun signPostWithPopWithBase64(
        client: HttpURLConnection,
        postBody: String,
        shouldAddHttpMethod: Boolean
    ): String = iamHttpUtils.buildPopWithBase64(
        postBody,
        getHeaders(client, isBase64 = true, addHttpMethodForBase64 = shouldAddHttpMethod)
    ).first()

    /**
     * No URL is passed, so no uri header is added; only the optional verb and the caller's headers
     * are signed along with the body.
     */
    override suspend fun signPutWithPopWithBase64(
        headers: Map<String, String>,
        body: String,
        shouldAddHttpMethod: Boolean

    ): String {
        val mutableHeaders = headers.toMutableMap()
        val enhancedHeaders = addExtraHeadersForBase64(
            mutableHeaders,
            if (shouldAddHttpMethod) METHOD_PUT else null,
            null
        )
        return iamHttpUtils.buildPopWithBase64(
            body,
            enhancedHeaders
        ).first()
    }

    /**
     * The body may be null; as with PUT, no uri header is added because no URL is given.
     */
    override suspend fun signDeleteWithPopWithBase64(
        headers: Map<String, String>,
        body: String?,
        shouldAddHttpMethod: Boolean
    ): String {
        val mutableHeaders = headers.toMutableMap()
        val enhancedHeaders = addExtraHeadersForBase64(
            mutableHeaders,
            if (shouldAddHttpMethod) METHOD_DELETE else null,
            null
        )
        return iamHttpUtils.buildPopWithBase64(
            body,
            enhancedHeaders
        ).first()
    }

    override suspend fun signDeleteWithPopWithBase64(
        url: String,
        headers: Map<String, String>,
        shouldAddHttpMethod: Boolean
    ): String {
        val mutableHeaders = headers.toMutableMap()
        val enhancedHeaders = addExtraHeadersForBase64(
            mutableHeaders,
            if (shouldAddHttpMethod) METHOD_DELETE else null,
            url
        )
        return iamHttpUtils.buildPopWithBase64(
            null,
            enhancedHeaders
        ).first()
    }

    override suspend fun signGetWithPop(client: HttpURLConnection): String {
        val url = client.url.toString()
        val headers = getHeaders(client, isBase64 = false, addHttpMethodForBase64 = false)
        return iamHttpUtils.buildGetPop(url, null, headers).first()
    }

    /**
     * The http-method header here comes from the connection's requestMethod rather than a fixed
     * GET, so it reflects whatever method was set on the connection.
     */
    override suspend fun signGetWithPopWithBase64(
        client: HttpURLConnection,
        shouldAddHttpMethod: Boolean
    ): String =
        iamHttpUtils.buildPopWithBase64(
            null,
            getHeaders(client, isBase64 = true, shouldAddHttpMethod)
        ).first()

    /**
     * The parameter is already a MutableMap but is still copied, so the caller's map is left as it
     * was.
     */
    override suspend fun signPostWithPopWithBase64(
        headers: MutableMap<String, String>,
        postBody: String,
        shouldAddHttpMethod: Boolean
    ): String {
        val mutableHeaders = headers.toMutableMap()
        val enhancedHeaders = addExtraHeadersForBase64(
            mutableHeaders,
            if (shouldAddHttpMethod) METHOD_POST else null,
            null
        )
        return iamHttpUtils.buildPopWithBase64(
            postBody,
            enhancedHeaders
        ).first()
    }

    override suspend fun signPostWithPop(
        headers: Map<String, String>,
        postBody: String,
        key: PrivateKey?
    ): String {
        AsdkLog.v(POST_POP_SIGN_HEADER + headers)
        AsdkLog.v(POST_POP_SIGN_BODY + postBody)
        return iamHttpUtils.buildPostPop(
            postBody,
            key,
            headers
        ).first()
    }

    /**
     * Mutates and returns the same map it receives. With a null URL only the optional method entry
     * is added.
     */
    private fun addExtraHeadersForBase64(
        headers: MutableMap<String, String>,
        httpMethod: String?,
        urlStr: String?
    ): Map<String, String> {
        if (httpMethod != null) {
            headers["http-method"] = httpMethod
        }
        val uri = urlStr ?: return headers
        // The URL is percent-decoded first, so the uri header holds the decoded path and query.
        val decodedUrl = Uri.decode(uri)
        val url = try {
            URL(decodedUrl)
        } catch (exception: MalformedURLException) {
            AsdkLog.e(exception, "while trying to create URL object for %s", decodedUrl)
            ExceptionHelper.getInstance()
            // A URL that cannot be parsed after decoding is logged and rethrown as an
            // ILLEGAL_STATE exception.
            throw ExceptionHelper.getInstance().createException(ExceptionCode.ILLEGAL_STATE, exception.message)
        }
        val authority = url.authority!!
        val authorityIndex =
            decodedUrl.indexOf(authority, startIndex = 0, ignoreCase = false)
        // Everything after the authority (path, query, fragment) becomes the "uri" header
        val finalUriPart = decodedUrl.substring(authorityIndex + authority.length)
        headers["uri"] = finalUriPart
        return headers
    }

    private suspend fun getHeaders(
        con: HttpURLConnection,
        isBase64: Boolean,
        addHttpMethodForBase64: Boolean
    ): Map<String, String> {
        // The Base64 extras are written before the request properties, so a property with the same
        // name is appended to them rather than replacing them.
        val headers = mutableMapOf<String, String>()
        if (isBase64) {
            addExtraHeadersForBase64(
                headers,
                if (addHttpMethodForBase64) con.requestMethod else null,
                con.url.toString()
            )
        }
        con.requestProperties
            .forEach { entry ->
                val key = entry.key
                // Multiple values under one property are joined in order with a comma and a space;
                // values a and b under X give X = "a, b".
                entry.value.forEach { value ->
                    var header = value
                    headers[key]
                        ?.let { header = "$it, $header" }
                    headers[key] = header
                }
            }
        return headers
    }

    override fun getDevicePublicKeyString(): String {
        // Delegates to RsaKeyPairHelper and does not use the signer or its TTL.
        return RsaKeyPairHelper.getDevicePublicKeyString()
    }
}

/*
 * Builds the HTTP header maps sent with API calls from the auth data stored in the repository.
 * Both builders read the auth data and stop with SitTokenEmptyException when the token is blank.
 * Otherwise they fill a fresh map with fixed client headers, a new random correlation id, the
 * MSISDN from withPrefix and a bearer token. The public constants also name headers that other
 * classes read, such as the correlation id header that the response interceptor reports.
 */
package com.valsaro.visualvoicemail.api

import android.content.Context
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.utils.DeviceUtil
import java.util.UUID

class HeaderUtil(
    val context: Context,
    private val authDataRepository: AuthDataRepository
) {

    companion object {
        private const val APP_ID_HEADER = "X-App-ID"
        private const val USER_AGENT_HEADER = "User-Agent"
        private const val ACCEPT_HEADER = "Accept"
        private const val ACCEPT_HEADER_VALUE = "application/json"
        private const val CONNECTION_HEADER = "Connection"
        private const val CONNECTION_HEADER_VALUE = "Keep-Alive"
        private const val ACCOUNT_CLIENT_ID_HEADER = "X-Client-ID"
        private const val ACCOUNT_CLIENT_VERSION_HEADER = "X-Client-Version"
        private const val WORKFLOW_HEADER = "X-Workflow"
        private const val CLIENT_TYPE_HEADER = "client-type"
        private const val MSISDN_HEADER = "msisdn"
        private const val CLIENT_ID_HEADER = "client-id"
        private const val CLIENT_VERSION_HEADER = "client-version"
        private const val CLIENT_TYPE_HEADER_VALUE = "vvm"
        const val AUTH_TOKEN_HEADER = "Authorization"
        const val correlation_ID = "x-correlation-id"
        const val CORRELATION_ID_HEADER = "X-Correlation-ID"
        const val MESSAGE_ID = "message-id"
        const val TRX_ID = "trxid"
        const val MIME_VERSION = "mime-version"
        const val VOICEMAIL_GREETING = "voicemailgreeting"
        const val GREETING_FLAGS = "flags"
        const val GREETING_TYPE = "type"
        const val GREETING_TITLE = "title"
        const val GREETING_DURATION = "duration"
    }

    /**
     * A blank token, whether empty or whitespace only, throws before any map is built. Any other
     * token returns Unit.
     */
    private fun ensureValidSitToken(token: String) = if (token.isBlank()) throw SitTokenEmptyException("sit token is empty") else {}

    /**
     * Headers for general API calls. The function suspends because the repository read suspends,
     * and it returns a new map on each call, so callers may change it freely.
     */
    suspend fun provideHeaders(): HashMap<String, String> {
        val authData = authDataRepository.getAuthData()
        // A missing auth record gives an empty token, which the check below rejects, so execution
        // only continues past it when a record exists.
        val token = authData?.token ?: ""
        ensureValidSitToken(token)

        val msisdn = MSISDN(authData?.msisdn ?: "")
        val headers = HashMap<String, String>()
        headers[USER_AGENT_HEADER] = DeviceUtil.userAgent
        headers[ACCEPT_HEADER] = ACCEPT_HEADER_VALUE
        headers[CONNECTION_HEADER] = CONNECTION_HEADER_VALUE
        headers[CLIENT_TYPE_HEADER] = CLIENT_TYPE_HEADER_VALUE
        headers[CLIENT_VERSION_HEADER] = "10"
        headers[CLIENT_ID_HEADER] = "YOUR_CLIENT_ID"
        // Each call makes a new UUID, so every request built from this map carries its own
        // correlation id.
        headers[CORRELATION_ID_HEADER] = UUID.randomUUID().toString()
        headers[MSISDN_HEADER] = msisdn.withPrefix()
        // For example, token "abc" becomes "Bearer abc". UnauthorizedResponseInterceptor strips
        // "Bearer " again to compare it with the stored token.
        headers[AUTH_TOKEN_HEADER] = "Bearer $token"

        return headers
    }

    /**
     * Account API variant. It sends X-Client-ID and X-Client-Version instead of client-id and
     * client-version, adds X-App-ID and the caller's workflow, and leaves out Accept, Connection
     * and client-type.
     */
    suspend fun provideHeadersForAccountApi(xWorkflow: String): HashMap<String, String> {
        val authData = authDataRepository.getAuthData()
        val token = authData?.token ?: ""
        ensureValidSitToken(token)

        val msisdn = MSISDN(authData?.msisdn ?: "")
        val headers = HashMap<String, String>()
        headers[AUTH_TOKEN_HEADER] = "Bearer $token"
        headers[USER_AGENT_HEADER] = DeviceUtil.userAgent
        headers[CORRELATION_ID_HEADER] = UUID.randomUUID().toString()
        headers[ACCOUNT_CLIENT_ID_HEADER] = "YOUR_CLIENT_ID"
        headers[ACCOUNT_CLIENT_VERSION_HEADER] = "10"
        headers[APP_ID_HEADER] = "VVM"
        headers[MSISDN_HEADER] = msisdn.withPrefix()
        // The workflow value is passed through as given, with no check.
        headers[WORKFLOW_HEADER] = xWorkflow

        return headers
    }
}

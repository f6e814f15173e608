/*
 * On a 401 it clears the stored token, but only if that token still matches the rejected one. For
 * every 4xx it notifies the RetryHandler listeners.
 */
package com.valsaro.visualvoicemail.api

import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.RetryHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SitTokenUnauthorizedResponseInterceptor(val authDataRepository: AuthDataRepository) :
    UnauthorizedResponseInterceptor() {
    override fun invalidTokenHandler(bearerToken: String) {
        // Runs in a new IO coroutine, so intercept returns the response without waiting. The token
        // may therefore be cleared after the caller already has the response.
        CoroutineScope(Dispatchers.IO).launch {
            val authData = authDataRepository.getAuthData()
            // If a new token was stored while the request was in flight, it differs from the
            // rejected one and is kept. For example, rejected "old" and stored "new" only logs. A
            // missing record also lands here, so the else branch always has a record.
            if (bearerToken != authData?.token) {
                Timber.tag("SitTokenUnauthorizedInterceptor")
                    .i("401 Received for Old Sit-Token which replaced by newly fetched token. " +
                            "So not clearing the new sitToken to avoid race condition")
            } else {
                // Only the token is blanked and the other fields stay. HeaderUtil then throws
                // SitTokenEmptyException until a new token is saved.
                authDataRepository.updateAuthData(authData!!.copy(token = ""))
                Timber.tag("SitTokenUnauthorizedInterceptor").i("Cleared Invalid SitToken from prefs")
            }
        }
    }

    /**
     * Each 4xx is passed unchanged to every registered listener.
     */
    override fun clientErrorHandler(errorCode: Int, endpoint: String, correlationId: String, responseBody: String) {
        RetryHandler.listeners.forEach {
            it.on4xxError(errorCode, endpoint, correlationId, responseBody)
        }
    }
}

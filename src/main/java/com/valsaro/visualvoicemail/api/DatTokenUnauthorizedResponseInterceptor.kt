/*
 * When a 401 arrives for a bearer token, clears the stored DAT token and fetches a new one on a
 * background coroutine, but only if the rejected token is still the stored one.
 */
package com.valsaro.visualvoicemail.api

import com.valsaro.visualvoicemail.auth.DatUtil
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DatTokenUnauthorizedResponseInterceptor(val prefs: Prefs, private val datUtil: DatUtil) : UnauthorizedResponseInterceptor() {
    private companion object {
        /**
         * The mutex lives in the companion, so it is shared by all instances and concurrent 401s
         * are checked and refreshed one at a time.
         */
        val tokenMutex = Mutex()
    }

    override fun invalidTokenHandler(bearerToken: String) {
        CoroutineScope(Dispatchers.IO).launch { tokenMutex.withLock {
            val token = prefs.datToken.first()
            // A mismatch means another refresh already replaced the token, and clearing it would
            // discard the fresh one.
            if (bearerToken != token) {
                Timber.tag("DatTokenUnauthorizedInterceptor").i("401 Received for Old Dat-Token which replaced by newly fetched token. So not clearing the new DatToken to avoid race condition")
            } else {
                prefs.setDatToken("")
                Timber.tag("DatTokenUnauthorizedInterceptor").i("Cleared Invalid DatToken from prefs")
                datUtil.fetchDAT()
                Timber.tag("DatTokenUnauthorizedInterceptor").d("Fetch new DAT token due to 401 auth failure.")
            }
        } }
    }
}

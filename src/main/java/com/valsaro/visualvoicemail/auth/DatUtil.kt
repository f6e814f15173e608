/*
 * Fetches a DAT token in the background and stores the outcome in Prefs. fetchDAT starts a
 * coroutine on IO and builds a DatAgent for the production environment with a random correlation
 * id. It calls getLDat and passes the response to accept, which writes either the token or an
 * empty string. Any exception is logged and recorded in Crashlytics, and the stored token is then
 * left unchanged.
 */
package com.valsaro.visualvoicemail.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.environmentsdk.Environment
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Timber
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DatUtil(
    val prefs: Prefs
) {
    fun fetchDAT() {
        // Each call creates a fresh scope that is tied to no lifecycle, and the Job is discarded,
        // so the fetch cannot be awaited or cancelled by the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val env = Environment.PROD
                // A new correlation id is generated for every fetch, so two calls never share one.
                val corrId = UUID.randomUUID().toString()
                val key = "YOUR_DAT_CLIENT_ID"

                val agent = DatAgent(key, env, corrId)

                Timber.tag("DatUtil").d("Calling getLDat()")
                val datResponse = agent.getLDat()
                accept(datResponse)
            } catch (ex: Exception) {
                Timber.tag("DatUtil").e(ex, "fetchDAT() exception getting LDAT")
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    private suspend fun accept(datResponse: DatResponse): Boolean {
        Timber.tag("DatUtil").d("accept()")

        if (!datResponse.isSuccess) {
            Timber.tag("DatUtil").e("accept() Error getting DAT: ${datResponse.asdkException?.message}")
            // Clearing the value on failure means a token from an earlier successful fetch is not
            // kept.
            prefs.setDatToken("")
            return false
        }

        val datJwt = datResponse.datToken
        // The token itself is not written to the log
        Timber.tag("DatUtil").d("accept() datJwt is ${if (datJwt.isNullOrEmpty()) "empty" else "present"}")
        // A successful response with a null token is stored as an empty string, the same value
        // written on failure.
        prefs.setDatToken(datJwt ?: "")

        return true
    }
}

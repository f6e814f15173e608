/*
 * Wraps the Prefs store for authentication state: the saved MSISDN, the current SIM's MSISDN and
 * serial, the AKA token and the authentication type. Each read takes the first value of a
 * preference flow, so every method suspends. A caller first records the current SIM's values, then
 * compares or copies them into the saved ones.
 */
package com.valsaro.visualvoicemail.auth

import android.app.Application

import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.model.AuthenticationType
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Utility

import kotlinx.coroutines.flow.first

@OpenForTesting
class AuthUtil(
    private val mApplication: Application,
    private val preferences: Prefs,
    private val mUtility: Utility
) {

    // set the current MSISDN
    suspend fun setMSISDN() {
        preferences.setMsisdn(preferences.getCurrentSimMsisdn().first())
    }

    suspend fun setAkaToken(akaToken: String) {
        preferences.setAkaToken(akaToken)
    }

    suspend fun getSavedAkaToken(): String = preferences.getAkaToken().first()

    /**
     * Clearing stores an empty string through setAkaToken rather than removing the preference.
     */
    suspend fun clearAkaToken() = setAkaToken("")

    suspend fun getAuthType(): AuthenticationType = preferences.getAuthenticationType().first()

    // set the current SIM Serial Number
    suspend fun setCurrentSimSerialNumber() {
        // Stores the serial as the current one only; the no-argument setSimSerialNumber later
        // copies it into the saved serial.
        preferences.setCurrentSimSerial(
            mUtility.getSimSerialNumber((mApplication.applicationContext))
        )
    }

    // save the given SIM Serial Number
    suspend fun setSimSerialNumber(simSerialNumber: String) =
        preferences.setSimSerialNumber(simSerialNumber)

    // save the current SIM Serial Number as the SIM Serial Number
    suspend fun setSimSerialNumber() =
        preferences.setSimSerialNumber(preferences.getCurrentSimSerial().first())

    suspend fun setCurrentSimMSISDN(currentSimMsisdn: String) =
        preferences.setCurrentSimMSISDN(MSISDN(currentSimMsisdn))

    // Check current and previously set MSISDNs
    suspend fun isMsisdnChange(): Boolean {
        // A saved MSISDN that is empty counts as no change, and the current one is adopted. For
        // example, saved "" and current X sets saved to X and returns false, while saved X and
        // current Y returns true and leaves both unchanged.
        var isMsisdnChange = preferences.getMsisdn().first() != preferences.getCurrentSimMsisdn().first()
        if (isMsisdnChange && preferences.getMsisdn().first().isEmpty()) {
            preferences.setMsisdn(preferences.getCurrentSimMsisdn().first())
            isMsisdnChange = false
        }
        // Reads again after the possible update, so the log shows the stored values, passed
        // through withoutPrefix.
        Timber.tag("AuthUtil").d(
            "isMsisdnChange=$isMsisdnChange",
            Jargs.string("prefs.msisdn", preferences.getMsisdn().first().withoutPrefix()),
            Jargs.string("prefs.currentSimMsisdn", preferences.getCurrentSimMsisdn().first().withoutPrefix())
        )
        return isMsisdnChange
    }

    suspend fun getSavedMSISDN(): MSISDN = preferences.getMsisdn().first()
}

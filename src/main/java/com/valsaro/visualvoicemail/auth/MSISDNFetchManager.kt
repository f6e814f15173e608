/*
 * Resolves the subscriber's MSISDN through SecurityBinding on the IO dispatcher. It tries EAP-AKA
 * first and falls back to an IP-based lookup. A successful AKA result, or an AKA result with
 * response code 0, is returned as is. Any other failure falls back to IP only when the
 * subscription is also the default data subscription. Otherwise it throws WrongDataSimException.
 */
package com.valsaro.visualvoicemail.auth

import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import auth.status.MSISDNItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class MSISDNFetchManager(private val securityBinding: SecurityBinding) {

    @Throws(AuthenticationException.NetworkException.WrongDataSimException::class)
    suspend fun getMsisdnFromServer(subId: Int, dataSubId: Int): MSISDNItem = withContext(Dispatchers.IO) {

        var msisdn = securityBinding.getMsisdnByEapAka(subId)
        Timber.tag("MSISDNFetchManager").d("getMsisdnFromServer", Jargs.string("getMsisdnByEapAka Result: ", msisdn.toString()))

        if (msisdn.isSuccessful) {
            Timber.tag("MSISDNFetchManager").d("MSISDN fetch AKA success")
            return@withContext msisdn
        }

        // An unsuccessful AKA result with code 0 is returned without an IP attempt, so callers
        // must still check isSuccessful themselves.
        when (msisdn.responseCode) {
            0 -> {
                return@withContext msisdn
            }
            else -> {
                /*
                        IP Auth should only execute if the data network preference is for the current sub ID.
                        If not, then IP Auth will fail. Instead, we should throw an exception.
                */
                if (subId == dataSubId) {
                    // The IP result is returned whether or not it succeeded; a failed IP lookup
                    // does not throw.
                    msisdn = securityBinding.getMsisdnByIp(subId)
                    if (msisdn.isSuccessful) {
                        Timber.tag("MSISDNFetchManager").d("MSISDN fetch IP success")
                    } else {
                        Timber.tag("MSISDNFetchManager").d("MSISDN fetch fail")
                    }
                    return@withContext msisdn
                } else {
                    Timber.tag("MSISDNFetchManager").i("Cannot perform getMSISDN by IP Auth, Default Data Network is selected for different SIM", Jargs.int("subId", subId), Jargs.int("dataSubId", dataSubId))
                    throw AuthenticationException.NetworkException.WrongDataSimException()
                }
            }
        }
    }
}

package com.valsaro.datsdk.helperlib.sit.eap

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Base64
import app.parcel.AkaMessage

/**
 * The SIM of one subscription, asked to answer an EAP-AKA challenge (needs carrier privileges).
 */
class SimAuthenticator(context: Context, subscriptionId: Int) {
    @JvmField
    val telephonyManager: TelephonyManager =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).createForSubscriptionId(subscriptionId)

    /** authData is the hex RAND and AUTN of the challenge; null when the SIM gives no answer. */
    fun performSimAuth(authData: String): AkaMessage? {
        val challenge = Base64.encodeToString(EapAkaCommon.hexToBytes(authData), Base64.NO_WRAP)
        val result = telephonyManager.getIccAuthentication(
            TelephonyManager.APPTYPE_USIM, TelephonyManager.AUTHTYPE_EAP_AKA, challenge
        )
        return AkaMessage.parseSimResponse(result)
    }
}

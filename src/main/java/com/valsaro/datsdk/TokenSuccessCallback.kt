/*
 * Finishes the session action for a successful DAT call, then keeps it in the helper's
 * sessionActions, which getAkaDat copies into DatTokenResult, and also sends it to RemmManager
 * under dat_token.
 */
package com.valsaro.datsdk

import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.remmodule.RemmManager

internal class TokenSuccessCallback(private val callSessionActionBuilder: SessionAction.Builder, private val helper: AkaDatHelper)
    : Function1<String, Unit> {
    override fun invoke(token: String) {
        callSessionActionBuilder.addTimestamp("apiEndTime", helper.timeProvider.getSystemOrCachedTime())
                .addExtraAction("apiHttpStatus" to "200")
        val sessionAction = callSessionActionBuilder.build()
        helper.sessionActions.add(sessionAction)
        RemmManager.addSessionAction(helper.context, sessionAction, "dat_token")
    }
}

/*
 * Records a failed DAT call as a session action when used as an RxJava error callback, finishing
 * the builder started in makeAkaDatCall with the end time, status and error details.
 */
package com.valsaro.datsdk

import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remmodule.RemmManager
import org.json.JSONObject

internal class TokenErrorCallback(private val callSessionActionBuilder: SessionAction.Builder, private val helper: AkaDatHelper)
    : Function1<Throwable, Unit> {
    /**
     * For an ASDKException, the code comes from getCode and the description from the message,
     * which is parsed as JSON when it mentions error_description; any other Throwable leaves both
     * as empty strings, while its class name is still recorded.
     */
    override fun invoke(error_message: Throwable) {
        var errorDescription: String? = ""
        var errorCode: String? = ""
        if (error_message is ASDKException) {
            errorCode = error_message.getCode()
            val errorString = error_message.message

            if (errorString != null && errorString.contains("error_description")) {
                val gson = JSONObject(errorString)
                errorDescription = gson.getString("error_description")
            }
            else {
                errorDescription = errorString
            }
        }

        callSessionActionBuilder.addTimestamp("apiEndTime", helper.timeProvider.getSystemOrCachedTime())
                .addExtraAction("apiHttpStatus" to errorCode!!)
                .addExtraActionWithInnerAction("apiResponseBody", "errorCode", error_message.javaClass.simpleName)
                .addExtraActionWithInnerAction("apiResponseBody", "errorDescription", errorDescription)
        // Clearing the shared list drops the success actions gathered so far in this run, and only
        // this error action is sent to RemmManager under dat_token.
        helper.sessionActions.clear()
        RemmManager.addSessionAction(helper.context, callSessionActionBuilder.build(), "dat_token")
    }
}

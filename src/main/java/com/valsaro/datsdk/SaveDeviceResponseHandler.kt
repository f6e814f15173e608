/*
 * Turns a DAT HTTP response into stored device details when used as a function from Response to
 * String. On status 200 it first clears the client's stored token list, device details, AKA token
 * and creation time, then returns whatever AkaDatHelper.saveDeviceDetails gives for the body, null
 * included.
 */
package com.valsaro.datsdk

import com.valsaro.datsdk.utils.DATPrefs
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import okhttp3.Response

internal class SaveDeviceResponseHandler(private val helper: AkaDatHelper, private val clientId: String)
    : Function1<Response, String?> {
    override fun invoke(nres: Response): String? {
        if (nres.code == 200) {
            helper.datPrefs.remove("com.valsaro.datsdk_aka_token_info_list")
            helper.datPrefs.remove(DATPrefs.deviceDetailsKey(clientId))
            helper.datPrefs.remove(DATPrefs.akaTokenKey(clientId))
            helper.datPrefs.remove(DATPrefs.akaTokenCreateTimeKey(clientId))
            var n1 = nres.body
            val datDetails = n1!!.string()
            return AkaDatHelper.saveDeviceDetails(helper, datDetails, clientId)
        } else {
            nres.close()
            // Closing the response before throwing releases its body, since nothing else reads it
            // on this path.
            throw ExceptionHelper.getInstance().createHttpException(ExceptionCode.fromCode(nres.code.toString()), nres.message)
        }

    }
}

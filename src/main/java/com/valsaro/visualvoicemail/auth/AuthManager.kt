/*
 * Builds the numbered request messages of an authentication flow and stores the token data that
 * comes back in Prefs. Every message carries _deviceIdBase64, and both manageService messages also
 * carry serviceFingerprint, so callers should assign these before building. Each builder takes the
 * next value of the shared messageCounter and logs the message together with authType and step.
 * saveSitToken and startServiceInstanceTokenTimer each write one value into Prefs.
 */
package com.valsaro.visualvoicemail.auth

import com.valsaro.visualvoicemail.api.model.InstanceToken
import com.valsaro.visualvoicemail.api.model.MSISDNMessageObject
import com.valsaro.visualvoicemail.api.model.ManageServiceProvision
import com.valsaro.visualvoicemail.api.model.ManageServiceServiceInstance
import com.valsaro.visualvoicemail.api.model.ServiceInstance
import com.valsaro.visualvoicemail.api.model.ServiceInstanceMessage
import com.valsaro.visualvoicemail.api.model.ServiceItem
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.DateFormatUtil
import com.valsaro.visualvoicemail.utils.Utility


abstract class AuthManager {
    var step:Int = 0
    var authType = ""
    /**
     * Post-incremented by all three builders, so numbers run across message types. Building
     * getMSISDN and then manageService gives them 1 and 2 and leaves the counter at 3.
     */
    var messageCounter: Int = 1
    var _deviceIdBase64 = ""
    var _isSuccess: ((Boolean) -> Unit)? = null
    var serviceFingerprint: String = ""

    fun getMSISDNMessageObject(): MSISDNMessageObject {
        val msisdnMessageObject = MSISDNMessageObject("getMSISDN", messageCounter++, _deviceIdBase64)
        Timber.tag("AuthManager").d(authType + " Step:" +step, Jargs.type("MSISDNMessageObject", msisdnMessageObject))
        return msisdnMessageObject
    }

    fun manageServiceProvision(): ManageServiceProvision {
        val manageServiceProvision = ManageServiceProvision("manageService", messageCounter++, ServiceItem("vvm", serviceFingerprint), 0, _deviceIdBase64)
        Timber.tag("AuthManager").d(authType + " Step:" +step, Jargs.type("ManageServiceProvision", manageServiceProvision))
        return manageServiceProvision
    }

    fun manageServiceServiceInstance(serviceInstanceMessage: ServiceInstanceMessage): ManageServiceServiceInstance {
        // Copies serviceInstanceId and msisdn from the given message's serviceInstance into a new
        // ServiceInstance labelled "vvm", so that serviceInstance must be present.
        val msi = ManageServiceServiceInstance("manageService", messageCounter++,
            ServiceItem("vvm", serviceFingerprint),
            ServiceInstance("vvm", serviceInstanceMessage.serviceInstance.serviceInstanceId,
                serviceInstanceMessage.serviceInstance.msisdn), 5, _deviceIdBase64)

        Timber.tag("AuthManager").d(authType + " Step:" +step, Jargs.type("ManageServiceServiceInstance", msi))
        return msi
    }

    suspend fun saveSitToken(serviceInstanceToken: String, preferences: Prefs, mUtility: Utility) {

        Timber.tag("AuthManager").d("sit-token from Authentication:",
            Jargs.hashString("serviceInstanceToken", serviceInstanceToken)
        )
        // Preferences receive this encoded string, not the raw token, so the stored sit-token is
        // in base64 form.
        val sitTokenBase64Encoded = mUtility.getBase64String(serviceInstanceToken)
        Timber.tag("AuthManager").d("sit-token", Jargs.hashString("sitTokenBase64Encoded", sitTokenBase64Encoded, true))

        // save base64-encoded sit-token to preferences
        preferences.setSitToken(sitTokenBase64Encoded)
    }

    suspend fun startServiceInstanceTokenTimer(
        instanceToken: InstanceToken,
        preferences: Prefs
    ) {
        Timber.tag("AuthManager").d("ServiceInstanceToken", Jargs.type("sit-token", instanceToken))
        // No timer is scheduled in this method. expirationTime is converted to an epoch value by
        // DateFormatUtil, and only that value is saved as the sit expiry time.
        val epochTime = DateFormatUtil.getEpochFromTimestamp(instanceToken.expirationTime)
        preferences.setSitExpiryTime(epochTime)
    }

}

/*
 * First state of a fresh run. onNext goes to PhonePermissions while phone permission is missing.
 * Otherwise it goes to TranslateInfo, or to ServiceAuthentication when Constants.IS_MVNO_FLAVOR is
 * set.
 */
package com.valsaro.visualvoicemail.oobe

import com.valsaro.visualvoicemail.utils.Constants

object GetStarted: OobeState("") {
    override fun onNext(oobeDone: Boolean,
                        phoneGranted: Boolean,
                        pinDone: Boolean,
                        isContactsGranted: Boolean,
                        isNotificationPermissionGranted: Boolean) = when {
        // Phone permission is checked before the flavor, so an MVNO build without it still goes to
        // PhonePermissions, and onSkip never leaves this state.
        !phoneGranted -> PhonePermissions
        else -> if (!Constants.IS_MVNO_FLAVOR)
                    TranslateInfo
                else
                    ServiceAuthentication // MVNO flavor
    }

    override fun onSkip(oobeDone: Boolean,
                        phoneGranted: Boolean,
                        pinDone: Boolean,
                        isContactsGranted: Boolean,
                        isNotificationPermissionGranted: Boolean) = this

    override fun onError(errorCode: ErrorCode) = authenticationError(errorCode, this)
}

/*
 * First phone-permission step: it branches on the grant and the MVNO flavor, and skipping stays
 * here. Its error code is that of the mandatory phone permission.
 */
package com.valsaro.visualvoicemail.oobe

import com.valsaro.visualvoicemail.utils.Constants

/**
 * OOBE step that asks for phone permission from the customer.
 */
object PhonePermissions : OobeState(ErrorCode.MandatoryPhonePermission.oobeErrorCode) {
    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean,
    ): OobeState = when {
        // Denied goes to the second-chance info screen; e.g. granted on a non-MVNO build goes to
        // TranslateInfo.
        !phoneGranted -> SecondPhoneInfo
        !Constants.IS_MVNO_FLAVOR -> TranslateInfo
        else -> ServiceAuthentication
    }

    override fun onError(errorCode: ErrorCode) = authenticationError(errorCode, this)

    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean,
    ): OobeState = this
}

/*
 * Onboarding step for phone and SMS permissions that routes onward once they are granted and
 * cannot be skipped.
 */
package com.valsaro.visualvoicemail.oobe

import com.valsaro.visualvoicemail.utils.Constants

/** Asks for SMS and phone permissions. */
object PhoneSmsPermissions : OobeState(ErrorCode.MandatoryPhonePermission.oobeErrorCode) {
    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState = when {
        // Checks run in order and the first match wins, so a build with phone permission granted
        // and a non-MVNO flavor goes to TranslateInfo whatever oobeDone is; pinDone and the other
        // flags are ignored.
        !phoneGranted -> SecondPhoneInfo
        !Constants.IS_MVNO_FLAVOR -> TranslateInfo
        !oobeDone -> ServiceAuthentication
        else -> this
    }

    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState =
        this

    override fun onError(errorCode: ErrorCode): OobeState =
        authenticationError(errorCode, PhoneSmsPermissions)
}

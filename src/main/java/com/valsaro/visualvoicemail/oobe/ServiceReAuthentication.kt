/*
 * Re-authentication step that always advances to ServiceReActivate whatever the flags say, stays
 * put on skip, and hands errors to authenticationError with itself as the state.
 */
package com.valsaro.visualvoicemail.oobe

object ServiceReAuthentication : OobeState("") {
    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState =
        ServiceReActivate

    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState =
        this

    override fun onError(errorCode: ErrorCode): OobeState =
        authenticationError(errorCode, ServiceReAuthentication)
}

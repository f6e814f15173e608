package com.valsaro.visualvoicemail.oobe

/**
 * Shown when the phone permission was not granted; continues with the second phone permission step.
 */
object SecondPhoneInfo : OobeState("") {
    /**
     * Moves to SecondPhonePermission even if phoneGranted has since become true.
     */
    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean,
    ): OobeState = SecondPhonePermission

    override fun onError(errorCode: ErrorCode) = authenticationError(errorCode, this)

    /**
     * Skip keeps the flow on this step.
     */
    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean,
    ): OobeState = this
}

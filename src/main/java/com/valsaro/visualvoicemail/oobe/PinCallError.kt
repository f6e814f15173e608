package com.valsaro.visualvoicemail.oobe

/**
 * Corresponds to response code 2 in the activate request; continues with the new PIN step.
 */
object PinCallError : OobeState("") {
    /**
     * All flags are ignored; this state always moves on to PinNew.
     */
    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean,
    ): OobeState = PinNew

    override fun onError(errorCode: ErrorCode) = authenticationError(errorCode, this)

    /**
     * Skip keeps the flow on this error step.
     */
    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean,
    ): OobeState = this
}

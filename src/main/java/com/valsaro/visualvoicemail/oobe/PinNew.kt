package com.valsaro.visualvoicemail.oobe

/**
 * Step where the customer sets up a new visual voicemail PIN; continues with service activation.
 */
object PinNew : OobeState("") {
    /**
     * Always moves to ServiceActivate; the pinDone flag is not consulted here.
     */
    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean,
    ): OobeState = ServiceActivate

    override fun onError(errorCode: ErrorCode) = authenticationError(errorCode, this)

    /**
     * Skip keeps the flow on the PIN step.
     */
    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean,
    ): OobeState = this
}

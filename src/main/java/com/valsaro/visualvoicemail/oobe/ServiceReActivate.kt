/*
 * After reactivation, sends the flow to PinNew when no PIN is set and to Finished otherwise;
 * skipping stays on this step, and errors go to activationError.
 */
package com.valsaro.visualvoicemail.oobe

object ServiceReActivate : OobeState("") {
    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState = when {
        // Only pinDone is read here; the other flags have no effect.
        !pinDone -> PinNew
        else -> Finished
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
        activationError(errorCode)
}

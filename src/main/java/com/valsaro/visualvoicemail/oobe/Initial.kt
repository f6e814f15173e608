/*
 * Entry state of the flow. onNext goes to GetStarted when oobeDone is false and to SecondRun when
 * it is true, ignoring the other flags. onSkip and onError both return Initial itself.
 */
package com.valsaro.visualvoicemail.oobe

object Initial : OobeState("") {
    override fun onNext(oobeDone: Boolean,
                        phoneGranted: Boolean,
                        pinDone: Boolean,
                        isContactsGranted: Boolean,
                        isNotificationPermissionGranted: Boolean) = if (!oobeDone) GetStarted else SecondRun

    override fun onSkip(oobeDone: Boolean,
                        phoneGranted: Boolean,
                        pinDone: Boolean,
                        isContactsGranted: Boolean,
                        isNotificationPermissionGranted: Boolean) = this

    override fun onError(errorCode: ErrorCode) = this
}

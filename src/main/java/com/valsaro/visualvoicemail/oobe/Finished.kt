/*
 * End state of the OOBE flow. onNext and onSkip return Finished whatever the flags say, so the
 * only move out is onError, which hands the code and Finished to authenticationError.
 */
package com.valsaro.visualvoicemail.oobe

object Finished : OobeState("") {
    override fun onNext(oobeDone: Boolean,
                        phoneGranted: Boolean,
                        pinDone: Boolean,
                        isContactsGranted: Boolean,
                        isNotificationPermissionGranted: Boolean) = this

    override fun onSkip(oobeDone: Boolean,
                        phoneGranted: Boolean,
                        pinDone: Boolean,
                        isContactsGranted: Boolean,
                        isNotificationPermissionGranted: Boolean) = this

    override fun onError(errorCode: ErrorCode) = authenticationError(errorCode, this)
}

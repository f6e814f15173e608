/*
 * Last step before Finished. onNext moves to Finished even when isNotificationPermissionGranted is
 * false, onSkip stays here, and errors go to authenticationError with this state.
 */
package com.valsaro.visualvoicemail.oobe

object NotificationPermission : OobeState("") {
    override fun onNext(oobeDone: Boolean,
                        phoneGranted: Boolean,
                        pinDone: Boolean,
                        isContactsGranted: Boolean,
                        isNotificationPermissionGranted: Boolean) = Finished

    override fun onSkip(oobeDone: Boolean,
                        phoneGranted: Boolean,
                        pinDone: Boolean,
                        isContactsGranted: Boolean,
                        isNotificationPermissionGranted: Boolean) = this

    override fun onError(errorCode: ErrorCode) = authenticationError(errorCode, this)
}

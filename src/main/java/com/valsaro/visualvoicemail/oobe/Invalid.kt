/*
 * An absorbing state with an empty label. Skip, next and error events all return this same object,
 * so once the flow reaches it no input moves it elsewhere.
 */
package com.valsaro.visualvoicemail.oobe

object Invalid : OobeState("") {
    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState =
        this

    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState =
        this

    override fun onError(errorCode: ErrorCode): OobeState =
        this
}

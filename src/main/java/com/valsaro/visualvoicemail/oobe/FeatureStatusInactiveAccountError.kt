/*
 * A setup-flow state with an empty label passed to OobeState. Skip, next and error events all move
 * to Invalid, whatever the progress and permission flags say.
 */
package com.valsaro.visualvoicemail.oobe

object FeatureStatusInactiveAccountError : OobeState("") {
    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState =
        Invalid

    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState =
        Invalid

    override fun onError(errorCode: ErrorCode): OobeState =
        Invalid
}

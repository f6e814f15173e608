/*
 * OOBE state that remembers the state it interrupted and carries the mandatory-phone-permission
 * error code. It stays put until phone permission is granted, then asks prevState for the next
 * state.
 */
package com.valsaro.visualvoicemail.oobe

data class BombOutChance(val prevState: OobeState): OobeState(ErrorCode.MandatoryPhonePermission.oobeErrorCode) {

    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ) = when {
        !phoneGranted -> this
        else -> prevState.onNext(oobeDone, true, pinDone, isContactsGranted, isNotificationPermissionGranted) // continue from the previous state with the phone permission set to true
    }

    /**
     * Skipping is refused: the state returns itself, so phone permission cannot be bypassed.
     */
    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ) = this

    override fun onError(errorCode: ErrorCode) = authenticationError(errorCode, this)
}

/*
 * After a SIM swap to a new account, routes to PhoneSmsPermissions if phone permission is missing,
 * and otherwise to GetStarted until onboarding is done; after that, and on skip, it stays here.
 */
package com.valsaro.visualvoicemail.oobe

object SimSwapNewAccount : OobeState("") {
    override fun onNext(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState = when {
        !phoneGranted -> PhoneSmsPermissions
        !oobeDone -> GetStarted
        else -> this
    }

    override fun onSkip(
        oobeDone: Boolean,
        phoneGranted: Boolean,
        pinDone: Boolean,
        isContactsGranted: Boolean,
        isNotificationPermissionGranted: Boolean
    ): OobeState =
        this

    /**
     * Errors go through authenticationError with this state.
     */
    override fun onError(errorCode: ErrorCode): OobeState =
        authenticationError(errorCode, SimSwapNewAccount)
}

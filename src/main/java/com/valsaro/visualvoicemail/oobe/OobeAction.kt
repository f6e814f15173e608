package com.valsaro.visualvoicemail.oobe

/**
 * The interface for handling onNext, onSkip and onError actions
 */
interface OobeAction {
    // onNext action.
    fun onNext(oobeDone: Boolean,
               phoneGranted: Boolean,
               pinDone: Boolean,
               isContactsGranted: Boolean,
               isNotificationPermissionGranted: Boolean): OobeState
    // onSkip action.
    fun onSkip(oobeDone: Boolean,
               phoneGranted: Boolean,
               pinDone: Boolean,
               isContactsGranted: Boolean,
               isNotificationPermissionGranted: Boolean): OobeState

    // onError action. error code to state
    fun onError(errorCode: ErrorCode): OobeState
}

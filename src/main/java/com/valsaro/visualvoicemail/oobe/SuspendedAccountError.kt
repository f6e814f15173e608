/*
 * A suspended-account error state with the supplied code. Both advancing and skipping return this
 * same instance, so the user can leave it only through onError, whose result comes from
 * authenticationError.
 */
package com.valsaro.visualvoicemail.oobe

class SuspendedAccountError(errorCode: ErrorCode) : OobeState(errorCode.oobeErrorCode) {

	override fun onError(errorCode: ErrorCode): OobeState = authenticationError(errorCode, this)

	override fun onNext(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState =
			this

	override fun onSkip(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState =
			this
}

/*
 * A service error state that takes its code from the supplied ErrorCode. Advancing returns
 * ServiceActivate, retrying activation rather than authentication, even though its errors are
 * mapped by authenticationError.
 */
package com.valsaro.visualvoicemail.oobe

class ServiceError(errorCode: ErrorCode) : OobeState(errorCode.oobeErrorCode) {

	override fun onError(errorCode: ErrorCode): OobeState = authenticationError(errorCode, this)

	override fun onNext(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState {
		return ServiceActivate
	}

	override fun onSkip(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState {
		return this
	}
}

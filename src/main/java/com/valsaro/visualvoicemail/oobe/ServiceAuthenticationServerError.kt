/*
 * A server-side authentication error state that takes its code from whichever ErrorCode the caller
 * supplies, so a new instance is built for each error. Advancing retries ServiceAuthentication,
 * and a skip keeps this instance.
 */
package com.valsaro.visualvoicemail.oobe

class ServiceAuthenticationServerError(errorCode: ErrorCode) : OobeState(errorCode.oobeErrorCode) {

	override fun onError(errorCode: ErrorCode): OobeState = authenticationError(errorCode, this)

	override fun onNext(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState {
		return ServiceAuthentication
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

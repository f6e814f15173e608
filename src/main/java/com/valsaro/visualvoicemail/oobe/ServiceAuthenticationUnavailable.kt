/*
 * An authentication-unavailable state whose code comes from the ErrorCode passed in; one call site
 * uses UnsupportedCarrier. Advancing retries ServiceAuthentication, a skip keeps this instance,
 * and errors go through authenticationError.
 */
package com.valsaro.visualvoicemail.oobe

class ServiceAuthenticationUnavailable(errorCode: ErrorCode) : OobeState(errorCode.oobeErrorCode) {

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

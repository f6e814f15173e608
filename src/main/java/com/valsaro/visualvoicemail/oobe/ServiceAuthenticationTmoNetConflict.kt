/*
 * An authentication error state that takes its code from the supplied ErrorCode. Advancing retries
 * ServiceAuthentication, and errors are remapped by authenticationError with this instance.
 */
package com.valsaro.visualvoicemail.oobe

class ServiceAuthenticationTmoNetConflict(errorCode: ErrorCode) : OobeState(errorCode.oobeErrorCode) {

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
		// A skip does not stay here. It builds a new ServiceAuthenticationUnavailable with
		// UnsupportedCarrier, so the user lands on the unsupported-carrier error instead.
		return ServiceAuthenticationUnavailable(ErrorCode.UnsupportedCarrier)
	}

}

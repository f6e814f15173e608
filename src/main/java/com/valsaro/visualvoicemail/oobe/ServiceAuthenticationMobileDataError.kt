/*
 * An error state for the no-mobile-data-network code. Advancing retries authentication via
 * ServiceAuthentication, a skip stays here, and any later error is remapped through
 * authenticationError with this state as the current one.
 */
package com.valsaro.visualvoicemail.oobe

object ServiceAuthenticationMobileDataError : OobeState(ErrorCode.NoMobileDataNetwork.oobeErrorCode) {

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

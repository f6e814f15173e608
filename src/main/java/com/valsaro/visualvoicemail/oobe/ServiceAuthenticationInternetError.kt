/*
 * An error state for the no-internet-connection code. Advancing sends the flow back to
 * ServiceAuthentication for another attempt, a skip leaves it unchanged, and new errors are routed
 * through authenticationError with this state.
 */
package com.valsaro.visualvoicemail.oobe

object ServiceAuthenticationInternetError : OobeState(ErrorCode.NoInternetConnection.oobeErrorCode) {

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

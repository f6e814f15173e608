/*
 * An error state for the wrong-data-SIM code.
 */
package com.valsaro.visualvoicemail.oobe

object ServiceAuthenticationErrorDataSim : OobeState(ErrorCode.WrongDataSim.oobeErrorCode) {

	/**
	 * A further error is absorbed here: the state returns itself and never calls
	 * authenticationError.
	 */
	override fun onError(errorCode: ErrorCode): OobeState = this

	override fun onNext(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState {
		// Advancing restarts the flow at GetStarted, whereas the other authentication error states
		// retry ServiceAuthentication.
		return GetStarted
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

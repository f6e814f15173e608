/*
 * An onboarding state with an empty error code. Advancing always ends the flow at Finished, a skip
 * leaves it here, and errors are mapped by authenticationError with this state passed along.
 */
package com.valsaro.visualvoicemail.oobe

object SecondRun : OobeState("") {

	override fun onError(errorCode: ErrorCode): OobeState {
		return authenticationError(errorCode, this)
	}

	override fun onNext(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState = Finished

	override fun onSkip(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState = this
}

/*
 * The authentication step of onboarding. Advancing always moves to ServiceActivate whatever the
 * flags say, a skip stays here, and errors are mapped by authenticationError with this state as
 * context.
 */
package com.valsaro.visualvoicemail.oobe

internal object ServiceAuthentication : OobeState("") {

	override fun onError(errorCode: ErrorCode): OobeState = authenticationError(errorCode, this)

	override fun onNext(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState =
			ServiceActivate

	override fun onSkip(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState = this
}

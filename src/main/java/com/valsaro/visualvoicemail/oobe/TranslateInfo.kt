/*
 * An informational step shown before authentication on non-MVNO flavors. Advancing always goes to
 * ServiceAuthentication, a skip stays here, and errors are mapped by authenticationError with this
 * state.
 */
package com.valsaro.visualvoicemail.oobe

internal object TranslateInfo : OobeState("") {

	override fun onError(errorCode: ErrorCode): OobeState = authenticationError(errorCode, this)

	override fun onNext(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState =
			ServiceAuthentication

	override fun onSkip(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState = this
}

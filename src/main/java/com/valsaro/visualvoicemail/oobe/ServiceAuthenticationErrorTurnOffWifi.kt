/*
 * An error state that carries the turn-off-Wi-Fi code. Advancing retries authentication by
 * returning ServiceAuthentication, a skip keeps the user here, and any new error is remapped by
 * authenticationError with this state passed in.
 */
package com.valsaro.visualvoicemail.oobe

object ServiceAuthenticationErrorTurnOffWifi : OobeState(ErrorCode.TurnOffWifi.oobeErrorCode) {

	override fun onError(errorCode: ErrorCode): OobeState =
			authenticationError(errorCode, this)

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

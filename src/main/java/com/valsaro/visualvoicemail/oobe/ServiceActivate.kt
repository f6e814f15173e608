/*
 * The activation step of onboarding. Its errors go through activationError rather than
 * authenticationError, and advancing picks the first setup task still pending.
 */
package com.valsaro.visualvoicemail.oobe

internal object ServiceActivate : OobeState("") {

	override fun onError(errorCode: ErrorCode): OobeState {
		return activationError(errorCode)
	}

	override fun onNext(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState =
			when {
				// The PIN is checked before the notification permission, so with both pending the
				// flow goes to PinNew. Finished is reached only when both flags are true.
				!pinDone -> PinNew
				!isNotificationPermissionGranted -> NotificationPermission
				else -> Finished
			}


	override fun onSkip(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState = this
}

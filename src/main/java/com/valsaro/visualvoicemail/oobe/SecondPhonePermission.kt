/*
 * An onboarding step that checks the phone permission a second time and carries the
 * mandatory-phone-permission error code. Only phoneGranted decides where it goes next, and a skip
 * keeps the flow on this step.
 */
package com.valsaro.visualvoicemail.oobe

import com.valsaro.visualvoicemail.utils.Constants

internal object SecondPhonePermission : OobeState(ErrorCode.MandatoryPhonePermission.oobeErrorCode) {

	override fun onError(errorCode: ErrorCode): OobeState {
		return authenticationError(errorCode, this)
	}

	override fun onNext(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState =
			if (phoneGranted) {
				// Once the permission is granted, the MVNO flavor goes straight to
				// ServiceAuthentication, while other flavors see TranslateInfo first.
				if (Constants.IS_MVNO_FLAVOR) {
					ServiceAuthentication
				} else {
					TranslateInfo
				}
			} else {
				// When the permission is still denied, this state is passed to BombOutChance.
				BombOutChance(this)
			}

	override fun onSkip(
			oobeDone: Boolean,
			phoneGranted: Boolean,
			pinDone: Boolean,
			isContactsGranted: Boolean,
			isNotificationPermissionGranted: Boolean
	): OobeState = this

}

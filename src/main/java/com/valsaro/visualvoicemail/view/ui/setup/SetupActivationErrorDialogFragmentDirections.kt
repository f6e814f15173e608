/*
 * Exposes the app's global setup navigation actions under this dialog's name. Each function passes
 * its arguments unchanged to the same-named function of SetupNavigationDirections and returns the
 * NavDirections it builds. The private constructor leaves only the companion functions usable.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.SetupNavigationDirections

class SetupActivationErrorDialogFragmentDirections private constructor() {
  companion object {
    /**
     * The empty-string default for errorCode matches the value
     * SetupActivationErrorDialogFragmentArgs uses when that key is absent.
     */
    fun actionGlobalSetupActivationErrorDialogFragment(errorMessage: Int,
        errorCode: String = ""): NavDirections = SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage, errorCode)

    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""): NavDirections =
        SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    /**
     * All three flags default to false, so a caller can set only the one that applies.
     */
    fun actionGlobalSetupVmAuthFailedFragment(isSimSwapFail: Boolean = false,
        sitFailureDialog: Boolean = false, tmoNetConflict: Boolean = false): NavDirections =
        SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(isSimSwapFail,
        sitFailureDialog, tmoNetConflict)

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)
  }
}

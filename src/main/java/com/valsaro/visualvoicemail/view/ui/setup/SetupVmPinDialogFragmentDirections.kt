/*
 * Exposes, as static-style calls, the global navigation actions reachable from the PIN dialog.
 * Each call passes its arguments unchanged to SetupNavigationDirections. The private constructor
 * leaves the companion object as the only way in.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.SetupNavigationDirections

class SetupVmPinDialogFragmentDirections private constructor() {
  companion object {
    /**
     * Defaults mirror the shared actions' optional arguments: an empty error code and false for
     * every flag, so callers pass only what differs.
     */
    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""):
        NavDirections = SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalSetupActivationErrorDialogFragment(errorMessage: Int, errorCode: String = ""):
        NavDirections =
        SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage, errorCode)

    fun actionGlobalSetupVmAuthFailedFragment(
      isSimSwapFail: Boolean = false,
      sitFailureDialog: Boolean = false,
      tmoNetConflict: Boolean = false
    ): NavDirections = SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(isSimSwapFail,
        sitFailureDialog, tmoNetConflict)
  }
}

/*
 * Exposes the same five global setup actions as SetupVmPinFailedDialogFragmentDirections, here
 * scoped to the PIN reset screen. Each one is a single delegation to SetupNavigationDirections.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.SetupNavigationDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class SetupVmPinResetFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""):
        NavDirections = SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    /**
     * dialogScenario is required and passed straight through.
     */
    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    /**
     * isSimSwap defaults to false when the caller omits it.
     */
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalSetupActivationErrorDialogFragment(errorMessage: Int, errorCode: String = ""):
        NavDirections = SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage,
        errorCode)

    fun actionGlobalSetupVmAuthFailedFragment(
        isSimSwapFail: Boolean = false,
        sitFailureDialog: Boolean = false,
        tmoNetConflict: Boolean = false
    ): NavDirections =
        SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(isSimSwapFail,
        sitFailureDialog, tmoNetConflict)
  }
}

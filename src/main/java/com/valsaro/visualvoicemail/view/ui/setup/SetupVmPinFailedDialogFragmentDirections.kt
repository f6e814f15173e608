/*
 * Offers the setup graph's global navigation actions from this dialog's scope. Each function
 * forwards its arguments unchanged to SetupNavigationDirections.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.SetupNavigationDirections

/**
 * Not instantiable from outside; callers use the companion functions.
 */
class SetupVmPinFailedDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""):
        NavDirections = SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    /**
     * errorMessage is an Int with no default, unlike errorCode.
     */
    fun actionGlobalSetupActivationErrorDialogFragment(errorMessage: Int, errorCode: String = ""):
        NavDirections = SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage,
        errorCode)

    /**
     * All three flags default to false and are passed to the wrapped action in the same order.
     */
    fun actionGlobalSetupVmAuthFailedFragment(
        isSimSwapFail: Boolean = false,
        sitFailureDialog: Boolean = false,
        tmoNetConflict: Boolean = false
    ): NavDirections =
        SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(isSimSwapFail,
        sitFailureDialog, tmoNetConflict)
  }
}

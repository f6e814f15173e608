/*
 * Exposes the setup flow's global navigation actions. Each companion function forwards its
 * arguments unchanged to SetupNavigationDirections and returns the NavDirections it builds.
 * Default parameters let callers omit the error code or any of the failure flags, and these
 * defaults are then passed on explicitly.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.SetupNavigationDirections

class CellularDataOffDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""): NavDirections =
        SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalSetupActivationErrorDialogFragment(
      errorMessage: Int,
      errorCode: String = ""
    ): NavDirections =
        SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage,
            errorCode)

    /**
     * The three flags default to false independently, so a caller can set only tmoNetConflict
     * while the other two stay false.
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

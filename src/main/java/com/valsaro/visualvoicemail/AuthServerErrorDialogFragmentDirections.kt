/*
 * Lists the global navigation actions that can be taken from the auth server error dialog. Each
 * one passes its arguments unchanged to the matching factory on SetupNavigationDirections.
 */
package com.valsaro.visualvoicemail

import androidx.navigation.NavDirections

class AuthServerErrorDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""): NavDirections =
        SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int) =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false) =
        SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    /**
     * errorMessage has no default, so callers must always supply it, while errorCode may be left
     * out and becomes "".
     */
    fun actionGlobalSetupActivationErrorDialogFragment(
      errorMessage: Int,
      errorCode: String = "",
    ) = SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage,
        errorCode)

    fun actionGlobalSetupVmAuthFailedFragment(
      isSimSwapFail: Boolean = false,
      sitFailureDialog: Boolean = false,
      tmoNetConflict: Boolean = false,
    ) = SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(isSimSwapFail,
        sitFailureDialog, tmoNetConflict)
  }
}

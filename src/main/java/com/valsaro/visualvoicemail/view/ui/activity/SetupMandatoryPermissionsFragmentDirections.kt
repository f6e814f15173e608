/*
 * Exposes the setup navigation graph's global actions under this fragment's name. Each function
 * passes its arguments unchanged to SetupNavigationDirections and returns the NavDirections it
 * builds, ready to be passed to a NavController. Where a caller leaves an argument out, the
 * default applies: an empty error code or false flags.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.SetupNavigationDirections

/**
 * The private constructor means no instance can be created; only the companion functions are used.
 */
class SetupMandatoryPermissionsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""): NavDirections =
        SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalSetupActivationErrorDialogFragment(errorMessage: Int, errorCode: String = ""):
        NavDirections =
        SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage,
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

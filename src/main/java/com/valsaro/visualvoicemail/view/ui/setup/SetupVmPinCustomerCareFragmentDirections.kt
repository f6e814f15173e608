/*
 * Gives this screen typed navigation actions to the setup graph's global destinations. Each
 * function forwards its arguments unchanged to SetupNavigationDirections and returns the
 * NavDirections that call builds. The private constructor leaves the companion functions as the
 * only entry point.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.SetupNavigationDirections

public class SetupVmPinCustomerCareFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""):
        NavDirections = SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    /**
     * dialogScenario has no default, so every caller must supply it.
     */
    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false):
        NavDirections = SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalSetupActivationErrorDialogFragment(
      errorMessage: Int,
      errorCode: String = "",
    ): NavDirections =
        SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage,
        errorCode)

    /**
     * All three flags default to false, so a call with no arguments passes false, false, false.
     */
    public fun actionGlobalSetupVmAuthFailedFragment(
      isSimSwapFail: Boolean = false,
      sitFailureDialog: Boolean = false,
      tmoNetConflict: Boolean = false,
    ): NavDirections =
        SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(isSimSwapFail,
        sitFailureDialog, tmoNetConflict)
  }
}

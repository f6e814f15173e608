/*
 * Exposes five global actions of the setup navigation graph for the suspended-account dialog. Each
 * method returns the NavDirections that SetupNavigationDirections builds for the same action, with
 * the arguments passed through unchanged.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.SetupNavigationDirections

class SuspendAccountDialogFragmentDirections private constructor() {
  companion object {
    /**
     * errorCode has a default, so callers that have only the errorMessage resource id can leave it
     * out.
     */
    fun actionGlobalSetupActivationErrorDialogFragment(
        errorMessage: Int,
        errorCode: String = "",
    ): NavDirections =
        SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(
            errorMessage,
            errorCode,
        )

    /**
     * All three flags default to false and are forwarded by position. Their order here must match
     * the order SetupNavigationDirections expects, or the values would be swapped silently.
     */
    fun actionGlobalSetupVmAuthFailedFragment(
        isSimSwapFail: Boolean = false,
        sitFailureDialog: Boolean = false,
        tmoNetConflict: Boolean = false,
    ): NavDirections =
        SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(
            isSimSwapFail,
            sitFailureDialog,
            tmoNetConflict,
        )

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap = isSimSwap)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""): NavDirections =
        SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)
  }
}

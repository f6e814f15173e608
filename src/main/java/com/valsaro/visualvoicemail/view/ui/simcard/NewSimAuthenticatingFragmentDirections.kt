/*
 * Exposes five global actions of the setup navigation graph for the new-SIM authenticating screen.
 * In each case it returns the NavDirections that SetupNavigationDirections builds, so the screen
 * can route to the activation-error, auth-failed, data-SIM, offline or auth-server-error
 * destinations.
 */
package com.valsaro.visualvoicemail.view.ui.simcard

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.SetupNavigationDirections

class NewSimAuthenticatingFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSetupActivationErrorDialogFragment(
        errorMessage: Int,
        errorCode: String = "",
    ): NavDirections =
        SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(
            errorMessage,
            errorCode,
        )

    /**
     * isSimSwapFail, sitFailureDialog and tmoNetConflict all default to false and are passed by
     * position. Reordering the parameters on either side would silently swap the flags.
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

    /**
     * errorCode has a default, so callers can omit it.
     */
    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""): NavDirections =
        SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)
  }
}

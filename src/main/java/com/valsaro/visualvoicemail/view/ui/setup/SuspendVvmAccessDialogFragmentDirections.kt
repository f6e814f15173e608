/*
 * Forwards to SetupNavigationDirections' global actions so this dialog can navigate to the shared
 * error and auth screens. The private constructor leaves only the companion functions, each
 * passing its arguments straight through.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import com.valsaro.visualvoicemail.SetupNavigationDirections

class SuspendVvmAccessDialogFragmentDirections private constructor() {
  companion object {
    /**
     * Omitted error codes are passed on as an empty string, and omitted flags in the last action
     * as false.
     */
    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = "") =
        SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int) =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalSetupActivationErrorDialogFragment(errorMessage: Int,
        errorCode: String = "") =
        SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage,
        errorCode)

    fun actionGlobalSetupVmAuthFailedFragment(isSimSwapFail: Boolean = false,
        sitFailureDialog: Boolean = false) =
        SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(isSimSwapFail,
        sitFailureDialog)
  }
}

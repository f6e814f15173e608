/*
 * Builds NavDirections for global actions by forwarding each call to SetupNavigationDirections,
 * passing every argument through unchanged. The private constructor leaves the companion functions
 * as the only way in. Optional arguments default to an empty errorCode and false flags.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import androidx.navigation.NavDirections

import com.valsaro.visualvoicemail.SetupNavigationDirections

class MainActivityDirections private constructor() {

    companion object {

        /**
         * Callers that leave out errorCode pass an empty string on to the destination.
         */
        fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""): NavDirections {
            return SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode = errorCode)
        }

        /**
         * dialogScenario has no default, so every caller has to choose one.
         */
        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections {
            return SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)
        }

        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections {
            return SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap = isSimSwap)
        }

        /**
         * errorMessage is required, while errorCode falls back to an empty string.
         */
        fun actionGlobalSetupActivationErrorDialogFragment(
            errorMessage: Int,
            errorCode: String = "",
        ): NavDirections {
            return SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(
                errorMessage = errorMessage,
                errorCode = errorCode,
            )
        }

        fun actionGlobalSetupVmAuthFailedFragment(
            isSimSwapFail: Boolean = false,
            sitFailureDialog: Boolean = false,
            tmoNetConflict: Boolean = false,
        ): NavDirections {
            return SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(
                isSimSwapFail = isSimSwapFail,
                sitFailureDialog = sitFailureDialog,
                tmoNetConflict = tmoNetConflict,
            )
        }
    }
}

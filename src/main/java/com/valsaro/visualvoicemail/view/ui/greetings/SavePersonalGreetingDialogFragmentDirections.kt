/*
 * Exposes the global navigation actions that are reachable from this dialog's destination. Each
 * function forwards its arguments unchanged to MainNavigationDirections and returns the
 * NavDirections it gets back. The private constructor means callers use only the companion
 * functions.
 */
package com.valsaro.visualvoicemail.view.ui.greetings

import androidx.navigation.NavDirections

class SavePersonalGreetingDialogFragmentDirections private constructor() {
    companion object {
        /**
         * isSimSwap defaults to false, so callers that omit it get the non-swap variant of the
         * action.
         */
        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
                com.valsaro.visualvoicemail.MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
                com.valsaro.visualvoicemail.MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        fun actionGlobalMainMandatoryPermissionsFragment():
                NavDirections =
                com.valsaro.visualvoicemail.MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalNotificationPermissionsFragment():
                NavDirections =
                com.valsaro.visualvoicemail.MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
                com.valsaro.visualvoicemail.MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

        fun actionGlobalStorageFullFragment(): NavDirections =
                com.valsaro.visualvoicemail.MainNavigationDirections.actionGlobalStorageFullFragment()

    }
}

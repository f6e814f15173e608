/*
 * Gives this screen's directions class factory functions, each forwarding to
 * MainNavigationDirections for an app-wide action: offline, data-SIM, app-update, storage-full and
 * permissions; the private constructor means only the companion object is used.
 */
package com.valsaro.visualvoicemail.view.ui.account

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class PremiumStandaloneLearnMoreFragmentDirections private constructor() {
    companion object {
        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
            MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

        /**
         * Omitting isSimSwap passes false, so callers get the non-swap variant of the data-SIM
         * dialog.
         */
        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
            MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        fun actionGlobalStorageFullFragment(): NavDirections =
            MainNavigationDirections.actionGlobalStorageFullFragment()

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()
    }
}

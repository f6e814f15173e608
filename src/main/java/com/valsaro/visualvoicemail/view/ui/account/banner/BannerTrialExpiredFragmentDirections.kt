/*
 * Navigation directions for the trial-expired banner, each forwarding unchanged to the matching
 * global action in MainNavigationDirections so this screen can reach app-wide destinations. The
 * private constructor leaves only the companion functions for use.
 */
package com.valsaro.visualvoicemail.view.ui.account.banner

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class BannerTrialExpiredFragmentDirections private constructor() {
    companion object {
        /**
         * isSimSwap defaults to false, so calling this with no argument yields the non-swap form
         * of the action.
         */
        fun actionGlobalSetDataSimDialog(
            isSimSwap: Boolean =
                false,
        ): NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
            MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        /**
         * dialogScenario is passed through as given, with no checking here.
         */
        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
            MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

        fun actionGlobalStorageFullFragment(): NavDirections =
            MainNavigationDirections.actionGlobalStorageFullFragment()
    }
}

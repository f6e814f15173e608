/*
 * Provides navigation directions for the trial-expiring banner. Each function forwards its
 * arguments unchanged to the matching global action in MainNavigationDirections, so this screen
 * can reach app-wide destinations. The private constructor means these functions are reached only
 * through the companion object.
 */
package com.valsaro.visualvoicemail.view.ui.account.banner

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class BannerTrialExpiringFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    /**
     * When the caller omits isSimSwap, false is passed on.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()
  }
}

/*
 * Exposes the app-wide navigation actions under this fragment's directions type by forwarding each
 * call, with its arguments unchanged, to MainNavigationDirections. The constructor is private, so
 * the companion functions are the only entry points. Each returns a NavDirections for the caller
 * to navigate with.
 */
package com.valsaro.visualvoicemail.view.ui.account.banner

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class BannerUpgradeStandaloneFragmentDirections private constructor() {
  companion object {
    /**
     * isSimSwap defaults to false when the caller omits it.
     */
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections = MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    fun actionGlobalNotificationPermissionsFragment(): NavDirections = MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections = MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalStorageFullFragment(): NavDirections = MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

/*
 * Exposes the app's global navigation actions under this dialog's name. Each function passes its
 * arguments unchanged to the MainNavigationDirections function of the same name and returns that
 * NavDirections. The private constructor leaves the companion functions as the only entry points.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class SitRefreshFailureDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean):
        NavDirections = 
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections = MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    /**
     * isSimSwap is false when the caller omits it.
     */
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

/*
 * Gives the activation error dialog access to the app-wide global actions only. It defines no
 * action of its own, and every function forwards its arguments to MainNavigationDirections and
 * returns the result.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class SitActivationErrorDialogFragmentDirections private constructor() {
  companion object {
    /**
     * Callers may omit isSimSwap, in which case it is false.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    /**
     * This Int, like the Boolean below, passes through unchanged without any check.
     */
    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean):
            NavDirections = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)
  }
}

/*
 * Collects the app-wide navigation actions reachable from the storage-full screen in a holder that
 * cannot be instantiated. Each companion function forwards its arguments to
 * MainNavigationDirections and returns that NavDirections unchanged, ready to hand to a
 * NavController.
 */
package com.valsaro.visualvoicemail.view.ui.storage

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

public class StorageFullFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    /**
     * Omitting isSimSwap yields false, so a bare call requests the non-swap form of the
     * set-data-SIM action.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

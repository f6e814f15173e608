/*
 * Exposes the app-wide navigation actions reachable from the data SIM dialog, each function
 * passing its arguments unchanged to MainNavigationDirections.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

/**
 * The private constructor means the class is never instantiated, and only its companion functions
 * are used.
 */
public class SetDataSimDialogDirections private constructor() {
  public companion object {
    /**
     * Omitting isSimSwap passes false, so the dialog advances setup after opening settings.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

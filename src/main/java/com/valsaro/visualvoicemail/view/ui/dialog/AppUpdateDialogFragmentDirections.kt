/*
 * Lists the navigation actions reachable from the update dialog, each delegating to the same-named
 * function on MainNavigationDirections, so destination ids and argument bundling are defined
 * there. The private constructor leaves only the companion functions to call.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

public class AppUpdateDialogFragmentDirections private constructor() {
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
     * isSimSwap defaults to false, so a call with no argument navigates as the non-swap case.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

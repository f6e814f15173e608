/*
 * Exposes the main graph's app-wide global actions for navigating away from the premium error
 * dialog. The class cannot be instantiated, and it holds no state of its own. Each companion
 * function passes its arguments unchanged to the matching MainNavigationDirections function and
 * returns the NavDirections that function builds.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

public class PremiumErrorDialogFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    /**
     * isSimSwap defaults to false when callers leave it out, and is passed on as given.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()
  }
}

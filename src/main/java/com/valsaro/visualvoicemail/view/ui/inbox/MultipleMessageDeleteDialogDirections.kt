/*
 * Exposes the app-wide global actions for the multiple message delete dialog. Every function
 * delegates to the matching MainNavigationDirections function with the same arguments and returns
 * its NavDirections, so this class holds no navigation data of its own.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.navigation.NavDirections

import com.valsaro.visualvoicemail.MainNavigationDirections

/**
 * Only the companion is usable, because the constructor is private.
 */
public class MultipleMessageDeleteDialogDirections private constructor() {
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
     * isSimSwap defaults to false when the caller omits it.
     */
    public fun actionGlobalSetDataSimDialog(
      isSimSwap: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

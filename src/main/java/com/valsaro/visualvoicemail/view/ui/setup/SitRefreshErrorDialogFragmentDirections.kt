/*
 * Exposes six global actions of the main navigation graph for the SIT refresh error dialog. Each
 * method passes its arguments unchanged to the MainNavigationDirections method of the same name
 * and returns the NavDirections it builds. Callers navigate from this screen without referring to
 * the main graph's class directly.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

/**
 * The private constructor leaves the companion object as the only way in; the class itself is
 * never instantiated.
 */
class SitRefreshErrorDialogFragmentDirections private constructor() {
  companion object {
    /**
     * isSimSwap defaults to false, so a call with no argument builds the plain data-SIM dialog
     * action. The value is forwarded by name.
     */
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap = isSimSwap)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)
  }
}

/*
 * Lets the new-SIM authenticating dialog reach six global actions of the main navigation graph.
 * Each method returns whatever MainNavigationDirections gives for the same action and arguments,
 * adding no logic of its own.
 */
package com.valsaro.visualvoicemail.view.ui.simcard

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class NewSimAuthenticatingDialogFragmentDirections private constructor() {
  companion object {
    /**
     * Called with no argument, isSimSwap is false.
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

    /**
     * updateRequired has no default and is passed straight through to the app-update dialog
     * action.
     */
    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)
  }
}

/*
 * Gives the account success dialog the app's global navigation actions and none of its own. Each
 * function forwards its arguments to MainNavigationDirections and returns that result unchanged.
 * The private constructor leaves the companion object as the only way in, and calls that omit
 * isSimSwap pass false.
 */
package com.valsaro.visualvoicemail.view.ui.account

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class AccountSuccessDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)
  }
}

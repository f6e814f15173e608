/*
 * Holds factory functions for the navigation actions that leave the account main screen, reached
 * only through the companion object because the constructor is private. The two account actions
 * wrap a local action ID and carry no arguments. Every global action is passed straight to
 * MainNavigationDirections, so it returns the same directions as calling that class directly.
 */
package com.valsaro.visualvoicemail.view.ui.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

class AccountMainFragmentDirections private constructor() {
  companion object {
    fun actionAccountFragmentToAccountVerifyDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_accountVerifyDialogFragment)

    fun actionAccountFragmentToAccountSuccessDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_accountSuccessDialogFragment)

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

    /**
     * Callers that omit isSimSwap pass false through to the global action.
     */
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)
  }
}

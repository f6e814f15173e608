/*
 * Exposes the app-wide global navigation actions to the subscription-updating dialog destination;
 * each companion function passes its arguments unchanged to the matching MainNavigationDirections
 * call and returns the resulting NavDirections for findNavController().navigate.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class AccountSubscriptionUpdatingDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    /**
     * isSimSwap defaults to false when the caller passes nothing.
     */
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

/*
 * Presents the main graph's global navigation actions as if they belonged to this dialog. Each
 * function passes its arguments unchanged to MainNavigationDirections and returns the resulting
 * NavDirections, which the caller hands to navigate(). The private constructor leaves the
 * companion object as the only way in.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class AccountSubscriptionUpdatedDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean):
        NavDirections = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    /**
     * isSimSwap defaults to false, so callers that are not handling a SIM swap can leave it out.
     */
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

/*
 * Exposes the main graph's global navigation actions for the voicemail on/off verify dialog. Each
 * companion function passes its arguments unchanged to the matching MainNavigationDirections
 * function and returns the NavDirections that function builds. The private constructor leaves the
 * companion functions as the only way to use the class.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.navigation.NavDirections

import com.valsaro.visualvoicemail.MainNavigationDirections

class OnOffVvmVerifyDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    /**
     * dialogScenario is passed through as a raw Int, with no check on its value.
     */
    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

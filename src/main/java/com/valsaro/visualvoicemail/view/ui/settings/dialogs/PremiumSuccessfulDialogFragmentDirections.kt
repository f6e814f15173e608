/*
 * Gives this dialog its own entry point to the app's global navigation actions. Each method only
 * forwards its arguments to the matching MainNavigationDirections factory and returns the
 * NavDirections it builds. The private constructor leaves the companion object as the only way in.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class PremiumSuccessfulDialogFragmentDirections private constructor() {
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
     * When a caller omits isSimSwap, false is passed on.
     */
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
      MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalStorageFullFragment(): NavDirections =
      MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

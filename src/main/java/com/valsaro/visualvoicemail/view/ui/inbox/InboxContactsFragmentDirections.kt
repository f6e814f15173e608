/*
 * Navigation directions that can be used from the inbox contacts dialog. Each factory passes its
 * arguments unchanged to the matching global action on MainNavigationDirections and returns that
 * NavDirections. The private constructor makes the companion object the only way in.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class InboxContactsFragmentDirections private constructor() {
  companion object {
    /**
     * Callers may omit isSimSwap, and false is then passed through.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public
        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

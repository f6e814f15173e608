/*
 * Offers the new-SIM-detected dialog the same six main-graph global actions that the other
 * main-graph direction classes here expose. Each method delegates to MainNavigationDirections with
 * its arguments unchanged and returns the resulting NavDirections.
 */
package com.valsaro.visualvoicemail.view.ui.simcard

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

/**
 * A private constructor means all access goes through the companion object.
 */
class NewSimDetectedDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap = isSimSwap)

    /**
     * dialogScenario has no default and is forwarded unchanged, so every caller must choose a
     * scenario.
     */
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

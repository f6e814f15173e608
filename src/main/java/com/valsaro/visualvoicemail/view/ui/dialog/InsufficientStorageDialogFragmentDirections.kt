/*
 * Exposes the app-wide global navigation actions from the storage dialog's scope. Every method is
 * a one-line pass-through to the MainNavigationDirections factory of the same name, so any change
 * to an action's arguments there must be made here too. The private constructor leaves the
 * companion methods as the only way to use the class.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class InsufficientStorageDialogFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
            MainNavigationDirections.actionGlobalAppUpdateDialogFragment(
                updateRequired,
            )

        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections = MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalNotificationPermissionsFragment(): NavDirections = MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
            MainNavigationDirections.actionGlobalOfflineDialogFragment(
                dialogScenario,
            )

        fun actionGlobalStorageFullFragment(): NavDirections = MainNavigationDirections.actionGlobalStorageFullFragment()
    }
}

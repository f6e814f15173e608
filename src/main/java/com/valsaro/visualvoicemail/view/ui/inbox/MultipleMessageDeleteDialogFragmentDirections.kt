/*
 * Forwards every global navigation action for the multiple-message delete dialog to
 * MainNavigationDirections, returning its NavDirections unchanged. Code in this dialog can
 * therefore navigate to app-wide screens, such as the update, permission, offline or storage-full
 * destinations, with a class named after the dialog itself.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

/**
 * Not meant to be instantiated; the private constructor leaves only the companion's static-style
 * calls.
 */
class MultipleMessageDeleteDialogFragmentDirections private constructor() {
    companion object {
        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
            MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        /**
         * The scenario integer is not checked here and goes to the offline dialog as given.
         */
        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
            MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

        fun actionGlobalStorageFullFragment(): NavDirections =
            MainNavigationDirections.actionGlobalStorageFullFragment()
    }
}

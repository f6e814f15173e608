/*
 * Exposes the navigation graph's global actions from this dialog. Each function passes its
 * arguments unchanged to the matching MainNavigationDirections builder and returns the
 * NavDirections it produces. Because the constructor is private, the companion object is the only
 * entry point.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class CannotTranslateDialogDirections private constructor() {
    companion object {
        /**
         * isSimSwap defaults to false when the caller omits it, while updateRequired below has no
         * default and must always be passed.
         */
        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
                MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
                MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
                MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
                MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
                MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

        fun actionGlobalStorageFullFragment(): NavDirections =
                MainNavigationDirections.actionGlobalStorageFullFragment()
    }
}

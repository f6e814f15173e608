/*
 * Exposes the navigation graph's global actions from this dialog by delegating each one to the
 * matching MainNavigationDirections factory. The private constructor leaves the companion
 * functions as the only entry points.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class BuyPremiumConfirmDialogFragmentDirections private constructor() {
    companion object {
        /**
         * updateRequired is forwarded unchanged as the app-update action's argument.
         */
        fun actionGlobalAppUpdateDialogFragment(
            updateRequired: Boolean
        ): NavDirections = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(
            updateRequired
        )

        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections = 
                MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalNotificationPermissionsFragment(): NavDirections = 
                MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        /**
         * dialogScenario is passed through as-is, so the offline dialog receives the same integer.
         */
        fun actionGlobalOfflineDialogFragment(
            dialogScenario: Int
        ): NavDirections = MainNavigationDirections.actionGlobalOfflineDialogFragment(
            dialogScenario)

        fun actionGlobalStorageFullFragment(): NavDirections = 
                MainNavigationDirections.actionGlobalStorageFullFragment()
    }
}

/*
 * Gives the prepaid upgrade dialog its own entry point to the app's global navigation actions.
 * Each method just forwards its arguments to the matching MainNavigationDirections factory and
 * returns the resulting NavDirections. The private constructor leaves the companion object as the
 * only way to reach them.
 */
package com.valsaro.visualvoicemail.view.ui.settings.dialogs

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class PrepaidUpgradeDialogFragmentDirections private constructor() {
    companion object {
        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
            MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        /**
         * dialogScenario is passed on unchanged.
         */
        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
            MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

        /**
         * If the caller omits isSimSwap, false is forwarded.
         */
        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalStorageFullFragment(): NavDirections =
            MainNavigationDirections.actionGlobalStorageFullFragment()
    }
}

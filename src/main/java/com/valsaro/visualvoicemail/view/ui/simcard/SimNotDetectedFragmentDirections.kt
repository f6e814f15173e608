/*
 * Exposes the app-wide global navigation actions under this screen's own directions name. Each
 * function passes its arguments unchanged to the matching MainNavigationDirections factory and
 * returns that NavDirections. The private constructor leaves the companion functions as the only
 * entry points.
 */
package com.valsaro.visualvoicemail.view.ui.simcard

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

class SimNotDetectedFragmentDirections private constructor() {
    companion object {

        /**
         * Called without an argument, isSimSwap defaults to false.
         */
        fun actionGlobalSetDataSimDialog(
            isSimSwap: Boolean = false
        ): NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalStorageFullFragment(): NavDirections = MainNavigationDirections.actionGlobalStorageFullFragment()

        fun actionGlobalNotificationPermissionsFragment():
            NavDirections = MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        fun actionGlobalMainMandatoryPermissionsFragment():
            NavDirections = MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        /**
         * updateRequired is passed through unchanged; the target destination decides what it
         * means.
         */
        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean):
            NavDirections = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        /**
         * dialogScenario is an opaque Int handed straight to the global action.
         */
        fun actionGlobalOfflineDialogFragment(dialogScenario: Int):
                NavDirections = MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)
    }
}

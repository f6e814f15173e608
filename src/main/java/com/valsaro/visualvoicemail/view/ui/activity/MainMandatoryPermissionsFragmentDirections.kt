/*
 * Builds NavDirections for global actions by forwarding each call to MainNavigationDirections,
 * passing arguments through unchanged. The private constructor leaves the companion functions as
 * the only entry point. Only isSimSwap has a default, false; updateRequired and dialogScenario
 * must be given by the caller.
 */
package com.valsaro.visualvoicemail.view.ui.activity

import androidx.navigation.NavDirections

import com.valsaro.visualvoicemail.MainNavigationDirections

class MainMandatoryPermissionsFragmentDirections private constructor() {

    companion object {

        /**
         * updateRequired has no default, so every caller has to say whether the update is
         * required.
         */
        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections {
            return MainNavigationDirections.actionGlobalAppUpdateDialogFragment(
                updateRequired = updateRequired,
            )
        }

        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections {
            return MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()
        }

        fun actionGlobalNotificationPermissionsFragment(): NavDirections {
            return MainNavigationDirections.actionGlobalNotificationPermissionsFragment()
        }

        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections {
            return MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)
        }

        /**
         * Omitting isSimSwap passes false on to the destination.
         */
        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections {
            return MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap = isSimSwap)
        }

        fun actionGlobalStorageFullFragment(): NavDirections {
            return MainNavigationDirections.actionGlobalStorageFullFragment()
        }
    }
}

/*
 * Builds NavDirections for leaving the language settings screen. The global actions forward their
 * arguments unchanged to MainNavigationDirections, and the single local action wraps its action
 * id. The private constructor means only the companion functions are used.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

class LanguageSettingsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
            MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

        /**
         * isSimSwap defaults to false when the caller omits it.
         */
        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalStorageFullFragment(): NavDirections =
            MainNavigationDirections.actionGlobalStorageFullFragment()

        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
            MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        /**
         * ActionOnlyNavDirections carries only the action id, with no argument bundle.
         */
        fun actionLanguageSettingsFragmentToAppLanguageFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_languageSettingsFragment_to_appLanguageFragment)
    }
}

/*
 * Offers the app's global navigation actions from the translation-failed dialog's destination.
 * Each call is forwarded unchanged to MainNavigationDirections, so this dialog navigates with the
 * same NavDirections as the main graph. The private constructor leaves only the companion
 * functions to call.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.navigation.NavDirections

import com.valsaro.visualvoicemail.MainNavigationDirections

class TranslationFailedDialogDirections private constructor() {
    companion object {
        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean):
                NavDirections = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        fun actionGlobalNotificationPermissionsFragment():
                NavDirections = MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        /**
         * Callers that omit isSimSwap get false, which is forwarded like any passed value.
         */
        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false):
                NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalMainMandatoryPermissionsFragment():
                NavDirections = MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalStorageFullFragment():
                NavDirections = MainNavigationDirections.actionGlobalStorageFullFragment()

        /**
         * dialogScenario is passed through without any range check here.
         */
        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
            MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)
    }
}

/*
 * Exposes the app-wide navigation actions from this screen by passing each call, with the same
 * arguments, to MainNavigationDirections. The private constructor leaves the companion as the only
 * entry point.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import com.valsaro.visualvoicemail.MainNavigationDirections

class TranslateLanguageFragmentDirections private constructor() {
    companion object {
      /**
       * isSimSwap defaults to false, so callers can omit it.
       */
      fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false) = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

      fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean) = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

      fun actionGlobalMainMandatoryPermissionsFragment() = MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

      fun actionGlobalNotificationPermissionsFragment() = MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

      fun actionGlobalOfflineDialogFragment(dialogScenario: Int) = MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

      fun actionGlobalStorageFullFragment() = MainNavigationDirections.actionGlobalStorageFullFragment()
    }
}

/*
 * Builds the NavDirections that the settings screen can pass to navigate, covering both its own
 * actions and the app-wide global actions. Functions that wrap a settings action take no arguments
 * and return an ActionOnlyNavDirections holding only the action id. The global ones hand their
 * arguments to MainNavigationDirections. The private constructor leaves the companion functions as
 * the only way to get these objects.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Each call creates a new object. The id must match an action defined on the settings
     * destination, or navigate called from there rejects it.
     */
    public fun actionSettingsFragmentToOnOffVvmVerifyDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_onOffVvmVerifyDialogFragment)

    public fun actionSettingsFragmentToOnOffVvmSuccessDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_onOffVvmSuccessDialogFragment)

    public fun actionSettingsFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_aboutFragment)

    /**
     * This function and the next two are the ones SettingsFragment uses for its rows.
     */
    public fun actionSettingsFragmentToGreetingsPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_greetingsPinFragment)

    public fun actionSettingsFragmentToVmTranscriptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_VmTranscriptionsFragment)

    public fun actionSettingsFragmentToLanguageSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_languageSettingsFragment)

    public fun actionSettingsFragmentToAccountMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_accountMainFragment)

    /**
     * isSimSwap defaults to false when callers omit it and is passed on unchanged.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    /**
     * dialogScenario is forwarded as is, with no range check here.
     */
    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean):
            NavDirections = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)
  }
}

/*
 * Gives the voicemail-transcriptions screen the same global navigation builders, each passing its
 * arguments unchanged to MainNavigationDirections. It also adds one action of its own that leads
 * to the email settings screen. The private constructor leaves only the companion functions
 * usable, and each returns a NavDirections to hand to a NavController.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

class VmTranscriptionsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    /**
     * The scenario is passed through as a raw Int with no checking here.
     */
    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    /**
     * Carries no arguments. The navigation graph resolves the target from this action id, so it
     * works only while the current destination defines that action.
     */
    fun actionVmTranscriptionsFragmentToEmailSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vmTranscriptionsFragment_to_emailSettingsFragment)
  }
}

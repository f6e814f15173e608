/*
 * Builds the navigation actions for the voicemail PIN change screen. All but one delegate to the
 * global actions in MainNavigationDirections with the same arguments, and the private constructor
 * means they are reached only through the companion object.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

class ChangeVmPinFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    /**
     * The one action that belongs to this screen, leading to the PIN change failure dialog;
     * ActionOnlyNavDirections carries only the action id and no arguments.
     */
    public fun actionChangeVmPinFragmentToPinChangeFailDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeVmPinFragment_to_pinChangeFailDialogFragment)

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    /**
     * dialogScenario is passed through unchanged; its meaning is decided by the offline dialog.
     */
    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

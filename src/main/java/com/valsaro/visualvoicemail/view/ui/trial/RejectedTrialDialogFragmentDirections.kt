/*
 * Gives the rejected-trial dialog the same global navigation actions as the rest of the graph.
 * Each is a one-line delegation to MainNavigationDirections that passes its arguments straight
 * through. The private constructor leaves the class usable only as a namespace for its companion.
 */
package com.valsaro.visualvoicemail.view.ui.trial

import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections

public class RejectedTrialDialogFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    /**
     * dialogScenario is handed through untouched; no range checking happens here.
     */
    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

/*
 * Builds NavDirections for every navigation out of GreetingsPinFragment through static-style
 * companion functions. The global actions only delegate to MainNavigationDirections and pass their
 * arguments through unchanged. The two local actions wrap an action id in ActionOnlyNavDirections,
 * which carries no arguments, and GreetingsPinFragment passes their results to navigate.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

class GreetingsPinFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    /**
     * isSimSwap defaults to false when the caller omits it.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    /**
     * Used when the greetings row is tapped; it is valid only while the current destination is
     * greetingsPinFragment.
     */
    public fun actionGreetingsPinFragmentToGreetingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_greetingsPinFragment_to_greetingsFragment)

    public fun actionGreetingsPinFragmentToChangeVmPin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_greetingsPinFragment_to_changeVmPin)

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)
  }
}

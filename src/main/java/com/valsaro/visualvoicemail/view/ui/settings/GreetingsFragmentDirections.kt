/*
 * Builds the navigation actions for the greetings screen. Two lead to screens local to it, the
 * personal greeting and the new recording screen, and the rest delegate to the global actions in
 * MainNavigationDirections. Only the personal greeting action carries an argument, so it has its
 * own NavDirections type that packs that value into a Bundle.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

class GreetingsFragmentDirections private constructor() {
  /**
   * As a data class, two actions with the same messagesPosition are equal.
   */
  public data class ActionGreetingsFragmentToPersonalGreetingFragment(
    public val messagesPosition: Int = 0
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_greetingsFragment_to_personalGreetingFragment

    /**
     * A fresh Bundle is built on every read, keyed by the argument name; messagesPosition 3 yields
     * a bundle holding messagesPosition = 3.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("messagesPosition", this.messagesPosition)
        return result
      }
  }

  companion object {
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public
        fun actionGreetingsFragmentToPersonalGreetingFragment(messagesPosition: Int = 0):
        NavDirections = ActionGreetingsFragmentToPersonalGreetingFragment(messagesPosition)

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    /**
     * Carries no arguments, so only the action id is needed.
     */
    public fun actionGreetingsFragmentToRecordNewGreetingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_greetingsFragment_to_recordNewGreetingFragment)
  }
}

/*
 * Builds the navigation actions that leave the personal greetings screen. These are the global
 * actions, forwarded to MainNavigationDirections, plus one action to record a new greeting and one
 * to the greeting delete dialog. The delete action is a data class whose arguments property packs
 * greetingId, greetingPosition and isOpenThroughSwipe into a new Bundle on each read, so equal
 * argument values give equal directions. The record action carries no arguments.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

class PersonalGreetingsFragmentDirections private constructor() {
  data class ActionPersonalGreetingListFragmentToGreetingDeleteDialogFragment(
    val greetingId: Long,
    val greetingPosition: Int,
    val isOpenThroughSwipe: Boolean
  ) : NavDirections {
    /**
     * The action id is fixed, and only the arguments differ between instances.
     */
    override val actionId: Int =
        R.id.action_personalGreetingListFragment_to_greetingDeleteDialogFragment

    override val arguments: Bundle
      get() {
        // These keys must match the argument names declared for the delete dialog destination, or
        // the values will not reach it.
        val result = Bundle()
        result.putLong("greetingId", this.greetingId)
        result.putInt("greetingPosition", this.greetingPosition)
        result.putBoolean("isOpenThroughSwipe", this.isOpenThroughSwipe)
        return result
      }
  }

  companion object {
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    fun actionPersonalGreetingListFragmentToGreetingDeleteDialogFragment(
      greetingId: Long,
      greetingPosition: Int,
      isOpenThroughSwipe: Boolean
    ): NavDirections =
        ActionPersonalGreetingListFragmentToGreetingDeleteDialogFragment(greetingId,
        greetingPosition, isOpenThroughSwipe)

    /**
     * ActionOnlyNavDirections wraps only the action id and carries an empty argument bundle.
     */
    fun actionPersonalGreetingsFragmentToRecordNewGreetingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalGreetingsFragment_to_recordNewGreetingFragment)
  }
}

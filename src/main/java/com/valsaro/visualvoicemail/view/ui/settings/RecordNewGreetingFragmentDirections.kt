/*
 * Pairs navigation action ids from the greeting-recording screen with the argument Bundles their
 * destinations receive. Each nested data class implements NavDirections, so it holds its arguments
 * as typed properties and writes them into a new Bundle whenever arguments is read. The companion
 * functions build these objects and return them as plain NavDirections, so callers deal only with
 * the interface. The global actions are not built here; they forward to MainNavigationDirections.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

/**
 * The private constructor stops anyone creating the outer class, so it serves only as a namespace
 * for the nested direction types and the companion factories.
 */
class RecordNewGreetingFragmentDirections private constructor() {
  public data class ActionRecordNewGreetingFragmentToGreetingConfirmAlertDialogFragment(
    public val greetingType: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_recordNewGreetingFragment_to_greetingConfirmAlertDialogFragment

    /**
     * The getter makes a new Bundle on every read, so changing a returned Bundle has no effect on
     * later reads; the key string must match the argument name the destination reads.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("greetingType", this.greetingType)
        return result
      }
  }

  public data class ActionRecordNewGreetingFragmentToGreetingDeleteDialogFragment(
    public val greetingId: Long,
    public val greetingPosition: Int,
    public val isOpenThroughSwipe: Boolean
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_recordNewGreetingFragment_to_greetingDeleteDialogFragment

    /**
     * Each value goes in under its own typed put call; for example greetingId 42, greetingPosition
     * 3 and isOpenThroughSwipe true give a Bundle with long 42, int 3 and boolean true.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putLong("greetingId", this.greetingId)
        result.putInt("greetingPosition", this.greetingPosition)
        result.putBoolean("isOpenThroughSwipe", this.isOpenThroughSwipe)
        return result
      }
  }

  public data class ActionRecordNewGreetingFragmentToSaveGreetingDialogFragment(
    public val greetingType: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_recordNewGreetingFragment_to_saveGreetingDialogFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("greetingType", this.greetingType)
        return result
      }
  }

  public data class ActionRecordNewGreetingFragmentToSavePersonalGreetingDialogFragment(
    public val currentGreetingName: String,
    public val isGreetingRename: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_recordNewGreetingFragment_to_savePersonalGreetingDialogFragment

    /**
     * The flag is always written, even at its default of false, so the destination finds both keys
     * whether or not the caller passed it.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("isGreetingRename", this.isGreetingRename)
        result.putString("currentGreetingName", this.currentGreetingName)
        return result
      }
  }

  public companion object {
    public fun actionRecordNewGreetingFragmentToSavePersonalGreetingDialogFragment(
      currentGreetingName: String,
      isGreetingRename: Boolean = false
    ): NavDirections =
        ActionRecordNewGreetingFragmentToSavePersonalGreetingDialogFragment(currentGreetingName, isGreetingRename)

    public fun actionRecordNewGreetingFragmentToSaveGreetingDialogFragment(greetingType: String):
        NavDirections = ActionRecordNewGreetingFragmentToSaveGreetingDialogFragment(greetingType)

    /**
     * This action carries no arguments, so it uses ActionOnlyNavDirections with only the action id
     * and no data class.
     */
    public fun actionRecordNewGreetingFragmentToMicrophonePermissionsDialogFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_recordNewGreetingFragment_to_microphonePermissionsDialogFragment)

    public fun actionRecordNewGreetingFragmentToGreetingDeleteDialogFragment(
      greetingId: Long,
      greetingPosition: Int,
      isOpenThroughSwipe: Boolean
    ): NavDirections =
        ActionRecordNewGreetingFragmentToGreetingDeleteDialogFragment(greetingId, greetingPosition,
        isOpenThroughSwipe)

    public fun actionRecordNewGreetingFragmentToGreetingConfirmAlertDialogFragment(greetingType:
        String): NavDirections =
        ActionRecordNewGreetingFragmentToGreetingConfirmAlertDialogFragment(greetingType)

    /**
     * The global actions below forward to MainNavigationDirections, so this screen reaches
     * app-wide destinations through the same companion; their ids and argument handling are
     * defined there.
     */
    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean):
        NavDirections = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int):
        NavDirections = MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()

    /**
     * isSimSwap defaults to false here as well, so a call with no argument passes false on.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()
  }
}

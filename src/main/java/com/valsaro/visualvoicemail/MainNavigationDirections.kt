/*
 * Builds NavDirections for the main graph's global actions by pairing each action id with a Bundle
 * of its arguments. Actions that take arguments get a data class whose arguments getter builds a
 * fresh Bundle on every read. Actions without arguments use ActionOnlyNavDirections. Callers use
 * the companion factories, since the outer class has a private constructor.
 */
package com.valsaro.visualvoicemail

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainNavigationDirections private constructor() {
  /**
   * Equality depends on dialogScenario alone, because actionId and arguments are declared in the
   * class body.
   */
  data class ActionGlobalOfflineDialogFragment(
    val dialogScenario: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_offlineDialogFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // dialogScenario has no default, so every caller must choose a scenario value.
        result.putInt("dialogScenario", this.dialogScenario)
        return result
      }
  }

  data class ActionGlobalSetDataSimDialog(
    val isSimSwap: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_setDataSimDialog

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // isSimSwap defaults to false, so the Bundle always holds this key even when the caller
        // passes nothing.
        result.putBoolean("isSimSwap", this.isSimSwap)
        return result
      }
  }

  data class ActionGlobalAppUpdateDialogFragment(
    val updateRequired: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_appUpdateDialogFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The key is "update_required", not the property's camelCase name, so the destination must
        // read exactly this key.
        result.putBoolean("update_required", this.updateRequired)
        return result
      }
  }

  companion object {
    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        ActionGlobalSetDataSimDialog(isSimSwap)

    fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        ActionGlobalAppUpdateDialogFragment(updateRequired)

    /**
     * ActionOnlyNavDirections carries only the action id, and its arguments are an empty Bundle.
     */
    fun actionGlobalMainMandatoryPermissionsFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_global_mainMandatoryPermissionsFragment)

    fun actionGlobalNotificationPermissionsFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_global_notificationPermissionsFragment)

    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        ActionGlobalOfflineDialogFragment(dialogScenario)

    fun actionGlobalStorageFullFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_storageFullFragment)
  }
}

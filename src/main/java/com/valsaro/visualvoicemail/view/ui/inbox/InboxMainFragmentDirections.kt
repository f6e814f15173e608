/*
 * Builds the NavDirections objects the inbox screen hands to the navigation controller: each one
 * names an action id and, where needed, the arguments for the destination. Actions without
 * arguments are wrapped in ActionOnlyNavDirections. The two actions that take values get their own
 * data classes, which pack those values into a Bundle under fixed string keys. The global actions
 * are forwarded to MainNavigationDirections, so callers on this screen can reach them under the
 * same names. The receiving screen must read the same keys; for example, MessageDeleteDialogArgs
 * reads "messageId".
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

/**
 * The private constructor means the class is never instantiated; all use goes through the
 * companion object and the nested classes.
 */
class InboxMainFragmentDirections private constructor() {
  /**
   * Equality comes from the three argument values only, since actionId is not a constructor
   * parameter. The defaults (position 0, both notification strings null) let a plain tap in the
   * list pass just a position.
   */
  public data class ActionInboxMainFragmentToInboxDetailPagerFragment(
    public val messagesPosition: Int = 0,
    public val notificationMessageAction: String? = null,
    public val notificationMessageId: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_inboxMainFragment_to_inboxDetailPagerFragment
    /**
     * A fresh Bundle is built on every read. putString stores null when a notification field is
     * absent, so all three keys are always present in the bundle.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These key strings must match the names the detail pager reads, or the values arrive
        // missing.
        result.putInt("messagesPosition", this.messagesPosition)
        result.putString("notificationMessageAction", this.notificationMessageAction)
        result.putString("notificationMessageId", this.notificationMessageId)
        return result
      }
  }

  /**
   * messageId has no default, so every delete request must name the message it targets.
   */
  public data class ActionInboxMainFragmentToMessageDeleteDialog(
    public val messageId: Long,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_inboxMainFragment_to_messageDeleteDialog
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("messageId", this.messageId)
        return result
      }
  }

  public companion object {
    public fun actionInboxMainFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inboxMainFragment_to_aboutFragment)

    public fun actionInboxMainFragmentToAccountMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inboxMainFragment_to_accountMainFragment)

    public fun actionInboxMainFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inboxMainFragment_to_settingsFragment)

    public fun actionInboxMainFragmentToImportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inboxMainFragment_to_importFragment)

    public fun actionInboxMainFragmentToInboxContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inboxMainFragment_to_inboxContactsFragment)

    /**
     * Uses the same defaults as the data class constructor, so calling it with no arguments gives
     * position 0 and no notification data.
     */
    public fun actionInboxMainFragmentToInboxDetailPagerFragment(
      messagesPosition: Int = 0,
      notificationMessageAction: String? = null,
      notificationMessageId: String? = null,
    ): NavDirections = ActionInboxMainFragmentToInboxDetailPagerFragment(
      messagesPosition,
      notificationMessageAction,
      notificationMessageId
    )

    public fun actionInboxMainFragmentToMessageDeleteDialog(messageId: Long): NavDirections =
        ActionInboxMainFragmentToMessageDeleteDialog(messageId)

    public fun actionInboxMainFragmentToRejectedTrialDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inboxMainFragment_to_rejectedTrialDialogFragment)

    public fun actionInboxMainFragmentToTrialDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inboxMainFragment_to_trialDialogFragment)

    public fun actionInboxMainFragmentToMultipleMessageDeleteDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inboxMainFragment_to_multipleMessageDeleteDialog)

    /**
     * isSimSwap defaults to false and is passed on unchanged.
     */
    public fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

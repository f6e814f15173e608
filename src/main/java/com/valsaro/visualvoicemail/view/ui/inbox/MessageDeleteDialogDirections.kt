/*
 * Gives the message delete dialog's navigation scope access to the app's global actions. Each of
 * the six factory functions forwards its argument unchanged to the function of the same name on
 * MainNavigationDirections and returns the NavDirections that function builds, so any navigation
 * target change happens there and not here.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.navigation.NavDirections

import com.valsaro.visualvoicemail.MainNavigationDirections

/**
 * The constructor is private, so this class is only used through its companion functions.
 */
public class MessageDeleteDialogDirections private constructor() {
  public companion object {
    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    /**
     * dialogScenario is passed through as a raw Int and is not checked here.
     */
    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    /**
     * A call with no argument builds the action with isSimSwap set to false.
     */
    public fun actionGlobalSetDataSimDialog(
      isSimSwap: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

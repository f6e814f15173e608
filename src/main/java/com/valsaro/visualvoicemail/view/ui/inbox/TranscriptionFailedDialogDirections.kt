/*
 * Lets code in the transcription failed dialog's navigation scope reach the app's global actions.
 * Each function returns the NavDirections built by the MainNavigationDirections function of the
 * same name, passing any argument through unchanged.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import androidx.navigation.NavDirections

import com.valsaro.visualvoicemail.MainNavigationDirections

/**
 * The private constructor prevents instances, so callers use the companion functions directly.
 */
public class TranscriptionFailedDialogDirections private constructor() {
  public companion object {
    public fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
        MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

    public fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

    public fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

    public fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    /**
     * Omitting isSimSwap builds the action with false.
     */
    public fun actionGlobalSetDataSimDialog(
      isSimSwap: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    public fun actionGlobalStorageFullFragment(): NavDirections =
        MainNavigationDirections.actionGlobalStorageFullFragment()
  }
}

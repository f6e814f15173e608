/*
 * Builds the NavDirections values that the setup main screen hands to navigation to open the next
 * destination or dialog. Each value pairs an action id with an argument Bundle. The two nested
 * data classes cover the actions from this screen that take arguments. Argument-free actions use
 * ActionOnlyNavDirections. Global actions are passed on to SetupNavigationDirections, so this
 * class and the shared set return the same objects.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.SetupNavigationDirections

/**
 * The private constructor means no instance is ever made; callers use only the companion functions
 * and the nested classes.
 */
class SetupMainFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same message id and code are equal and hash alike.
   */
  data class ActionSetupMainFragmentToSetupActivationErrorDialogFragment(
    val errorMessage: Int,
    val errorCode: String = ""
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_setupMainFragment_to_setupActivationErrorDialogFragment

    /**
     * A fresh Bundle is built on every read, so changing one returned Bundle does not touch later
     * reads. The keys are the property names, so the receiving side must read these exact strings.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("errorMessage", this.errorMessage)
        // errorCode defaults to an empty string rather than null, so this key is always present as
        // a non-null String.
        result.putString("errorCode", this.errorCode)
        return result
      }
  }

  /**
   * All three flags default to false, so a bare call sends three false values.
   */
  data class ActionSetupMainFragmentToSetupAuthFailedDialogFragment(
    val isSimSwapFail: Boolean = false,
    val sitFailureDialog: Boolean = false,
    val tmoNetConflict: Boolean = false
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_setupMainFragment_to_setupAuthFailedDialogFragment

    /**
     * Every flag is written even when false, so a reader can tell an explicit false from a missing
     * key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isSimSwapFail", this.isSimSwapFail)
        result.putBoolean("sitFailureDialog", this.sitFailureDialog)
        result.putBoolean("tmoNetConflict", this.tmoNetConflict)
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id with no arguments.
     */
    fun actionSetupMainFragmentToMainActivity(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_setupMainFragment_to_mainActivity)

    /**
     * This passes straight to the shared global action, so the local action ids are not used here.
     */
    fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
        SetupNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

    fun actionSetupMainFragmentToSetupVmPinDialogFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_setupMainFragment_to_setupVmPinDialogFragment)

    fun actionSetupMainFragmentToSetupVmPinResetFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_setupMainFragment_to_setupVmPinResetFragment)

    fun actionSetupMainFragmentToSuspendAccountFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_setupMainFragment_to_suspendAccountFragment)

    fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
        SetupNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

    /**
     * This takes the same three flags as the function at 80, but it uses the global action rather
     * than this screen's own action id.
     */
    fun actionGlobalSetupVmAuthFailedFragment(
      isSimSwapFail: Boolean = false,
      sitFailureDialog: Boolean = false,
      tmoNetConflict: Boolean = false
    ): NavDirections =
        SetupNavigationDirections.actionGlobalSetupVmAuthFailedFragment(isSimSwapFail,
        sitFailureDialog, tmoNetConflict)

    fun actionSetupMainFragmentToSetupVmPinFailedDialogFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_setupMainFragment_to_setupVmPinFailedDialogFragment)

    fun actionSetupMainFragmentToSetupVmPinCustomerCareFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_setupMainFragment_to_setupVmPinCustomerCareFragment)

    fun actionSetupMainFragmentToSetupVmPinErrorDialogFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_setupMainFragment_to_setupVmPinErrorDialogFragment)

    /**
     * This wraps the local data class, so navigation uses
     * action_setupMainFragment_to_setupAuthFailedDialogFragment.
     */
    fun actionSetupMainFragmentToSetupAuthFailedDialogFragment(
      isSimSwapFail: Boolean = false,
      sitFailureDialog: Boolean = false,
      tmoNetConflict: Boolean = false
    ): NavDirections =
        ActionSetupMainFragmentToSetupAuthFailedDialogFragment(isSimSwapFail,
        sitFailureDialog, tmoNetConflict)

    fun actionSetupMainFragmentToSetupActivationErrorDialogFragment(
      errorMessage: Int,
      errorCode: String = ""
    ): NavDirections = ActionSetupMainFragmentToSetupActivationErrorDialogFragment(errorMessage, errorCode)

    fun actionSetupMainFragmentToSetupMandatoryPermissionsFragment(): NavDirections =
        androidx.navigation.ActionOnlyNavDirections(R.id.action_setupMainFragment_to_setupMandatoryPermissionsFragment)

    fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""): NavDirections =
        SetupNavigationDirections.actionGlobalAuthServerErrorDialogFragment(errorCode)

    /**
     * This differs from the function at 88 only in using the global action id instead of this
     * screen's local one.
     */
    fun actionGlobalSetupActivationErrorDialogFragment(
      errorMessage: Int,
      errorCode: String = ""
    ): NavDirections = SetupNavigationDirections.actionGlobalSetupActivationErrorDialogFragment(errorMessage, errorCode)
  }
}

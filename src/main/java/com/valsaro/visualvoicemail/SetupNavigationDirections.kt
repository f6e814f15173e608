/*
 * Builds the navigation actions for the setup flow's global error and dialog destinations. Each
 * action pairs a navigation resource id with a Bundle of its arguments. Callers get a
 * NavDirections from a companion factory and hand it to a NavController to navigate. The
 * destination then reads the values back under the same string keys.
 */
package com.valsaro.visualvoicemail

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor means the outer class is never instantiated; only its companion
 * factories and nested action classes are used.
 */
class SetupNavigationDirections private constructor() {
    companion object {
        /**
         * errorMessage has no default, so callers must supply it. errorCode defaults to an empty
         * string, which is still written into the bundle.
         */
        fun actionGlobalSetupActivationErrorDialogFragment(errorMessage: Int, errorCode: String = ""): NavDirections = ActionGlobalSetupActivationErrorDialogFragment(errorMessage, errorCode)

        fun actionGlobalAuthServerErrorDialogFragment(errorCode: String = ""): NavDirections = ActionGlobalAuthServerErrorDialogFragment(errorCode)

        /**
         * All three flags default to false, so a call with no arguments yields a bundle holding
         * three false booleans.
         */
        fun actionGlobalSetupVmAuthFailedFragment(isSimSwapFail: Boolean = false, sitFailureDialog: Boolean = false, tmoNetConflict: Boolean = false): NavDirections = ActionGlobalSetupVmAuthFailedFragment(isSimSwapFail, sitFailureDialog, tmoNetConflict)

        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections = ActionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections = ActionGlobalOfflineDialogFragment(dialogScenario)
    }

    /**
     * As a data class, two actions with equal arguments compare equal.
     */
    data class ActionGlobalSetupActivationErrorDialogFragment(
        val errorMessage: Int,
        val errorCode: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_setupActivationErrorDialogFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The receiving destination reads these values by these exact keys, so renaming a
                // key here breaks that lookup.
                this.putInt("errorMessage", errorMessage)
                this.putString("errorCode", errorCode)
            }
    }

    data class ActionGlobalAuthServerErrorDialogFragment(
        val errorCode: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_authServerErrorDialogFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                this.putString("errorCode", errorCode)
            }
    }

    data class ActionGlobalSetupVmAuthFailedFragment(
        val isSimSwapFail: Boolean = false,
        val sitFailureDialog: Boolean = false,
        val tmoNetConflict: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_setupVmAuthFailedFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                this.putBoolean("isSimSwapFail", isSimSwapFail)
                this.putBoolean("sitFailureDialog", sitFailureDialog)
                this.putBoolean("tmoNetConflict", tmoNetConflict)
            }
    }

    data class ActionGlobalSetDataSimDialog(
        val isSimSwap: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_setDataSimDialog

        override val arguments: Bundle
            get() = Bundle().apply {
                this.putBoolean("isSimSwap", isSimSwap)
            }
    }

    data class ActionGlobalOfflineDialogFragment(
        val dialogScenario: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_offlineDialogFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                this.putInt("dialogScenario", dialogScenario)
            }
    }
}

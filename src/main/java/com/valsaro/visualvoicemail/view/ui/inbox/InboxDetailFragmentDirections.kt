/*
 * Builds the navigation requests the inbox detail screen uses to open its dialogs, each pairing an
 * action ID with an argument Bundle. Callers go through the companion factories, because the
 * private constructor stops the outer class from being created. The two data classes carry typed
 * arguments and pack them into a Bundle whenever `arguments` is read. The global actions are
 * forwarded to MainNavigationDirections, so this screen reaches them through the same class.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

class InboxDetailFragmentDirections private constructor() {
    /**
     * Equality and hashing come from the data class, so they depend only on isTranslation; the
     * action ID is fixed.
     */
    data class ActionInboxDetailFragmentToCannotTranslateDialog(
        val isTranslation: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_inboxDetailFragment_to_cannotTranslateDialog

        override val arguments: Bundle
            /**
             * Each read builds a new Bundle, so changes to one returned Bundle never reach the
             * object or later reads.
             */
            @SuppressLint("DefaultLocale")
            get() {
                val result = Bundle()
                // The string keys here are what the receiving screen looks up, so renaming a key
                // changes what it finds.
                result.putBoolean("isTranslation", this.isTranslation)
                return result
            }
    }

    /**
     * All three arguments are required, unlike the defaulted flag of the cannot-translate action.
     */
    data class ActionInboxDetailFragmentToTranslationFailedDialog(
        val messageId: Long,
        val transcribeOrTranslate: Int,
        val languageCode: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_inboxDetailFragment_to_translationFailedDialog

        override val arguments: Bundle
            @SuppressLint("DefaultLocale")
            get() {
                val result = Bundle()
                result.putLong("messageId", this.messageId)
                result.putInt("transcribeOrTranslate", this.transcribeOrTranslate)
                result.putString("languageCode", this.languageCode)
                return result
            }
    }

    companion object {
        /**
         * Forwards to MainNavigationDirections, which decides the action ID and arguments.
         */
        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean):
            NavDirections = MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        fun actionGlobalMainMandatoryPermissionsFragment():
            NavDirections = MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalNotificationPermissionsFragment():
            NavDirections = MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        fun actionGlobalOfflineDialogFragment(dialogScenario: Int):
            NavDirections = MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false):
            NavDirections = MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalStorageFullFragment():
            NavDirections = MainNavigationDirections.actionGlobalStorageFullFragment()

        fun actionInboxDetailFragmentToCannotTranslateDialog(isTranslation: Boolean =
            false): NavDirections = ActionInboxDetailFragmentToCannotTranslateDialog(isTranslation)

        /**
         * This dialog takes no arguments, so ActionOnlyNavDirections carries only the action ID.
         */
        fun actionInboxDetailFragmentToTranscriptionFailedDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_inboxDetailFragment_to_transcriptionFailedDialog)

        fun actionInboxDetailFragmentToTranslationFailedDialog(
            messageId: Long,
            transcribeOrTranslate: Int,
            languageCode: String
        ): NavDirections = ActionInboxDetailFragmentToTranslationFailedDialog(messageId,
            transcribeOrTranslate, languageCode)
    }
}

/*
 * Builds the navigation requests that leave the inbox detail pager screen, each pairing an action
 * id from R.id with a Bundle of arguments. Actions with arguments are nested data classes, and the
 * companion object's factory functions are how callers get them as NavDirections. Actions without
 * arguments are wrapped in ActionOnlyNavDirections. Global actions are handed on to
 * MainNavigationDirections. The Bundle keys are the names the receiving destination reads each
 * value back under, so renaming a key on one side alone breaks that argument.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsaro.visualvoicemail.MainNavigationDirections
import com.valsaro.visualvoicemail.R

/**
 * The constructor is private, so this class is never instantiated and is reached only through its
 * companion object.
 */
class InboxDetailPagerFragmentDirections private constructor() {

    data class ActionInboxDetailPagerFragmentToTranslateLanguageFragment(
        val messageId: Long,
        val operationType: Int
    ) : NavDirections {

        /**
         * The getter builds a new Bundle on every read, so a caller that changes the returned
         * Bundle does not affect later reads or other callers.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("messageId", this.messageId)
                result.putInt("operationType", this.operationType)
                return result
            }

        /**
         * The action id is assigned in init rather than declared in the primary constructor, so it
         * is not part of the data class equals, hashCode or copy. Two instances with the same
         * messageId and operationType are therefore equal.
         */
        override val actionId: Int

        init {
            actionId = R.id.action_inboxDetailPagerFragment_to_translateLanguageFragment
        }
    }

    data class ActionInboxDetailPagerFragmentToMessageDeleteDialog(
        val messageId: Long
    ) : NavDirections {

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("messageId", this.messageId)
                return result
            }

        override val actionId: Int

        init {
            actionId = R.id.action_inboxDetailPagerFragment_to_messageDeleteDialog
        }
    }

    data class ActionInboxDetailPagerFragmentToCannotTranslateDialog
        /**
         * JvmOverloads also gives Java callers a no-argument constructor, which passes false for
         * isTranslation.
         */
        @JvmOverloads
        constructor(
            val isTranslation: Boolean = false
        ) :
        NavDirections {

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isTranslation", this.isTranslation)
                return result
            }

        override val actionId: Int

        init {
            actionId = R.id.action_inboxDetailPagerFragment_to_cannotTranslateDialog
        }
    }

    data class ActionInboxDetailPagerFragmentToTranslationFailedDialog(
        val messageId: Long,
        val transcribeOrTranslate: Int,
        val languageCode: String
    ) : NavDirections {

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("messageId", this.messageId)
                result.putInt("transcribeOrTranslate", this.transcribeOrTranslate)
                // languageCode is non-null, so the destination always receives a String under this
                // key, never a missing value.
                result.putString("languageCode", this.languageCode)
                return result
            }

        override val actionId: Int

        init {
            actionId = R.id.action_inboxDetailPagerFragment_to_translationFailedDialog
        }
    }

    companion object {

        /**
         * The default of false matches the class constructor, so calling this with no argument
         * puts isTranslation=false in the Bundle.
         */
        fun actionInboxDetailPagerFragmentToCannotTranslateDialog(
            isTranslation: Boolean = false
        ): NavDirections = ActionInboxDetailPagerFragmentToCannotTranslateDialog(isTranslation)

        /**
         * ActionOnlyNavDirections carries only the action id, so these dialogs receive an empty
         * arguments Bundle.
         */
        fun actionInboxDetailPagerFragmentToTranslationLangNotDetectedDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_inboxDetailPagerFragment_to_translationLangNotDetectedDialog)

        fun actionInboxDetailPagerFragmentToTranscriptionFailedDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_inboxDetailPagerFragment_to_transcriptionFailedDialog)

        fun actionInboxDetailPagerFragmentToMessageDeleteDialog(
            messageId: Long
        ): NavDirections = ActionInboxDetailPagerFragmentToMessageDeleteDialog(messageId)

        fun actionInboxDetailPagerFragmentToTranslateLanguageFragment(
            messageId: Long,
            operationType: Int
        ): NavDirections = ActionInboxDetailPagerFragmentToTranslateLanguageFragment(
            messageId,
            operationType
        )

        fun actionInboxDetailPagerFragmentToTranslationFailedDialog(
            messageId: Long,
            transcribeOrTranslate: Int,
            languageCode: String
        ): NavDirections = ActionInboxDetailPagerFragmentToTranslationFailedDialog(
            messageId,
            transcribeOrTranslate,
            languageCode
        )

        /**
         * These global actions only forward to MainNavigationDirections, so their action ids and
         * argument keys are defined there and not in this class.
         */
        fun actionGlobalOfflineDialogFragment(dialogScenario: Int): NavDirections =
            MainNavigationDirections.actionGlobalOfflineDialogFragment(dialogScenario)

        fun actionGlobalMainMandatoryPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalMainMandatoryPermissionsFragment()

        fun actionGlobalNotificationPermissionsFragment(): NavDirections =
            MainNavigationDirections.actionGlobalNotificationPermissionsFragment()

        fun actionGlobalAppUpdateDialogFragment(updateRequired: Boolean): NavDirections =
            MainNavigationDirections.actionGlobalAppUpdateDialogFragment(updateRequired)

        /**
         * If isSimSwap is omitted, false is forwarded, the same as passing it explicitly.
         */
        fun actionGlobalSetDataSimDialog(isSimSwap: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalSetDataSimDialog(isSimSwap)

        fun actionGlobalStorageFullFragment(): NavDirections =
            MainNavigationDirections.actionGlobalStorageFullFragment()
    }
}

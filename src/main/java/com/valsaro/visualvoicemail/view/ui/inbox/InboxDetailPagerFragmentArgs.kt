/*
 * Carries the three navigation arguments of the inbox detail pager and converts them to and from a
 * Bundle or a SavedStateHandle, using the same three string keys in every direction. The write
 * methods store every field, nulls included. The read factories fall back to the constructor
 * defaults (0, null, null) for any key that is absent, so a round trip through either container
 * gives back an equal instance.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InboxDetailPagerFragmentArgs(
    val messagesPosition: Int = 0,
    val notificationMessageAction: String? = null,
    val notificationMessageId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("messagesPosition", this.messagesPosition)
        result.putString("notificationMessageAction", this.notificationMessageAction)
        result.putString("notificationMessageId", this.notificationMessageId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("messagesPosition", this.messagesPosition)
        result.set("notificationMessageAction", this.notificationMessageAction)
        result.set("notificationMessageId", this.notificationMessageId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InboxDetailPagerFragmentArgs {
            // The class loader is set before any value is read, so any unparcelling of the
            // bundle's contents uses this class's loader.
            bundle.classLoader = InboxDetailPagerFragmentArgs::class.java.classLoader
            // Only a missing key gives the default; for example, a bundle that holds just
            // notificationMessageId yields position 0 and a null action.
            val messagesPosition = if (bundle.containsKey("messagesPosition")) {
                bundle.getInt("messagesPosition")
            } else {
                0
            }

            val notificationMessageAction: String? = if (bundle.containsKey("notificationMessageAction")) {
                bundle.getString("notificationMessageAction")
            } else {
                null
            }

            val notificationMessageId: String? = if (bundle.containsKey("notificationMessageId")) {
                bundle.getString("notificationMessageId")
            } else {
                null
            }

            return InboxDetailPagerFragmentArgs(messagesPosition, notificationMessageAction, notificationMessageId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InboxDetailPagerFragmentArgs {
            val messagesPosition = if (savedStateHandle.contains("messagesPosition")) {
                // A key that is present but mapped to null is rejected here, because the position
                // is a non-null Int. The two string arguments below accept a stored null and
                // return it as null.
                savedStateHandle.get<Int>("messagesPosition")
                    ?: throw IllegalArgumentException("Argument \"messagesPosition\" of type integer does not support null values")
            } else {
                0
            }

            val notificationMessageAction: String? = if (savedStateHandle.contains("notificationMessageAction")) {
                savedStateHandle.get("notificationMessageAction")
            } else {
                null
            }

            val notificationMessageId: String? = if (savedStateHandle.contains("notificationMessageId")) {
                savedStateHandle.get("notificationMessageId")
            } else {
                null
            }

            return InboxDetailPagerFragmentArgs(messagesPosition, notificationMessageAction, notificationMessageId)
        }
    }
}

/*
 * Holds the two arguments for the language screen, a message id and an operation type, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "messageId" and
 * "operationType". The to-methods always write both keys. The from-methods require both keys and
 * throw IllegalArgumentException when either is absent, so an instance turned into a Bundle and
 * read back yields an equal instance.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TranslateLanguageFragmentArgs(
    val messageId: Long,
    val operationType: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("messageId", this.messageId)
        result.putInt("operationType", this.operationType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["messageId"] = this.messageId
        result["operationType"] = this.operationType
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TranslateLanguageFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = TranslateLanguageFragmentArgs::class.java.classLoader
            val __messageId : Long
            if (bundle.containsKey("messageId")) {
                // getLong returns 0 for an absent key, so the containsKey check above is what
                // makes a missing id an error instead of id 0.
                __messageId = bundle.getLong("messageId")
            } else {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val __operationType : Int
            if (bundle.containsKey("operationType")) {
                __operationType = bundle.getInt("operationType")
            } else {
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            }
            return TranslateLanguageFragmentArgs(__messageId, __operationType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TranslateLanguageFragmentArgs {
            val __messageId : Long?
            if (savedStateHandle.contains("messageId")) {
                // A SavedStateHandle can hold an explicit null under a present key, so presence
                // and nullness are checked separately.
                __messageId = savedStateHandle["messageId"]
                if (__messageId == null) {
                    throw IllegalArgumentException("Argument \"messageId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val __operationType : Int?
            if (savedStateHandle.contains("operationType")) {
                __operationType = savedStateHandle["operationType"]
                if (__operationType == null) {
                    throw IllegalArgumentException("Argument \"operationType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here because each null branch threw.
            return TranslateLanguageFragmentArgs(__messageId, __operationType)
        }
    }
}

/*
 * Holds the single required argument of the delete dialog and converts it to and from a Bundle or
 * a SavedStateHandle under the key "messageId", the same key InboxMainFragmentDirections writes.
 * There is no default value, so both readers throw IllegalArgumentException when the key is
 * absent.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MessageDeleteDialogArgs(
  val messageId: Long,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("messageId", this.messageId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("messageId", this.messageId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessageDeleteDialogArgs {
      bundle.setClassLoader(MessageDeleteDialogArgs::class.java.classLoader)
      val __messageId : Long
      // getLong returns 0 for a missing key, so without this check an absent id would pass
      // silently as 0.
      if (bundle.containsKey("messageId")) {
        __messageId = bundle.getLong("messageId")
      } else {
        throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
      }
      return MessageDeleteDialogArgs(__messageId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MessageDeleteDialogArgs {
      val __messageId : Long?
      if (savedStateHandle.contains("messageId")) {
        // SavedStateHandle returns a nullable value. A key that is present but holds null is
        // therefore rejected separately from a key that is missing.
        __messageId = savedStateHandle["messageId"]
        if (__messageId == null) {
          throw IllegalArgumentException("Argument \"messageId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
      }
      return MessageDeleteDialogArgs(__messageId)
    }
  }
}

/*
 * Carries the required messageId for the delete dialog between navigation and the fragment. It
 * converts the value to and from a Bundle or a SavedStateHandle under the key "messageId". Both
 * factory functions throw IllegalArgumentException when the key is absent, because no default is
 * defined.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MessageDeleteDialogFragmentArgs(
  val messageId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The key must match the one fromBundle reads, or reading the value back fails.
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
    fun fromBundle(bundle: Bundle): MessageDeleteDialogFragmentArgs {
      bundle.setClassLoader(MessageDeleteDialogFragmentArgs::class.java.classLoader)
      val __messageId : Long
      if (bundle.containsKey("messageId")) {
        __messageId = bundle.getLong("messageId")
      } else {
        throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
      }
      return MessageDeleteDialogFragmentArgs(__messageId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MessageDeleteDialogFragmentArgs {
      val __messageId : Long?
      if (savedStateHandle.contains("messageId")) {
        __messageId = savedStateHandle["messageId"]
        // A SavedStateHandle can map a present key to null, so presence alone does not prove a
        // value. Null is rejected because messageId is a non-null Long.
        if (__messageId == null) {
          throw IllegalArgumentException("Argument \"messageId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
      }
      // The null check above smart-casts the Long? to Long for the constructor.
      return MessageDeleteDialogFragmentArgs(__messageId)
    }
  }
}

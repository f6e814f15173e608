/*
 * Holds the dialog's single errorCode navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "errorCode". A missing key falls back to the empty-string
 * default. A key that is present but holds null throws IllegalArgumentException, so the property
 * is never null. Both directions use the same key, so a round trip yields an equal instance.
 */
package com.valsaro.visualvoicemail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AuthServerErrorDialogFragmentArgs(
  val errorCode: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("errorCode", this.errorCode)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["errorCode"] = this.errorCode
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthServerErrorDialogFragmentArgs {
      bundle.setClassLoader(AuthServerErrorDialogFragmentArgs::class.java.classLoader)
      val __errorCode : String?
      if (bundle.containsKey("errorCode")) {
        __errorCode = bundle.getString("errorCode")
        // For example, a bundle filled with putString("errorCode", null) still contains the key,
        // so it throws here instead of taking the default.
        if (__errorCode == null) {
          throw IllegalArgumentException("Argument \"errorCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key gives "", which matches the constructor default.
        __errorCode = ""
      }
      return AuthServerErrorDialogFragmentArgs(__errorCode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AuthServerErrorDialogFragmentArgs {
      val __errorCode : String?
      if (savedStateHandle.contains("errorCode")) {
        __errorCode = savedStateHandle["errorCode"]
        // Same rule as fromBundle: a null stored under the key fails instead of falling back to
        // "".
        if (__errorCode == null) {
          throw IllegalArgumentException("Argument \"errorCode\" is marked as non-null but was passed a null value")
        }
      } else {
        __errorCode = ""
      }
      return AuthServerErrorDialogFragmentArgs(__errorCode)
    }
  }
}

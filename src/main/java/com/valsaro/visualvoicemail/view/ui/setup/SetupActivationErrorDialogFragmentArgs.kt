/*
 * Converts the setup activation error dialog's two arguments between a typed value and the Bundle
 * or SavedStateHandle used by navigation. toBundle and toSavedStateHandle write both fields under
 * the keys "errorMessage" and "errorCode", and fromBundle and fromSavedStateHandle read the same
 * keys back, so renaming a key on one side breaks the round trip. errorMessage is required, while
 * errorCode falls back to an empty string when its key is absent. A missing errorMessage, or a key
 * that is present with a null value, throws IllegalArgumentException.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SetupActivationErrorDialogFragmentArgs(
  val errorMessage: Int,

  val errorCode: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("errorMessage", this.errorMessage)
    result.putString("errorCode", this.errorCode)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("errorMessage", this.errorMessage)
    result.set("errorCode", this.errorCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SetupActivationErrorDialogFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its contents with this
      // class's loader.
      bundle.classLoader = SetupActivationErrorDialogFragmentArgs::class.java.classLoader
      val __errorMessage : Int
      // The containsKey check is needed because getInt returns 0 for a missing key, which would
      // otherwise hide an absent required argument.
      if (bundle.containsKey("errorMessage")) {
        __errorMessage = bundle.getInt("errorMessage")
      } else {
        throw IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue")
      }
      val __errorCode : String?
      if (bundle.containsKey("errorCode")) {
        __errorCode = bundle.getString("errorCode")
        // A key that is present with a null value, such as one written by putString("errorCode",
        // null), is rejected and does not take the empty default.
        if (__errorCode == null) {
          throw IllegalArgumentException("Argument \"errorCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        __errorCode = ""
      }
      return SetupActivationErrorDialogFragmentArgs(__errorMessage, __errorCode)}

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetupActivationErrorDialogFragmentArgs {
      val __errorMessage : Int?
      if (savedStateHandle.contains("errorMessage")) {
        __errorMessage = savedStateHandle["errorMessage"]
        // The handle returns a nullable value even for this Int argument, so a stored null has to
        // be rejected here.
        if (__errorMessage == null) {
          throw IllegalArgumentException("Argument \"errorMessage\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue")
      }
      val __errorCode : String?
      if (savedStateHandle.contains("errorCode")) {
        __errorCode = savedStateHandle["errorCode"]
        if (__errorCode == null) {
          throw IllegalArgumentException("Argument \"errorCode\" is marked as non-null but was passed a null value")
        }
      } else {
        __errorCode = ""
      }
      return SetupActivationErrorDialogFragmentArgs(__errorMessage, __errorCode)}
  }
}

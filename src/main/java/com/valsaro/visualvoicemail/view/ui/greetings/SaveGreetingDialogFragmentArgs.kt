/*
 * Carries the single required greetingType navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle, both using the key "greetingType". The two factory methods reject
 * a missing key or a null value with IllegalArgumentException, so every instance holds a non-null
 * String.
 */
package com.valsaro.visualvoicemail.view.ui.greetings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SaveGreetingDialogFragmentArgs(
  val greetingType: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("greetingType", this.greetingType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["greetingType"] = this.greetingType
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SaveGreetingDialogFragmentArgs {
      // Sets the class loader before reading, so the bundle can unparcel its contents with this
      // app's classes.
      bundle.setClassLoader(SaveGreetingDialogFragmentArgs::class.java.classLoader)
      val __greetingType : String?
      if (bundle.containsKey("greetingType")) {
        __greetingType = bundle.getString("greetingType")
        if (__greetingType == null) {
          throw IllegalArgumentException("Argument \"greetingType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"greetingType\" is missing and does not have an android:defaultValue")
      }
      return SaveGreetingDialogFragmentArgs(__greetingType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SaveGreetingDialogFragmentArgs {
      val __greetingType : String?
      if (savedStateHandle.contains("greetingType")) {
        // Applies the same two checks as fromBundle, so both sources reject the same inputs.
        __greetingType = savedStateHandle["greetingType"]
        if (__greetingType == null) {
          throw IllegalArgumentException("Argument \"greetingType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"greetingType\" is missing and does not have an android:defaultValue")
      }
      return SaveGreetingDialogFragmentArgs(__greetingType)
    }
  }
}

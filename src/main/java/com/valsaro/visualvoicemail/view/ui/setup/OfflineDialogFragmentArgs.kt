/*
 * Holds the single required dialogScenario argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "dialogScenario". Both readers throw IllegalArgumentException
 * instead of supplying a default, because the argument has none.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OfflineDialogFragmentArgs(
  val dialogScenario: Int
) : NavArgs {
  @Suppress("CyclomaticComplexMethod")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("dialogScenario", this.dialogScenario)
    return result
  }

  @Suppress("CyclomaticComplexMethod")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["dialogScenario"] = this.dialogScenario
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfflineDialogFragmentArgs {
      bundle.classLoader = OfflineDialogFragmentArgs::class.java.classLoader
      val __dialogScenario : Int
      // getInt returns 0 for a missing key, which is AUTHENTICATION's value, so the key's presence
      // is checked first to avoid silently treating a missing argument as that scenario.
      if (bundle.containsKey("dialogScenario")) {
        __dialogScenario = bundle.getInt("dialogScenario")
      } else {
        throw IllegalArgumentException("Required argument \"dialogScenario\" is missing and does not have an android:defaultValue")
      }
      return OfflineDialogFragmentArgs(__dialogScenario)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OfflineDialogFragmentArgs {
      val __dialogScenario : Int?
      if (savedStateHandle.contains("dialogScenario")) {
        __dialogScenario = savedStateHandle["dialogScenario"]
        // A key stored with a null value is also rejected, because the Int field cannot hold null.
        if (__dialogScenario == null) {
          throw IllegalArgumentException("Argument \"dialogScenario\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialogScenario\" is missing and does not have an android:defaultValue")
      }
      return OfflineDialogFragmentArgs(__dialogScenario)
    }
  }
}

/*
 * Carries the one boolean that tells the update dialog whether the update is required, and moves
 * it in and out of a Bundle or SavedStateHandle under the key "update_required". The to-methods
 * write that key, and the companion's from-methods read it back, throwing IllegalArgumentException
 * if the key is absent, so a round trip yields an equal instance.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AppUpdateDialogFragmentArgs(
  val updateRequired: Boolean
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("update_required", this.updateRequired)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("update_required", this.updateRequired)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AppUpdateDialogFragmentArgs {
      bundle.setClassLoader(AppUpdateDialogFragmentArgs::class.java.classLoader)
      val __updateRequired : Boolean
      if (bundle.containsKey("update_required")) {
        // Bundle.getBoolean would quietly return false for a missing key, so the containsKey check
        // above is what turns absence into an error.
        __updateRequired = bundle.getBoolean("update_required")
      } else {
        throw IllegalArgumentException("Required argument \"update_required\" is missing and does not have an android:defaultValue")
      }
      return AppUpdateDialogFragmentArgs(__updateRequired)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppUpdateDialogFragmentArgs {
      val __updateRequired : Boolean?
      if (savedStateHandle.contains("update_required")) {
        __updateRequired = savedStateHandle.get<Boolean?>("update_required")
        // The key may be present with a null value, which is rejected because updateRequired is a
        // non-null Boolean.
        if (__updateRequired == null) {
          throw IllegalArgumentException("Argument \"update_required\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"update_required\" is missing and does not have an android:defaultValue")
      }
      return AppUpdateDialogFragmentArgs(__updateRequired)
    }
  }
}

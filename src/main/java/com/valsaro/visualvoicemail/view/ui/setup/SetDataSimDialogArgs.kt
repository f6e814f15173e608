/*
 * Carries the single isSimSwap flag for the dialog and converts it to and from a Bundle or a
 * SavedStateHandle under the key "isSimSwap". Whenever that key is absent, the flag defaults to
 * false.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SetDataSimDialogArgs(
  public val isSimSwap: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isSimSwap", this.isSimSwap)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["isSimSwap"] = this.isSimSwap
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SetDataSimDialogArgs {
      // The bundle's class loader is set before any value is read from it.
      bundle.classLoader = SetDataSimDialogArgs::class.java.classLoader
      val __isSimSwap : Boolean
      if (bundle.containsKey("isSimSwap")) {
        __isSimSwap = bundle.getBoolean("isSimSwap")
      } else {
        __isSimSwap = false
      }
      return SetDataSimDialogArgs(__isSimSwap)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetDataSimDialogArgs {
      val __isSimSwap : Boolean?
      if (savedStateHandle.contains("isSimSwap")) {
        __isSimSwap = savedStateHandle["isSimSwap"]
        // A key that is present but holds null is rejected with IllegalArgumentException rather
        // than defaulted, since the flag is a non-null Boolean.
        if (__isSimSwap == null) {
          throw IllegalArgumentException("Argument \"isSimSwap\" of type boolean does not support null values")
        }
      } else {
        __isSimSwap = false
      }
      return SetDataSimDialogArgs(__isSimSwap)
    }
  }
}

/*
 * Holds the three required navigation arguments of the greeting delete dialog. It converts them to
 * and from a Bundle or a SavedStateHandle under the keys greetingId, greetingPosition and
 * isOpenThroughSwipe. The writers and readers use the same keys, so a round trip yields an equal
 * instance. None of the arguments has a default: if any key is missing, the reader throws
 * IllegalArgumentException. The SavedStateHandle reader also rejects a key that is present but
 * holds null.
 */
package com.valsaro.visualvoicemail.view.ui.greetings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GreetingDeleteDialogFragmentArgs(
  val greetingId: Long,
  val greetingPosition: Int,
  val isOpenThroughSwipe: Boolean
) : NavArgs {
  /**
   * Builds a new Bundle on each call. For example, (42L, 3, true) becomes greetingId=42,
   * greetingPosition=3 and isOpenThroughSwipe=true.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("greetingId", this.greetingId)
    result.putInt("greetingPosition", this.greetingPosition)
    result.putBoolean("isOpenThroughSwipe", this.isOpenThroughSwipe)
    return result
  }

  /**
   * Stores boxed values, which fromSavedStateHandle reads back under the same keys.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("greetingId", this.greetingId)
    result.set("greetingPosition", this.greetingPosition)
    result.set("isOpenThroughSwipe", this.isOpenThroughSwipe)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GreetingDeleteDialogFragmentArgs {
      // Sets the class loader on the caller's bundle before reading from it.
      bundle.setClassLoader(GreetingDeleteDialogFragmentArgs::class.java.classLoader)
      val __greetingId : Long
      // The key is checked for presence first because getLong returns 0 for an absent key, which
      // would hide a missing argument.
      if (bundle.containsKey("greetingId")) {
        __greetingId = bundle.getLong("greetingId")
      } else {
        throw IllegalArgumentException("Required argument \"greetingId\" is missing and does not have an android:defaultValue")
      }
      val __greetingPosition : Int
      // The same presence check applies here; getInt would otherwise return 0.
      if (bundle.containsKey("greetingPosition")) {
        __greetingPosition = bundle.getInt("greetingPosition")
      } else {
        throw IllegalArgumentException("Required argument \"greetingPosition\" is missing and does not have an android:defaultValue")
      }
      val __isOpenThroughSwipe : Boolean
      // The same presence check applies here; getBoolean would otherwise return false.
      if (bundle.containsKey("isOpenThroughSwipe")) {
        __isOpenThroughSwipe = bundle.getBoolean("isOpenThroughSwipe")
      } else {
        throw IllegalArgumentException("Required argument \"isOpenThroughSwipe\" is missing and does not have an android:defaultValue")
      }
      return GreetingDeleteDialogFragmentArgs(__greetingId, __greetingPosition, __isOpenThroughSwipe)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GreetingDeleteDialogFragmentArgs {
      val __greetingId : Long?
      if (savedStateHandle.contains("greetingId")) {
        // A SavedStateHandle can hold null under a key, so a key that is present with a null value
        // is a separate failure from an absent key; both throw.
        __greetingId = savedStateHandle["greetingId"]
        if (__greetingId == null) {
          throw IllegalArgumentException("Argument \"greetingId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"greetingId\" is missing and does not have an android:defaultValue")
      }
      val __greetingPosition : Int?
      if (savedStateHandle.contains("greetingPosition")) {
        __greetingPosition = savedStateHandle["greetingPosition"]
        if (__greetingPosition == null) {
          throw IllegalArgumentException("Argument \"greetingPosition\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"greetingPosition\" is missing and does not have an android:defaultValue")
      }
      val __isOpenThroughSwipe : Boolean?
      if (savedStateHandle.contains("isOpenThroughSwipe")) {
        __isOpenThroughSwipe = savedStateHandle["isOpenThroughSwipe"]
        if (__isOpenThroughSwipe == null) {
          throw IllegalArgumentException("Argument \"isOpenThroughSwipe\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isOpenThroughSwipe\" is missing and does not have an android:defaultValue")
      }
      // The null checks above smart-cast the nullable locals, so they can be passed to the
      // constructor as non-null values.
      return GreetingDeleteDialogFragmentArgs(__greetingId, __greetingPosition, __isOpenThroughSwipe)
    }
  }
}

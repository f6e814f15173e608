/*
 * Carries one integer argument, messagesPosition, for the personal greetings screen and converts
 * it to and from a Bundle or a SavedStateHandle, using the key "messagesPosition" in both. Reading
 * falls back to 0 when the key is absent, which is the same value as the constructor default. So
 * an empty Bundle gives an object equal to one built with no arguments.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

data class PersonalGreetingsFragmentArgs(val messagesPosition: Int = 0) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("messagesPosition", this.messagesPosition)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("messagesPosition", this.messagesPosition)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PersonalGreetingsFragmentArgs {
      // Points the bundle at this class's class loader before any value is read from it.
      bundle.classLoader = PersonalGreetingsFragmentArgs::class.java.classLoader
      val __greetingPosition : Int
      if (bundle.containsKey("messagesPosition")) {
        __greetingPosition = bundle.getInt("messagesPosition")
      } else {
        __greetingPosition = 0
      }
      return PersonalGreetingsFragmentArgs(__greetingPosition)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PersonalGreetingsFragmentArgs {
      val __greetingPosition : Int?
      if (savedStateHandle.contains("messagesPosition")) {
        __greetingPosition = savedStateHandle["messagesPosition"]
        // A key that is present but holds null is rejected instead of being treated as 0.
        if (__greetingPosition == null) {
          throw IllegalArgumentException("Argument \"messagesPosition\" of type integer does not support null values")
        }
      } else {
        __greetingPosition = 0
      }
      return PersonalGreetingsFragmentArgs(__greetingPosition)
    }
  }
}

/*
 * Carries the single required greetingType string to the confirmation dialog and converts it to
 * and from a Bundle or SavedStateHandle under the key greetingType.
 */
package com.valsaro.visualvoicemail.view.ui.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GreetingConfrimAlertDialogFragmentArgs(
    val greetingType: String,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle().apply {
            putString("greetingType", this@GreetingConfrimAlertDialogFragmentArgs.greetingType)
        }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            set("greetingType", this@GreetingConfrimAlertDialogFragmentArgs.greetingType)
        }

    companion object {
        /**
         * Rebuilds the arguments from a Bundle. A missing key and a key holding null both throw
         * IllegalArgumentException, so a returned object always has a non-null greetingType.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GreetingConfrimAlertDialogFragmentArgs {
            // Gives the bundle this class's loader to use when it unparcels its contents.
            bundle.setClassLoader(GreetingConfrimAlertDialogFragmentArgs::class.java.classLoader)
            val __greetingType: String?
            if (bundle.containsKey("greetingType")) {
                __greetingType = bundle.getString("greetingType")
                if (__greetingType == null) {
                    throw IllegalArgumentException("Argument \"greetingType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"greetingType\" is missing and does not have an android:defaultValue")
            }
            return GreetingConfrimAlertDialogFragmentArgs(__greetingType)
        }

        /**
         * Applies the same checks as fromBundle but reads from a SavedStateHandle. contains
         * separates an absent key from one stored as null, and the two cases get different error
         * messages.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GreetingConfrimAlertDialogFragmentArgs {
            val __greetingType: String?
            if (savedStateHandle.contains("greetingType")) {
                __greetingType = savedStateHandle["greetingType"]
                if (__greetingType == null) {
                    throw IllegalArgumentException("Argument \"greetingType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"greetingType\" is missing and does not have an android:defaultValue")
            }
            return GreetingConfrimAlertDialogFragmentArgs(__greetingType)
        }
    }
}

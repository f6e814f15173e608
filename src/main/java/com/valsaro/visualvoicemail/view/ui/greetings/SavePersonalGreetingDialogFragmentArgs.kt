/*
 * Holds this dialog's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the same keys. currentGreetingName is required and non-null, while
 * isGreetingRename defaults to false. Both readers fail with IllegalArgumentException when the
 * name is missing or null.
 */
package com.valsaro.visualvoicemail.view.ui.greetings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SavePersonalGreetingDialogFragmentArgs(
    val currentGreetingName: String,
    val isGreetingRename: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isGreetingRename", this.isGreetingRename)
        result.putString("currentGreetingName", this.currentGreetingName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isGreetingRename", this.isGreetingRename)
        result.set("currentGreetingName", this.currentGreetingName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavePersonalGreetingDialogFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SavePersonalGreetingDialogFragmentArgs::class.java.classLoader
            val __isGreetingRename : Boolean
            // An absent flag falls back to false, the same as the constructor default, so args
            // built without it behave as a new name rather than a rename.
            if (bundle.containsKey("isGreetingRename")) {
                __isGreetingRename = bundle.getBoolean("isGreetingRename")
            } else {
                __isGreetingRename = false
            }
            val __currentGreetingName : String?
            if (bundle.containsKey("currentGreetingName")) {
                __currentGreetingName = bundle.getString("currentGreetingName")
                if (__currentGreetingName == null) {
                    throw IllegalArgumentException("Argument \"currentGreetingName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentGreetingName\" is missing and does not have an android:defaultValue")
            }
            return SavePersonalGreetingDialogFragmentArgs(__currentGreetingName, __isGreetingRename)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SavePersonalGreetingDialogFragmentArgs {
            val __isGreetingRename : Boolean?
            if (savedStateHandle.contains("isGreetingRename")) {
                // Unlike the Bundle path, the handle can store a null under the key, so a present
                // but null flag is rejected instead of being defaulted.
                __isGreetingRename = savedStateHandle["isGreetingRename"]
                if (__isGreetingRename == null) {
                    throw IllegalArgumentException("Argument \"isGreetingRename\" of type boolean does not support null values")
                }
            } else {
                __isGreetingRename = false
            }
            val __currentGreetingName : String?
            if (savedStateHandle.contains("currentGreetingName")) {
                __currentGreetingName = savedStateHandle["currentGreetingName"]
                if (__currentGreetingName == null) {
                    throw IllegalArgumentException("Argument \"currentGreetingName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentGreetingName\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in constructor order, name first, even though they were read
            // flag first.
            return SavePersonalGreetingDialogFragmentArgs(__currentGreetingName, __isGreetingRename)
        }
    }
}

/*
 * Holds the dialog's single boolean argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "isTranslation". Both readers fall back to false when the key is
 * missing, which matches the constructor default. A caller that passes nothing therefore gets the
 * transcription message.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CannotTranslateDialogArgs(
    val isTranslation: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isTranslation", this.isTranslation)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isTranslation", this.isTranslation)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CannotTranslateDialogArgs {
            // The class loader is set before reading so that values unparcel with this app's
            // classes.
            bundle.classLoader = CannotTranslateDialogArgs::class.java.classLoader
            val __isTranslation : Boolean
            if (bundle.containsKey("isTranslation")) {
                __isTranslation = bundle.getBoolean("isTranslation")
            } else {
                __isTranslation = false
            }
            return CannotTranslateDialogArgs(__isTranslation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CannotTranslateDialogArgs {
            val __isTranslation : Boolean?
            if (savedStateHandle.contains("isTranslation")) {
                // In a SavedStateHandle a present key can still hold null. That case is rejected
                // with an exception, whereas a missing key falls back to the default.
                __isTranslation = savedStateHandle["isTranslation"]
                if (__isTranslation == null) {
                    throw IllegalArgumentException(
                        "Argument \"isTranslation\" of type boolean does not support null values"
                    )
                }
            } else {
                __isTranslation = false
            }
            return CannotTranslateDialogArgs(__isTranslation)
        }
    }
}

/*
 * Holds the three flags that select AuthFailedDialogFragment's behavior and converts them to and
 * from a Bundle or a SavedStateHandle. Both directions use the same three string keys, so the keys
 * must match on each side. If a write key changes without the matching read key, the flag silently
 * reads back as false. Every flag defaults to false, both when the constructor omits it and when
 * its key is absent on read.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AuthFailedDialogFragmentArgs(
    val isSimSwapFail: Boolean = false,
    val sitFailureDialog: Boolean = false,
    val tmoNetConflict: Boolean = false
) : NavArgs {
    /**
     * Writes every flag, including false ones, so a round trip through fromBundle gives back an
     * equal instance.
     */
    fun toBundle() = Bundle().apply {
        putBoolean("isSimSwapFail", isSimSwapFail)
        putBoolean("sitFailureDialog", sitFailureDialog)
        putBoolean("tmoNetConflict", tmoNetConflict)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["isSimSwapFail"] = isSimSwapFail
        it["sitFailureDialog"] = sitFailureDialog
        it["tmoNetConflict"] = tmoNetConflict
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFailedDialogFragmentArgs {
            bundle.classLoader = AuthFailedDialogFragmentArgs::class.java.classLoader
            val __isSimSwapFail : Boolean
            val __sitFailureDialog: Boolean
            val __tmoNetConflict: Boolean

            // getBoolean would also return false for a missing key, so both branches share the
            // default. For example, an empty Bundle yields all three flags false.
            __isSimSwapFail = if (bundle.containsKey("isSimSwapFail")) {
                bundle.getBoolean("isSimSwapFail")
            } else {
                false
            }

            __sitFailureDialog = if (bundle.containsKey("sitFailureDialog")) {
                bundle.getBoolean("sitFailureDialog")
            } else {
                false
            }

            __tmoNetConflict = if (bundle.containsKey("tmoNetConflict")) {
                bundle.getBoolean("tmoNetConflict")
            } else {
                false
            }

            return AuthFailedDialogFragmentArgs(__isSimSwapFail, __sitFailureDialog, __tmoNetConflict)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthFailedDialogFragmentArgs {
            val __isSimSwapFail : Boolean
            val __sitFailureDialog: Boolean
            val __tmoNetConflict: Boolean
            // Unlike the Bundle path, a key that is present but holds null throws
            // IllegalArgumentException instead of falling back to false. A handle with
            // "tmoNetConflict" set to null fails, while a handle without that key gives false.
            if (savedStateHandle.contains("isSimSwapFail")) {
                __isSimSwapFail = savedStateHandle["isSimSwapFail"] ?: throw IllegalArgumentException("Argument \"isSimSwapFail\" of type boolean does not support null values")
            } else {
                __isSimSwapFail = false
            }
            if (savedStateHandle.contains("sitFailureDialog")) {
                __sitFailureDialog = savedStateHandle["sitFailureDialog"] ?: throw IllegalArgumentException("Argument \"sitFailureDialog\" of type boolean does not support null values")
            } else {
                __sitFailureDialog = false
            }
            if (savedStateHandle.contains("tmoNetConflict")) {
                __tmoNetConflict = savedStateHandle["tmoNetConflict"] ?: throw IllegalArgumentException("Argument \"tmoNetConflict\" of type boolean does not support null values")
            } else {
                __tmoNetConflict = false
            }
            // For the same set of keys and values, the result equals what fromBundle returns.
            return AuthFailedDialogFragmentArgs(__isSimSwapFail, __sitFailureDialog, __tmoNetConflict)
        }
    }
}

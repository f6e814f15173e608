/*
 * Holds the three navigation arguments of the translation-failed dialog and converts them to and
 * from a Bundle or a SavedStateHandle. The to-methods write, and the companion factories read, the
 * same three key strings, so a key renamed on one side only makes the reverse conversion throw.
 * Neither factory has a default for any argument. Both throw IllegalArgumentException when a key
 * is missing or holds null.
 */
package com.valsaro.visualvoicemail.view.ui.inbox

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

/**
 * All three properties are non-null and have no defaults, so every navigation to this dialog must
 * supply each of them.
 */
data class TranslationFailedDialogArgs(
    val messageId: Long,
    val transcribeOrTranslate: Int,
    val languageCode: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("messageId", this.messageId)
        __result.putInt("transcribeOrTranslate", this.transcribeOrTranslate)
        __result.putString("languageCode", this.languageCode)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("messageId", this.messageId)
        __result.set("transcribeOrTranslate", this.transcribeOrTranslate)
        __result.set("languageCode", this.languageCode)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TranslationFailedDialogArgs {
            // This is set before any read, so values unparcelled from the bundle resolve through
            // this class's loader.
            bundle.setClassLoader(TranslationFailedDialogArgs::class.java.getClassLoader())
            val __messageId : Long
            // containsKey is checked first because getLong returns 0 for an absent key. A stored
            // messageId of 0 is accepted, while a missing key throws.
            if (bundle.containsKey("messageId")) {
                __messageId = bundle.getLong("messageId")
            } else {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val __transcribeOrTranslate : Int
            if (bundle.containsKey("transcribeOrTranslate")) {
                __transcribeOrTranslate = bundle.getInt("transcribeOrTranslate")
            } else {
                throw IllegalArgumentException("Required argument \"transcribeOrTranslate\" is missing and does not have an android:defaultValue")
            }
            val __languageCode : String?
            if (bundle.containsKey("languageCode")) {
                __languageCode = bundle.getString("languageCode")
                // A present key can still map to null, which the non-null languageCode property
                // cannot hold.
                if (__languageCode == null) {
                    throw IllegalArgumentException("Argument \"languageCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"languageCode\" is missing and does not have an android:defaultValue")
            }
            return TranslationFailedDialogArgs(__messageId, __transcribeOrTranslate, __languageCode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TranslationFailedDialogArgs {
            val __messageId : Long?
            if (savedStateHandle.contains("messageId")) {
                // SavedStateHandle holds boxed values, so even the Long and Int arguments can come
                // back null and must be checked.
                __messageId = savedStateHandle.get("messageId")
                if (__messageId == null) {
                    throw IllegalArgumentException("Argument \"messageId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val __transcribeOrTranslate : Int?
            if (savedStateHandle.contains("transcribeOrTranslate")) {
                __transcribeOrTranslate = savedStateHandle.get("transcribeOrTranslate")
                if (__transcribeOrTranslate == null) {
                    throw IllegalArgumentException("Argument \"transcribeOrTranslate\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transcribeOrTranslate\" is missing and does not have an android:defaultValue")
            }
            val __languageCode : String?
            if (savedStateHandle.contains("languageCode")) {
                __languageCode = savedStateHandle.get("languageCode")
                if (__languageCode == null) {
                    throw IllegalArgumentException("Argument \"languageCode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"languageCode\" is missing and does not have an android:defaultValue")
            }
            // After the null checks, the nullable locals are smart-cast to non-null types for the
            // constructor.
            return TranslationFailedDialogArgs(__messageId, __transcribeOrTranslate, __languageCode)
        }
    }
}

/*
 * Shows short toasts from a string resource, a plain string or a quantity string, but skips every
 * one when the Espresso class can be loaded. That check runs lazily once and is reused.
 */
package com.valsaro.visualvoicemail.utils

import android.content.Context
import android.widget.Toast

object ToastShow {

    private val isRunningTest by lazy {
        try {
            Class.forName("androidx.test.espresso.Espresso")

            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    fun Context.displayToastMessage(messageId: Int) {
        if (!isRunningTest)
            Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show()
    }

    fun Context.displayToastMessage(stringText: String) {
        if (!isRunningTest) {
            Toast.makeText(this, stringText, Toast.LENGTH_SHORT).show()
        }
    }

    fun Context.displayToastPluralMessage(id: Int, count: Int) {
        if (!isRunningTest) {
            // The count picks the plural form and also fills the string's format argument.
            val message = resources.getQuantityString(id, count, count)
            // Shows toast
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
}

/*
 * Treats a string as a valid email when it matches Android's address pattern, or when it is blank,
 * so empty input passes.
 */
package com.valsaro.visualvoicemail.utils

import android.util.Patterns

class EmailValidator {
    companion object {
        fun emailVerification(email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches() || email.isBlank()
        }
    }
}

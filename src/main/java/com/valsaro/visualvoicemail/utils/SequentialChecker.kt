/*
 * Returns false when any three consecutive characters are equal or run up or down through the
 * digits: "1357" passes, "1234" and "7776" fail, and strings under three characters pass.
 */
package com.valsaro.visualvoicemail.utils

class SequentialChecker {
    companion object {
        fun check(str: String): Boolean {
            for (i in 0 until str.length - 2) {
                val subPin = str.substring(i, i + 3)

                if ((subPin[0] == subPin[1] && subPin[1] == subPin[2]) ||
                    "0123456789".contains(subPin) ||
                    "9876543210".contains(subPin)
                )
                    return false
            }
            return true
        }
    }
}

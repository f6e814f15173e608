/*
 * Holds a greeting flag and the exact string it stands for.
 */
package com.valsaro.visualvoicemail.utils

enum class GreetingFlagEnum(val value: String) {
    CNS_GREETING_ON("CNS-Greeting-On")
}

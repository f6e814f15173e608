/*
 * Greeting kinds, each carrying the lowercase string stored in value.
 */
package com.valsaro.visualvoicemail.api.model

enum class GreetingType(val value: String) {
    Personal("personal"),
    Name("name"),
}

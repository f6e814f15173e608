package com.valsaro.visualvoicemail.data

/**
 * Kind of data handled by the data layer
 *
 * @param value Numeric value of each kind
 */
enum class DataType(val value: Int) {
    /**
     * Codes 0–2 match declaration order; reading value keeps reordering harmless.
     */
    Message(0),
    Greetings(1),
    Sync(2),
}

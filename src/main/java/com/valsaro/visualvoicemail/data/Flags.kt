package com.valsaro.visualvoicemail.data

/**
 * Read state flag values
 *
 * @param value Numeric value of the flag
 */
enum class Flags(val value: Int) {
    /**
     * Unread is 0 and Read is 1; use value, not ordinal.
     */
    Unread(0),
    Read(1),
}

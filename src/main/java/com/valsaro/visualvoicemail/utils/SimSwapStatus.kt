/*
 * Enumerates three states: an MSISDN change, a SIM serial change, or INITIAL.
 */
package com.valsaro.visualvoicemail.utils

enum class SimSwapStatus {
    MSISDN_CHANGE,

    SIM_SERIAL_CHANGE,

    INITIAL,
}

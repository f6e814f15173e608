/*
 * Covers all four combinations of whether the SIM serial and MSISDN changed.
 */
package com.valsaro.visualvoicemail.utils

enum class SimSwitchStatus {
    SIM_SERIAL_AND_MSISDN_CHANGE,
    SIM_SERIAL_CHANGE_AND_MSISDN_NOT_CHANGE,
    SIM_SERIAL_NOT_CHANGE_AND_MSISDN_CHANGE,
    SIM_SERIAL_AND_MSISDN_NOT_CHANGE
}

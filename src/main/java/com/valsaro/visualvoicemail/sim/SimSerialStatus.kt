/*
 * Marks a SIM serial as empty, changed or unchanged, each with an integer value from 0 to 2.
 */
package com.valsaro.visualvoicemail.sim

enum class SimSerialStatus(val value: Int) {
    SIM_SERIAL_EMPTY(0),
    SIM_SERIAL_CHANGED(1),
    SIM_SERIAL_NOT_CHANGED(2)
}

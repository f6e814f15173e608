/*
 * Holds a process-wide list of 4xx-error listeners; registering only appends, so duplicates stay,
 * and nothing here removes or calls them.
 */
package com.valsaro.visualvoicemail.utils

class RetryHandler {

    companion object {
        val listeners = ArrayList<Error4xxEventListener>()

        fun add4xxListener(listener: Error4xxEventListener) {
            listeners.add(listener)
        }

        interface Error4xxEventListener {
            fun on4xxError(errorCode: Int, errorMessage: String, functionName: String, httpRole: String)
        }
    }
}

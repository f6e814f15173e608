/*
 * Holds metric constants; BATCH_SIZE caps how many rows getMetricsBatch reads per call.
 */
package com.valsaro.visualvoicemail.metric

class MetricConstants {
    companion object {
        const val BATCH_SIZE = 100
        const val RETRY_TIME = 10L
        const val K_BATCH_SIZE = 100
        const val K_RETRY_TIME = 10L
    }
}

/*
 * Holds an optional status string, null when it is absent.
 */
package com.valsaro.visualvoicemail.kafka.model

data class KafkaLogs201Response(
    val status: String? = null
)

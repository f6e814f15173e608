/*
 * Batch of log records; records is null when none are given.
 */
package com.valsaro.visualvoicemail.kafka.model

data class KafkaLogs(
    val records: List<KafkaLog>? = null
)

/*
 * Wraps one set of log parameters in its value field.
 */
package com.valsaro.visualvoicemail.kafka.model

data class KafkaLog(
    val value: KafkaLogParameters
)

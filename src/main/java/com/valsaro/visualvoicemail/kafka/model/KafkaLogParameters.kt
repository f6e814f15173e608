package com.valsaro.visualvoicemail.kafka.model

/**
 *@apiNote Model class for kafka Log Parameters
 */
data class KafkaLogParameters(
    val eventType: String,
    val msisdn: String,
    val ban: String,
    val appVersion: String,
    val ts: String,
    val tag: String,
    val level: String,
    val logMeta: String
)

package com.valsaro.visualvoicemail.metric.model

/**
 * Body of the metrics endpoint's 201 reply; null whenever a reply carries no status.
 */
data class Metrics201Response(
    val status: String? = null
)

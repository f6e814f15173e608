package com.valsaro.visualvoicemail.metric.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * One metric as posted to the metrics endpoint; tags is a list of key/value maps.
 */
data class Metric(
    @SerializedName("name") val name: String,
    @SerializedName("timestamp") val timestamp: OffsetDateTime,
    @SerializedName("type") val type: Type,
    @SerializedName("value") val value: Int,
    @SerializedName("tags") val tags: List<Map<String, String>>
) {
    /**
     * The stored metric id that this upload came from; MetricDAO.deleteMetrics matches it against
     * the metricId column. It has no backing field, so it is not posted.
     */
    val id: String
        get() = name

    enum class Type {
        @SerializedName("timer") Timer,
        @SerializedName("counter") Counter,
        @SerializedName("gauge") Gauge
    }
}

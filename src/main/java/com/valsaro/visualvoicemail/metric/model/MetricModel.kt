package com.valsaro.visualvoicemail.metric.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

/**
 * One recorded metric as stored in the Metrics table until MetricsWorker uploads it. Leave id null
 * on insert so Room assigns the next row key.
 */
@Entity(tableName = "Metrics")
data class MetricModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int? = null,
    @ColumnInfo(name = "metricId") val metricId: String,
    @ColumnInfo(name = "generatedTime") val time: OffsetDateTime,
    @ColumnInfo(name = "metricType") val metricType: Type,
    @ColumnInfo(name = "metricValue") val mValue: Int,
    @ColumnInfo(name = "metricTag") val tags: String
) {
    /**
     * value is the lowercase name that TypeEnumConvertor stores and analytics receives.
     */
    enum class Type(val value: String) {
        Timer("timer"),
        Counter("counter"),
        Gauge("gauge")
    }
}

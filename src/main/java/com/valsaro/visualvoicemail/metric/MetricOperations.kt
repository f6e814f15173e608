/*
 * Declares how metrics are recorded and read back. Recorders take a feature id, an Int or Duration
 * value, and a comma-separated key:value tags string with a fixed default. The suspend members
 * fetch, count and delete stored metric rows.
 */
package com.valsaro.visualvoicemail.metric

import com.valsaro.visualvoicemail.metric.model.Metric
import com.valsaro.visualvoicemail.metric.model.MetricModel
import org.koin.core.component.KoinComponent
import kotlin.time.Duration

interface MetricOperations : KoinComponent {

    /**
     * Runs lmbd, records its elapsed time as a timer metric and returns lmbd's result, so callers
     * can wrap existing work without changing its return type.
     */
    suspend fun <T> measureTimeElapsed(
        featureId: String,
        lmbd: suspend () -> T,
        tags: String = "env:prod,env2:tmobile,influxdb_database:vmsvc"
    ): T

    fun incrementMetricCounter(
        featureId: String,
        value: Int = 1,
        tags: String = "env:prod,env2:tmobile,influxdb_database:vmsvc"
    )

    fun setMetricGauge(featureId: String, value: Int, tags: String = "env:prod,env2:tmobile,influxdb_database:vmsvc")

    fun setMetricTimer(featureId: String, timerValue: Duration, tags: String = "env:prod,env2:tmobile,influxdb_database:vmsvc")

    suspend fun deleteAll()

    suspend fun deleteInBatch(metrics: List<Metric>)

    suspend fun getMetricsBatch(): List<MetricModel>

    suspend fun getMetricsCount(): Int
}

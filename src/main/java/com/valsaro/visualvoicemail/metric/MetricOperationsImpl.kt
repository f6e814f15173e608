/*
 * Records metrics and reads them back from the metric database. Each recorder prefixes the feature
 * id with "vvm.", turns its value into an Int and passes it to setMetric. setMetric drops ids not
 * in the whitelist; for the rest it saves a row and logs it to Firebase on a background coroutine,
 * and the caller does not wait. The reading side fetches rows in batches of BATCH_SIZE, counts
 * them and deletes them by id, all through the DAO of the injected database.
 */
package com.valsaro.visualvoicemail.metric

import android.database.sqlite.SQLiteFullException
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.metric.dao.MetricDAO
import com.valsaro.visualvoicemail.metric.db.MetricDatabase
import com.valsaro.visualvoicemail.metric.model.Metric
import com.valsaro.visualvoicemail.metric.model.MetricModel
import com.valsaro.visualvoicemail.timber.Jargs.Companion.dateTime
import com.valsaro.visualvoicemail.timber.Jargs.Companion.int
import com.valsaro.visualvoicemail.timber.Jargs.Companion.string
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.OffsetDateTime
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.measureTimedValue

@OpenForTesting
internal class MetricOperationsImpl(private val metricDatabase: MetricDatabase,private val firebaseAnalyticsHelper:FirebaseAnalyticsHelper) :
    MetricOperations {

    /**
     * The getter calls metricsDao() on every access instead of keeping one instance.
     */
    private val metricsDao: MetricDAO
        get() = metricDatabase.metricsDao()

    private fun setMetric(featureId: String, type: MetricModel.Type, value: Int,tags: String) {
            // The check runs on the already prefixed id, so whitelist entries must include the
            // "vvm." prefix.
            if(featureId in Constants.METRICS_WHITELIST) {
                    // Launches in a new IO scope and returns at once, so a recorder never blocks
                    // or suspends its caller.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            metricsDao.saveMetric(
                                MetricModel(metricId = featureId, time = OffsetDateTime.now(), metricType = type, mValue = value, tags = tags)
                            )
                            // The Firebase log runs only after saveMetric returns, so a failed
                            // save skips it; dots become underscores, as "vvm.a.b" becomes
                            // "vvm_a_b".
                            firebaseAnalyticsHelper.logMetric(
                                name = featureId.replace(".","_"),
                                type = type.value,
                                value = value,
                                tags = tags
                            )
                            Timber.tag("MetricsWorker")
                                .v(
                                    type.value.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
                                            + " metric added to queue",
                                    string("metricId", featureId),
                                    int("metricValue", value)
                                )
                        }catch (e:SQLiteFullException){
                            firebaseAnalyticsHelper.logAnalytic(
                                name = "vvm_metrics",
                                tag = "setMetric",
                                message = e.toString(),
                                isSuccess = false
                            )
                        }

                    }
            }
    }
    override suspend fun <T> measureTimeElapsed(featureId: String, lmbd: suspend () -> T,tags: String): T {
        val id = "vvm.%s".format(featureId)
        // If lmbd throws, the exception propagates and no timer is recorded.
        val timedValue = measureTimedValue { lmbd() }
        // Elapsed time is stored in whole milliseconds; 1.5 s becomes 1500, and values beyond Int
        // range are coerced into it.
        setMetric(id, MetricModel.Type.Timer, timedValue.duration.toInt(DurationUnit.MILLISECONDS),tags)
        return timedValue.value
    }

    override fun incrementMetricCounter(featureId: String, value: Int,tags: String) {
        val id = "vvm.%s".format(featureId)
        setMetric(id, MetricModel.Type.Counter, value,tags)
    }

    override fun setMetricGauge(featureId: String, value: Int,tags: String) {
        val id = "vvm.%s".format(featureId)
        setMetric(id, MetricModel.Type.Gauge, value,tags)
    }

    override fun setMetricTimer(featureId: String, timerValue: Duration,tags: String) {
        val id = "vvm.%s".format(featureId)
        setMetric(id, MetricModel.Type.Timer, timerValue.toInt(DurationUnit.MILLISECONDS),tags)
    }

    override suspend fun deleteAll() {
        metricsDao.deleteAll()
    }

    override suspend fun deleteInBatch(metrics: List<Metric>) {
        // Only the id of each Metric is used to pick which rows to delete.
        metricsDao.deleteMetrics(metrics.map { it.id })
    }

    override suspend fun getMetricsBatch(): List<MetricModel> {
        // Returns at most 100 rows; their order depends on the DAO query.
        val metrics = metricsDao.getMetricsBatch(MetricConstants.BATCH_SIZE)

        for (m in metrics) {
            Timber.tag("MetricsWorker").d("Metric info",
                string("metricId", m.metricId),
                int("metricValue", m.mValue),
                int("id", m.id ?: 0),
                dateTime("time", m.time),
                string("tags", m.tags)
            )
        }

        return metrics
    }

    override suspend fun getMetricsCount(): Int {
        return metricsDao.getMetricsCount()
    }
}

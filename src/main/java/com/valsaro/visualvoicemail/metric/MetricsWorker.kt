/*
 * Uploads locally stored metric records to a remote endpoint on a periodic WorkManager schedule.
 * The companion schedules or cancels one unique periodic job that needs a network connection. Each
 * run first checks for a DAT token, requesting one and asking for a retry if it is empty. It then
 * loops: it reads a batch from MetricOperations, turns each MetricModel into a Metric with merged
 * tags and a UTC timestamp, posts the batch, and deletes it only after a successful response. A
 * failed upload ends the run with a retry, and on retried attempts the metrics database is wiped
 * once its size reaches a configured limit.
 */
package com.valsaro.visualvoicemail.metric

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.DatUtil
import com.valsaro.visualvoicemail.metric.api.MetricApiProvider
import com.valsaro.visualvoicemail.metric.model.Metric
import com.valsaro.visualvoicemail.metric.model.MetricModel
import com.valsaro.visualvoicemail.metric.model.Metrics201Response
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.DatabaseUtil
import com.valsaro.visualvoicemail.utils.DeviceUtil
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class MetricsWorker(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams),
    KoinComponent {
    companion object {
        private const val METRICS_WORKER_TAG = "METRICS_WORKER_TAG"
        private const val WORK_RESULT = "work_result"
        /**
         * Cancels by the unique work name rather than by tag, so it matches what enqueueWork
         * registers; the returned Operation lets callers observe when cancellation completes.
         */
        fun cancelWork(context: Context): Operation {
            return WorkManager.getInstance(context)
                .cancelUniqueWork(METRICS_WORKER_TAG)
        }

        fun enqueueWork(context: Context) {
            val workBuilder = Constraints.Builder()
            workBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
            val workerConstraint = workBuilder.build()
            val metricsRequest =
                PeriodicWorkRequestBuilder<MetricsWorker>(
                    Constants.MIN_REPEAT_INTERVAL,
                    TimeUnit.MINUTES
                )
                    .addTag(METRICS_WORKER_TAG)
                    .setConstraints(workerConstraint)
                    .build()
            // KEEP leaves an already scheduled job untouched, so calling this again is harmless,
            // but a changed interval or constraint only takes effect after cancelWork.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                METRICS_WORKER_TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                metricsRequest
            )
        }
    }

    private val prefs:  Prefs by inject()
    private val authDataRepository: AuthDataRepository by inject()
    private val datUtil: DatUtil by inject()
    private val metricApiProvider: MetricApiProvider by inject()
    private val metricsOperations: MetricOperations by inject()
    private val remoteConfig: RemoteConfig by inject()

    private var workerIterationCount = 0

    /* ============================================ Metric Operation Functions ============================================ */

    private suspend fun formatMetric(currentMetric: MetricModel): Metric {
        // The timestamp is taken when the record is formatted for sending, not when the metric was
        // recorded, so every metric in a batch gets nearly the same time.
        val currentTime = OffsetDateTime.now().withOffsetSameInstant(ZoneOffset.UTC)

        // Tags are "key:value" pairs separated by commas
        val mergedTags = "${currentMetric.tags},${prefs.defaultMetricTags.first()}"
        // Later entries overwrite earlier ones, so a default tag beats a metric tag with the same
        // key: "screen:inbox,os:a" merged with "os:b" gives {screen=inbox, os=b}.
        val tags = HashMap<String, String>().apply {
            for (tag in mergedTags.split(",")) {
                val keyValue = tag.split(":")
                this[keyValue[0]] = keyValue[1]
            }
        }
        // All tags go into a single map inside a one-element list.
        val arrayOfTags = arrayListOf(tags)

        return Metric(
            name = currentMetric.metricId,
            timestamp = currentTime,
            type = toMetricType(currentMetric.metricType),
            value = currentMetric.mValue,
            tags = arrayOfTags
        )
    }

    /**
     * The batch size is decided by getMetricsBatch; records keep its order, and the same list is
     * later passed to deleteInBatch.
     */
    private suspend fun getBatch(): ArrayList<Metric> {
        val metricsRecords = ArrayList<Metric>()
        metricsOperations.getMetricsBatch().forEach {
            metricsRecords.add(formatMetric(it))
        }
        return metricsRecords
    }

    /**
     * The when is exhaustive with no else branch, so adding a MetricModel.Type value stops
     * compilation until it is mapped here.
     */
    private fun toMetricType(type: MetricModel.Type): Metric.Type{
        return when(type){
            MetricModel.Type.Timer -> Metric.Type.Timer
            MetricModel.Type.Counter -> Metric.Type.Counter
            MetricModel.Type.Gauge -> Metric.Type.Gauge
        }
    }

    /**
     * Returns null for a non-success HTTP status and for any exception, including a missing auth
     * record hitting the non-null assertion, so the caller treats both as one failure.
     * Cancellation is rethrown so that a stopped worker is not logged as an upload failure.
     */
    private suspend fun uploadMetric(mList: List<Metric>): Response<Metrics201Response>? {
        return try {
            val msisdn = authDataRepository.getAuthData()!!.getMSISDN()
            val datServiceName = metricApiProvider.getMetricApiService()
            val endPoint = remoteConfig.METRICS_ENDPOINT
            // A fresh UUID per call gives each upload its own correlation id.
            val tid = UUID.randomUUID()
            val userAgent = DeviceUtil.userAgent
            val _msisdn = msisdn.withPrefix()
            val consumer_id = "API_CONSUMER_KEY_PLACEHOLDER"
            val consumer_secret = "API_CONSUMER_KEY_PLACEHOLDER"

            val response = datServiceName.addMetrics(
                url = endPoint,
                xCorrelationID = tid,
                userAgent = userAgent,
                clientVersion = "10",
                clientId = consumer_id,
                msisdn = _msisdn,
                xTenantId = consumer_secret,
                metrics = mList
            )
            if (response.isSuccessful) {
                response
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("MetricsWorker").e("Exception at upload metrics", Jargs.exception("exception", e))
            null
        }
    }

    private suspend fun performMetricOperation(): Result {
        val count = metricsOperations.getMetricsCount()
        Timber.tag("MetricsWorker").d("<Worker Invoked!> ", Jargs.int("Count of Metric records", count))

        // An empty table ends the run as a success with the same output data as a finished upload.
        if (metricsOperations.getMetricsCount() == 0) {
            Timber.tag("MetricsWorker").d("No Metrics Found. Nothing will be Uploaded.")
            val outputData = Data.Builder().putString(WORK_RESULT, "Jobs Finished").build()
            return Result.success(outputData)
        }
        Timber.tag("MetricsWorker").d("Uploading metrics.")

        var currentBatch = 1
        // The count is re-read after every delete. For example, with 250 records and batches of
        // 100, the loop uploads three times before the count reaches zero.
        while (metricsOperations.getMetricsCount() > 0) {
            Timber.tag("MetricsWorker").d("Metrics remaining in DB (${metricsOperations.getMetricsCount()})")

            val batch = getBatch()
            if (batch.isNotEmpty()) {
                Timber.tag("MetricsWorker").d(
                    "Uploading Batch number $currentBatch to server by worker batch size = ${batch.size}"
                )

                val metricResponse = uploadMetric(batch)

                if (metricResponse != null) {
                    Timber.tag("MetricsWorker").d(
                        "Batch number $currentBatch uploaded to server by worker"
                    )
                    currentBatch++
                    // Cleaning up data
                    Timber.tag("MetricsWorker").d("Cleaning up processed metrics")
                    // Records are deleted only after a successful upload, so a failed batch stays
                    // stored for the next attempt.
                    metricsOperations.deleteInBatch(batch)
                    // Pauses one second between successful batches.
                    delay(1000)
                } else {
                    Timber.tag("MetricsWorker").e(
                        "Upload for batch $currentBatch failed. Upload Operation will be try again in next Cycle."
                    )
                    // The size check runs only when an earlier attempt of this work was retried.
                    if (runAttemptCount > 0) {
                        // The file size of the Room database is divided by Constants.MEGABYTE, so
                        // the result is compared in megabytes.
                        val dbSize = DatabaseUtil.getRoomDatabaseSize(
                            context = context,
                            dbName = "vvm_metrics_db"
                        ) / Constants.MEGABYTE
                        Timber.tag("MetricsWorker").d(
                            "Db Room Size",
                            Jargs.long("In Mb", dbSize)
                        )
                        // Once the limit is reached, every pending metric is dropped, including
                        // the batch that just failed.
                        if (dbSize >= Constants.MAX_METRICS_DB_SIZE_IN_MB) {
                            metricsOperations.deleteAll()
                        }
                    }
                    // Retry lets WorkManager reschedule this attempt with its backoff; records not
                    // uploaded stay stored.
                    return Result.retry()
                }
            }
        }
        // Delegate Data back to the app.
        val outputData = Data.Builder().putString(WORK_RESULT, "Jobs Finished").build()
        return Result.success(outputData)
    }

    /* ============================================ Worker Trigger Functions ============================================ */

    override suspend fun doWork(): Result {
        // first() takes the current stored token once, without waiting for later updates.
        val datToken = prefs.datToken.first()
        if (datToken.isEmpty()) {
            // The token request is made but not awaited for upload; the retry defers uploading to
            // a later attempt, when the token may be stored.
            datUtil.fetchDAT()
            return Result.retry()
        }
        workerIterationCount++
        return performMetricOperation()
    }
}

/*
 * Runs a periodic WorkManager job that uploads stored log records through KafkaOperations and maps
 * the integer upload status to a WorkManager Result. doWork first requires a non-empty DAT token
 * from Prefs; without one, it asks DatUtil to fetch a token and fails this run. A success or a "no
 * logs found" status succeeds, a server exception retries with exponential backoff until the
 * attempt limit, and every other status fails. enqueueWork registers the job under a single name
 * that doubles as its tag, and cancelWorkerJob cancels it by that tag.
 */
package com.valsaro.visualvoicemail.kafka

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.valsaro.visualvoicemail.auth.DatUtil
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.MIN_REPEAT_INTERVAL
import kotlinx.coroutines.flow.first
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * WorkManager job to upload Kafka logs
 *  - scheduled to run every 15 minutes
 *  - only runs when internet is connected
 */
class KafkaLogsWorker(
  val context: Context,
  workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

  /**
   * These dependencies are resolved lazily from Koin, and synchronized so that concurrent first
   * access yields a single instance.
   */
  private val kafkaOperations: KafkaOperations by inject<KafkaOperations>(
    mode = LazyThreadSafetyMode.SYNCHRONIZED
  )
  private val prefs: Prefs by inject<Prefs>(
    mode = LazyThreadSafetyMode.SYNCHRONIZED
  )
  private val datUtil: DatUtil by inject<DatUtil>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
  override suspend fun doWork(): Result {
    // first() takes the flow's current value, suspending until one is emitted.
    val datToken = prefs.datToken.first()
    if(datToken.isEmpty()){
      Timber.tag("KafkaLogsWorker").i("KafkaUploadServerError - Fetching DAT Token")
      datUtil.fetchDAT()
      return Result.failure()
    }
    val uploadResult = try {
      kafkaOperations.doUploadKafkaLogs()
    } catch (e: Exception) {
      Timber.tag("KafkaLogsWorker").e("KafkaUploadServerError", Jargs.exception("Exception", e))
      return Result.failure()
    }
    return try {
      // If no enum entry matches the code, first throws NoSuchElementException, and the outer
      // catch turns that into a failure. So the else branch only handles known statuses that are
      // not listed above.
      val kafkaUploadStatus = KafkaUploadStatus.entries.first { it.value == uploadResult }
      Timber.tag("KafkaLogsWorker").d("kafkaUploadStatus=$kafkaUploadStatus")

      when (uploadResult) {
        KafkaUploadStatus.KafkaUploadSuccess.value -> Result.success()

        KafkaUploadStatus.KafkaUploadNotRequiredNoLogsFound.value -> Result.success()

        KafkaUploadStatus.KafkaUploadServerException.value -> {
          //  Server exception -> retry, at most 3 attempts
          Timber.tag("KafkaLogsWorker").i("kafkaUploadStatus=KafkaUploadServerException runAttemptCount=$runAttemptCount")
          // runAttemptCount starts at 0, so counts 0, 1 and 2 return retry, and the run at count 3
          // fails. That gives at most four runs.
          if (runAttemptCount < 3)
            Result.retry()
          else
            Result.failure()
        }

        KafkaUploadStatus.KafkaUploadClientException.value -> {
          //  Client Error -> Do not Retry
          Timber.tag("KafkaLogsWorker").i("kafkaUploadStatus=KafkaUploadClientException")
          Result.failure()
        }

        else -> {
          Timber.tag("KafkaLogsWorker").i("kafkaUploadStatus=$kafkaUploadStatus")
          Result.failure()
        }

      }
    } catch (e: Exception) {
      Timber.tag("KafkaLogsWorker").e("KafkaUploadServerError", Jargs.exception("Exception", e))
      Result.failure()
    }
  }

  companion object {

    private const val KAFKA_LOGS_WORKER_TAG = "KAFKA_LOGS_WORKER_TAG"
    fun enqueueWork(context: Context) {
      val workConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

      // Runs every MIN_REPEAT_INTERVAL minutes and only while the network is connected. Retries
      // back off exponentially, starting from WorkManager's minimum backoff.
      val workRequest =
        PeriodicWorkRequest.Builder(
          KafkaLogsWorker::class.java,
          MIN_REPEAT_INTERVAL,
          TimeUnit.MINUTES
        )
          .addTag(KAFKA_LOGS_WORKER_TAG)
          .setConstraints(workConstraints)
          .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
          .build()

      // KEEP leaves an already enqueued job with this name untouched, so repeated calls do not
      // reset its schedule.
      WorkManager.getInstance(context)
        .enqueueUniquePeriodicWork(
          KAFKA_LOGS_WORKER_TAG,
          ExistingPeriodicWorkPolicy.KEEP,
          workRequest
        )
    }


    fun cancelWorkerJob(context: Context) {
      WorkManager.getInstance(context).cancelAllWorkByTag(KAFKA_LOGS_WORKER_TAG)
    }
  }
}

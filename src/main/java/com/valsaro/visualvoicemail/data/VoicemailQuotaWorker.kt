/*
 * Background job that fetches the voicemail quota and stores it in preferences. The companion
 * schedules it as unique periodic work that needs a network connection, with the period in days.
 * Each run reads the period back from its input data, saves it as the full-fetch interval, asks
 * the service manager for the quota, and saves the quota offset when there is one.
 */
package com.valsaro.visualvoicemail.data

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.valsaro.visualvoicemail.api.VMSvcManager
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VoicemailQuotaWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Injected through Koin because WorkManager builds the worker with only a context and
     * parameters.
     */
    private val preferences: Prefs by inject()
    private val vmSvcManager: VMSvcManager by inject()

    override suspend fun doWork(): Result {
        val voicemailQuotaResponse = vmSvcManager.getVoicemailQuota()
        val quota = voicemailQuotaResponse.data
        // A missing or non-Long value falls back to 0, but work enqueued through the companion
        // always carries a Long.
        val quotaData = inputData.keyValueMap[VOICEMAIL_QUOTA_INTERVAL] as? Long ?: 0L
        Timber.tag("VoicemailQuotaWorker").d(
            "Voicemail Quota response",
            Jargs.string("Voicemail Quota:", quota.toString()),
            Jargs.long("FetchInterval:", quotaData)
        )
        // This is saved before the null check, so the interval is stored even when the quota fetch
        // fails.
        preferences.setVoicemailFullFetchInterval(quotaData)
        if (quota == null) {
            Timber.tag("VoicemailQuotaWorker").d("Response Failed")
            // Returning failure instead of retry means the backoff criteria set below do not apply
            // to this run.
            return Result.failure()
        }
        val quotaOffset = quota.offset()
        // A null offset leaves the previously stored quota unchanged.
        quotaOffset?.let {
            preferences.setVoicemailQuota(it)
        }
        Timber.tag("VoicemailQuotaWorker").d(
            "Voicemail Quota Success",
            Jargs.int("Voicemail Quota", quotaOffset)
        )
        return Result.success()
    }

    companion object {
        const val VOICEMAIL_QUOTA_INTERVAL = "VOICEMAIL_QUOTA_INTERVAL"
        const val VOICEMAIL_QUOTA_WORKER_TAG = "VOICEMAIL_QUOTA_WORKER_TAG"
        fun enqueueVoicemailQuotaWork(
            context: Context,
            interval: Long
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder().putLong(VOICEMAIL_QUOTA_INTERVAL,interval ).build()
            // The interval is counted in days, so an interval of 3 runs the worker about once
            // every three days.
            val request = PeriodicWorkRequest.Builder(VoicemailQuotaWorker::class.java, interval, TimeUnit.DAYS)
                .addTag(VOICEMAIL_QUOTA_WORKER_TAG)
                .setConstraints(constraints)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .build()

            val workManager: WorkManager = WorkManager.getInstance(context)
            // With KEEP, calling this again while the work already exists does not replace it, so
            // a new interval is ignored until that work is cancelled.
            workManager.enqueueUniquePeriodicWork(
                VOICEMAIL_QUOTA_WORKER_TAG, ExistingPeriodicWorkPolicy.KEEP, request
            )
        }
    }
}

/*
 * Refreshes the voicemail authentication data in background work and schedules that work. doWork
 * needs a subscription id, fetches a push token, asks the authentication manager for fresh data
 * and, when stored data exists, saves the merged result, syncs voicemails and greetings and
 * schedules the next refresh. Authentication errors become a status code in the failure output, a
 * retry or a plain failure, with a notification when the app is in the background. The companion
 * builds a one-time, network-bound request and enqueues it as unique work, optionally wiring an
 * observer to its state.
 */
package com.valsaro.visualvoicemail.model.usecase

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessaging
import com.valsaro.visualvoicemail.api.model.SesResponseCode
import com.valsaro.visualvoicemail.auth.AuthDataRepository
import com.valsaro.visualvoicemail.auth.AuthOptions
import com.valsaro.visualvoicemail.auth.AuthenticationException
import com.valsaro.visualvoicemail.auth.AuthenticationManager
import com.valsaro.visualvoicemail.notification.NotificationUtil
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.FirebaseAnalyticsHelper
import com.valsaro.visualvoicemail.utils.Utility
import java.io.IOException
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SitRefreshWorker(
    val context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters), KoinComponent {

    /**
     * Koin resolves these lazily on first access, so none is looked up until doWork needs it.
     */
    private val sitRefreshUseCase: SitRefreshUseCase by inject()
    private val authDataRepository: AuthDataRepository by inject()
    private val authenticationManager: AuthenticationManager by inject()
    private val mUtility: Utility by inject()
    private val firebaseMessaging: FirebaseMessaging by inject()
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()

    /**
     * Returns success, retry (WorkManager reruns it after backoff) or failure, which ends this
     * request for good.
     */
    override suspend fun doWork(): Result {
        val simId = mUtility.getSubscriptionId(context)
        // Without a subscription id no AuthOptions can be built, so the run ends as failure rather
        // than retry.
        if (simId == null) {
            Timber.tag("SitRefreshWorker").i("cannot perform refresh token, SIM NOT Detected")
            return Result.failure()
        }

        val firebaseMessagingToken = try {
            val baseUrls = listOf("tmobile", "ADAPT", "tmobileDaasStaging", "metropcs", "mvno",
                "metropcsStaging", "mvnoStaging")

            if (baseUrls.contains("tmobile")) {
                // Suspends until the token task completes; a failed task throws here and is
                // handled by the catch below.
                val token = firebaseMessaging.token.await()
                Timber.tag("SitRefreshWorker").i("Get FCM registration token.",
                    Jargs.hashString("push-token", token))
                token
            } else {
                ""
            }
        } catch (e: Exception) {
            Timber.tag("SitRefreshWorker").i("FCM token fetching failed", Jargs.exception("Exception", e))
            // Only I/O errors are treated as transient and retried; any other token failure ends
            // the work.
            return when (e) {
                is IOException -> Result.retry()
                else -> Result.failure()
            }
        }

        val authOptions = AuthOptions.builder()
            .setSim(simId)
            .setDefaultDataSubId(mUtility.getDefaultDataSubscriptionId())
            .setFirebaseMessagingToken(firebaseMessagingToken)
            .build()

        try {
            val newAuthData = authenticationManager.refreshAuth(authOptions)
            // If nothing is stored yet, the new data is not saved, no sync or rescheduling runs,
            // and the work still reports success.
            authDataRepository.getAuthData()?.let { oldAuthData ->
                if (oldAuthData.isMsisdnChanged(newAuthData)) {
                    Timber.tag("SitRefreshWorker").i("MSISDN is Changed")
                    sitRefreshUseCase.loadDatabaseForChangedMsisdn(oldAuthData.MSISDN, newAuthData.MSISDN)
                }
                // The refreshed data replaces the stored copy but keeps the old isActive flag,
                // since the refresh result does not decide activation.
                authDataRepository.updateAuthData(newAuthData.copy(isActive = oldAuthData.isActive))
                sitRefreshUseCase.syncVoicemailsAndGreetings()
                // Each successful run with stored data schedules the following refresh, keeping
                // the cycle going.
                sitRefreshUseCase.scheduleSitRefreshWork()
            }

            Timber.tag("SitRefreshWorker").d("sit-token refresh worker succeed")
            firebaseAnalyticsHelper.logAnalytic("vvm_sit_refresh", "doWork",
                "SitRefreshUseCase.SitRefreshStatus.Success", true)

            return Result.success()
        } catch (e: AuthenticationException) {
            Timber.tag("SitRefreshWorker").d("sit refresh failed", Jargs.exception("AuthenticationException", e))

            // These two cases end the run with no output status and no notification.
            if (e is AuthenticationException.UnsupportedCarrier || e is AuthenticationException.InvalidOperationException) {
                Timber.tag("SitRefreshWorker").d("Cannot Perform SIT Refresh, for New SIM Detected")
                return Result.failure()
            }

            // Maps each network or request error to the status reported to observers; a missing
            // connection returns retry from inside the when and skips logging and notification.
            val sitRefreshFailedStatus = when (e) {
                is AuthenticationException.NetworkException.NoMobileNetworkException ->
                    SitRefreshUseCase.SitRefreshStatus.FailedWithNoMobileData
                is AuthenticationException.NetworkException.NoNetworkConnectionException ->
                    return Result.retry()
                is AuthenticationException.NetworkException.TurnOffWifiException ->
                    SitRefreshUseCase.SitRefreshStatus.FailedWithWifiOn
                is AuthenticationException.NetworkException.WrongDataSimException ->
                    SitRefreshUseCase.SitRefreshStatus.FailedWithWrongDataSim
                is AuthenticationException.RequestFailedException ->
                    if (e.code == SesResponseCode.TMO_HOME_INTERNET_CONFLICT.code)
                        // A request failure with the home-internet conflict code gets its own
                        // status; any other code is a generic failure.
                        SitRefreshUseCase.SitRefreshStatus.FailedWithTmoNetConflict
                    else SitRefreshUseCase.SitRefreshStatus.Failed
                is AuthenticationException.UnsupportedCarrier,
                is AuthenticationException.InvalidOperationException -> return Result.failure()
            }
            firebaseAnalyticsHelper.logAnalytic("vvm_sit_refresh", "doWork",
                "SitRefreshUseCase.SitRefreshStatus.Failed", false)
            // ProcessLifecycleOwner stays at CREATED while the process is alive but no activity is
            // started, so CREATED is read as the app being in the background.
            val processState = ProcessLifecycleOwner.get().lifecycle.currentState
            Timber.tag("SitRefreshWorker").d("sitRefreshFailedStatus ${sitRefreshFailedStatus.name}",
                Jargs.type("processState", processState))

            // Notify the user when the app is in the background
            if (processState == Lifecycle.State.CREATED) {
                firebaseAnalyticsHelper.logAnalytic("vvm_sit_refresh", "doWork",
                    "sitRefreshStatus=${sitRefreshFailedStatus.name} isAppInBackground=true", false)
                Timber.tag("SitRefreshWorker").d("SitRefreshFailed isAppBackground=true")
                NotificationUtil(context).sitWorkerNotificationBuilder()
            }
            // The status value is put in the output data under SIT_FAILURE_STATUS so an observer
            // of the WorkInfo can read why the refresh failed.
            return Result.failure(workDataOf(SIT_FAILURE_STATUS to sitRefreshFailedStatus.value))
        }
    }

    companion object {

        const val SIT_FAILURE_STATUS = "SIT_FAILURE_STATUS"

        const val SIT_REFRESH_WORKER_TAG = "SIT_REFRESH_WORKER_TAG"

        /**
         * The lifecycleOwner and observer are only used when both are given; either alone is
         * ignored.
         */
        fun enqueueSitRefreshWork(context: Context, initialDelay: Duration = Duration.ZERO, lifecycleOwner: LifecycleOwner? = null, observer: Observer<in WorkInfo?>? = null) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val sitRefreshWorkerRequest = OneTimeWorkRequestBuilder<SitRefreshWorker>()
                    .addTag(SIT_REFRESH_WORKER_TAG)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .setInitialDelay(initialDelay)
                    .build()
            val workManager = WorkManager.getInstance(context)
            if (lifecycleOwner != null && observer != null) {
                // Observation is attached before enqueueing so the observer sees the request from
                // its first state, and stops with the owner's lifecycle.
                workManager.getWorkInfoByIdLiveData(sitRefreshWorkerRequest.id)
                        .observe(lifecycleOwner, observer)
            }
            // REPLACE cancels any pending or running work of this name, so only the latest request
            // stays scheduled.
            workManager.enqueueUniqueWork(SIT_REFRESH_WORKER_TAG,
                    ExistingWorkPolicy.REPLACE, sitRefreshWorkerRequest)
        }
    }
}

/*
 * Runs one voicemail's on-demand transcription or translation as WorkManager background work,
 * shown to the user through a foreground notification. Callers enqueue the work through the
 * companion's enqueueTranslateWork, which packs the message id, language code and operation type
 * into input data under a unique name built from the operation type and message id.
 * workInfoLiveData rebuilds the same name so the UI can observe progress and the final status.
 * doWork reads those inputs and promotes itself to foreground. It then follows the status flow
 * from OnDemandTranslations, publishing interim statuses as progress and returning the first
 * terminal status under the WorkStatus key.
 */
package com.valsaro.visualvoicemail.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.model.inbox.OnDemandTranslations
import com.valsaro.visualvoicemail.model.inbox.TranscribeOrTranslate
import com.valsaro.visualvoicemail.model.inbox.TranslationApiResponseStatus
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TranscriptionsWorker(
    val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters),
    KoinComponent {

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Runs on every createForegroundInfo call, and creating a channel whose id already exists does
     * not add a second channel.
     */
    private fun createChannel() {
        val notificationChannel = NotificationChannel(
            CHANNEL_ID_TRANSCRIPTION,
            CHANNEL_NAME_TRANSCRIPTION,
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Builds a silent, ongoing notification with the given text and wraps it in ForegroundInfo
     * under a fixed notification id.
     */
    private fun createForegroundInfo(progress: String): ForegroundInfo {
        createChannel()
        val foregroundNotification =
            NotificationCompat.Builder(applicationContext, CHANNEL_ID_TRANSCRIPTION).apply {
                setContentText(progress)
                setSmallIcon(R.drawable.ic_vvm_store_icon)
                setSilent(true)
                setOngoing(true)
            }.build()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Foreground service types are only available from API 29.
            ForegroundInfo(
                NOTIFICATION_ID_TRANSCRIPTION,
                foregroundNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                NOTIFICATION_ID_TRANSCRIPTION,
                foregroundNotification
            )
        }
    }

    override suspend fun doWork(): Result {
        // Zero stands for a missing id and makes the work fail below.
        val mID = inputData.getLong(MESSAGE_ID, 0L)
        // A missing language code is passed on as an empty string.
        val languageCode = inputData.getString(LANG_CODE) ?: ""
        // Any stored value other than Translate's, including a missing one, selects Transcribe.
        val operationType = if(inputData.getInt(
                OPERATION_TYPE,
                TranscribeOrTranslate.Transcribe.value
            ) == TranscribeOrTranslate.Translate.value
        ) {
            TranscribeOrTranslate.Translate
        } else {
            TranscribeOrTranslate.Transcribe
        }

        val workerNotificationTitle = context.getString(R.string.transcript_translating_label)
        val workerNotificationContent = context.getString(R.string.transcript_translating_sublabel)
        val foregroundMessage = workerNotificationTitle + workerNotificationContent
        // The worker switches to foreground before the id check, so even a request that fails
        // right away briefly shows the notification.
        setForeground(createForegroundInfo(foregroundMessage))
        if (mID == 0L) {
            // The failure still carries a status code under WorkStatus, so observers can tell why
            // it failed.
            return Result.failure(Data.Builder().put(WorkStatus, TranslationApiResponseStatus.ResourceNotFoundOnLocal.value).build())
        }
        val workResult = onDemandTranslations.doVoiceMailTranslationOrTranscribe(mID, languageCode, operationType)
            .map {
                if (it == TranslationApiResponseStatus.PnsTakingSeveralMinutes.value ||
                    it == TranslationApiResponseStatus.Loading.value
                ) {
                    // Interim statuses are published as progress so that observers of
                    // workInfoLiveData can show them while the work is still running.
                    setProgress(Data.Builder().put(WorkStatus, it).build())
                }
                it
            }
            .first {
                it != TranslationApiResponseStatus.PnsTakingSeveralMinutes.value &&
                        it != TranslationApiResponseStatus.Loading.value
            }

        val outputData = Data.Builder().put(WorkStatus, workResult).build()

        // Only Success counts as success. Every other terminal code becomes a failure that still
        // carries the code.
        return if(workResult == TranslationApiResponseStatus.Success.value) {
            Result.success(outputData)
        } else {
            Result.failure(outputData)
        }
    }

    companion object {
        const val TRANSCRIPTION_WORKER = "TRANSCRIPTION_WORKER"
        const val MESSAGE_ID = "MESSAGE_ID"
        const val LANG_CODE = "LANG_CODE"
        const val WorkStatus = "WorkStatus"

        const val OPERATION_TYPE = "OPERATION_TYPE"
        const val CHANNEL_ID_TRANSCRIPTION = "Transcriptions ID"
        const val CHANNEL_NAME_TRANSCRIPTION = "Transcriptions"
        const val NOTIFICATION_ID_TRANSCRIPTION = 2

        /**
         * For example, operation type 1 and message id 42 give "TRANSCRIPTION_WORKER_1_42".
         */
        private fun getUniqueWorkName(operationType: Int, messageId:Long): String {
            return "${TRANSCRIPTION_WORKER}_${operationType}_${messageId}"
        }

        fun enqueueTranslateWork(
            context: Context,
            messageId: Long,
            languageCode: String,
            operationType: Int
        ) {
            val inputData = Data.Builder()
                .putLong(MESSAGE_ID, messageId)
                .putString(LANG_CODE, languageCode)
                .putInt(OPERATION_TYPE, operationType)
                .build()
            val uniqueWorkName = getUniqueWorkName(operationType, messageId)
            // The tag repeats the unique name, and the run starts after a one-second delay.
            val workRequest =
                OneTimeWorkRequest.Builder(TranscriptionsWorker::class.java)
                    .addTag(uniqueWorkName)
                    .setInputData(inputData)
                    .setInitialDelay(1, TimeUnit.SECONDS)
                    .build()
            // With KEEP, a request is ignored while unfinished work of the same name exists, even
            // if its language code differs.
            WorkManagerImpl.getInstance(context)
                .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, workRequest)
        }

        /**
         * Rebuilds the name used at enqueue time, so both arguments must match the values given to
         * enqueueTranslateWork.
         */
        fun workInfoLiveData(context: Context, operationType: Int, messageId: Long): LiveData<List<WorkInfo>> {
            val uniqueWorkName = getUniqueWorkName(operationType, messageId)
            return WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
        }
    }

    /**
     * Koin resolves this lazily, on first use inside doWork.
     */
    private val onDemandTranslations: OnDemandTranslations by inject()
    val voicemailsManager: VoicemailsManager by inject()
    val dataRepository: DataRepository by inject()
}

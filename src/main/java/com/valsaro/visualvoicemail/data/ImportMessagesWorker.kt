/*
 * Runs a voicemail import from a user-chosen document tree as a WorkManager job in the foreground.
 * The companion's enqueue method stores the tree URI in the input data, and doWork reads it back,
 * posts an ongoing cancellable notification, then hands the directory to ImportMessages while
 * timing it through MetricOperations. On success the output carries the imported count; on failure
 * it carries a storage-full flag only when the database ran out of space.
 */
package com.valsaro.visualvoicemail.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.database.sqlite.SQLiteFullException
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.documentfile.provider.DocumentFile
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.inbox.ImportMessages
import com.valsaro.visualvoicemail.timber.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles messages imports from a document tree.
 *
 */
class ImportMessagesWorker(
    val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    /**
     * Looked up once when the worker is constructed and reused for every channel creation.
     */
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val metricOperations: MetricOperations by inject()
    private val importMessages: ImportMessages by inject()

    /**
     * Creates the required notification channel.
     */
    private fun createChannel() {
        // High importance with a badge; recreating a channel whose ID already exists does not add
        // a second channel, so repeated calls reuse the same one.
        val mChannel = NotificationChannel(
            CHANNEL_ID_IMPORT_VM,
            CHANNEL_NAME_IMPORT_VM, NotificationManager.IMPORTANCE_HIGH
        )
            .apply { setShowBadge(true) }
        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Builds the foreground info with an ongoing progress notification
     * for this worker.
     */
    private fun createForegroundInfo(progress: String): ForegroundInfo {
        // The cancel label and the PendingIntent built from this worker's id form the
        // notification's single action, which stops this specific run.
        val cancel = applicationContext.getString(R.string.cancel)
        // This PendingIntent can be used to cancel the worker
        val intent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(getId())

        // The channel has to exist before a notification is built against CHANNEL_ID_IMPORT_VM and
        // shown.
        createChannel()

        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID_IMPORT_VM)
            .setContentTitle(progress)
            .setSmallIcon(R.drawable.ic_vvm_store_icon)
            .setOngoing(true)
            .setSilent(true)
            // Add the cancel action to the notification which can
            // be used to cancel the worker
            .addAction(android.R.drawable.ic_delete, cancel, intent)
            .build()

        // From Android Q onward the foreground service type is declared as data sync; the
        // two-argument constructor is used on earlier versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(NOTIFICATION_ID_IMPORT_VM, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(NOTIFICATION_ID_IMPORT_VM, notification)
        }
    }

    /**
     * Gets notified to start the worker.
     * Imports Messages and reports the result to the client
     *
     */
    override suspend fun doWork(): Result {
        try {
            // The string comes from IMPORT_URI_KEY as written by enqueueImportMessagesWork; any
            // exception from parsing, opening the tree or importing is handled by the catch below.
            val uri: Uri = Uri.parse(inputData.getString(IMPORT_URI_KEY))
            val dir = DocumentFile.fromTreeUri(context, uri)
            // Run the worker in the foreground while importing
            val info = createForegroundInfo(context.getString(R.string.importing_progress))
            // Promoted to foreground before the import starts, so the notification is visible for
            // the whole import.
            setForeground(info)

            // Whatever measureTimeElapsed returns is stored as the imported count; if fromTreeUri
            // gave null, the forced dereference throws and the run fails without the storage flag.
            val importedCount =
                metricOperations.measureTimeElapsed(featureId = "messages.import.timeElapsed", lmbd = {
                    importMessages.importMessages(dir!!)
                })

            val data = Data.Builder().putInt(IMPORTED_COUNT, importedCount).build()
            return Result.success(data)
        } catch (exception: Exception) {
            // Only a full database sets STORAGE_FULL, letting observers tell it apart from other
            // failures, which return empty output data.
            return if (exception is SQLiteFullException) {
                Timber.tag(javaClass.simpleName).e(exception, "Storage Full Exception")
                val data = Data.Builder().putBoolean(STORAGE_FULL, true).build()
                Result.failure(data)
            } else {
                Timber.tag(javaClass.simpleName).e(exception, "Import Failed")
                Result.failure()
            }
        }
    }

    /**
     * The key constants are shared by the enqueuer, this worker and whoever reads the result data.
     */
    companion object {
        const val CHANNEL_NAME_IMPORT_VM = "Import Voicemails"
        const val CHANNEL_ID_IMPORT_VM = "Import Voicemails ID"
        const val NOTIFICATION_ID_IMPORT_VM = 1
        const val IMPORT_MESSAGES_TAG = "IMPORT_MESSAGES_TAG"
        const val IMPORT_URI_KEY = "importUri"
        const val IMPORTED_COUNT = "importedCount"
        const val STORAGE_FULL = "storageFull"

        /**
         * Schedules the worker to import voicemails
         */
        fun enqueueImportMessagesWork(context: Context, uri: Uri) {
            val data = Data.Builder().putString(IMPORT_URI_KEY, uri.toString()).build()
            val request = OneTimeWorkRequestBuilder<ImportMessagesWorker>()
                .addTag(IMPORT_MESSAGES_TAG)
                .setInputData(data)
                .build()
            // REPLACE under the unique name cancels any pending or running import before this one
            // starts, so at most one import is active.
            WorkManager.getInstance(context).enqueueUniqueWork(
                IMPORT_MESSAGES_TAG,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }
    }
}

package com.valsaro.visualvoicemail.data

import android.content.Context
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.VMSvcManager
import com.valsaro.visualvoicemail.data.database.AppDatabaseProvider
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.internet.CheckInternet
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class VMRepository internal constructor(
    val context: Context,
    private val appDatabaseProvider: AppDatabaseProvider,
    vmSvcManager: Lazy<VMSvcManager>,
    fileUtil: Lazy<FileUtil>,
    metricOperations: Lazy<MetricOperations>,
) : KoinComponent {

    internal val vmSvcManager: VMSvcManager by vmSvcManager
    val fileUtil: FileUtil by fileUtil
    private val metricOperations: MetricOperations by metricOperations

    private suspend fun deleteGreeting(idGreeting: Long, audioLocalFileName: String) {
        withContext(Dispatchers.IO) {
            val isSuccessfullyDeleted =
                greetingDao()?.deleteGreetingById(idGreeting) ?: 0 >= 1
            // The audio file is deleted whatever the database delete reports.
            fileUtil.deleteFile(audioLocalFileName)
            Timber.tag("VMRepository").d(
                "Deleting Greeting $idGreeting from local DB.",
                Jargs.bool("isSuccessfullyDeleted", isSuccessfullyDeleted)
            )
        }
    }

    suspend fun downloadAudioPayload(message: Message): ApiResult<Message> {
        return withContext(Dispatchers.IO) {
            // The connectivity check comes before any write, so an offline call leaves the stored
            // row and its audioStatus untouched.
            if (!CheckInternet.isOnline(context)) {
                return@withContext ApiResult.error(
                    "No internet connection",
                    message,
                    ApiResult.ErrorCodes.NoInternet.value
                )
            }

            // The Downloading status is saved before the network call, so the stored row shows it
            // while the request runs.
            message.audioStatus = AudioStatus.Downloading.value
            messageDao()?.update(message)

            val response = vmSvcManager.downloadAudioPayload(message, fileUtil)
            // With no data in the response, the error is returned at once and the row saved above
            // is not written again.
            val resultData = response.data ?: return@withContext ApiResult.error(
                response.message ?: "", message
            )

            // Any returned data is saved, whether or not the status is SUCCESS.
            messageDao()?.insertOrUpdateMessage(resultData)

            if (response.status == ApiResult.Status.SUCCESS) {
                return@withContext ApiResult.success(resultData)
            } else {
                // The error carries the caller's message, not the returned data that was just
                // saved.
                return@withContext ApiResult.error("", message)
            }
        }
    }

    suspend fun downloadGreetingAudioPayload(greeting: Greetings): ApiResult<Greetings> {
        return withContext(Dispatchers.IO) {
            if (!CheckInternet.isOnline(context)) {
                return@withContext ApiResult.error(
                    "No internet connection",
                    greeting,
                    ApiResult.ErrorCodes.NoInternet.value
                )
            }

            greeting.audioStatus = AudioStatus.Downloading.value
            greetingDao()?.update(greeting)

            val response = vmSvcManager.downloadGreetingAudioPayload(greeting, fileUtil)
            val resultData = response.data ?: return@withContext ApiResult.error(
                response.message ?: "", greeting
            )

            greetingDao()?.insertOrUpdateGreeting(resultData)

            if (response.status == ApiResult.Status.SUCCESS) {
                return@withContext ApiResult.success(resultData)
            } else {
                // Unlike the message download, the error carries the returned greeting data that
                // was just saved.
                return@withContext ApiResult.error("", resultData)
            }
        }
    }

}

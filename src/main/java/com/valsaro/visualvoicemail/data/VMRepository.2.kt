package com.valsaro.visualvoicemail.data

import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.internet.CheckInternet
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class VMRepository: KoinComponent {

    suspend fun downloadAudioPayload(): ApiResult<List<Message>> = withContext(Dispatchers.IO) {
        Timber.tag("VMRepository").d("downloadAudioPayload")
        // When offline, nothing is read or changed, and the NoInternet code comes back with an
        // empty list.
        if (!CheckInternet.isOnline(context)) {
            return@withContext ApiResult.error(
                msg = "No internet connection",
                data = emptyList(),
                errorCode = ApiResult.ErrorCodes.NoInternet.value
            )
        }

        //Get list of msgs needing to be downloaded
        val messagesToDownload = messageDao()?.getMessageWithPendingAudio()
        // A null DAO skips the loop and ends in success with an empty list.
        messagesToDownload?.forEach { message ->

            //Update the state to downloading
            message.audioStatus = AudioStatus.Downloading.value
            // The Downloading status is saved before the network call, so the stored row shows it
            // while the call runs.
            messageDao()?.update(message)

            //Call the downloadAudioPayload api
            val result = vmSvcManager.downloadAudioPayload(message, fileUtil)

            Timber.tag("VMRepository").d("result: $result")

            //If successful, process the results
            result.data?.run {
                Timber.tag("VMRepository").d("message- id:$id, audioStatus:$audioStatus, audioFile:$audioLocalFile, checksum:$audioChecksum")
                // This only runs when the call returns data; otherwise the row keeps the
                // Downloading status saved above.
                messageDao()?.insertOrUpdateMessage(this)
            }
        }

        //Return the list of messages that still need to be downloaded
        return@withContext messageDao()?.getMessageWithPendingAudio()?.let { messages ->
            if (messages.isNotEmpty())
                // A non-empty list of messages still pending after the loop counts as an error
                // with a blank message, so callers can retry with that list; an empty or missing
                // list counts as success.
                ApiResult.error("", messages)
            else
                ApiResult.success(emptyList())
        } ?: ApiResult.success(emptyList())
    }

    suspend fun downloadGreetingAudioPayload(): ApiResult<List<Greetings>> = withContext(Dispatchers.IO) {
        if (!CheckInternet.isOnline(context)) {
            return@withContext ApiResult.error(
                msg = "No internet connection",
                data = emptyList(),
                errorCode = ApiResult.ErrorCodes.NoInternet.value
            )
        }

        //Get list of greetings needing to be downloaded
        val messagesToDownload = greetingDao()?.getGreetingsWithPendingAudio()
        messagesToDownload?.forEach { greeting ->
            //Update the state to downloading
            greeting.audioStatus = AudioStatus.Downloading.value
            greetingDao()?.update(greeting)

            //Call the downloadGreetingAudioPayload api
            val result = vmSvcManager.downloadGreetingAudioPayload(greeting, fileUtil)

            //If successful, process the results
            result.data?.run {
                greetingDao()?.insertOrUpdateGreeting(this)
            }
        }

        //Return the list of greetings that still need to be downloaded
        return@withContext greetingDao()?.getGreetingsWithPendingAudio()?.let { greetings ->
            if (greetings.isNotEmpty())
                // As with messages, greetings still pending make the result an error carrying
                // them.
                ApiResult.error("", greetings)
            else
                ApiResult.success(emptyList())
        } ?: ApiResult.success(emptyList())
    }

}

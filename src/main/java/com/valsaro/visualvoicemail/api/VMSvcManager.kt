package com.valsaro.visualvoicemail.api

import android.content.Context
import com.valsaro.visualvoicemail.api.model.AudioType
import com.valsaro.visualvoicemail.api.model.Flag
import com.valsaro.visualvoicemail.api.model.FlagUpdateRequest
import com.valsaro.visualvoicemail.api.model.GenericResponse
import com.valsaro.visualvoicemail.api.model.GreetingBody
import com.valsaro.visualvoicemail.api.model.GreetingResponse
import com.valsaro.visualvoicemail.api.model.GreetingTitleUpdateRequest
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.api.model.Quota
import com.valsaro.visualvoicemail.api.model.QuotaResponse
import com.valsaro.visualvoicemail.api.model.UpdateFlagResponse
import com.valsaro.visualvoicemail.api.model.VMFlagUpdateRequest
import com.valsaro.visualvoicemail.api.model.VMPinVerifyRequest
import com.valsaro.visualvoicemail.api.model.VMProfileBody
import com.valsaro.visualvoicemail.api.model.VMProfileResponse
import com.valsaro.visualvoicemail.api.model.VMTranscriptUpdateRequest
import com.valsaro.visualvoicemail.api.model.VVMProfileChangePin
import com.valsaro.visualvoicemail.api.model.VerifyVVMPinResponse
import com.valsaro.visualvoicemail.api.model.VoicemailBody
import com.valsaro.visualvoicemail.api.model.VoicemailResponse
import com.valsaro.visualvoicemail.api.model.VoicemailsDeleteModel
import com.valsaro.visualvoicemail.api.model.VoicemailsDeleteRequest
import com.valsaro.visualvoicemail.api.model.VoicemailsResponse
import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.adapter.OffsetDateTimeAdapter
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.FileUtil
import com.valsaro.visualvoicemail.utils.JsonUtil
import com.valsaro.visualvoicemail.utils.UtilityImpl
import com.valsaro.visualvoicemail.utils.ValidationUtil
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * A DataSource handler class to interact with the remote data source i.e. [RemoteDataSource]
 *
 * @property remoteDataSource instance of [RemoteDataSource] to get data from remote datasource
 * @property context context used for the audio file paths
 */

class VMSvcManager(
    private val context: Context,internal val remoteDataSource: RemoteDataSource,
    private val metricOperations: MetricOperations,
    private val prefs: Prefs) {


    private fun <T : Any> convertErrorBodyToModel(error: String?, gsonClass: Class<T>): T? {
        // A blank message or the literal text "failed" is not a JSON error body, so null is
        // returned instead of trying to parse it.
        return if(!error.isNullOrBlank() && error != "failed")
            JsonUtil.getJsonObject(error, gsonClass)
        else
            null
    }

    /**
     * With hasDefault true, the server flag is dropped so that a second greeting can't also be
     * marked. Otherwise the server value passes through unchanged, including null.
     */
    private fun getFlag(greetingFlag: String?, hasDefault: Boolean): String? {
        return if (hasDefault) null else greetingFlag
    }

    private fun greetingBodyToGreetingsList(
        greetingList: List<GreetingBody>
    ): List<com.valsaro.visualvoicemail.data.model.Greetings> {
        // At most one greeting in the list keeps a flag: the first one whose server flag is
        // non-null. Every later greeting gets null. hasDefault is set only after that greeting is
        // added, so it keeps its own flag. For example, server flags [null, "a", "b"] become
        // [null, "a", null].
        var hasDefault = false
        val greetingsList = ArrayList<com.valsaro.visualvoicemail.data.model.Greetings>()
        greetingList.forEach {
            // The local path is built from objectId and content type. The audio itself is saved
            // later by downloadGreetingAudioPayload.
            val audioFilePath = FileUtil.getFilePath(context =context, greetingId =  it.objectId, contentType =  it.objectAudio.contentType)
            Timber.tag("VMSvcManager").d("greeting sync", Jargs.string("audioFilePath", audioFilePath))
            // The raw title is used when it can't be decoded. An empty result is shown as
            // "Greeting".
            val decodedName: String = ValidationUtil.decodeGreetingName(it.title) ?: it.title
            // The greetingId field, like resourceUri, holds the objectId, not a hash of the audio.
            greetingsList.add(com.valsaro.visualvoicemail.data.model.Greetings(
                0L,
                resourceUri = it.objectId,
                name = decodedName.ifEmpty { "Greeting" },
                utcTimestamp = OffsetDateTimeAdapter().toOffsetDateTime(it.date),
                audioContentType = it.objectAudio.contentType,
                audioLocalFile = audioFilePath,
                greetingId = it.objectId,
                duration = it.duration,
                0,
                type=it.type,
                flag = getFlag(it.flag, hasDefault),audioPayloadUrl = it.objectAudio.audioPayloadUrl
            ))
            //This condition to check default flag from Greeting list and will avoid multiple default flag values
            if (!hasDefault && it.flag != null) hasDefault = true
        }
        return greetingsList
    }

    private fun voiceMailBodyListToMessageList(voicemail: List<VoicemailBody>): List<Message> {
        val list =  ArrayList<Message>()
        voicemail.forEach {
            // A missing return number becomes an empty MSISDN. That stores "" as the contact
            // instead of a prefix-stripped number.
            val contactNumber = MSISDN(it.returnNumber?: "")
            val duration = it.duration?:0
            // One timer sample is recorded per voicemail. A missing duration is recorded as 0
            // seconds.
            metricOperations.setMetricTimer("messages.audioduration", duration.toDouble().seconds)
            // The listing leaves the audio unsaved and marks it PendingDownload.
            // downloadAudioPayload later fills in the local file and the md5 of the saved bytes.
            val checksum = ""

            // Fields depend on optional server data. A missing flag name falls back to RECENT.
            // transcriptionError is 0 only when transcriptionResult is exactly "success", so a
            // missing transcription counts as an error. Without an objectId, the id becomes
            // "UNKNOWN_" plus the md5 of the body's string form, so equal bodies map to the same
            // id. Encoding the payload to UTF-8 and decoding it back leaves the text as it was, so
            // the checksum is the md5 of the payload string's bytes. An empty string means there
            // was no payload.
            val message = Message(
                0L,
                null,
                utcTimestamp = OffsetDateTimeAdapter().toOffsetDateTime(it.date),
                flag = Flag.fromFlagName(it.flag.toString())?.value ?: Flag.RECENT.value,
                from = if(contactNumber.isEmptyContactNumber()) "" else contactNumber.withoutPrefix(),
                null,
                audioContentType = it.objectAudio?.contentType,
                audioLocalFile = null,
                transcription = it.transcription?.transcriptionText,
                transcriptionResult = if (it.transcription?.transcriptionResult != "success") 1 else 0,
                transcriptionStatus = it.transcription?.transcriptionState,
                1,
                1,
                messageId = it.objectId?: "UNKNOWN_${UtilityImpl.md5Checksum((it.toString()).toByteArray())}",
                duration = it.duration?.toInt(),
                0,
                audioChecksum = if (!it.objectAudio?.audioPayload.isNullOrBlank())
                    UtilityImpl.md5Checksum(it.objectAudio?.audioPayload?.toByteArray(Charsets.UTF_8)?.let { bytes -> String(bytes) }.toString().toByteArray())
                else
                    checksum,
                audioPayloadUrl = it.objectAudio?.audioPayloadUrl,
                audioStatus = AudioStatus.PendingDownload.value,
                expiryDateTime = OffsetDateTimeAdapter().toOffsetDateTime(it.expiryDate)
            )
            list.add(message)
        }

        return list

    }
    private suspend fun voiceMailBodyToMessage(voicemail: VoicemailBody,fileUtils: FileUtil): Message {
        val contactNumber = MSISDN(voicemail.returnNumber?:"")
        val duration = voicemail.duration?:0
        metricOperations.setMetricTimer("messages.audioduration", duration.toDouble().seconds)
        val checksum=""

        // Unlike the list mapping, this saves the payload to a file right away and marks the audio
        // Downloaded; without a payload nothing is saved and the audio is left PendingDownload.
        // The id and content type go through toString(), so a null one reaches the file helper as
        // the text "null". The other fields follow the same rules as in
        // voiceMailBodyListToMessageList.
        val message = Message(
            0L,
            null,
            utcTimestamp = OffsetDateTimeAdapter().toOffsetDateTime(voicemail.date),
            flag = Flag.fromFlagName(voicemail.flag.toString())?.value ?: Flag.RECENT.value,
            from = if(contactNumber.isEmptyContactNumber()) "" else contactNumber.withoutPrefix(),
            null,
            audioContentType = voicemail.objectAudio?.contentType,
            audioLocalFile  = voicemail.objectAudio?.audioPayload?.let { fileUtils.saveAndGetVoicemailAudioFilePath(context ,voicemail.objectId.toString(),voicemail.objectAudio?.contentType.toString(),it.toByteArray()) },
            transcription = voicemail.transcription?.transcriptionText,
            transcriptionResult = if (voicemail.transcription?.transcriptionResult != "success") 1 else 0,
            transcriptionStatus = voicemail.transcription?.transcriptionState,
            1,
            1,
            messageId = voicemail.objectId?: "UNKNOWN_${UtilityImpl.md5Checksum((voicemail.toString()).toByteArray())}",
            duration = voicemail.duration?.toInt(),
            0,
            audioChecksum = if (!voicemail.objectAudio?.audioPayload.isNullOrBlank())
                UtilityImpl.md5Checksum(voicemail.objectAudio?.audioPayload?.toByteArray(Charsets.UTF_8)?.let { bytes -> String(bytes) }.toString().toByteArray())
            else
                checksum,
            audioStatus = if (voicemail.objectAudio?.audioPayload == null) AudioStatus.PendingDownload.value else AudioStatus.Downloaded.value,
            expiryDateTime = OffsetDateTimeAdapter().toOffsetDateTime(voicemail.expiryDate)

        )
        return message

    }

    /**
     * Method to perform Greeting deletion
     * @param objectId id of the Greeting which needs to be deleted on server side
     *
     * @return response as [ApiResult]
     */
    suspend fun deleteGreeting(objectId: String): ApiResult<Any> {
        return remoteDataSource.deleteGreeting(objectId)
    }

    /**
     * Method to perform Greeting flag deletion
     *
     * @return response as [ApiResult]
     */
    suspend fun deleteGreetingFlag(objectId:String,flag:String): ApiResult<Any> {
        return remoteDataSource.deleteGreetingFlag(objectId,flag)
    }

    /**
     * Method to delete multiple voicemails
     *
     * @return deleted voicemail ids as [ApiResult] type list of [String]
     */
    suspend fun deleteBulkVoicemails(
        objectIds: List<String>
    ): ApiResult<List<String>> {

        // Duplicates are removed only from the returned ids. The request still lists every entry
        // of objectIds. toSet keeps first-seen order.
        val recordIdsSet = objectIds.toSet()

        return try {
            val objectIDs: List<VoicemailsDeleteRequest> = objectIds.map { recordId ->
                VoicemailsDeleteRequest(objectId = recordId)
            }
            val responseData = remoteDataSource.deleteBulkVoicemails(VoicemailsDeleteModel(objectIDs))
            when(responseData.status) {
                ApiResult.Status.SUCCESS -> {
                    // The counter goes up once per batch, however many ids were sent.
                    metricOperations.incrementMetricCounter("messages.deleted")
                    ApiResult.success(recordIdsSet.toList())
                }
                ApiResult.Status.ERROR -> ApiResult.error("Unable to delete message", code = responseData.code)
                ApiResult.Status.NoNetworkConnection -> ApiResult.noNetworkConnection("Network Failure")
            }
        } catch (e: Exception) {
            Timber.tag("VMSvcManager").e("Delete voicemail exception", Jargs.exception("Exception", e))
            // The requested ids are returned as the error data, so the caller can tell which ones
            // are still undeleted.
            ApiResult.error("Error deleting voicemails: $e", recordIdsSet.toList())
        }
    }

    /**
     * Method to delete a single voicemail
     *
     * @return deleted voicemail id as [ApiResult] type [String]
     */


    suspend fun deleteVoicemail(objectId: String): ApiResult<String> {

        return try {
            val responseData = remoteDataSource.deleteVoicemail(objectId)
            when(responseData.status){
                ApiResult.Status.SUCCESS -> {
                    metricOperations.incrementMetricCounter("messages.deleted")
                    ApiResult.success(objectId)
                }
                // The id is returned on every path, so the caller can match the result to its
                // request.
                ApiResult.Status.ERROR -> ApiResult.error(responseData.message?:"", objectId, responseData.code)

                ApiResult.Status.NoNetworkConnection -> ApiResult.noNetworkConnection(responseData.message?:"",objectId)
            }

        } catch (e: Exception) {
            Timber.tag("VMSvcManager").e("Delete voicemail exception", Jargs.exception("Exception", e))
            ApiResult.error("Error deleting voicemail: $e", objectId)
        }
    }

    /**
     * Method to download voicemail from server.
     * @param message: message which contains messageId which needs to be downloaded from server
     * @param fileUtil: used to save the voicemail audio file
     *
     * @return updated message as [ApiResult] type [Message]
     */

    suspend fun downloadAudioPayload( message: Message,fileUtil: FileUtil) : ApiResult<Message>{
        try {
            val responseData = metricOperations.measureTimeElapsed("messages.fetchTime", {
                remoteDataSource.getVoicemail(message.messageId)
            })
            when (responseData.status) {
                ApiResult.Status.SUCCESS -> {
                    val data = responseData.data as VoicemailResponse?
                    data?.let {
                        it.voicemails.firstOrNull()?.let { voicemailBody ->
                            val audioPayload = voicemailBody.objectAudio?.audioPayload?.toByteArray() ?: return@let
                            // The content type comes from the stored message, not from the
                            // downloaded body.
                            val filePath = fileUtil.saveAndGetVoicemailAudioFilePath(
                                context,
                                messageId = message.messageId,
                                audioContentType = message.audioContentType.toString(),
                                base64Bytes = audioPayload
                            )
                            // The caller's message is changed in place. It stays the same object
                            // that is returned in the success result. The checksum covers exactly
                            // the bytes written to the file.
                            message.run {
                                audioLocalFile = filePath
                                audioChecksum =
                                    UtilityImpl.md5Checksum(audioPayload)
                                audioStatus = AudioStatus.Downloaded.value
                            }
                            return ApiResult.success(message)
                        }
                    }

                }
                ApiResult.Status.ERROR -> {
                    // The passed message is marked Error in place before it is returned as the
                    // error data.
                    message.run {
                        audioStatus = AudioStatus.Error.value
                    }
                    return ApiResult.error(responseData.message?:"", message, responseData.code)
                }
                // On no network, the message status is left untouched and is not returned.
                ApiResult.Status.NoNetworkConnection -> return ApiResult.noNetworkConnection(responseData.message?:"")
            }
        } catch (e: Exception) {
            Timber.tag("VMSvcManager").e("Error body for Fetch Audio Payload. ", Jargs.string("Exception", "$e"))
            // Any failure while fetching or saving also marks the message Error.
            message.run {
                audioStatus = AudioStatus.Error.value
            }
            return ApiResult.error("$e", message, ApiResult.ErrorCodes.Unknown.value)
        }
        // This point is reached on SUCCESS when the response has no data, no voicemails or no
        // audio payload. The
        // message is still marked Error so that its status doesn't stay PendingDownload.
        message.run {
            audioStatus = AudioStatus.Error.value
        }
        return ApiResult.error("Error Body from VMSVC", message, ApiResult.ErrorCodes.Unknown.value)
    }

    /**
     * Method to download greeting from server.
     * @param greeting: greeting which contains greetingId which needs to be downloaded from server
     * @param fileOperations: used for utility functions related to greetings
     *
     * @return updated greeting as [ApiResult] type [Greetings]
     */

    suspend fun downloadGreetingAudioPayload(greeting: com.valsaro.visualvoicemail.data.model.Greetings,fileOperations: FileUtil) : ApiResult<com.valsaro.visualvoicemail.data.model.Greetings>{

        try {
            val responseData = metricOperations.measureTimeElapsed("messages.fetchTime", {
                // Audio is requested as MP3 here, while getGreetingByObjectId asks for AMR.
                remoteDataSource.getGreetingByObjectId(AudioType.MP3, greeting.greetingId)
            })
            when (responseData.status) {
                ApiResult.Status.SUCCESS -> {
                    val data = responseData.data as GreetingResponse?
                    data?.greetings?.firstOrNull()?.let { it1 ->
                        val audioPayload = it1.objectAudio.audioPayload?.toByteArray() ?: return@let
                        val filePath = fileOperations.saveAndGetGreetingsAudioFilePath(
                            context,
                            it1.objectId,
                            base64Bytes = audioPayload
                        )
                        greeting.run {
                            audioLocalFile = filePath
                            audioStatus = AudioStatus.Downloaded.value
                        }
                        return ApiResult.success(greeting)
                    }
                    // A successful response with no greeting or no audio payload gives success
                    // with null data. The passed greeting keeps its previous audio status.
                    return ApiResult.success(null)

                }
                ApiResult.Status.ERROR -> {
                    // The passed greeting is marked Error in place and returned as the error data.
                    greeting.run {
                        audioStatus = AudioStatus.Error.value
                    }
                    return ApiResult.error(responseData.message?:"", greeting, responseData.code)
                }
                ApiResult.Status.NoNetworkConnection -> return ApiResult.noNetworkConnection(responseData.message?:"")
            }
        } catch (e: Exception) {
            Timber.tag("VMSvcManager").e("Error body for Fetch Audio Payload. ", Jargs.string("Exception", "$e"))
            greeting.run {
                audioStatus = AudioStatus.Error.value
            }
            return ApiResult.error("$e", greeting, ApiResult.ErrorCodes.Unknown.value)
        }
    }

    /**
     * Method to fetch greeting messages from remote data source.
     * @param objectId greeting id that needs to be fetched from the server
     *
     * @return greeting matching with objectId passed to this method as [ApiResult] type [com.valsaro.visualvoicemail.data.model.Greetings]
     */

    suspend fun getGreetingByObjectId(objectId: String) : ApiResult<com.valsaro.visualvoicemail.data.model.Greetings> {
        try {
            // fetching object from server by audioFormat param as AMR
            val responseData = metricOperations.measureTimeElapsed("greetings.fetchTime", {
                remoteDataSource.getGreetingByObjectId(AudioType.AMR, objectId)
            })
            when (responseData.status) {
                ApiResult.Status.SUCCESS -> {
                    val data = responseData.data as GreetingResponse?
                    val list = data?.greetings?: emptyList()
                    // A single greeting always keeps its flag, because the one-flag rule only
                    // drops flags after the first flagged greeting. An empty response gives
                    // success with null data.
                    return ApiResult.success(greetingBodyToGreetingsList(list).firstOrNull())
                }
                ApiResult.Status.ERROR -> {
                    return ApiResult.error(responseData.message?:"", code = responseData.code)
                }
                ApiResult.Status.NoNetworkConnection -> return ApiResult.noNetworkConnection(responseData.message?:"")
            }
        }catch (e:Exception){
            Timber.tag("VMSvcManager").e("Error body for Fetch Greeting. ", Jargs.string("Exception", "$e"))
            metricOperations.incrementMetricCounter("messages.loaded.error")
            return ApiResult.error("$e", code = ApiResult.ErrorCodes.Unknown.value)

        }
    }

    /**
     * Method to fetch greeting list from remote data source.
     *
     * @return greeting list as [ApiResult] type list of [Greetings]
     */

    suspend fun getGreetingsListResponse() : ApiResult<List<com.valsaro.visualvoicemail.data.model.Greetings>>{
        // The fetch and the mapping both run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val timeElapsed = metricOperations.measureTimeElapsed("greetings.fetchTime", {
                    fetchGreetingsListResponse()
                })
                when (timeElapsed.status) {
                    ApiResult.Status.SUCCESS -> {
                        metricOperations.incrementMetricCounter("greetings.sync")
                        val responseData = timeElapsed.data as GreetingResponse?
                        val list = responseData?.greetings
                        // The HTTP code of a successful response is passed on together with the
                        // list.
                        return@withContext ApiResult.success(greetingBodyToGreetingsList(list ?: emptyList()), timeElapsed.code)
                    }
                    ApiResult.Status.ERROR -> {
                        return@withContext ApiResult.error(timeElapsed.message?:"", code = timeElapsed.code)
                    }
                    ApiResult.Status.NoNetworkConnection -> return@withContext ApiResult.noNetworkConnection(timeElapsed.message?:"")
                }
            } catch (e: Exception) {
                Timber.tag("VMSvcManager").e("Error body for Fetch Messages. ", Jargs.string("Exception", "$e"))
                // Failures here are counted under the messages error counter, not a greetings one.
                metricOperations.incrementMetricCounter("messages.loaded.error")
                return@withContext ApiResult.error("$e", code = ApiResult.ErrorCodes.Unknown.value)
            }
        }
    }

    /**
     * Method to fetch vm profile from remote data source.
     *
     * @return vm profile as [ApiResult] type [VMProfileResponse]
     */

    suspend fun getVMProfile() : ApiResult<VMProfileResponse>{
        // There is no try/catch, so exceptions from the remote call reach the caller. Only ERROR
        // is counted. No-network results pass through uncounted.
        return withContext(Dispatchers.IO){
            val responseData = remoteDataSource.getVMProfile()
            if(responseData.status == ApiResult.Status.ERROR)
                metricOperations.incrementMetricCounter("profile.fetch.error")
            responseData
        }

    }

    /**
     * Method to fetch voicemail from remote data source.
     * @param objectId voicemail id/ message id that needs to be fetched from the server
     * @param fileUtils used to save the voicemail audio file
     *
     * @return voicemail matching with objectId passed to this method as [ApiResult] type [Message]
     */

    suspend fun getVoicemail(objectId:String,fileUtils: FileUtil): ApiResult<Message> {
        try {
            val responseData = metricOperations.measureTimeElapsed("messages.fetchTime", {
                    remoteDataSource.getVoicemail(objectId)
            })
            when (responseData.status) {
                ApiResult.Status.SUCCESS -> {
                    val data = responseData.data as VoicemailResponse?
                    return ApiResult.success(data?.voicemails?.firstOrNull()?.let { it1 ->
                        voiceMailBodyToMessage(it1,fileUtils)
                    })

                }
                ApiResult.Status.ERROR -> {
                    return ApiResult.error(responseData.message?:"", code = responseData.code)
                }
                else -> return ApiResult.error("Unknown status", code = responseData.code)
            }
        } catch (e: Exception) {
            Timber.tag("VMSvcManager").e("Error body for Fetch Message. ", Jargs.string("Exception", "$e"))
            metricOperations.incrementMetricCounter("messages.loaded.error")
            return ApiResult.error("$e", code = ApiResult.ErrorCodes.Unknown.value)
        }
    }

    /**
     * Method to get voicemail quota from remote data source.
     *
     * @return quota as [ApiResult] type [Quota]
     */

    suspend fun getVoicemailQuota() : ApiResult<Quota>{
        // There is no try/catch here. Every non-SUCCESS status, including no network, becomes the
        // same error with null data and no code.
        val responseData = remoteDataSource.getVoicemailQuota()
        val data = responseData.data as QuotaResponse?
        return  when(responseData.status) {

            ApiResult.Status.SUCCESS -> {
                val quota= data?.quota
                Timber.tag("VMSvcManager").d("Voicemail quota success response", Jargs.string("Voicemail quota:", quota.toString()))
                return ApiResult.success(quota)            }
            else -> {
                ApiResult.error("Error in getting voicemail quota response", null)
            }
        }
    }

    /**
     * Method to get voicemails from remote data source.
     * @param count number of voicemails that needs to be fetched in one request
     * @param offset number of voicemails that needs to be skipped in the starting of response
     * @param deltaSyncFromDate date from which new voicemails needs to be fetched to sync with local voicemails.
     *
     * @return voicemail list as [ApiResult] type [Message]
     */

    suspend fun getVoicemails(
        count: Int = 45, offset: Int = 0, deltaSyncFromDate:String? = null
    ): ApiResult<List<Message>> {
        try {
            val responseData = metricOperations.measureTimeElapsed("messages.fetchTime", {
                // The remote call takes offset before count, the reverse of this method's own
                // parameter order.
                remoteDataSource.retrieveVoicemails(offset, count, deltaSyncFromDate)
            })
            when (responseData.status) {
                ApiResult.Status.SUCCESS -> {
                    val data = responseData.data as VoicemailsResponse?
                    data?.quota?.offset()?.let {
                        val quota = it.toInt()
                        prefs.setVoicemailQuota(quota)
                        Timber.tag("VMSvcManager").d("Voicemail Quota, $quota")
                    }
                    val list = data?.voicemails?: emptyList()
                    return ApiResult.success(voiceMailBodyListToMessageList(list))
                }
                ApiResult.Status.ERROR -> {
                    return ApiResult.error(responseData.message?:"", code = responseData.code)
                }
                ApiResult.Status.NoNetworkConnection -> return ApiResult.noNetworkConnection(responseData.message?:"")
            }
        } catch (e: Exception) {
            Timber.tag("VMSvcManager").e("Error body for Fetch Messages. ", Jargs.string("Exception", "$e"))
            metricOperations.incrementMetricCounter("messages.loaded.error")
            // This error carries no code, unlike the other fetch methods, which pass Unknown.
            return ApiResult.error("$e")
        }
    }

    /**
     * Method to rename Greeting
     * @param greetingTitleUpdateRequest pojo which contains request information regarding rename process
     *
     * @return object id of the Greeting as [ApiResult] type [String]
     */

    suspend fun renameGreeting(greetingTitleUpdateRequest: GreetingTitleUpdateRequest): ApiResult<String> {
        val response = remoteDataSource.renameGreeting(greetingTitleUpdateRequest)
        return when(response.status) {
            ApiResult.Status.SUCCESS -> {
                Timber.tag("VMSvcManager").d("renameGreeting success", Jargs.type("apiResult.message", response.message))
                val data = response.data as GenericResponse?
                ApiResult.success(data?.objectId)
            }
            ApiResult.Status.ERROR -> {
                Timber.tag("VMSvcManager").e("renameGreeting error", Jargs.type("apiResult.message",response.message))
                // On error, the data is an empty id instead of null.
                ApiResult.error(response.message?:"", "", response.code)
            }
            ApiResult.Status.NoNetworkConnection -> ApiResult.noNetworkConnection(response.message?:"")
        }
    }

    /**
     * Method to update flag of the recorded Greeting
     *
     * @return response as [ApiResult]
     */

    suspend fun updateGreetingFlag(flagUpdateRequest: FlagUpdateRequest): ApiResult<Any> {
        return remoteDataSource.updateGreetingFlag(flagUpdateRequest)
    }

    /**
     * Method to perform PIN change
     * @param vvmProfileChangePin pojo which contains request information regarding pin change process
     *
     * @return response as [ApiResult] type [Boolean]
     */

    suspend fun updateVMPin(vvmProfileChangePin: VVMProfileChangePin): ApiResult<Boolean> {
        val response= remoteDataSource.updateVMPin(vvmProfileChangePin)
        return when(response.status){
            ApiResult.Status.SUCCESS -> ApiResult.success(true)
            // The data is true only on success. Both failure paths return false.
            ApiResult.Status.ERROR -> ApiResult.error(response.message?:"", false, response.code)
            ApiResult.Status.NoNetworkConnection -> ApiResult.noNetworkConnection(response.message?:"", false)
        }
    }

    /**
     * Method to update the VVM service profile
     * @param vmProfileBody pojo which contains the profile values to update
     *
     * @return response as [ApiResult] type [Boolean]
     */

    suspend fun updateVmProfile(vmProfileBody: VMProfileBody): ApiResult<Boolean> {
        val response= remoteDataSource.updateVVMServiceProfile(vmProfileBody)
        return when(response.status){
            ApiResult.Status.SUCCESS -> ApiResult.success(true)
            // The same rule applies as for the PIN update: true only on success, false on either
            // failure path.
            ApiResult.Status.ERROR -> ApiResult.error(response.message?:"", false, response.code)
            ApiResult.Status.NoNetworkConnection -> ApiResult.noNetworkConnection(response.message?:"", false)
        }
    }

    /**
     * Method to perform voicemail transcription language update
     * @param vmTranscriptUpdateRequest pojo which contains the transcription update request
     *
     * @return response as [ApiResult]
     */

    suspend fun updateVmTranscriptLang(vmTranscriptUpdateRequest: VMTranscriptUpdateRequest): ApiResult<Any> {
        return remoteDataSource.updateVmTranscriptLang(vmTranscriptUpdateRequest)
    }

    /**
     * Method to perform voicemail flag update for reading 1 voicemail
     * @param objectId id of the voicemail that needs to be marked as read
     *
     * @return response as [ApiResult] type [UpdateFlagResponse]
     */

    suspend fun updateVoicemailAsRead(objectId: String): ApiResult<UpdateFlagResponse> {
        try {
            // Marking a message read means setting the SEEN flag on the server for this one id.
            val apiParam =  VMFlagUpdateRequest(listOf(FlagUpdateRequest(Flag.SEEN.displayName,objectId)))

            val userResponse = remoteDataSource.updateVoicemailFlags(apiParam)
            val userData = userResponse.data as UpdateFlagResponse?
            Timber.tag("VMSvcManager").d("Update voicemail flag", Jargs.string("user resp", "$userData"))
            return when(userResponse.status){
                ApiResult.Status.SUCCESS->ApiResult.success(userData)
                else -> {
                    Timber.tag("VMSvcManager")
                        .e("Update voicemail flag", Jargs.string("msg", userResponse.message))
                    // Any non-SUCCESS status, including no network, is passed through unchanged.
                    // The data is the server error body parsed as UpdateFlagResponse, or null when
                    // it can't be parsed.
                    ApiResult(userResponse.status,
                        convertErrorBodyToModel(userResponse.message,
                            UpdateFlagResponse::class.java), userResponse.message, userResponse.code)
                }
            }
        } catch (e: Exception) {
            Timber.tag("VMSvcManager").e("Update voicemail flag exception", Jargs.exception("Exception", e))
            return ApiResult.error("Error updating voicemail flag as Seen $e", null)
        }
    }

    suspend fun updateVoicemailAsUnRead(objectId: String): ApiResult<String> {
        try {

            // Unread is expressed by removing the SEEN flag, not by setting a separate flag.
            val unreadFlag = Flag.SEEN
            val response = remoteDataSource.deleteVoicemailFlag(objectId,unreadFlag)
            return when(response.status){
                ApiResult.Status.SUCCESS -> ApiResult.success(objectId)
                ApiResult.Status.ERROR -> ApiResult.error(response.message?:"", objectId, response.code)
                ApiResult.Status.NoNetworkConnection -> ApiResult.noNetworkConnection(response.message?:"", objectId)
            }

        } catch (e: Exception) {
            Timber.tag("VMSvcManager").e("Update voicemail flag exception", Jargs.exception("Exception", e))
            return ApiResult.error("Error updating voicemail flag as Seen $e", objectId)
        }
    }

    /**
     * Method to update the flag of multiple voicemails
     * @param flagUpdateRequest flag update requests of the voicemails
     * @param flag [Flag.SEEN] sets the flags, any other flag deletes them
     *
     * @return response as [ApiResult] type [VoicemailsDeleteModel]
     */

    suspend fun updateVoicemailsFlag(flagUpdateRequest: List<FlagUpdateRequest>, flag: Flag): ApiResult<VoicemailsDeleteModel?> {
        try {
            // Only SEEN adds the flags. Any other flag value deletes the flags named in the
            // requests.
            val responseData = if(flag == Flag.SEEN)
                remoteDataSource.updateVoicemailsFlag(
                    VMFlagUpdateRequest(
                        flagUpdateRequest
                    )
                )
            else
                remoteDataSource.deleteVoicemailsFlag(
                    VMFlagUpdateRequest(
                        flagUpdateRequest
                    )
                )
            // The cast is used only for logging. Data of another type throws here, and that is
            // turned into an error result.
            val data = responseData.data as VoicemailsDeleteModel?
            Timber.tag("VMSvcManager")
                .d("batch Update voicemails flag", Jargs.type("data:", data), Jargs.type("code", responseData.code))
            // The remote result is returned as it is, whatever its status.
            return responseData
        } catch (e: Exception) {
            Timber.tag("VMSvcManager").e("Update voicemail flag exception", Jargs.exception("Exception", e))
            return ApiResult.error("Error updating voicemail flag as unread: $e")
        }
    }

    /**
     * Method to do Greeting record upload
     * @param title Greeting title
     * @param type Greeting greetingType
     * @param duration Greeting duration
     * @param flag flag value for Greeting
     * @param greeting body of the recorded Greeting
     *
     * @return object id of the Greeting as [ApiResult] type [String]
     */

    suspend fun uploadGreeting(
        title: String,
        type: String,
        duration: Int,
        flag: String,
        greeting: MultipartBody.Part
    ): ApiResult<String> {
        val response=remoteDataSource.uploadGreeting(title,type,duration,flag,greeting)
        return when(response.status){
            ApiResult.Status.SUCCESS -> {
                Timber.tag("VMSvcManager").d("uploadGreeting success", Jargs.type("apiResult.message",response.message))
                // Only Name and Personal greetings are counted. Other types upload without a
                // metric.
                if(type == GreetingType.Name.value)
                    metricOperations.incrementMetricCounter("greetings.name.created")
                else if(type == GreetingType.Personal.value)
                    metricOperations.incrementMetricCounter("greetings.personal.created")
                val data = response.data as GenericResponse?
                data?.objectId?.let { ApiResult.success(it) }?:ApiResult.error("Unknown status", "", response.code)
            }
            ApiResult.Status.ERROR -> {
                Timber.tag("VMSvcManager").e("uploadGreeting error", Jargs.type("apiResult.message",response.message))
                // A missing error message becomes "". The data is always "" on error.
                response.message?.let { ApiResult.error(it, "", response.code) }?:
                ApiResult.error("", "", response.code)
            }
            ApiResult.Status.NoNetworkConnection -> ApiResult.noNetworkConnection(response.message?:"")

        }
    }

    /**
     * Method to verify VM Pin with remote data source.
     *
     * @param vmPinVerifyRequest
     * @return verification result as [ApiResult] type [Boolean]
     */
    suspend fun verifyVMPin(vmPinVerifyRequest: VMPinVerifyRequest): ApiResult<Boolean> {
        val apiResult =metricOperations.measureTimeElapsed("pin.verify.response", {
            remoteDataSource.verifyVoicemailPin(vmPinVerifyRequest)
        })
        return when(apiResult.status)
        {
            ApiResult.Status.SUCCESS -> {
                val data = apiResult.data as VerifyVVMPinResponse?
                ApiResult.success(data?.verified)
            }
            // Failures return false as data, so callers can read a Boolean on every path.
            ApiResult.Status.ERROR -> ApiResult.error(apiResult.message?:"", false,apiResult.code)
            ApiResult.Status.NoNetworkConnection -> {ApiResult.noNetworkConnection(apiResult.message?:"", false)}
        }
    }
}

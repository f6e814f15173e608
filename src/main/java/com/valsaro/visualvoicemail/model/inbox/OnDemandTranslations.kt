/*
 * Lists the languages a voicemail can be translated into and converts between language names and
 * codes, using the language list from remote config. It also runs an on-demand transcription or
 * translation for a stored voicemail and reports progress as integer status codes through a Flow.
 * On that path, a listener on the push-notification flow starts before the repository call, and
 * the API result then decides whether the flow waits for that push or cancels the listener. Two
 * small checks decide whether the re-transcribe and translate menu options are shown for a
 * message.
 */
package com.valsaro.visualvoicemail.model.inbox

import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.data.TranscriptionResult
import com.valsaro.visualvoicemail.data.VMRepository
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.fcm.VVMFirebaseMessagingHandler
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.remoteconfig.RemoteConfig
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.LanguageListUtil
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

@OpenForTesting
class OnDemandTranslations(
    private val vmRepository: VMRepository,
    private val metricOperations: MetricOperations,
    private val vvmFirebaseMessagingHandler: VVMFirebaseMessagingHandler,
    private val remoteConfig: RemoteConfig
    ) {
    // English and Spanish come first, the rest follow sorted by name
    fun getTranslationLanguages(): List<String> {
        // The returned map is keyed by display name, and only the keys are used below.
        val translationLanguagesList = LanguageListUtil.getTranslationLanguagesFromRemoteConfig(
            remoteConfig.LANGUAGES_LIST)
        val keysToMove = listOf("English", "Español")
        // Example: keys Deutsch, English, Español and Français sort to English, Español, Deutsch,
        // Français, because the two preferred keys form a bucket of their own and each bucket is
        // ordered by key.
        return translationLanguagesList.entries
            .sortedWith(
                compareBy<Map.Entry<String, String>> {
                    // There are only two weights, so ties inside each bucket are broken by
                    // thenComparing on the name.
                    if (keysToMove.contains(it.key)) {
                        -1
                    } else {
                        1
                    }
                }
                    .thenComparing { it.key }
            )
            .filter { it.key != "Keep in original language" }
            .map { it.key }
    }

    fun getLanguageCode(language: String): String {
        return LanguageListUtil.getLanguageCode(language, remoteConfig.LANGUAGES_LIST)
    }

    /**
     * A null code returns an empty string without looking at the language list.
     */
    fun getLanguage(languageCode: String?): String {
        return if (languageCode != null) LanguageListUtil.getLangNameFromLangCode(languageCode, remoteConfig.LANGUAGES_LIST) else ""
    }

    /**
     * The flow emits Loading first, then ResourceNotFoundOnLocal or a single final status, and may
     * emit PnsTakingSeveralMinutes in between. The default empty languageCode is passed to the
     * repository as it is.
     */
    suspend fun doVoiceMailTranslationOrTranscribe(
        messageId: Long,
        languageCode: String = "",
        operationType: TranscribeOrTranslate = TranscribeOrTranslate.Translate
    ): Flow<Int> =
        channelFlow {
            // channelFlow lets the child async blocks below call send, and the repository calls
            // run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                send(TranslationApiResponseStatus.Loading.value)
                val message: Message? = vmRepository.getMessage(messageId)
                if (message == null) {
                    send(TranslationApiResponseStatus.ResourceNotFoundOnLocal.value)
                } else {
                    // start listening for the push notification before the API call is made
                    val pushNotificationJob = async {
                        var status: Int
                        try {
                            // The whole wait is bounded by MAX_COUNT_DOWN_THRESHOLD seconds. When
                            // it expires, a TimeoutCancellationException is thrown and handled in
                            // the catch below.
                            withTimeout(Constants.MAX_COUNT_DOWN_THRESHOLD.seconds) {
                                // This is a child of the timeout scope, so it is cancelled either
                                // when the push arrives or when the timeout fires. If the API call
                                // is slow, the intermediate status can be sent before the API
                                // result is known.
                                val delayJob = async {
                                    delay(Constants.COUNT_DOWN_THRESHOLD.seconds) // After 7s, report an intermediate state
                                    send(TranslationApiResponseStatus.PnsTakingSeveralMinutes.value)
                                }
                                // first suspends until an item's changed-object id equals this
                                // message's id; null items give a null id and are skipped. If the
                                // flow completes with no match, first throws
                                // NoSuchElementException.
                                val cbData =
                                    VVMFirebaseMessagingHandler.vmttPushNotificationSharedFlow.first { data ->
                                        data?.getChangedObjectId() == message.messageId
                                    }
                                delayJob.cancel()
                                Timber.tag("OnDemandTranslations").d("Push VMTT CB")
                                status = TranslationApiResponseStatus.Success.value
                                vvmFirebaseMessagingHandler.handleVMTranslation(cbData!!)
                            }
                        } catch (e: Exception) {
                            // Ordinary cancellation, such as the cancel after an API failure, is
                            // rethrown so it is neither counted nor reported. A timeout is also a
                            // CancellationException, so it is excluded explicitly and treated as a
                            // failure.
                            if (e is CancellationException && e !is TimeoutCancellationException) throw e
                            when (operationType) {
                                // The error counter is incremented for each caught failure,
                                // including a timeout.
                                TranscribeOrTranslate.Transcribe -> metricOperations.incrementMetricCounter("translations.retranscribe.error")
                                TranscribeOrTranslate.Translate -> metricOperations.incrementMetricCounter("translations.ondemand.error")
                            }
                            when (e) {
                                is TimeoutCancellationException, is NoSuchElementException -> {
                                    Timber.tag("OnDemandTranslations").i("Push VMTT not received")
                                    status = when (operationType) {
                                        TranscribeOrTranslate.Transcribe -> TranslationApiResponseStatus.TranscriptionFailed.value
                                        TranscribeOrTranslate.Translate -> TranslationApiResponseStatus.TranslationFailed.value
                                    }
                                }

                                else -> {
                                    Timber.tag("OnDemandTranslations")
                                        .e("Cause Exception while waiting for Translation PNS",
                                            Jargs.exception("Unexpected exception", e))
                                    // Rethrowing from inside async fails the enclosing scope,
                                    // which ends the flow with this exception.
                                    throw e
                                }
                            }
                        }
                        status
                    }

                    // Runs at the same time as the push wait above.
                    val apiJob = async {
                        val result = vmRepository.updateVmTranscriptLang(message.messageId, languageCode)
                        Timber.tag("OnDemandTranslations").d("transcript api call complete")
                        // Maps the repository status to a TranslationApiResponseStatus value; that
                        // value becomes the result of apiJob.
                        result.status.let { status ->
                            when (status) {
                                ApiResult.Status.SUCCESS -> {
                                    Timber.tag("OnDemandTranslations").d("VM Lang Set success")
                                    TranslationApiResponseStatus.Success.value
                                }

                                ApiResult.Status.ERROR -> {
                                    Timber.tag("OnDemandTranslations").i("Error: VM Lang, ${result.code}")
                                    when (operationType) {
                                        TranscribeOrTranslate.Transcribe -> metricOperations.incrementMetricCounter("translations.retranscribe.error")
                                        TranscribeOrTranslate.Translate -> metricOperations.incrementMetricCounter("translations.ondemand.error")
                                    }
                                    when (result.code) {
                                        // For an expired message, a 404 means the voicemail is
                                        // gone from the server. Otherwise a translate request
                                        // reports that the language was not detected, and a
                                        // transcribe request reports failure.
                                        404 -> {
                                            if (message.isExpired) {
                                                TranslationApiResponseStatus.ResourceNotFoundOnServer.value
                                            } else {
                                                when (operationType) {
                                                    TranscribeOrTranslate.Transcribe -> TranslationApiResponseStatus.TranscriptionFailed.value
                                                    TranscribeOrTranslate.Translate -> TranslationApiResponseStatus.TranslationVmLanguageNotDetected.value
                                                }
                                            }
                                        }

                                        else -> {
                                            when (operationType) {
                                                TranscribeOrTranslate.Transcribe -> TranslationApiResponseStatus.TranscriptionFailed.value
                                                TranscribeOrTranslate.Translate -> TranslationApiResponseStatus.TranslationFailed.value
                                            }
                                        }
                                    }
                                }

                                ApiResult.Status.NoNetworkConnection -> {
                                    TranslationApiResponseStatus.NoNetworkConnection.value
                                }
                            }
                        }.apply {
                            Timber.tag("OnDemandTranslations")
                                .d("transcript api call result", Jargs.int("result", result.status.value))
                        }
                    }

                    // The API result is awaited first. On success, the push decides the final
                    // status, so a successful call can still end as TranscriptionFailed or
                    // TranslationFailed if no push arrives before the timeout.
                    val result = apiJob.await()
                    if (result == TranslationApiResponseStatus.Success.value) {
                        Timber.tag("OnDemandTranslations")
                            .d("Translation api success. Waiting for PNS")
                        val status: Int = pushNotificationJob.await()
                        send(status)
                    } else {
                        Timber.tag("OnDemandTranslations")
                            .d("Translation api failed. pushNotificationReceive cancel")
                        // The cancellation is rethrown inside the listener, so the error metric is
                        // not incremented a second time.
                        pushNotificationJob.cancel()
                        send(result)
                    }
                }
            }
        }

    fun isMenuTranscribeOptionAvailable(message: Message?): Boolean {
        // Elvis binds tighter than &&, so this is true only for a non-null server voicemail that
        // is not expired and whose transcription did not succeed.
        return message?.isServerVoiceMail ?: false &&
                message != null && message.isExpired.not() && (message.transcriptionResult != TranscriptionResult.Success.value)
    }
    fun isMenuTranslateOptionAvailable(message: Message?): Boolean {
        // Unlike transcribe, this does not check expiry, and it is always false in the MVNO
        // flavor.
        return Constants.IS_MVNO_FLAVOR.not() && (message?.isServerVoiceMail ?: false)
    }
}

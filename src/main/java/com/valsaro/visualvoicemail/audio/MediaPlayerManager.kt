/*
 * Plays one voicemail message's local audio file through a single MediaPlayer and mirrors its
 * progress into LiveData fields for the UI: state, sender, timestamp, seekbar position and max,
 * and layout visibility. audioPlayStop is the toggle entry point. It branches on the current
 * MediaPlayerState to pause, resume, or load a message through prepareAudio, which reads the
 * message from the repository, resets playback and then either starts it or leaves it
 * NORMAL_PAUSED. Starting always goes through startMediaPlayerWithAudioFocus. Pausing releases the
 * player, so every start or resume builds a fresh MediaPlayer and seeks to the saved seekbar
 * position. While playing, a coroutine polls the position twice a second, and losing audio focus
 * pauses playback.
 */
package com.valsaro.visualvoicemail.audio

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.cache.CacheOperations
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.HighlightInboxUtils
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@OpenForTesting
class MediaPlayerManager(
    private val application: Application,
    private val context: Context,
    private val dataRepository: DataRepository,
    private val bluetoothAndAudioController: BluetoothAndAudioController,
    private val metricOperations: MetricOperations,
    private val audioFocusManager: AudioFocusManager
) {

    /**
     * Starts UNPREPARED. Every branch of audioPlayStop depends on this value, and pauseAudio only
     * changes it when it is PLAYING.
     */
    val _messageAudioIsPlaying = MutableLiveData(MediaPlayerState.UNPREPARED)
    val _messagesAudioSender = MutableLiveData("")
    val _messagesAudioTimestamp = MutableLiveData("0:00")
    /**
     * Holds the playback position in milliseconds. It is also the resume point, because
     * startMediaPlayer seeks the newly built player to this value.
     */
    val _messagesAudioSeekbarPosition = MutableLiveData(0)
    val _messagesAudioSeekbarMax = MutableLiveData(0)
    val _messagesAudioLayoutVisibility = MutableLiveData(false)

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Local file path of the loaded message. startMediaPlayer does nothing while it is null.
     */
    private var messagesCurrentAudioSource: String? = null
    private var messagesCurrentAudioType: String? = null
    /**
     * A bare Job() is active until it is cancelled, so the first start cancels this placeholder
     * before replacing it with the polling job.
     */
    var repeatJob: Job = Job()

    /**
     * Formats milliseconds as minutes:seconds with the seconds zero-padded. For example, 65000
     * gives mins 1 and secs 5, producing "1:05". Minutes never wrap, so 3,660,000 ms gives
     * "61:00".
     */
    private fun getAudioTimestamp(millisecond: Int): String {
        val mins = millisecond / (1000 * 60)
        @Suppress("MagicNumber") val secs = (millisecond / 1000) % 60
        val secsFormat = if (secs < 10) ":0" else ":"
        return "$mins$secsFormat$secs"
    }

    /**
     * Runs on the main dispatcher until cancelled, and cancellation ends it at delay or at the
     * isActive check. It reports 0 whenever the player is null.
     */
    private fun setAudioSeekbarUpdate(): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            @Suppress("InfiniteLoopStatement") while (true) {
                if (!this.isActive) {
                    return@launch
                }
                val mediaPlayerCurrentPosition = mediaPlayer?.currentPosition ?: 0
                _messagesAudioSeekbarPosition.postValue(mediaPlayerCurrentPosition)
                _messagesAudioTimestamp.postValue(getAudioTimestamp(mediaPlayerCurrentPosition))
                @Suppress("MagicNumber")
                delay(500)
            }
        }
    }

    /**
     * Creates and synchronously prepares a new player for messagesCurrentAudioSource. Any
     * exception from setDataSource, prepare or start lands in the catch block, which sets
     * UNPREPARED and counts a play error.
     */
    private fun startMediaPlayer() {

        try {
            if (messagesCurrentAudioSource != null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.apply {
                    val audioAttributes =
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    setAudioAttributes(audioAttributes.build())
                    setDataSource(messagesCurrentAudioSource)
                    prepare()
                    // On natural end, pauseAudio (state is PLAYING) releases the player and sets
                    // NORMAL_PAUSED. The seekbar is zeroed so the next resume starts from the
                    // beginning, and the layout is hidden.
                    setOnCompletionListener {
                        pauseAudio()
                        mediaPlayer?.seekTo(0)
                        _messagesAudioSeekbarPosition.value = 0
                        _messagesAudioTimestamp.value = "0:00"
                        if (repeatJob.isActive) {
                            repeatJob.cancel()
                        }
                        dismissAudioLayout()
                        Timber.tag("PlayAudioWorflow")
                            .d("Voicemail audio has ended. Set to beginning and paused.")
                    }
                }

                // Seekbar max is the duration in milliseconds. progressBarScale uses integer
                // division, so each bar spans duration / BARS_COUNT milliseconds, truncated.
                this._messagesAudioSeekbarMax.value = mediaPlayer?.duration ?: 0
                AudioProgressBarController.progressBarScale =
                    (mediaPlayer?.duration ?: 0) / AudioProgressBarController.BARS_COUNT

                // Restores the resume point: 0 for a freshly prepared message, or the last polled
                // or user-set position after a pause.
                _messagesAudioSeekbarPosition.value?.let { mediaPlayer?.seekTo(it) }

                // Only on API 31 (S) and later, routes audio to the communication device chosen by
                // the current speaker flag before playback begins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    bluetoothAndAudioController.setAudioCommunicationResource(
                        bluetoothAndAudioController.isSpeakerOnFlow.value
                    )
                }

                mediaPlayer?.start()
                // Success is judged by isPlaying right after start(). A player that prepared but
                // did not start falls back to UNPREPARED.
                if (mediaPlayer?.isPlaying == true) {
                    Timber.tag("PlayAudioWorflow")
                        .d(
                            "startMediaPlayer",
                            Jargs.string("currentThread name", Thread.currentThread().name),
                            Jargs.type("MediaPlayerState", _messageAudioIsPlaying.value)
                        )
                    _messageAudioIsPlaying.value = MediaPlayerState.PLAYING
                    // Cancels any earlier polling job so that only one coroutine updates the
                    // seekbar.
                    if (repeatJob.isActive) repeatJob.cancel()
                    repeatJob = setAudioSeekbarUpdate()
                    metricOperations.incrementMetricCounter("audio.play")
                    Timber.tag("PlayAudioWorflow").d("Voicemail audio started")
                } else {
                    _messageAudioIsPlaying.value = MediaPlayerState.UNPREPARED
                    metricOperations.incrementMetricCounter("audio.playerror")
                    Timber.tag("PlayAudioWorflow")
                        .i(
                            "startMediaPlayer() Voicemail audio cannot be started: playerror",
                            Jargs.string("MediaPlayerState", "UNPREPARED")
                        )
                }
            }
        } catch (e: Exception) {
            _messageAudioIsPlaying.value = MediaPlayerState.UNPREPARED
            metricOperations.incrementMetricCounter("audio.playerror")
            Timber.tag("PlayAudioWorflow")
                .e(
                    "Voicemail audio could not be prepared.",
                    Jargs.string("MediaPlayerState", "UNPREPARED"),
                    Jargs.exception("Exception", e)
                )
        }
    }

    /**
     * Updates the proximity sensor from startAudio before branching. In the UNPREPARED state with
     * a null message, it only logs and the sensor update.
     */
    suspend fun audioPlayStop(message: Message? = null, startAudio: Boolean = false) {
        Timber.tag("PlayAudioWorflow")
            .d(
                "audioPlayStop",
                Jargs.string("MediaPlayerState", _messageAudioIsPlaying.value.toString()),
                Jargs.bool("startAudio", startAudio)
            )
        bluetoothAndAudioController.updateProximitySensor(startAudio)
        when (_messageAudioIsPlaying.value) {
            MediaPlayerState.PLAYING -> {
                Timber.tag("PlayAudioWorflow")
                    .d(
                        "Pause audio.",
                        Jargs.string("MediaPlayerState", "PLAYING")
                    )
                pauseAudio()
            }
            MediaPlayerState.NORMAL_PAUSED -> {
                Timber.tag("PlayAudioWorflow")
                    .d(
                        "Resume audio.",
                        Jargs.string("MediaPlayerState", "NORMAL_PAUSED")
                    )
                resumeAudio(false)
                metricOperations.incrementMetricCounter("audio.play")
            }
            MediaPlayerState.CALL_PAUSED -> {
                Timber.tag("PlayAudioWorflow")
                    .d(
                        "Resume audio.",
                        Jargs.string("MediaPlayerState", "CALL_PAUSED")
                    )
                resumeAudio(true)
                metricOperations.incrementMetricCounter("audio.play")
            }
            MediaPlayerState.UNPREPARED -> {
                if (message != null) {
                    Timber.tag("PlayAudioWorflow")
                        .d(
                            "Load message id=" + message.messageId,
                            Jargs.string("MediaPlayerState", "UNPREPARED")
                        )
                    // The sender label prefers the cached contact name, which depends on the
                    // contacts permission. Otherwise it uses the highlighted sender info built
                    // from the number and cName.
                    val permission = PermissionsUtil.checkContactsPermission(context)
                    val highlightSenderInfo = CacheOperations.getContactName(
                        message.from,
                        permission
                    ) ?: HighlightInboxUtils.highlightSenderInfo(
                        context,
                        message.from,
                        message.cName,
                        ""
                    ).toString()
                    Timber.tag("PlayAudioWorflow")
                        .d(
                            "Prepare audio.",
                            Jargs.type("highlightSenderInfo", highlightSenderInfo)
                        )
                    prepareAudio(message.id, highlightSenderInfo, startAudio)
                }
            }
            // The LiveData value is nullable even though it is initialised, so the when statement
            // needs this branch.
            null -> {
                Timber.tag("PlayAudioWorflow").d("Unexpected MediaPlayerState, Something went wrong.")
            }
        }
    }

    /**
     * Pauses the player without releasing it and leaves the state PLAYING, so doneSeeking can
     * restart the same player. The polling job keeps running during the drag.
     */
    fun currentlySeeking() {
        if (_messageAudioIsPlaying.value == MediaPlayerState.PLAYING) mediaPlayer?.pause()
    }

    fun dismissAudioLayout() {
        _messagesAudioLayoutVisibility.value = false
    }

    fun doneSeeking() {
        if (_messageAudioIsPlaying.value == MediaPlayerState.PLAYING) mediaPlayer?.start()
    }

    fun expandAudioLayout() {
        _messagesAudioLayoutVisibility.value = true
    }

    /**
     * Always abandons audio focus first. Only a PLAYING state moves to CALL_PAUSED, when
     * callInProgress is true, or otherwise NORMAL_PAUSED, with null counting as a normal pause. In
     * any other state the player is released and the state is left unchanged.
     */
    fun pauseAudio(callInProgress: Boolean? = false) {

        audioFocusManager.abandonAudioFocus()

        // The audio is currently playing. Pause it.
        if (_messageAudioIsPlaying.value == MediaPlayerState.PLAYING) {
            if (repeatJob.isActive) repeatJob.cancel()
            // Stop the media player
            mediaPlayer?.apply {
                if (this.isPlaying) pause()
                // Resetting and releasing, rather than only pausing, means a resume must rebuild
                // the player in startMediaPlayer.
                reset()
                release()
                mediaPlayer = null
            }
            if (callInProgress == true) {
                _messageAudioIsPlaying.value = MediaPlayerState.CALL_PAUSED
                metricOperations.incrementMetricCounter("audio.interrupt")
                Timber.tag("PlayAudioWorflow")
                    .d(
                        "pauseAudio",
                        Jargs.string("MediaPlayerState", "CALL_PAUSED")
                    )
            } else {
                _messageAudioIsPlaying.value = MediaPlayerState.NORMAL_PAUSED
                metricOperations.incrementMetricCounter("audio.pause")
                Timber.tag("PlayAudioWorflow")
                    .d(
                        "pauseAudio",
                        Jargs.string("MediaPlayerState", "NORMAL_PAUSED")
                    )
            }
        } else {
            // Stop the media player
            mediaPlayer?.apply {
                reset()
                release()
                mediaPlayer = null
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until the repository returns the message. If no
     * message is found, nothing is reset and the state is untouched.
     */
    suspend fun prepareAudio(
        messageId: Long,
        contactName: String,
        startAudio: Boolean? = false
    ) {
        Timber.tag("PlayAudioWorflow")
            .d(
                "prepareAudio",
                Jargs.long("recyclerViewId", messageId),
                Jargs.bool("startAudio", startAudio)
            )
        var message: Message? = null
        runBlocking {
            message = dataRepository.getMessage(messageId)
        }
        message?.let { singleMessage ->
            Timber.tag("PlayAudioWorflow")
                .d(
                    "prepareAudio Message loaded from DB.",
                    Jargs.string("messageId", singleMessage.messageId)
                )
            // Stops and releases any previous playback and sets UNPREPARED before the new source
            // is assigned.
            resetAudio()
            // A null or empty local file means there is nothing to play, so the state stays
            // UNPREPARED and a play error is counted.
            if (!singleMessage.audioLocalFile.isNullOrEmpty()) {
                messagesCurrentAudioSource = singleMessage.audioLocalFile
                messagesCurrentAudioType = singleMessage.audioContentType
                _messagesAudioSender.value = contactName
                _messagesAudioSeekbarPosition.value = 0

                if (startAudio == true) {
                    startMediaPlayerWithAudioFocus()
                } else {
                    // NORMAL_PAUSED lets the next audioPlayStop call take the resume path instead
                    // of reloading the message.
                    _messageAudioIsPlaying.value = MediaPlayerState.NORMAL_PAUSED
                    Timber.tag("PlayAudioWorflow")
                        .d(
                            "prepareAudio only. Not playing yet.",
                            Jargs.string("MediaPlayerState", "NORMAL_PAUSED")
                        )
                }
            } else {
                _messageAudioIsPlaying.value = MediaPlayerState.UNPREPARED
                Timber.tag("PlayAudioWorflow")
                    .d(
                        "prepareAudio Voicemail audio is missing.",
                        Jargs.string("MediaPlayerState", "UNPREPARED")
                    )
                metricOperations.incrementMetricCounter("audio.playerror")
            }
        }
    }

    /**
     * Order matters here. The position is zeroed first, then pauseAudio may set NORMAL_PAUSED, and
     * the last line overwrites that with UNPREPARED.
     */
    fun resetAudio() {
        _messagesAudioSeekbarPosition.value = 0
        pauseAudio()
        _messageAudioIsPlaying.value = MediaPlayerState.UNPREPARED
        metricOperations.incrementMetricCounter("audio.reset")
        Timber.tag("PlayAudioWorflow")
            .d(
                "resetAudio",
                Jargs.string("MediaPlayerState", "UNPREPARED")
            )
    }

    fun resumeAudio(fromCall: Boolean) {
        // Resumes only when the kind of pause matches the caller. For example, the end of a call
        // (fromCall true) will not resume audio the user paused, and a NORMAL_PAUSED message
        // ignores a call-end resume.
        if ((_messageAudioIsPlaying.value == MediaPlayerState.NORMAL_PAUSED && !fromCall) ||
            (_messageAudioIsPlaying.value == MediaPlayerState.CALL_PAUSED && fromCall)
        ) {
            startMediaPlayerWithAudioFocus()
            metricOperations.incrementMetricCounter("audio.resume")
        }
    }

    /**
     * When the player is released during a pause, only the stored position changes, and
     * startMediaPlayer later seeks to it.
     */
    fun setAudioCurrentPosition(position: Int) {
        mediaPlayer?.seekTo(position)
        _messagesAudioSeekbarPosition.value = position
        _messagesAudioTimestamp.value = getAudioTimestamp(position)
    }

    /**
     * If focus is denied, nothing starts and the state does not change.
     */
    fun startMediaPlayerWithAudioFocus() {
        if (audioFocusManager.requestAudioFocus()) {
            startMediaPlayer()
        } else {
            Timber.tag("PlayAudioWorflow").i("requestAudioFocus() returns false")
        }
    }

    /**
     * A focus loss is treated as a normal pause, so only resumeAudio(false), for example from
     * audioPlayStop, resumes it.
     */
    init {
        audioFocusManager.focusLossListener = {
            pauseAudio(false)
        }
    }

    companion object {
        /**
         * CALL_PAUSED and NORMAL_PAUSED are separate states so that resumeAudio can tell a pause
         * caused by a call from a user or focus pause.
         */
        enum class MediaPlayerState {
            UNPREPARED,
            NORMAL_PAUSED,
            CALL_PAUSED,
            PLAYING,
        }
    }
}

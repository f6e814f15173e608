/*
 * Connects the voicemail playback screen to the media player manager, the speaker and Bluetooth
 * controller, the message repository and the voicemail download manager. Most public members pass
 * through to the manager's own state holders or to the controller, so observers see the manager's
 * live state directly. Construction cancels the manager's repeat job, then registers a route
 * listener that publishes speaker and Bluetooth flags and sets the proximity sensor from the
 * playback state. Preparing playback either hands downloaded audio to the manager or starts a
 * payload download. A failed download can emit a snackbar whose action retries it.
 */
package com.valsaro.visualvoicemail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.audio.BluetoothAndAudioController
import com.valsaro.visualvoicemail.audio.MediaPlayerManager
import com.valsaro.visualvoicemail.audio.MediaPlayerManager.Companion.MediaPlayerState
import com.valsaro.visualvoicemail.data.AudioStatus
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.data.model.Message
import com.valsaro.visualvoicemail.model.inbox.MessageUtils
import com.valsaro.visualvoicemail.model.voicemail.VoicemailsManager
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class MediaPlayerViewModel(private val mediaPlayerManager: MediaPlayerManager,
                           val bluetoothAndAudioController: BluetoothAndAudioController,
                           private val dataRepository: DataRepository,
                           private val voicemailsManager: VoicemailsManager
) : ViewModel() {

    /**
     * Emissions reach only collectors active at that moment, so an error emitted while nothing
     * collects is lost.
     */
    val snackBarState = MutableSharedFlow<SnackbarState>()

    /**
     * First is speakerOn, second is bluetoothConnected; this stays null until the controller first
     * calls the listener.
     */
    private val _audioDeviceInfo = MutableLiveData<Pair<Boolean, Boolean>?>()
    /**
     * Exposes the mutable holder itself, so outside code can also write it.
     */
    val audioDeviceInfo: MutableLiveData<Pair<Boolean, Boolean>?>
        get() = _audioDeviceInfo

    private fun initBluetoothAndAudioController() {
        // Setting a LiveData value must happen on the main thread, so the controller has to invoke
        // this callback there.
        bluetoothAndAudioController.setSpeakerAndBluetoothChangedListener { speakerOn, bluetoothConnected ->
            _audioDeviceInfo.value = Pair(speakerOn, bluetoothConnected)

            val setProximitySensor = !speakerOn && !bluetoothConnected
            Timber.tag("ProximitySensor").d(
                "Speaker or Bluetooth Status Changed.",
                Jargs.bool("speakerOn", speakerOn),
                Jargs.bool("bluetoothConnected", bluetoothConnected),
                Jargs.type("MediaPlayerState", messageAudioIsPlaying.value),
                Jargs.bool("setProximitySensor", setProximitySensor)
            )

            // Only the playback state decides the sensor. For example, speaker on while PLAYING
            // still passes true, and a null state passes false.
            if (messageAudioIsPlaying.value == MediaPlayerState.PLAYING){
                bluetoothAndAudioController.updateProximitySensor(true)
            }
            else{
                bluetoothAndAudioController.updateProximitySensor(false)
            }
        }
    }

    /**
     * Holds the remote id whose message selectedMessage follows.
     */
    private val selectedMessageId = MutableStateFlow("")
    /**
     * flatMapLatest drops the previous id's repository flow when the id changes, and
     * distinctUntilChanged skips identical rows. The upstream runs on IO and is collected only
     * while the LiveData is observed.
     */
    val selectedMessage = selectedMessageId.flatMapLatest {
        dataRepository.getMessageByRemotedIdFlow(it).distinctUntilChanged()
    }.flowOn(Dispatchers.IO)
        .asLiveData()

    init{
        try{
            // Any exception here is logged and swallowed, so construction continues and the
            // listener below is still registered.
            mediaPlayerManager.repeatJob.cancel()
        }catch (exception:Exception){
            Timber.tag("InboxViewModel").e("Error trying to cancel media player job.", Jargs.exception("Exception", exception))
        }
        initBluetoothAndAudioController()
    }

    val medialPlayer
        get() = mediaPlayerManager

    val messageAudioIsPlaying
        get() = mediaPlayerManager._messageAudioIsPlaying

    val messagesAudioLayoutVisibility
        get() = mediaPlayerManager._messagesAudioLayoutVisibility

    val messagesAudioSeekbarPosition
        get() = mediaPlayerManager._messagesAudioSeekbarPosition

    val messagesAudioSeekbarMax
        get() = mediaPlayerManager._messagesAudioSeekbarMax

    val messagesAudioTimestamp
        get() = mediaPlayerManager._messagesAudioTimestamp

    val messagesAudioSender
        get() = mediaPlayerManager._messagesAudioSender

    /**
     * Each read builds a new LiveData, so an observer should read this once and keep the result.
     */
    val messagesAudioSpeakerButton: LiveData<Boolean>
        get() = bluetoothAndAudioController.isSpeakerOnFlow.asLiveData()

    /**
     * A call written as pauseAudio(x) resolves to the member function below. This property serves
     * where a function value is needed.
     */
    val pauseAudio: (Boolean?) -> Unit
        get() = mediaPlayerManager::pauseAudio

    val resumeAudio: (Boolean) -> Unit
        get() = mediaPlayerManager::resumeAudio

    /**
     * Returns the controller's function as a value; the caller invokes it later with the call
     * flag.
     */
    fun updateProximityForCall(): (Boolean) -> Unit = bluetoothAndAudioController::updateProximitySensorOnCall

    val isAudioPlaying: Boolean
        get() {
            // A null state counts as not playing.
            return messageAudioIsPlaying.value == MediaPlayerState.PLAYING
        }

    fun currentlySeeking() {
        mediaPlayerManager.currentlySeeking()
    }

    fun doneSeeking() {
        mediaPlayerManager.doneSeeking()
    }

    fun setAudioCurrentPosition(progress: Int) {
        mediaPlayerManager.setAudioCurrentPosition(progress)
    }

    fun pauseAudio(callInProgress: Boolean? = false) {
        mediaPlayerManager.pauseAudio(callInProgress)
    }

    fun resumeAudio(fromCall: Boolean = false) {
        mediaPlayerManager.resumeAudio(fromCall)
    }

    suspend fun audioPlayStop(message: Message? = null, startAudio:Boolean =false) {
           mediaPlayerManager.audioPlayStop(message, startAudio)
    }

    /**
     * Work runs in viewModelScope and ends when the ViewModel is cleared. If the row is missing,
     * has no payload URL or is already Downloading, nothing happens, so a second call during a
     * download starts no duplicate.
     */
    fun prepareAudioPlayer(messageId: String, contactName: String = "",startAudio:Boolean =false,canShowSnackBar:Boolean = true) {
            viewModelScope.launch {
                val message = dataRepository.getMessageByRemotedId(messageId)
                if (message != null && message.audioStatus == AudioStatus.Downloaded.value) {
                    Timber.tag("InboxViewModel").d("currentMsgID=${message.id}")
                    // Passes the local id, not the remote id used for the lookup.
                    mediaPlayerManager.prepareAudio(message.id, contactName, startAudio)
                } else if (message?.audioPayloadUrl != null &&
                    message.audioStatus != AudioStatus.Downloading.value
                ) {
                    Timber.tag("InboxViewModel").d(
                        "Downloading Audio Payload",
                        Jargs.string("audioPayloadUrl", message.audioPayloadUrl),
                        Jargs.string("messageId", message.messageId)
                    )
                    // The snackbar default is true here, unlike the direct method's default of
                    // false.
                    downloadAudioPayload(message, canShowSnackBar)
                }
            }
    }

    fun downloadAudioPayload(message: Message, canShowSnackBar: Boolean=false) {
            viewModelScope.launch {
                Timber.tag("InboxViewModel").d("Voicemail payload starts downloading", Jargs.string("message", message.toString()))
               val result =  voicemailsManager.downloadAudioPayload(message)
                // The retry action calls without the flag, so it defaults to false. If the retry
                // fails as well, no further snackbar appears.
                if(result.status == ApiResult.Status.ERROR && canShowSnackBar){
                    // show audio download error with a retry action
                    snackBarState.emit(SnackbarState(R.string.audiopayload_download_error, R.string.retry,
                        { downloadAudioPayload(message) }))
                }
            }
    }

    fun resetAudio() {
        mediaPlayerManager.resetAudio()
    }

    /**
     * Dismisses the layout first, then resets the player.
     */
    fun hideVMPlayUI() {
        mediaPlayerManager.dismissAudioLayout()
        mediaPlayerManager.resetAudio()
    }

    fun dismissAudioLayout() {
        mediaPlayerManager.dismissAudioLayout()
    }

    fun expandAudioLayout() {
        mediaPlayerManager.expandAudioLayout()
    }

    fun updateProximitySensor(enableProximitySensor: Boolean) {
        bluetoothAndAudioController.updateProximitySensor(enableProximitySensor)
    }

    fun setSpeaker() {
        // Flips the current mode; it does not set a given one.
        bluetoothAndAudioController.toggleSpeakerMode()
    }

    fun setSelectedMessageId(messageId: String) {
        Timber.tag("InboxViewModel").d("selectedMessageID $messageId")
        // A StateFlow ignores a value equal to the current one, so selecting the same id again
        // starts no new query.
        selectedMessageId.value = messageId
    }

    fun setVmDuration(currentMessage: Message) {
        // postValue lets this run off the main thread, and the value is applied on the main thread
        // later. The duration is in seconds before formatting.
        mediaPlayerManager._messagesAudioTimestamp.postValue(MessageUtils.convertDurationInSecondsToString(currentMessage.duration))
    }
}

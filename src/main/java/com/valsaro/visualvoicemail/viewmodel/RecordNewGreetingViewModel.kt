/*
 * Drives a screen that records, plays back, renames, deletes and uploads a voicemail greeting, and
 * shows its state to the UI through LiveData, a bindable loading flag and a snackbar SharedFlow.
 * Recording goes through mediaRecordManager into a temp file whose path is kept in filePath.
 * Stopping the recording prepares one shared MediaPlayer on that file; play/pause then toggles
 * that player while a coroutine job copies its position into the seekbar. The audio status
 * LiveData is the state that every toggle reads, and it moves between NotRecording, Recording,
 * RecordingStopped, Playing and AudioStopped. The greeting type should be set before recording,
 * because the maximum duration and the recorder setup depend on it, and the chronometer callbacks
 * do nothing until they are registered through setChronometerControls.
 */
package com.valsaro.visualvoicemail.viewmodel

import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.audio.MediaRecordManager
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.model.greeting.GreetingsManager
import com.valsaro.visualvoicemail.observer.Event
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.VVM_NAME_GREETING_ALLOWED_LENGTH
import com.valsaro.visualvoicemail.utils.Constants.VVM_PERSONAL_GREETING_ALLOWED_LENGTH
import com.valsaro.visualvoicemail.utils.FileUtil
import com.valsaro.visualvoicemail.view.ui.settings.AudioStatus
import com.valsaro.visualvoicemail.view.ui.settings.RecordNewGreetingFragment
import com.valsaro.visualvoicemail.view.ui.util.SnackbarState
import com.valsaro.visualvoicemail.viewmodel.observable.ObservableAndroidViewModel
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordNewGreetingViewModel(
    private val app: Application,
    private val greetingsManager: GreetingsManager,
    private val mediaRecordManager: MediaRecordManager,
    private val metricOperations: MetricOperations,
    private val fileUtil: FileUtil
) : ObservableAndroidViewModel(app) {

    /**
     * True once the existing greeting's audio has been fetched; setPlayPauseStatus will not play
     * an existing greeting while this is false.
     */
    private var isGreetingDownloaded: Boolean = false

    /**
     * Playing state captured by saveAudioStatusForRotation; it stays null until then, and
     * playDownloadedAudio treats null the same as false.
     */
    var isVMPlayingOnRotation: Boolean? = null
    /**
     * Path of the audio file that the recorder writes and the player reads; it stays empty until
     * startRecording or setFilePath sets it.
     */
    private var filePath: String = ""
    private var fileName: String = ""
    private var greetingType: String = ""
    var isScreenReaderActive = false
    /**
     * Created on first use by prepareMediaPlayer or uploadGreetingAsync. Methods that don't check
     * isInitialized, such as pauseRecording, playRecording and setAudioCurrentPosition, assume one
     * of those has already run.
     */
    lateinit var mediaPlayer: MediaPlayer

    private var isGreetingExist = false
    private var greetingId = 0L
    /**
     * Callbacks supplied through setChronometerControls; every call site uses a safe call, so
     * playback and recording still work with no chronometer attached.
     */
    private var startChronometer: ((startTime: Long?, endTime: Int, isAudioSeek: Boolean) -> Unit)? =
        null
    private var stopChronometer: ((butEnableControlButtons: Boolean) -> Unit)? = null
    /**
     * Milliseconds of audio per progress bar, computed in playRecording from the duration and
     * barsCount.
     */
    private var progressBarScale = 1
    private val barsCount = 49
    private val _recordNewGreetingSeekbarPosition = MutableLiveData(0)
    private val _recordNewGreetingSeekbarMax = MutableLiveData(0)
    private val _recordingRecordStopVisible = MutableLiveData(true)
    private val _recordingPlayPauseVisible = MutableLiveData(false)
    /**
     * Upload outcome code: 0 before any upload, 1 after a successful upload, 2 after a server
     * error.
     */
    private val _uploadResult = MutableLiveData(0)
    /**
     * Handle of the seekbar polling coroutine; playRecording launches a new one only when this one
     * has been cancelled.
     */
    private var repeatJob: Job = Job()
    private val _navigateToStorageError = MutableLiveData<Event<Boolean>>()
    val navigateToStorageError: LiveData<Event<Boolean>>
        get() = _navigateToStorageError
    private val greetingItemRenamed = MutableLiveData<Greetings>()
    private val processingGreetingRequest = MutableLiveData(false)
    private var _showProgress = MutableLiveData(false)
    private val _audioStatus = MutableLiveData(AudioStatus.NotRecording.value)

    private var isPlaying = MutableLiveData(false)
    private var _backPopStackInvoke = MutableLiveData(Event(BackActionEnum.INITIAL))
    private val _chronometerTimer = MutableLiveData(0L)
    private val _chronometerRunning = MutableLiveData(false)
    private var _isDeleteInProgress: Boolean = false
    private val _snackBarState = MutableSharedFlow<SnackbarState>()
    private var _canStopStartRecording = MutableLiveData(true)

    init {
        // The placeholder Job starts out cancelled so that the first playRecording sees
        // isCancelled and launches the real polling job.
        repeatJob.cancel()
    }

    /**
     * Pauses playback and stops the chronometer without re-enabling the control buttons; the
     * AudioStopped status makes the next setPlayPauseStatus call play again.
     */
    private fun pauseRecording() {
        _audioStatus.value = AudioStatus.AudioStopped.value
        isPlaying.value = false
        mediaPlayer.pause()
        stopChronometer?.invoke(false)
        Timber.tag("RecordNewGreetingViewModel").d("pauseRecording")
    }

    /**
     * Polls the player once a second until the coroutine is cancelled, and posts the position only
     * while the player is playing and before the end. Cancellation ends the loop either through
     * the isActive check or by delay throwing CancellationException.
     */
    private fun playRecordedGreetingJob(duration: Int) = viewModelScope.launch {
        while (true) {
            if (isActive) {
                val currentPosition = mediaPlayer.currentPosition
                Timber.tag("RecordNewGreetingViewModel").d(
                    "playRecording-currentPosition",
                    Jargs.int("currentPosition", currentPosition)
                )
                if (mediaPlayer.isPlaying && currentPosition < duration) {
                    val mCurrentPosition = mediaPlayer.currentPosition
                    _recordNewGreetingSeekbarPosition.postValue(mCurrentPosition)
                    Timber.tag("RecordNewGreetingViewModel").d(
                        "playRecording-currentPosition",
                        Jargs.int("currentPosition", mCurrentPosition)
                    )
                }
                delay(1000L)
            } else {
                break
            }
        }
    }

    private fun playRecording() {
        _audioStatus.value = AudioStatus.Playing.value
        isPlaying.value = true
        val duration = mediaPlayer.duration
        _recordNewGreetingSeekbarMax.value = duration
        // Integer division: a 9800 ms greeting gives 9800 / 49 = 200 ms per bar, and any duration
        // under 49 ms gives 0.
        progressBarScale = mediaPlayer.duration / barsCount
        Timber.tag("RecordNewGreetingViewModel").v("playRecording-duration", Jargs.int("duration", duration))
        metricOperations.setMetricTimer(
            "greetings.audioduration",
            duration.toDuration(DurationUnit.MILLISECONDS)
        )
        mediaPlayer.start()
        metricOperations.incrementMetricCounter("greetings.detail.play")

        startChronometer?.invoke(mediaPlayer.currentPosition.toLong(), duration, false)

        // The per-type played counters are recorded only for a greeting that already exists, not
        // for a fresh recording.
        if (isGreetingExist) {
            if (greetingType == GreetingType.Name.value) {
                metricOperations.incrementMetricCounter("greetings.name.played")
            } else {
                metricOperations.incrementMetricCounter("greetings.personal.played")
            }
        }

        // The seekbar update job is only restarted once the previous one has been cancelled
        if (repeatJob.isCancelled) {
            repeatJob = playRecordedGreetingJob(duration)
        }
    }

    /**
     * Reuses the existing player by stopping it and resetting it to the idle state, which
     * setDataSource requires; a new MediaPlayer is created only the first time.
     */
    private fun prepareMediaPlayer() {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.stop()
            mediaPlayer.reset()
        } else {
            mediaPlayer = MediaPlayer()
        }
        // On completion the seekbar and status go back to RecordingStopped, the polling job is
        // cancelled, the player rewinds to the start, and the chronometer stops with the control
        // buttons re-enabled.
        mediaPlayer.setOnCompletionListener {
            resetAudioPlayer()
            mediaPlayer.seekTo(0)
            stopChronometer?.invoke(true)
        }

        // A failed prepare is counted and logged, and the screen goes back to the not-recording
        // state without showing the play/pause controls.
        try {
            mediaPlayer.setDataSource(filePath)
            mediaPlayer.prepare()
        } catch (e: Exception) {
            metricOperations.incrementMetricCounter("greetings.playbackError")
            Timber.tag("RecordNewGreetingViewModel").e("prepareMediaPlayer", Jargs.exception("Exception", e))
            startChronometer?.invoke(0L, getGreetingMaxDuration(), true)
            _audioStatus.value = AudioStatus.NotRecording.value
            return
        }

        startChronometer?.invoke(mediaPlayer.currentPosition.toLong(), mediaPlayer.duration, true)
        // A successful prepare switches the controls from record/stop to play/pause.
        _audioStatus.value = AudioStatus.RecordingStopped.value
        _recordingRecordStopVisible.value = false
        _recordingPlayPauseVisible.value = true
        Timber.tag("RecordNewGreetingViewModel")
            .v("mediaPlayer state", Jargs.int("mediaPlayer.duration", mediaPlayer.duration))
    }

    /**
     * Returns the screen to its stopped-but-playable state; cancelling the seekbar job lets the
     * next playRecording start a new one.
     */
    private fun resetAudioPlayer() {
        _recordNewGreetingSeekbarPosition.value = 0
        isPlaying.value = false
        _audioStatus.value = AudioStatus.RecordingStopped.value
        repeatJob.cancel()
    }

    /**
     * Releases the player's native resources when the ViewModel is cleared; the player may never
     * have been created.
     */
    override fun onCleared() {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        super.onCleared()
    }

    /**
     * Runs on Main because LiveData.value may only be set from the main thread, and
     * deleteGreetingLocal calls this from Dispatchers.IO. The player is stopped and reset only if
     * it is playing. After that the record controls, the chronometer range and the NotRecording
     * status are restored, and the greeting is marked as not existing.
     */
    private suspend fun resetRecordScreenAfterDeletion() {
        withContext(Dispatchers.Main) {
            _recordingRecordStopVisible.value = true
            _recordingPlayPauseVisible.value = false
            if (::mediaPlayer.isInitialized && mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                mediaPlayer.reset()
                repeatJob.cancel()
            }
            val maxDuration = getGreetingMaxDuration()
            startChronometer?.invoke(0L, maxDuration, true)
            _audioStatus.value = AudioStatus.NotRecording.value
            setGreetingExist(false)
        }
    }

    /**
     * Loading flag read through isLoading(); setLoading calls notifyChange so that observable
     * bindings refresh.
     */
    private var isLoading: Boolean = false

    fun isLoading(): Boolean {
        return isLoading
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
        notifyChange()
    }

    /**
     * Gets a temp file path before recording, and an empty path ends the coroutine before any UI
     * state changes. The callback passed to the recorder calls stopRecording, the same path a user
     * tap takes. Only IllegalArgumentException is caught.
     */
    private fun startRecording() {
        viewModelScope.launch {
            try {
                Timber.tag("RecordNewGreetingViewModel").d("Starting greetings recording")
                setFilePath(fileUtil.getGreetingTempFilePath(app))

                if (filePath.isNotEmpty()) {
                    mediaRecordManager.startRecording(
                        filePath,
                        greetingType,
                        isScreenReaderActive
                    ) {
                        stopRecording()
                    }

                } else {
                    Timber.tag("RecordNewGreetingViewModel")
                        .d("Failed to create temp greeting file")
                    return@launch
                }
                startChronometer?.invoke(null, getGreetingMaxDuration(), false)
                _audioStatus.value = AudioStatus.Recording.value
                _recordingRecordStopVisible.value = true
                _recordingPlayPauseVisible.value = false
            } catch (e: IllegalArgumentException) {
                Timber.tag("RecordNewGreetingViewModel").e(e)
            }
        }
    }

    /**
     * Wraps the server upload in the "greetings.save" timer. Success posts result code 1 and sets
     * NotRecording, and an error posts 2. No network emits a dismiss-only snackbar without posting
     * a result, and any other status changes nothing. processingGreetingRequest is cleared after
     * every branch.
     */
    private suspend fun uploadGreeting(
        fileToUpload: File,
        value: String,
        fileName: String,
        duration: Long
    ) {
        _showProgress.postValue(true)
        processingGreetingRequest.postValue(true)
        val apiResult = metricOperations.measureTimeElapsed(
            "greetings.save", {
            greetingsManager.uploadGreeting(
                fileName,
                value,
                duration.toInt(),
                RecordNewGreetingFragment.GreetingFlag.Default.value,
                fileToUpload
            )
        })
        when (apiResult.status) {
            ApiResult.Status.SUCCESS -> {
                _uploadResult.postValue(1)
                setLoading(false)
                _showProgress.postValue(false)
                _audioStatus.value = AudioStatus.NotRecording.value
            }

            ApiResult.Status.ERROR -> {
                Timber.tag("uploadGreeting").e(
                    "uploadGreeting error",
                    Jargs.string("apiResult.message", apiResult.message)
                )
                _uploadResult.postValue(2)
                setLoading(false)
                _showProgress.postValue(false)
            }

            ApiResult.Status.NoNetworkConnection -> {
                Timber.tag("RecordNewGreetingViewModel").d("uploadGreeting: No Network Connection")
                setLoading(false)
                _showProgress.postValue(false)
                _snackBarState.emit(
                    SnackbarState(
                        R.string.request_failed_message,
                        R.string.dismiss,
                        { },
                    )
                )
            }

            else -> {
            }
        }
        processingGreetingRequest.postValue(false)
    }

    /**
     * Pauses playback while the user drags the seekbar but leaves isPlaying true, so doneSeeking
     * knows to resume.
     */
    fun currentlySeeking() {
        if (isPlaying.value == true) {
            stopChronometer?.invoke(false)
            mediaPlayer.pause()
        }
    }

    /**
     * Stops any recording or playback first, then chooses the back action. It pops the back stack
     * when nothing is recorded or the greeting already exists, posts nothing while progress is
     * showing, and otherwise posts DISMISS_DIALOG.
     */
    fun customBackPressExec() {
        stopMedia()
        val finalEvent =
            if (_audioStatus.value == AudioStatus.NotRecording.value || isGreetingExist) {
                Event(BackActionEnum.POP_BACK_STACK)
            } else if (_audioStatus.value == AudioStatus.NotRecording.value) {
                Event(BackActionEnum.POP_BACK_STACK)
            } else {
                if (getShowProgress().value == true) {
                    return
                } else {
                    Event(BackActionEnum.DISMISS_DIALOG)
                }
            }
        _backPopStackInvoke.postValue(finalEvent)
    }

    /**
     * Deletes on the IO dispatcher. An empty path returns false without touching the screen. Any
     * other path resets the record screen, then returns true when the file existed and delete was
     * called, and false when it did not exist.
     */
    suspend fun deleteGreetingLocal(fileToDeletePath: String): Boolean {
        return withContext(Dispatchers.IO) {
            if (fileToDeletePath.isNotEmpty()) {
                var fileOperation: Boolean = false
                val file = File(fileToDeletePath)
                if (file.exists()) {
                    file.delete()
                    fileOperation = true
                    Timber.tag("RecordNewGreetingViewModel").d("deleteGreeting ")
                } else {
                    Timber.tag("RecordNewGreetingViewModel").d("File does not exist. ")
                }
                resetRecordScreenAfterDeletion()
                fileOperation
            } else {
                false
            }
        }
    }

    fun deleteTempGreetingFile() {
        fileUtil.deleteFile(filePath)
    }

    /**
     * Resumes only if playback was running before currentlySeeking, and restarts the chronometer
     * from the new position.
     */
    fun doneSeeking() {
        if (isPlaying.value == true) {
            mediaPlayer.start()
            startChronometer?.invoke(mediaPlayer.currentPosition.toLong(), mediaPlayer.duration, false)
        }
    }

    /**
     * Fetches the audio on Dispatchers.IO; success is only logged and other results are ignored,
     * so nothing here sets isGreetingDownloaded.
     */
    fun downloadAudioPayload(greeting: Greetings) {
        viewModelScope.launch(Dispatchers.IO) {
            val downloadApiResult = greetingsManager.downloadGreetingAudioPayload(greeting)
            when (downloadApiResult.status) {
                ApiResult.Status.SUCCESS -> {
                    Timber.tag("RecordNewGreetingViewModel")
                        .v("download audio payload success")
                    return@launch
                }

                else -> {}
            }
        }
    }

    fun getAudioStatus(): LiveData<Int> {
        return _audioStatus
    }

    fun getBackPopStackInvoke(): LiveData<Event<BackActionEnum>> {
        return _backPopStackInvoke
    }

    fun getCanStopStartRecording(): LiveData<Boolean> {
        return _canStopStartRecording
    }

    fun getChronometerRunning(): LiveData<Boolean> {
        return _chronometerRunning
    }

    fun getChronometerTimer(): LiveData<Long> {
        return _chronometerTimer
    }

    fun getFileName(): String {
        return fileName
    }

    fun getFilePath(): String {
        return filePath
    }

    fun getGreetingId(): Long {
        return greetingId
    }

    fun getGreetingItemRenamed(): MutableLiveData<Greetings> {
        return greetingItemRenamed
    }

    /**
     * Converts the manager's per-type limit from seconds to milliseconds, so a limit of 30 becomes
     * 30000; the result depends on greetingType already being set.
     */
    fun getGreetingMaxDuration(): Int {
        return mediaRecordManager.getGreetingMaxDuration(greetingType)
            .toDuration(DurationUnit.SECONDS).toInt(DurationUnit.MILLISECONDS)
    }

    fun getGreetingType(): String {
        return greetingType
    }

    fun getProcessingGreetingRequest(): MutableLiveData<Boolean> {
        return processingGreetingRequest
    }

    fun getProgressBarScale(): Int {
        return progressBarScale
    }

    fun getRecordNewGreetingSeekbarMax(): LiveData<Int> {
        return _recordNewGreetingSeekbarMax
    }

    fun getRecordNewGreetingSeekbarPosition(): LiveData<Int> {
        return _recordNewGreetingSeekbarPosition
    }

    fun getRecordingPlayPauseVisible(): LiveData<Boolean> {
        return _recordingPlayPauseVisible
    }

    fun getRecordingRecordStopVisible(): LiveData<Boolean> {
        return _recordingRecordStopVisible
    }

    /**
     * Builds a new LiveData from the flow on each call, bound to the greetingId at call time, so
     * setGreetingId must come first.
     */
    fun getSelectedGreetingLiveData(): LiveData<Greetings?> {
        return greetingsManager.getGreetingByIdFlow(greetingId).asLiveData()
    }

    fun getShowProgress(): LiveData<Boolean> {
        return _showProgress
    }

    fun getSnackBarState(): MutableSharedFlow<SnackbarState> {
        return _snackBarState
    }

    fun isDeleteInProgress(): Boolean {
        return _isDeleteInProgress
    }

    fun isGreetingDownloaded(): Boolean {
        return isGreetingDownloaded
    }

    fun isGreetingExist(): Boolean {
        return isGreetingExist
    }

    /**
     * Matches only when the duration equals the type's allowed length exactly; any type other than
     * Name is checked against the personal limit.
     */
    fun isGreetingRecordLimitReached(selectedGreetingType: String, recordingDuration: Int): Boolean {
        return if (selectedGreetingType == GreetingType.Name.value) {
            recordingDuration == VVM_NAME_GREETING_ALLOWED_LENGTH
        } else {
            recordingDuration == VVM_PERSONAL_GREETING_ALLOWED_LENGTH
        }
    }

    fun getUploadResult(): LiveData<Int> {
        return _uploadResult
    }

    /**
     * Does nothing unless a player exists and is playing; unlike pauseRecording, it leaves the
     * status at RecordingStopped.
     */
    fun pauseStopMediaPlayer() {
        if (::mediaPlayer.isInitialized && mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            isPlaying.value = false
            stopChronometer?.invoke(false)
            _audioStatus.value = AudioStatus.RecordingStopped.value
        }
    }

    /**
     * After a rotation with playback running, toggles play through setPlayPauseStatus; otherwise,
     * including when the saved state is null, it prepares the player from filePath.
     */
    fun playDownloadedAudio() {
        if (isVMPlayingOnRotation != null && isVMPlayingOnRotation != false) {
            setPlayPauseStatus()
        } else {
            prepareMediaPlayer()
        }
    }

    /**
     * Acts only when the status is Recording; because that status is not Playing,
     * setPlayPauseStatus then starts playback.
     */
    fun playRecordedAudioAfterRotation() {
        if (_audioStatus.value == AudioStatus.Recording.value) {
            setPlayPauseStatus()
        }
    }

    /**
     * Clears the progress and delete flags. Personal greetings then leave the screen, while other
     * types reset the record screen in place.
     */
    fun popBackOrResetRecordScreen() {
        _showProgress.postValue(false)
        _isDeleteInProgress = false
        if (greetingType == GreetingType.Personal.value) {
            _backPopStackInvoke.postValue(Event(BackActionEnum.POP_BACK_STACK))
        } else {
            viewModelScope.launch {
                resetRecordScreenAfterDeletion()
            }
        }
    }

    fun popBackStack() {
        _backPopStackInvoke.postValue(Event(BackActionEnum.POP_BACK_STACK))
    }

    /**
     * Sets processingGreetingRequest on Main before and after the server call. On success the
     * updated greeting is looked up by the remote id in the result data and posted only if found.
     * An error shows a snackbar whose retry action reruns this method with the same arguments, and
     * no network shows a dismiss-only snackbar.
     */
    fun renameGreetingByID(greetings: Greetings, newTitle: String) {
        viewModelScope.launch() {
            _showProgress.postValue(true)
            withContext(Dispatchers.Main) {
                processingGreetingRequest.value = true
            }
            val renameApiResult = greetingsManager.renameGreeting(greetings, newTitle)
            withContext(Dispatchers.Main) {
                processingGreetingRequest.value = false
            }
            when (renameApiResult.status) {
                ApiResult.Status.SUCCESS -> {
                    metricOperations.incrementMetricCounter("greeting.title.rename")
                    Timber.tag("RecordNewGreetingViewModel").d("Greeting Renamed Successfully!")
                    greetingsManager.getGreetingByRemoteId(renameApiResult.data.toString())
                        ?.let {
                            greetingItemRenamed.postValue(it)
                        }
                    _showProgress.postValue(false)
                }

                ApiResult.Status.ERROR -> {
                    _showProgress.postValue(false)
                    Timber.tag("RecordNewGreetingViewModel").e(
                        "RenameGreeting error",
                        Jargs.string("renameApiResult.message", renameApiResult.message)
                    )
                    _snackBarState.emit(
                        SnackbarState(R.string.greeting_not_saved,
                            R.string.try_again,
                            {
                                renameGreetingByID(greetings, newTitle)
                            })
                    )
                }

                ApiResult.Status.NoNetworkConnection -> {
                    _showProgress.postValue(false)
                    Timber.tag("RecordNewGreetingViewModel")
                        .d("RenameGreeting: No Network Connection")
                    _snackBarState.emit(
                        SnackbarState(
                            R.string.request_failed_message,
                            R.string.dismiss,
                            { },
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Must be called before the configuration change so that playDownloadedAudio can tell whether
     * to resume.
     */
    fun saveAudioStatusForRotation() {
        isVMPlayingOnRotation = isPlaying.value
    }

    /**
     * Seeks the player to the seekbar position in milliseconds and repositions the chronometer
     * with the seek flag set.
     */
    fun setAudioCurrentPosition(progress: Int) {
        mediaPlayer.seekTo(progress)
        startChronometer?.invoke(mediaPlayer.currentPosition.toLong(), mediaPlayer.duration, true)
    }

    fun setCanStopStartRecording(canStop: Boolean) {
        _canStopStartRecording.value = canStop
    }

    /**
     * Either callback may be null, which detaches it.
     */
    fun setChronometerControls(
        start: ((Long?, Int, Boolean) -> Unit)?,
        stop: ((Boolean) -> Unit)?
    ) {
        startChronometer = start
        stopChronometer = stop
    }

    fun setChronometerTimer(time: Long) {
        _chronometerTimer.value = time
    }

    fun setDeleteInProgress(deleteInProgress: Boolean) {
        _isDeleteInProgress = deleteInProgress
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    fun setFilePath(filePath: String) {
        this.filePath = filePath
    }

    fun setGreetingDownloaded(downloaded: Boolean) {
        this.isGreetingDownloaded = downloaded
    }

    fun setGreetingExist(greetingExists: Boolean) {
        isGreetingExist = greetingExists
    }

    fun setGreetingId(id: Long) {
        greetingId = id
    }

    fun setGreetingType(type: String) {
        greetingType = type
    }

    /**
     * Ignores taps when the existing greeting's audio isn't downloaded yet or no player exists;
     * otherwise a Playing status pauses and any other status plays.
     */
    fun setPlayPauseStatus() {
        if ((isGreetingExist && !isGreetingDownloaded) || !::mediaPlayer.isInitialized) {
            return
        }
        if (_audioStatus.value == AudioStatus.Playing.value) {
            pauseRecording()
        } else {
            playRecording()
        }
    }

    fun setProgressBarScale(scale: Int) {
        progressBarScale = scale
    }

    /**
     * Stops when the status is Recording and starts a new recording for any other status.
     */
    fun setRecordingStatus() {
        if (_audioStatus.value == AudioStatus.Recording.value) {
            stopRecording()
        } else {
            startRecording()
        }
    }

    fun setShowProgress(visible: Boolean) {
        _showProgress.value = visible
    }

    fun showSnackBar(messageResId: Int) {
        viewModelScope.launch {
            _snackBarState.emit(
                SnackbarState(
                    messageResId,
                    R.string.dismiss,
                    { },
                )
            )
        }
    }

    /**
     * These only flip the observable running flag; the chronometer callbacks registered through
     * setChronometerControls are separate.
     */
    fun startChronometer() {
        _chronometerRunning.value = true
    }

    fun stopChronometer() {
        _chronometerRunning.value = false
    }

    /**
     * Stops the recorder if recording, or pauses the player if playing; any other status is left
     * alone.
     */
    fun stopMedia() {
        if (_audioStatus.value == AudioStatus.Recording.value) {
            stopRecording()
        }
        if (_audioStatus.value == AudioStatus.Playing.value) {
            pauseRecording()
        }
    }

    /**
     * Resets the seekbar and stops the chronometer before stopping the recorder, then prepares the
     * player on the file just recorded so it can be played. The logged size uses integer division,
     * so 2560 bytes shows as 2 KB. Only IllegalArgumentException is caught.
     */
    fun stopRecording() {
        try {
            Timber.tag("RecordNewGreetingViewModel").d("Stopping greetings recording")
            _recordNewGreetingSeekbarPosition.value = 0
            stopChronometer?.invoke(false)
            mediaRecordManager.stopRecording()
            prepareMediaPlayer()
            Timber.tag("RecordNewGreetingViewModel")
                .d(
                    "Greetings saved",
                    Jargs.string("tempFilePath", filePath),
                    Jargs.string("fileSize", "${File(filePath).length() / 1024} KB")
                )
        } catch (e: IllegalArgumentException) {
            Timber.tag("RecordNewGreetingViewModel").e(e)
        }
    }

    /**
     * Reads the duration in whole seconds, truncating, so 15999 ms becomes 15. When no player
     * exists, one is created and prepared on the new file. Otherwise the duration comes from the
     * source the player already holds, which prepareMediaPlayer set from filePath.
     */
    fun uploadGreetingAsync(newFilePath: String, value: String, fileName: String) {
        viewModelScope.launch {
            setLoading(true)
            val file = File(newFilePath)
            val fileToSave = file.absolutePath
            val duration = if (!::mediaPlayer.isInitialized) {
                this@RecordNewGreetingViewModel.mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(fileToSave)
                mediaPlayer.prepare()
                TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.duration.toLong())
            } else {
                TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.duration.toLong())
            }
            Timber.tag("RecordNewGreetingViewModel").d(
                "Upload Params:",
                Jargs.string("fileName", fileName),
                Jargs.string("filePath", fileToSave),
                Jargs.long("duration", duration)
            )
            uploadGreeting(file, value, fileName, duration)
        }
    }
}

/*
 * Records a voice greeting from the microphone into a file as AMR narrow-band audio, capped at a
 * length chosen by greeting type. startRecording builds a fresh recorder, configures and prepares
 * it, then starts it on the IO dispatcher, and stopRecording ends and frees it. Both work on the
 * one mediaRecorder property, so stopRecording relies on an earlier startRecording that succeeded.
 * When setup or start fails, the recorder is released and rebuilt before the error is rethrown.
 */
package com.valsaro.visualvoicemail.audio

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.VVM_NAME_GREETING_ALLOWED_LENGTH
import com.valsaro.visualvoicemail.utils.Constants.VVM_PERSONAL_GREETING_ALLOWED_LENGTH
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaRecordManager(val context: Context) {
    lateinit var mediaRecorder: MediaRecorder

    private fun initializeMediaRecorder() {
        // From Android S the recorder is built with the context; older releases only offer the
        // deprecated no-argument constructor.
        mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
    }

    fun getGreetingMaxDuration(greetingType: String): Int {
        return when (greetingType) {
            GreetingType.Name.value -> VVM_NAME_GREETING_ALLOWED_LENGTH
            GreetingType.Personal.value -> VVM_PERSONAL_GREETING_ALLOWED_LENGTH
            else -> 0
        }
    }

    @Throws(IllegalArgumentException::class)
    suspend fun startRecording(
        filePath: String,
        greetingType: String,
        isScreenReaderActive: Boolean,
        onRecordMaxDurationReached: () -> Unit
    ) = withContext(
        Dispatchers.IO
    ) {
        try {
            // A recorder left from an earlier run is released first, and the check keeps the
            // lateinit from being read before its first assignment.
            if (::mediaRecorder.isInitialized) mediaRecorder.release()
            initializeMediaRecorder()
            // MediaRecorder needs this order: source, then output format, then encoder and file,
            // then prepare, then start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mediaRecorder.setOutputFile(filePath)
            // Seconds become milliseconds, so a limit of 30 is passed as 30000.
            mediaRecorder.setMaxDuration(
                getGreetingMaxDuration(greetingType).toDuration(DurationUnit.SECONDS).toInt(DurationUnit.MILLISECONDS)
            )
            // When the limit is hit the recorder stops by itself, and this listener reports that
            // to the caller.
            mediaRecorder.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    onRecordMaxDurationReached()
                }
            }

            mediaRecorder.prepare()
            // With a screen reader on, start is held back by one second after prepare.
            if (isScreenReaderActive)
                delay(1000)
        } catch (ioe: IOException) {
            mediaRecorder.release()
            initializeMediaRecorder()
            throw ioe
        } catch (ise: IllegalStateException) {
            // After a failure the recorder is released and replaced, so the property never holds a
            // released instance. The error is logged and reaches the caller as the declared
            // IllegalArgumentException, so a recorder that never started is not taken as running.
            mediaRecorder.release()
            initializeMediaRecorder()
            Timber.tag("MediaRecordManager").e(ise)
            throw IllegalArgumentException(ise)
        }

        // Start has its own try, so a failure here also releases and rebuilds the recorder and
        // reaches the caller as IllegalArgumentException.
        try {
            mediaRecorder.start()
        } catch (ise: IllegalStateException) {
            mediaRecorder.release()
            initializeMediaRecorder()
            Timber.tag("MediaRecordManager").e(ise)
            throw IllegalArgumentException(ise)
        }
    }

    @Throws(IllegalArgumentException::class)
    fun stopRecording() {
        try {
            // Release sits in finally so the recorder is freed even if stop throws.
            mediaRecorder.stop()
        } finally {
            mediaRecorder.release()
        }
    }
}

/*
 * Holds one transient audio-focus request for media playback and reports only a permanent focus
 * loss back to its owner. Callers call requestAudioFocus before playing and abandonAudioFocus
 * afterwards, both with the same request object. They assign focusLossListener so playback can
 * stop when the system reports a full loss through onAudioFocusChange.
 */
package com.valsaro.visualvoicemail.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

import com.valsaro.visualvoicemail.timber.Timber

class AudioFocusManager(val context: Context) : AudioManager.OnAudioFocusChangeListener {

    var focusLossListener: () -> Unit = {}

    private val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).apply {
        setAudioAttributes(AudioAttributes.Builder().apply {
            setUsage(AudioAttributes.USAGE_MEDIA)
            setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        }.build())
        setAcceptsDelayedFocusGain(true)
        setOnAudioFocusChangeListener(this@AudioFocusManager)
    }.build()

    /**
     * Returns true when focus is granted now and also when the grant is delayed, so a true result
     * does not mean focus is already held.
     */
    fun requestAudioFocus(): Boolean {
        val result = audioManager.requestAudioFocus(focusRequest)
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ||
            result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED
    }

    fun abandonAudioFocus() {
        audioManager.abandonAudioFocusRequest(focusRequest)
    }

    override fun onAudioFocusChange(focusChange: Int) = when (focusChange) {
        AudioManager.AUDIOFOCUS_LOSS -> {
            Timber.tag(TAG).d("Audio Focus Loss")
            focusLossListener.invoke()
        }
        else -> {
        }
    }

    private val audioManager: AudioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    companion object {
        private const val TAG = "AudioFocusManager"
    }
}

package com.valsaro.visualvoicemail.di

import com.valsaro.visualvoicemail.audio.AudioFocusManager
import com.valsaro.visualvoicemail.audio.BluetoothAndAudioController
import com.valsaro.visualvoicemail.audio.HeadsetPlugReceiver
import com.valsaro.visualvoicemail.audio.MediaPlayerManager
import com.valsaro.visualvoicemail.audio.MediaRecordManager
import com.valsaro.visualvoicemail.audio.PhoneCallListener
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Provides audio and media playback dependencies
 */
val audioModule = module {
    // Bluetooth and audio controller
    single { BluetoothAndAudioController(androidContext()) }
    
    // Phone call listener
    single {
        // Unlike its siblings, this takes its Context through get(), so it receives whatever
        // Context definition the loaded graph supplies.
        PhoneCallListener(
            context = get(),
        )
    }

    // Headset plug receiver
    single { HeadsetPlugReceiver() }
    
    // Media player manager for playing voicemail audio
    single {
        // Koin matches each get() by type, so declaration order within the module doesn't matter.
        // Every parameter type must be declared in some loaded module, or Koin throws on first
        // resolution.
        MediaPlayerManager(
            application = get(),
            context = get(),
            dataRepository = get(),
            bluetoothAndAudioController = get(),
            metricOperations = get(),
            audioFocusManager = get(),
        )
    }

    // Media record manager for recording audio
    single { MediaRecordManager(androidContext()) }

    // Audio focus manager
    single { AudioFocusManager(androidContext()) }
}

/*
 * Handles the wired headset plug broadcast and forwards the plugged or unplugged state to the
 * injected controller, which adjusts the wake locks. The companion intentFilter supplies the
 * matching filter for registering this receiver.
 */
package com.valsaro.visualvoicemail.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HeadsetPlugReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access inside onReceive.
     */
    private val bluetoothAndAudioController: BluetoothAndAudioController by inject()

    override fun onReceive(context: Context, intent: Intent) {
        when {
            // Exact, case-sensitive action match; any other action falls through the when and does
            // nothing.
            intent.action.equals(Intent.ACTION_HEADSET_PLUG, ignoreCase = false) -> {
                // Defaults to -1 when the extra is missing, which matches neither branch below, so
                // such broadcasts are only logged.
                val state: Int = intent.getIntExtra("state", -1)
                val name = intent.getStringExtra("name")
                val microphone = intent.getIntExtra("microphone", 0)
                Timber.tag("HeadsetPlugReceiver").d(
                    "ACTION_HEADSET_PLUG",
                    Jargs.int("state", state),
                    Jargs.string("name", name),
                    Jargs.int("microphone", microphone),
                )
                when (state) {
                    1 -> {
                        Timber.tag("HeadsetPlugReceiver").d("Headset is plugged")
                        bluetoothAndAudioController.onHeadsetPlug(true)
                    }
                    0 -> {
                        Timber.tag("HeadsetPlugReceiver").d("Headset is unplugged")
                        bluetoothAndAudioController.onHeadsetPlug(false)
                    }
                }
            }
        }
    }

    companion object {
        val intentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
    }
}

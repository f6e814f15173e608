/*
 * Pauses playback and turns proximity handling off while a call rings or is active, and resumes
 * both once the phone is idle. Exactly one of the two listener objects is created: the
 * TelephonyCallback form from Android S, and the PhoneStateListener form before it. Both read the
 * three callback fields when an event arrives, so registerListener can swap callbacks without
 * registering again. A flag keeps registration to once until unregisterListener clears it.
 */
package com.valsaro.visualvoicemail.audio

import android.content.Context
import android.os.Build
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.core.os.ExecutorCompat
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.utils.PermissionsUtil
import java.util.concurrent.Executor

@OpenForTesting
class PhoneCallListener(val context: Context) {
    /**
     * This may be null; each telephony call below uses a safe call, so without the service,
     * registering and unregistering do nothing.
     */
    private val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)
    val callStateListener: CustomCallStateListener? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            object : CustomCallStateListener() {
                override fun onCallStateChanged(state: Int) {
                    when (state) {
                        // Ringing and off-hook are handled alike as a call in progress, passing
                        // true to the pause callback.
                        TelephonyManager.CALL_STATE_RINGING,
                        TelephonyManager.CALL_STATE_OFFHOOK -> {
                            pauseAudio(true)
                            setProximityStatus(false)
                        }

                        TelephonyManager.CALL_STATE_IDLE -> {
                            playAudio(true)
                            setProximityStatus(true)
                        }
                    }
                }
            }
        } else {
            null
        }

    @Suppress("DEPRECATION")
    val phoneStateListener: CustomPhoneStateListener? =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            object : CustomPhoneStateListener() {
                /**
                 * incomingNumber is not used; only the state drives the callbacks.
                 */
                override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                    when (state) {
                        TelephonyManager.CALL_STATE_RINGING,
                        TelephonyManager.CALL_STATE_OFFHOOK -> {
                            pauseAudio(true)
                            setProximityStatus(false)
                        }

                        TelephonyManager.CALL_STATE_IDLE -> {
                            playAudio(true)
                            setProximityStatus(true)
                        }
                    }
                }
            }
        } else {
            null
        }

    private var callStateListenerRegistered = false
    /**
     * These are no-op defaults, so events that arrive before registerListener change nothing.
     */
    private var pauseAudio: (Boolean) -> Unit = {}
    private var playAudio: (Boolean) -> Unit = {}
    private var setProximityStatus: (Boolean) -> Unit = { }

    fun registerListener(
        pauseAudio: (Boolean) -> Unit,
        playAudio: (Boolean) -> Unit,
        setProximityStatus: (Boolean) -> Unit
    ) {
        // The callbacks are replaced on every call, even when already registered, so the latest
        // caller receives the events.
        this.pauseAudio = pauseAudio
        this.playAudio = playAudio
        this.setProximityStatus = setProximityStatus
        if (!callStateListenerRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Without read-phone-state permission it returns before setting the flag, so a
                // later call tries to register again; the callbacks are still stored.
                if (!PermissionsUtil.checkReadPhoneState(context)) {
                    return
                }
                callStateListener?.let { listener ->
                    val executor: Executor =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // This executor makes call-state events run on the main thread.
                            ContextCompat.getMainExecutor(context)
                        } else {
                            val handler =
                                Handler(context.mainLooper)
                            ExecutorCompat.create(handler)
                        }
                    telephonyManager?.registerTelephonyCallback(executor, listener)
                }
            } else {
                // Before Android S the listener subscribes to call-state changes only.
                telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
            callStateListenerRegistered = true
        }
    }

    fun unregisterListener() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // LISTEN_NONE removes every subscription held for this listener.
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        } else {
            callStateListener?.let { listener ->
                telephonyManager?.unregisterTelephonyCallback(listener)
            }
        }
        // The flag is cleared in every case, so the next registerListener registers again.
        callStateListenerRegistered = false
    }

    /**
     * Joins TelephonyCallback with its CallStateListener interface so one object can be handed to
     * registerTelephonyCallback.
     */
    abstract class CustomCallStateListener : TelephonyCallback(),
        TelephonyCallback.CallStateListener {
        abstract override fun onCallStateChanged(state: Int)
    }

    /**
     * Gives the pre-S listener an abstract call-state method, so the object above has to supply
     * the pause and resume handling.
     */
    @Suppress("DEPRECATION")
    abstract class CustomPhoneStateListener : PhoneStateListener() {
        abstract override fun onCallStateChanged(state: Int, incomingNumber: String?)
    }
}

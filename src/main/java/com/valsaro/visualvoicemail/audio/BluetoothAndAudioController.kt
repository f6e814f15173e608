/*
 * Keeps voicemail playback routing and the screen wake locks in step with the connected audio
 * outputs. The speaker state lives in a StateFlow. It is seeded from the system at construction
 * and then changed by setSpeaker. On Android 12 and up it is also changed by a communication
 * device listener, which callers add and remove through the acquire and release pair. Playback and
 * call updates pass through setProximitySensor, which picks wake locks from that speaker state
 * plus the Bluetooth and wired checks. Speaker changes and device add and remove callbacks all
 * notify one replaceable observer with the speaker and Bluetooth states.
 */
package com.valsaro.visualvoicemail.audio

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.PowerManager
import com.valsaro.visualvoicemail.OpenForTesting
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet

/**
 * Used to control audio spearker routing options.
 */
@OpenForTesting
class BluetoothAndAudioController(val context: Context) {

    /**
     * Full wake lock, created on first use and reused afterward; held while audio plays so the
     * display stays on.
     */
    private var wakeLockScreen: PowerManager.WakeLock? = null
    /**
     * Lazy, but defaultSpeakerMode reads it during construction, so the service lookup happens
     * when the object is built.
     */
    private val audioManager: AudioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    /**
     * Proximity wake lock, created once and reused; held only while playing with no speaker,
     * Bluetooth or wired output.
     */
    private var wakeLockSensor: PowerManager.WakeLock? = null
    /**
     * Last playback state reported through updateProximitySensor; updateProximitySensorOnCall and
     * onHeadsetPlug read it to decide whether to arm the locks again.
     */
    var isAudioPlaying = false

    /**
     * Null below Android 12. Otherwise it is built in init and registered only between acquire and
     * release, with the flag below preventing a double add or remove.
     */
    private var communicationDeviceChangedListener: AudioManager.OnCommunicationDeviceChangedListener?
    private var isOnCommunicationDeviceChangedListenerRegistered: Boolean = false

    /**
     * The single observer, which receives (speaker on, Bluetooth present); each call to
     * setSpeakerAndBluetoothChangedListener replaces it.
     */
    private var speakerAndBluetoothChangedListener: ((Boolean, Boolean) -> Unit)? = null
    private var audioDeviceCallback: AudioDeviceCallback? = null

    /**
     * At app start up, reports the current speaker mode.
     */
    private val defaultSpeakerMode = when {
        // Speaker mode is true only when the current communication device is the built-in speaker;
        // no communication device yields false.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            audioManager.communicationDevice?.let { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER } ?: false
        }
        else -> {
            // Versions before Android 12 read the deprecated speakerphone flag instead.
            @Suppress("Deprecation")
            audioManager.isSpeakerphoneOn
        }
    }

    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * Seeded with the startup speaker mode; later changes come only from setSpeaker or the
     * communication device listener.
     */
    private val _isSpeakerOnFlow = MutableStateFlow(defaultSpeakerMode)
    val isSpeakerOnFlow = _isSpeakerOnFlow.asStateFlow()

    // Used to control Proximity sensor
    private fun activateProximitySensor() {
        Timber.tag("ProximitySensor").d("activateProximitySensor")
        // Created lazily. A proximity screen-off lock turns the display off while something covers
        // the proximity sensor.
        if (wakeLockSensor == null) {
            wakeLockSensor =
                powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "vvm:vm_play")
        }
        if (wakeLockSensor?.isHeld == false) {
            // The timeout is 10 × 60 × 1000 = 600000 ms, so the lock releases itself after ten
            // minutes even without a release call; the isHeld check avoids stacking acquires.
            wakeLockSensor?.acquire(10 * 60 * 1000L)
        }
    }

    /**
     * Uses the same create-once and ten-minute acquire pattern as the proximity lock, but with a
     * full wake lock that keeps the screen on.
     */
    fun activateScreenLock() {
        Timber.tag("ScreenSensor").d("activateScreenLock")
        if (wakeLockScreen == null) {
            wakeLockScreen =
                powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "vvm:vm_play")
        }
        if (wakeLockScreen?.isHeld == false) {
            wakeLockScreen?.acquire(10 * 60 * 1000L)
        }
    }

    private fun deactivateScreenLock() {
        // Releases only a held lock, so calling this when nothing was acquired, or after the
        // timeout expired, does nothing.
        if (wakeLockScreen?.isHeld == true) {
            Timber.tag("ScreenSensor").d("deactivateScreenLock")
            wakeLockScreen?.release()
        }
    }

    private fun deactivateProximitySensor() {
        if (wakeLockSensor?.isHeld == true) {
            Timber.tag("ProximitySensor").d("deactivateProximitySensor")
            wakeLockSensor?.release()
        }
    }

    private fun setProximitySensor(isPlaying: Boolean) {
        Timber.tag("ProximitySensor").d(
            "ProximitySensor check.",
            Jargs.bool("isBluetoothOrSpeakerOn", isBluetoothOrWiredOrSpeakerOn())
        )

        // There are three cases. Playing with no speaker, Bluetooth or wired output arms both
        // locks. Playing through any of those outputs keeps the screen lock but drops the
        // proximity lock. Not playing releases both.
        if (isPlaying && !isBluetoothOrWiredOrSpeakerOn()) {
            activateProximitySensor()
            activateScreenLock()
        } else if (isPlaying && isBluetoothOrWiredOrSpeakerOn()) {
            deactivateProximitySensor()
            activateScreenLock()
        } else {
            deactivateScreenLock()
            deactivateProximitySensor()
        }
    }

    /**
     * should be called when player state is changed,
     * to decide if proximity sensor should be activated and released.
     */
    fun updateProximitySensor(isAudioPlaying: Boolean) {
        Timber.tag("ProximitySensor").d(
            "ProximitySensor status.",
            Jargs.bool("isPlaying:", isAudioPlaying)
        )
        // Stored before applying so that later call and headset events can restore the lock state
        // for the same playback.
        this.isAudioPlaying = isAudioPlaying
        setProximitySensor(this.isAudioPlaying)
    }

    /**
     * called when
     * 1. should be called when player state is changed,
     * to decide if proximity sensor should be activated and released.
     * 2. current call is changed
     */
    fun updateProximitySensorOnCall(isCurrentCallEmpty: Boolean) {
        // Locks are armed only when no call is active and audio was last reported playing; an
        // ongoing call releases both regardless of playback.
        if (isCurrentCallEmpty && isAudioPlaying) {
            setProximitySensor(true)
        } else {
            setProximitySensor(false)
        }
    }

    init {
        // The listener exists only from Android 12, the level at which this communication device
        // API is checked.
        communicationDeviceChangedListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioManager.OnCommunicationDeviceChangedListener {
                Timber.tag("BluetoothAndAudioController")
                    .d("current communicate device: ", Jargs.type("type:", it?.type))
                // A null device is ignored, leaving the flow and the observer untouched. Otherwise
                // the speaker state becomes true only for the built-in speaker, and the observer
                // also gets a fresh Bluetooth check.
                it?.let {
                    val isOn = it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                    _isSpeakerOnFlow.updateAndGet { isOn }
                    speakerAndBluetoothChangedListener?.invoke(isOn, isBluetoothOn())
                }
            }
        } else null
    }

    /**
     * Pair with releaseCommunicateDeviceListener. The flag makes repeated acquires harmless, and
     * callbacks run on the context's main executor.
     */
    fun acquireCommunicateDeviceChangeListener() {
        Timber.tag("BluetoothAndAudioController")
            .d("acquire listener", Jargs.bool("registered?", isOnCommunicationDeviceChangedListenerRegistered))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            communicationDeviceChangedListener?.let {
                if (!isOnCommunicationDeviceChangedListenerRegistered) {
                    audioManager.addOnCommunicationDeviceChangedListener(
                        context.mainExecutor,
                        it
                    )
                    isOnCommunicationDeviceChangedListenerRegistered = true
                }
            }
        }
    }

    /**
     * Removes only what acquire added, so a release before any acquire, or two releases in a row,
     * does nothing.
     */
    fun releaseCommunicateDeviceListener() {
        Timber.tag("BluetoothAndAudioController")
            .d("release listener", Jargs.bool("registered?", isOnCommunicationDeviceChangedListenerRegistered))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            communicationDeviceChangedListener?.let {
                if (isOnCommunicationDeviceChangedListenerRegistered) {
                    audioManager.removeOnCommunicationDeviceChangedListener(it)
                    isOnCommunicationDeviceChangedListenerRegistered = false
                }
            }
        }
    }

    /**
     * This function sets the communication device, only works on SDK level 31 and above
     */
    fun setAudioCommunicationResource(isSpeakerOn: Boolean) {
        // Choice order is speaker when requested, else Bluetooth, else a wired or USB headset,
        // else the earpiece. Example: speaker off with an A2DP output present takes the first
        // available communication device of SCO, A2DP or BLE headset type; if none is listed, the
        // result is null and the route stays as it was.
        val communicationDevice = if (isSpeakerOn) {
            audioManager.availableCommunicationDevices.firstOrNull {
                it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
            }
        } else if (isBluetoothOn()) {
            // if bluetooth is connected, set its channel as communication resource
            audioManager.availableCommunicationDevices.firstOrNull {
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || it.type == AudioDeviceInfo.TYPE_BLE_HEADSET
            }
        } else if (isWiredHeadsetOn()) {
            // if wired headset is connected, set its channel as communication resource
            audioManager.availableCommunicationDevices.firstOrNull {
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || it.type == AudioDeviceInfo.TYPE_USB_HEADSET
            }
        } else
            audioManager.availableCommunicationDevices.firstOrNull {
                it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
            }
        // A null device leaves routing unchanged.
        setCommunicationDevice(communicationDevice)
        Timber.tag("BluetoothAndAudioController")
            .d("communication device: ${audioManager.communicationDevice?.type}")
    }

    /**
     * Sets the currently active route for two-way audio communication.
     *
     * @param device Device information about selected route. Nothing is changed
     *               when it is null.
     */
    private fun setCommunicationDevice(device: AudioDeviceInfo?) {
        device?.let {
            // The boolean result only decides logging; a refused route is logged as a warning and
            // not retried.
            if (audioManager.setCommunicationDevice(it))
                Unit
            else
                Timber.tag("BluetoothAndAudioController")
                    .w("failed to setCommunicationDevice TYPE_BUILTIN_SPEAKER")
        }
    }

    private fun isAudioConnectedThroughUsb(device: AudioDeviceInfo): Boolean {
        return device.type == AudioDeviceInfo.TYPE_USB_ACCESSORY ||
                device.type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                device.type == AudioDeviceInfo.TYPE_USB_HEADSET
    }

    /**
     * check if audio is connected using wired headset
     */
    private fun isWiredHeadsetOn(): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        var isWiredHeadsetOn = false
        // Stops at the first output that is a USB accessory, USB device, USB headset, wired
        // headset or wired headphones.
        for (device in audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (
                isAudioConnectedThroughUsb(device) ||
                device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
            ) {
                isWiredHeadsetOn = true
                break
            }
        }

        return isWiredHeadsetOn
    }

    /**
     * check if audio is connected using bluetooth headset
     */
    private fun isBluetoothOn(): Boolean {
        var result = false
        for (device in audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            // On Android 12 and up, BLE speakers and BLE headsets count as Bluetooth besides A2DP;
            // earlier versions count only A2DP. SCO outputs are not checked here.
            val isBt = when {
                // for android >= 12
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                        device.type == AudioDeviceInfo.TYPE_BLE_SPEAKER ||
                        device.type == AudioDeviceInfo.TYPE_BLE_HEADSET

                // for android < 12
                else -> device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
            }
            if (isBt) {
                result = true
                break
            }
        }
        return result
    }

    /**
     * Short-circuits, so the two device scans run only when the speaker flag is false.
     */
    private fun isBluetoothOrWiredOrSpeakerOn(): Boolean = _isSpeakerOnFlow.value
            || isBluetoothOn() || isWiredHeadsetOn()

    /**
     * if speaker button is clicked
     * change audio output to speaker
     */
    fun setSpeaker(isSpeakerOn: Boolean) {
        // Android 12 and up route through the communication device. Older versions set the
        // deprecated flags, turning Bluetooth SCO and wired headset routing off when the speaker
        // goes on and back on when it goes off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setAudioCommunicationResource(isSpeakerOn)
        } else {
            audioManager.isBluetoothScoOn = !isSpeakerOn
            audioManager.isWiredHeadsetOn = !isSpeakerOn
            @Suppress("Deprecation")
            audioManager.isSpeakerphoneOn = isSpeakerOn
        }
        // The flow takes the requested value whether or not the route change succeeded; the
        // observer is then told, along with a fresh Bluetooth check.
        _isSpeakerOnFlow.updateAndGet { isSpeakerOn }
        Timber.tag("BluetoothAndAudioController").d("current speaker status, isSpeakerOn: ${_isSpeakerOnFlow.value}")
        speakerAndBluetoothChangedListener?.invoke(isSpeakerOn, isBluetoothOn())
    }

    /**
     * set listener to observe bluetooth/speaker on/off
     */
    fun setSpeakerAndBluetoothChangedListener(listener: (Boolean, Boolean) -> Unit) {
        speakerAndBluetoothChangedListener = listener

        // The callback is registered only once, and it invokes the latest
        // listener. A null handler delivers callbacks on the main looper.
        if (audioDeviceCallback != null) return
        @Suppress("Deprecation")
        val callback = object : AudioDeviceCallback() {
            // Both callbacks pass on the current speaker flag unchanged with a fresh Bluetooth
            // check, so observers learn of a device connecting or disconnecting without the
            // speaker state moving.
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
                super.onAudioDevicesAdded(addedDevices)
                Timber.tag("BluetoothAndAudioController").d("onAudioDevicesAdded")
                speakerAndBluetoothChangedListener?.invoke(_isSpeakerOnFlow.value, isBluetoothOn())
                addedDevices?.forEach { deviceInfo ->
                    Timber.tag("BluetoothAndAudioController").d("Added Audio Device", Jargs.int("AudioDeviceType", deviceInfo.type))
                }
            }

            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
                super.onAudioDevicesRemoved(removedDevices)
                Timber.tag("BluetoothAndAudioController").d("onAudioDevicesRemoved")
                speakerAndBluetoothChangedListener?.invoke(_isSpeakerOnFlow.value, isBluetoothOn())
                removedDevices?.forEach { deviceInfo ->
                    Timber.tag("BluetoothAndAudioController").d("Removed Audio Device", Jargs.int("AudioDeviceType", deviceInfo.type))
                }
            }

        }
        audioDeviceCallback = callback
        audioManager.registerAudioDeviceCallback(callback, null)
    }

    fun toggleSpeakerMode() {
        Timber.tag("BluetoothAndAudioController").d("toggleSpeakerMode")
        // Flips the current flow value, so the toggle starts from any change the communication
        // device listener already recorded.
        setSpeaker(!_isSpeakerOnFlow.value)
    }

    fun onHeadsetPlug(isPlugged: Boolean) {
        // A plug-in releases both locks. An unplug during playback makes setProximitySensor decide
        // again from the outputs that remain.
        if (isPlugged || !isAudioPlaying) setProximitySensor(isPlaying = false)
        else setProximitySensor(isPlaying = true)
    }
}

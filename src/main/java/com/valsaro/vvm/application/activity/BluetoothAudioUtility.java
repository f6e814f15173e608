/*
 * Hands out one shared helper for Bluetooth SCO audio, audio focus and headset intent names,
 * choosing the implementation by the running SDK level. The first getInstance call picks one of
 * three nested singletons and caches it in sInstance. Every call, not just the first, then passes
 * the given context to init. The pre-Froyo version reports SCO as unavailable and returns null
 * names. The Froyo version works through an AudioManager obtained in init. The ICS version
 * inherits that behaviour and changes only the action and extra names.
 */
package com.valsaro.vvm.application.activity;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * This is a factory for creating a helper class to obtain Bluetooth specific
 * classes and properties that were introduced in various API levels.
 */
public abstract class BluetoothAudioUtility {

    /**
     * Set on the first getInstance call and kept from then on; the SDK level cannot change while
     * the process runs.
     */
    private static BluetoothAudioUtility sInstance = null;

    public static BluetoothAudioUtility getInstance(Context context) {
        if (sInstance == null) {
            // For example, SDK 10 selects the Froyo implementation, and SDK 14 or higher selects
            // the ICS one.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                sInstance = BluetoothAudioUtilityPreFroyo.getInstance();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                sInstance = BluetoothAudioUtilityFroyoAndBeyond.getInstance();
            } else {
                sInstance = BluetoothAudioUtilityICS.getInstance();
            }
        }
        // init runs on every call, so on Froyo and later the AudioManager is fetched again from
        // the latest context passed in.
        if (sInstance != null) {
            sInstance.init(context);
        }
        return sInstance;
    }

    /**
     * Default is a no-op; the pre-Froyo helper keeps it because it needs no system services.
     */
    protected void init(Context context) {
    }

    public abstract boolean startBluetoothSco();

    public abstract void stopBluetoothSco();

    public abstract boolean isSCOAudioStateChangedActionSupported();

    public abstract void requestAudioFocus(boolean request);

    public abstract String getSCOAudioStateChangedAction();

    public abstract String getBluetoothHeadsetConnectionStateChangedAction();

    public abstract String getBluetoothHeadsetExtraState();

    public abstract int getSpeakphoneMode();

    private static class BluetoothAudioUtilityPreFroyo extends BluetoothAudioUtility {

        private BluetoothAudioUtilityPreFroyo() {
        }

        /**
         * The holder class is loaded only on first access, so the instance is built lazily, and
         * class initialization guarantees a single construction.
         */
        private static class Holder {
            private static final BluetoothAudioUtilityPreFroyo sInstance = new BluetoothAudioUtilityPreFroyo();
        }

        private static BluetoothAudioUtilityPreFroyo getInstance() {
            return Holder.sInstance;
        }

        public boolean startBluetoothSco() {
            return false;
        }

        public void stopBluetoothSco() {
        }

        public boolean isSCOAudioStateChangedActionSupported() {
            return false;
        }

        public void requestAudioFocus(boolean request) {
        }

        public String getSCOAudioStateChangedAction() {
            return null;
        }

        public String getBluetoothHeadsetConnectionStateChangedAction() {
            return null;
        }

        public String getBluetoothHeadsetExtraState() {
            return null;
        }

        public int getSpeakphoneMode() {
            // On these versions the speakerphone mode is reported as in-call.
            return AudioManager.MODE_IN_CALL;
        }
    }

    private static class BluetoothAudioUtilityFroyoAndBeyond extends BluetoothAudioUtility {

        /**
         * Assigned in init, so the SCO and focus methods rely on the instance having been obtained
         * through getInstance with a context.
         */
        private AudioManager am;

        private BluetoothAudioUtilityFroyoAndBeyond() {
        }

        private static class Holder {
            private static final BluetoothAudioUtilityFroyoAndBeyond sInstance = new BluetoothAudioUtilityFroyoAndBeyond();
        }

        private static BluetoothAudioUtilityFroyoAndBeyond getInstance() {
            return Holder.sInstance;
        }

        @Override
        protected void init(Context context) {
            am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        public boolean startBluetoothSco() {
            boolean success = false;

            // Returns true only when the platform allows SCO outside a call; true means the start
            // request was issued, since AudioManager connects SCO asynchronously.
            if (am.isBluetoothScoAvailableOffCall()) {
                am.startBluetoothSco();
                success = true;
            }
            return success;
        }

        public void stopBluetoothSco() {
            am.stopBluetoothSco();
        }

        public boolean isSCOAudioStateChangedActionSupported() {
            return true;
        }

        @TargetApi(Build.VERSION_CODES.FROYO)
        public void requestAudioFocus(boolean request) {
            if (request) {
                // Requests transient focus on the voice-call stream with no listener; abandoning
                // with the same null listener releases that request.
                am.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            } else {
                am.abandonAudioFocus(null);
            }
        }

        @TargetApi(Build.VERSION_CODES.FROYO)
        public String getSCOAudioStateChangedAction() {
            return AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED;
        }

        @TargetApi(Build.VERSION_CODES.FROYO)
        public String getBluetoothHeadsetConnectionStateChangedAction() {
            // These names are returned as literal strings rather than platform constants.
            return "android.bluetooth.headset.action.STATE_CHANGED";
        }

        @TargetApi(Build.VERSION_CODES.FROYO)
        public String getBluetoothHeadsetExtraState() {
            return "android.bluetooth.headset.extra.STATE";
        }

        public int getSpeakphoneMode() {
            // One specific device model gets in-call mode, and every other model gets normal mode.
            return Build.MODEL.equals("SGH-T959V") ? AudioManager.MODE_IN_CALL : AudioManager.MODE_NORMAL;
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static class BluetoothAudioUtilityICS extends BluetoothAudioUtilityFroyoAndBeyond {

        private BluetoothAudioUtilityICS() {
        }

        private static class Holder {
            private static final BluetoothAudioUtilityICS sInstance = new BluetoothAudioUtilityICS();
        }

        private static BluetoothAudioUtilityICS getInstance() {
            return Holder.sInstance;
        }

        @Override
        public String getSCOAudioStateChangedAction() {
            return AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED;
        }

        @Override
        public String getBluetoothHeadsetConnectionStateChangedAction() {
            return "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";
        }

        @Override
        public String getBluetoothHeadsetExtraState() {
            return BluetoothProfile.EXTRA_STATE;
        }
    }
}

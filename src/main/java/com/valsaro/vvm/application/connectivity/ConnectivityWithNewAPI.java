/*
 * Decides whether voicemail sync may run, and while Wi-Fi is on it asks the platform for a mobile
 * data feature (MMS, or high priority as a fallback) so traffic can be routed over cellular.
 * requestConnectionForSyncing resets an attempt counter and starts the feature. On success it
 * holds a partial wake lock, and ConnectivityHandler re-requests the feature every 30 seconds to
 * keep it alive, sharing the same counter. ensureRouteViaCellular then pins a route to a host on
 * the connected mobile type, and doneUsingSyncingConnection stops both features, cancels the
 * pending renewal and releases the wake lock. One shared instance from getInstance holds all of
 * this state.
 */
package com.valsaro.vvm.application.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.valsaro.vvm.application.Log;
import com.valsaro.vvm.application.Preferences;
import com.valsaro.vvm.application.VVM;

import java.lang.reflect.Method;
import java.net.InetAddress;

public class ConnectivityWithNewAPI extends Connectivity {

    private static final String FEATURE_ENABLE_MMS = "enableMMS";
    private static final String FEATURE_ENABLE_HIPRI = "enableHIPRI";
    /**
     * Negative like a platform failure code, so if no feature is chosen the result check at the
     * end treats the request as failed.
     */
    private static final int NETWORK_FEATURE_INVALID_RESULT = -2;

    /**
     * With the post-increment check, attempts numbered 0 to 4 proceed, so one cycle allows five
     * feature requests and the sixth is refused.
     */
    private static final int MAX_CONTINUE_ATTEMPTS = 5;
    private static final int CONTINUE_MMS_CONNECTIVITY_MSG = 1;
    // Delay before the next attempt to extend use of the connection
    private static final int APN_EXTENSION_WAIT = 30 * 1000;

    private PowerManager.WakeLock mWakeLock;

    /**
     * Set as soon as a request is made, even one that fails, so that doneUsingSyncingConnection
     * knows features may need stopping.
     */
    private boolean changedSystemState = false;

    private int connectAttempt = 0;

    /**
     * A Handler built with no Looper binds to the constructing thread's Looper, so the first
     * getInstance call must run on a thread that has one.
     */
    private ConnectivityHandler mHandler;

    private static final String MOBILE_DATA_ENABLED_METHOD = "getMobileDataEnabled";
    /**
     * NA means the reflective read failed; callers only test for DISABLED, so NA is treated like
     * ENABLED.
     */
    private static final int MOBILE_DATA_STATUS_DISABLED = 0;
    private static final int MOBILE_DATA_STATUS_ENABLED = 1;
    private static final int MOBILE_DATA_STATUS_NA = -1;

    protected ConnectivityWithNewAPI() {
        mHandler = new ConnectivityHandler();
    }

    /**
     * The holder class is only loaded on first call, which gives lazy, thread-safe creation of the
     * single instance.
     */
    public static ConnectivityWithNewAPI getInstance() {
        return Holder.sInstance;
    }

    // Invoked during init of the class SINGLETON instance
    private static class Holder {
        private static final ConnectivityWithNewAPI sInstance = new ConnectivityWithNewAPI();
    }

    /**
     * True if any of the three mobile types is connected; a null NetworkInfo counts as not
     * connected.
     */
    public boolean isMobileNetworkConnected() {
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo mmsInfo = connectivityManager.getNetworkInfo(TYPE_MOBILE_MMS);
        NetworkInfo hipriInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
        boolean mmsConnected = mmsInfo != null && mmsInfo.isConnected();
        boolean mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
        boolean hipriConnected = hipriInfo != null && hipriInfo.isConnected();
        return mmsConnected || mobileConnected || hipriConnected;
    }

    /**
     * Ready when a mobile type is connected or Wi-Fi is on, but roaming on any mobile type
     * overrides that unless the roaming preference is set. For example, Wi-Fi on, mobile roaming
     * and the preference off gives false.
     */
    public boolean isReadyToSync() {

        if (VVM.DEBUG) {
            Log.d("VVM", "isReadyToSync, networkinfo:");
            NetworkInfo[] nInfos = connectivityManager.getAllNetworkInfo();
            for(NetworkInfo n : nInfos) {
                Log.d("VVM", n.toString());
            }
        }
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo mmsInfo = connectivityManager.getNetworkInfo(TYPE_MOBILE_MMS);
        NetworkInfo hipriInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);

        boolean readyToSync = isMobileNetworkConnected()
                || isWifiOn();
      
        boolean roamInProgress = (mobileNetworkInfo != null && mobileNetworkInfo.isRoaming())
                || (mmsInfo != null && mmsInfo.isRoaming()) || (hipriInfo != null && hipriInfo.isRoaming());
        // check if roaming is enabled.
        // if roaming is not set - do not sync.
        // if roaming not in progress - sync.
        if (readyToSync && roamInProgress) {
            boolean VVMRoamingEnabled = Preferences.getPreferences(mContext).getRoaming();
            if (!VVMRoamingEnabled) {
                readyToSync = false;
            } 
        }

        return readyToSync;
    }

    /**
     * Does nothing and returns false unless Wi-Fi is on. Resetting the counter first gives each
     * new sync cycle its full five attempts.
     */
    public boolean requestConnectionForSyncing() throws IllegalArgumentException {
        boolean isRequestSuccessful = false;
        if (isWifiOn()) {
            connectAttempt = 0;
            isRequestSuccessful = doRequestConnectionForSyncing();
        }

        return isRequestSuccessful;
    }

    private boolean doRequestConnectionForSyncing() throws IllegalArgumentException {
        if (connectAttempt++ >= MAX_CONTINUE_ATTEMPTS) {
            Log.e("VVM", "Max connection attempts tried");
            return false;
        }
        // Proceeds when mobile data is enabled or its status is unknown.
        if (getMobileDataEnabledStatus() != MOBILE_DATA_STATUS_DISABLED) {
            int result = NETWORK_FEATURE_INVALID_RESULT;
            String feature = null;
            int networkType = ConnectivityManager.TYPE_MOBILE;

            // The wake lock is created and the flag is set before the outcome is known, so cleanup
            // still stops features after a failed request.
            createWakeLock();
            changedSystemState = true;

            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo mmsNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_MMS);
            NetworkInfo hipriNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);

            boolean mobileAvailable = mobileNetworkInfo != null && mobileNetworkInfo.isAvailable();
            boolean mmsAvailable = mmsNetworkInfo != null && mmsNetworkInfo.isAvailable();
            boolean hipriAvailable = hipriNetworkInfo != null && hipriNetworkInfo.isAvailable();

            Log.d("VVM", "Available mobile connections:");
            Log.d("VVM", "mobile: " + mobileAvailable + " MMS: " + mmsAvailable + " hipri: " + hipriAvailable);
            // MMS is chosen whenever plain mobile or MMS is available; high priority is used only
            // when neither is.
            if (mobileAvailable || mmsAvailable) {
                feature = FEATURE_ENABLE_MMS;
            } else if (hipriAvailable) { 
                // fallback to hi pri
                feature = FEATURE_ENABLE_HIPRI;
            }
            if (feature != null) {
                result = connectivityManager.startUsingNetworkFeature(networkType, feature);
            }
            Log.d("VVM", "Result: " + result);
            if (result < 0) {
                Log.d("VVM" , "Could not request network feature. Request result: " + result);
            } else {
                // The wake lock is held only on success, and the renewal is scheduled from here,
                // so each successful renewal schedules its own follow-up.
                acquireWakeLock();
                mHandler.sendContinueConnectivityMessage();
                return true;
            }

        } else {
            Log.d("VVM" , "Connection requirements not met");
        }

        return false;
    }
    
    /**
     * True when mobile data is not disabled and any mobile type is available; when TYPE_MOBILE_MMS
     * is -1, only plain mobile is checked.
     */
    protected boolean doesItMakeSenseToTryToEstablishAConnection() {
        boolean connectionPresent = false;
        if (getMobileDataEnabledStatus() != MOBILE_DATA_STATUS_DISABLED) {
            if (TYPE_MOBILE_MMS == -1) { // TYPE_MOBILE_MMS is not available on this platform
                if(VVM.DEBUG) Log.d("VVM", "TYPE_MOBILE_MMS == -1, checking TYPE_MOBILE");
                connectionPresent = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isAvailable();

            } else {

                NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo mmsNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_MMS);
                NetworkInfo hipriNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);

                boolean mobileAvailable = mobileNetworkInfo.isAvailable();
                boolean mmsAvailable = mmsNetworkInfo.isAvailable();
                boolean hipriAvailable = hipriNetworkInfo.isAvailable();

                Log.d("VVM", "Available mobile connections:");
                Log.d("VVM", "mobile: " + mobileAvailable + " MMS: " + mmsAvailable + " hipri: " + hipriAvailable);

                connectionPresent = mobileAvailable || mmsAvailable || hipriAvailable;
            }

        }

        return connectionPresent;
    }

    /**
     * Reads the hidden getMobileDataEnabled setting by reflection and returns ENABLED or DISABLED.
     * Any exception, such as the method being absent, leaves NA. getDeclaredMethod only finds
     * methods declared on the runtime class itself, not inherited ones.
     */
    private int getMobileDataEnabledStatus() {
        int mobileDataStatus = MOBILE_DATA_STATUS_NA;
        
        // Use reflection to invoke the hidden method getMobileDataEnabled    
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    
        try {
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod (MOBILE_DATA_ENABLED_METHOD); 
            // Needed so invoke does not throw when the method is not public.
            method.setAccessible (true); // Make the method callable 

            // get the setting for "mobile data"    
            boolean isMobileDataEnabled = (Boolean)method.invoke(cm); 
            mobileDataStatus = isMobileDataEnabled ? MOBILE_DATA_STATUS_ENABLED : MOBILE_DATA_STATUS_DISABLED;
        } catch (Exception e) {
            // Some problem accessing private API
            Log.d("VVM", "isMobileDataEnabled: Can't invoke method " + MOBILE_DATA_ENABLED_METHOD + " (private API)");
        }
        Log.d("VVM", "isMobileDataEnabled status: " + mobileDataStatus);

        return mobileDataStatus;
    }
    /**
     * Returns false when sync is not ready. With Wi-Fi off, readiness already means a mobile type
     * is connected, so it returns true without asking for a route. Otherwise it prefers high
     * priority, then MMS, then plain mobile, taking the first one that is connected.
     */
    public boolean ensureRouteViaCellular(InetAddress host) {
        boolean routeRequested = false;
        if (!isReadyToSync()) {
            if (VVM.DEBUG) {
                Log.d("VVM", "Forcing a route can only happen, when the network is ready. Please ensure this"
                        + "prior to calling this method.");
            }
            return routeRequested;
        } else if(!isWifiOn()) {
            // there are no special routes required if not on wifi.
            // just means we're good to go.
            // so emulating success to be consistent.
            return true;
        }

        if(VVM.DEBUG)
            Log.d("VVM", "Ensuring route to " + host.toString());

        if(TYPE_MOBILE_MMS == -1) { // TYPE_MOBILE_MMS is not available on this platform
            if(VVM.DEBUG) Log.d("VVM", "requesting TYPE_MOBILE");
            routeRequested = requestRouteToHostAddress(ConnectivityManager.TYPE_MOBILE, host);
        } else {
            NetworkInfo hipriInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
            NetworkInfo mmsInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_MMS);
            if(hipriInfo != null && hipriInfo.isConnected()) {
                if(VVM.DEBUG) Log.d("VVM", "requesting TYPE_MOBILE_HIPRI");
                routeRequested = requestRouteToHostAddress(ConnectivityManager.TYPE_MOBILE_HIPRI, host);

            } else if (mmsInfo != null && mmsInfo.isConnected()) {
                if(VVM.DEBUG) Log.d("VVM", "requesting TYPE_MOBILE_MMS");
                routeRequested = requestRouteToHostAddress(ConnectivityManager.TYPE_MOBILE_MMS, host);

            } else {
                if(VVM.DEBUG) Log.d("VVM", "requesting TYPE_MOBILE");
                routeRequested = requestRouteToHostAddress(ConnectivityManager.TYPE_MOBILE, host);
            }
        }
        if (!routeRequested && VVM.DEBUG) {
            Log.d("VVM", "Requesting a Route to " + host.toString() + " via the Cellular Network FAILED.");
        }
        return routeRequested;
    }

    /**
     * Clearing the flag first means a repeated call only releases the wake lock. The finally block
     * releases it even if stopping a feature throws.
     */
    public void doneUsingSyncingConnection() {
        try {
            if (changedSystemState) {
                if(VVM.DEBUG) Log.d("VVM","Stop using network feature...");
                changedSystemState = false;

                // Removing the pending renewal keeps the handler from starting the feature again
                // after it is stopped.
                mHandler.removeMessages(CONTINUE_MMS_CONNECTIVITY_MSG);
                // Both features are stopped whichever one was started, and only the MMS result is
                // checked.
                int result = connectivityManager.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, FEATURE_ENABLE_MMS);
                connectivityManager.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, FEATURE_ENABLE_HIPRI);
                if (result < 0) {
                    if(VVM.DEBUG) 
                        Log.d("VVM", "Could not stop using network feature. stopUsingNetworkFeature returned " + result);
                }
            }
        } finally {
            releaseWakeLock();    
        }        
    }

    /**
     * Synchronized so that concurrent callers cannot each create a lock.
     */
    private synchronized void createWakeLock() {
        if (mWakeLock == null) {
            /**
             * A partial WakeLock keeps the CPU running while the
             * connection is in use.
             */
            PowerManager pm = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VVM Connectivity");
            // Not reference counted, so the acquire on each renewal is undone by the single
            // release in releaseWakeLock.
            mWakeLock.setReferenceCounted(false);
        }
    }

    private void acquireWakeLock() {
        // Requires createWakeLock to have run first, as it does earlier in
        // doRequestConnectionForSyncing.
        mWakeLock.acquire();
    }
    private void releaseWakeLock() {
        // The null check covers cleanup that runs before any request has created the lock.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void lockConnection() {
    }


    class ConnectivityHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
            case CONTINUE_MMS_CONNECTIVITY_MSG:
                if (VVM.DEBUG) {
                    Log.d("VVM", "Continue MMS connectivity...");
                }
                // Attempt to continue using the APN
                boolean extendedUse = doRequestConnectionForSyncing();
                if(!extendedUse) {
                    if(VVM.DEBUG) Log.w("VVM", "Attempt to extend use of MMS connectivity failed");
                    doneUsingSyncingConnection();
                } else if (!hasMessages(CONTINUE_MMS_CONNECTIVITY_MSG)) {
                    sendContinueConnectivityMessage();
                }
                break;

            default:
                break;
            }

        }

        /**
         * Schedules the next attempt to extend use of the connection
         * after APN_EXTENSION_WAIT milliseconds.
         */
        public void sendContinueConnectivityMessage() {
            if (VVM.DEBUG) {
                Log.d("VVM", "Sending delayed continue MMS connectivity message");
            }
            Message timeoutMsg = obtainMessage(CONTINUE_MMS_CONNECTIVITY_MSG);
            // The renewal fires APN_EXTENSION_WAIT, 30,000 ms, after it is sent.
            sendMessageDelayed(timeoutMsg, APN_EXTENSION_WAIT);
        }

    }
}

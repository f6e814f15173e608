package com.valsaro.pr.eventcollector;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonElement;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Singleton whose settings and manager are held in static fields, so they are shared by every
 * caller in the process.
 */
public class EventCollector {

    public static EventManager eventManager = null;
    public static EventCollector instance = null;
    public static boolean roamingUploadsAllowed = false;

    // Allows the EventCollector to be initialized off the main thread
    public static boolean testConfigurationFlag = false;

    // Set while sending analytics and diagnostics is suspended
    public static boolean analyticsSuspended = false;
    public final static String CYCLE_COMPLETE =
            EventCollector.class.getCanonicalName() + ".cycle_complete";

    public static String ACTION_NO_AGENT =
            EventCollector.class.getCanonicalName() + ".no_agent";
    public static String ACTION_NO_DAT =
            EventCollector.class.getCanonicalName() + ".no_dat";
    public static String ACTION_DAT_TOKEN_EXPIRED =
            EventCollector.class.getCanonicalName() + ".dat_token_expired";

    /**
     * A second construction throws once instance is set. Each construction also replaces the
     * shared static eventManager.
     */
    public EventCollector( Context context ) {
        EventCollector current;
        synchronized (this) {
            current = instance;
        }
        if (current != null)
            throw new RuntimeException( "Use getEventCollector() only to create instance of EventCollector." );
        if (context == null)
            throw new IllegalStateException( "EventCollect cannot function without a Context.  Context must be set in ConnectionSdk." );
        EventManager manager;
        synchronized (this) {
            manager = EventManager.getEventManager( context );
        }
        eventManager = manager;
    }

    public static boolean areRoamingUploadsAllowed() {
        return roamingUploadsAllowed;
    }

    /**
     * Used when connectivity data cannot answer. With no TelephonyManager this reports roaming.
     */
    public static boolean isTelephonyRoaming( Context context ) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.isNetworkRoaming();
        } else {
            // - if we can't be sure, then we'll assume roaming.
            return true;
        }
    }

    /**
     * Formats a duration in milliseconds as minutes and seconds.
     * @param elapsedTime the duration in milliseconds
     * @return string in formatted minutes and seconds
      */

    public static String formatMilliSeconds( long elapsedTime ) {
        // Seconds are the remainder after whole minutes, and minutes are not capped at 59. For
        // example, 3,725,000 ms gives "62min, 05secs".
        return String.format(
                "%02dmin, %02dsecs",
                TimeUnit.MILLISECONDS.toMinutes( elapsedTime ),
                TimeUnit.MILLISECONDS.toSeconds( elapsedTime ) -
                        TimeUnit.MINUTES.toSeconds( TimeUnit.MILLISECONDS.toMinutes( elapsedTime ) ) );

    }

    /**
     * EventCollector is a Singleton. This method provides the application access to the
     * EventCollector instance to submit events.
     *
     */
    public synchronized static EventCollector getEventCollector( Context context )
            throws IllegalStateException {
        // Only the main thread, or any thread when the test flag is set, may create the instance.
        // On that path a null context throws even if an instance exists. Other threads ignore
        // context and may only fetch an existing instance.
        if (Looper.getMainLooper() == Looper.myLooper() || testConfigurationFlag ) {
            if (context == null)
                throw new IllegalStateException( "ConnectionSdk must be supplied with a Context before EventCollector can be used." );
            if (instance == null)
                instance = new EventCollector( context );
        } else {
            if (instance == null)
                throw new IllegalStateException( "EventCollector can only be initialized from main thread." );
        }
        return instance;
    }

    public static boolean getTestConfigurationFlag() {
        return testConfigurationFlag;
    }

    /**
     * Return the instance of the EventManager.
     *
     * @return The EventManager instance or null if no instance of EventCollector has
     * been created.
     */
    public synchronized static EventManager getEventManager() {
        // Null until the first EventCollector has been constructed.
        return eventManager;
    }

    /**
     * This is used to indicate the current network status.
     *
     * @return boolean indicating current connection status.
     */
    public static boolean isNetworkConnected() {
        Context context = ConnectionSdk.getContext();
        if (context == null) {
            CsdkLog.e("CSDK requires a non null context.");
            return false;
        }

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            CsdkLog.e("CSDK cannot get System Service: ConnectionManager");
            return false;
        }
        // Without ACCESS_NETWORK_STATE the connectivity queries below throw SecurityException, so
        // this reports not connected instead.
        final int permission = context.checkCallingOrSelfPermission(ACCESS_NETWORK_STATE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            CsdkLog.e("CSDK lacks permission: android.permission.ACCESS_NETWORK_STATE");
            return false;
        }
        boolean connected = false;
        // NetworkInfo is used up to API 26. Later levels read the capabilities of the active
        // network.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                connected = info.isConnected();
            } else {
                CsdkLog.e("Network is reporting not connected.");
            }
        } else {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null) {
                    // Only Wi-Fi or cellular count as connected. Any other transport, such as
                    // Ethernet, leaves this false.
                    if ((capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) ||
                            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)))
                        connected = true;
                } else {
                    CsdkLog.e("Network is reporting not connected.");
                }
            } else {
                CsdkLog.e("Network is reporting not connected.");
            }
        }
        return connected;
    }

    /**
     * This is used to indicate the current network roaming status.
     *
     * @return boolean indicating current roaming status.
     */
    public static boolean isNetworkRoaming() {
        Context context = ConnectionSdk.getContext();
        if (context == null) {
            // With no context there is no way to check, so roaming is assumed, matching the
            // telephony fallback.
            return true;
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                return info != null ? info.isRoaming() : isTelephonyRoaming(context);
            } else {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        // Roaming is the absence of NOT_ROAMING on the active network.
                        return !capabilities.hasCapability(NET_CAPABILITY_NOT_ROAMING);
                    }
                }
            }
        }
        // Reached when there is no ConnectivityManager, or on newer API levels when there is no
        // active network or no capabilities.
        return isTelephonyRoaming(context);
    }

    public static void suspendSendingAnalytics() {
        analyticsSuspended = true;
        CsdkLog.d("Sending Analytics and Diagnostics suspended.");
    }

    public static boolean suspended() {
        return analyticsSuspended;
    }

    public static synchronized void resumeSendingAnalytics() {
        analyticsSuspended = false;
        CsdkLog.d("Sending Analytics and Diagnostics resumed.");
    }

    /**
     * Only clears the suspension; it has no other effect.
     */
    public static synchronized void tickleEventCollector() {
        resumeSendingAnalytics();
    }

    /**
     * Delete all events stored in the database for the EventCollector
     */
    public synchronized void deleteAllEventsInDatabase() {
        getEventManager().deleteAllEvents();
    }

    /**
     * Post an event to the EventCollector
     *
     * @param event Event to be posted
     */
    public synchronized void postEvent(ClientSideEvent event) {
        // Events are dropped silently while ConnectionSdk is dropping events. A single event is
        // wrapped in a one-element list so addEvents serves both paths.
        if (!ConnectionSdk.isDroppingEvents()) {
            ArrayList<ClientSideEvent> events = new ArrayList<>(1);
            events.add(event);
            getEventManager().addEvents(events);
        }
    }

    /**
     * Post a List of events to the EventCollector
     *
     * @param events List of events to be posted
     */
    public synchronized void postEvents(List<ClientSideEvent> events) {
        // The caller's list is copied, so later changes to it do not reach the manager. A null
        // list throws NullPointerException.
        if (!ConnectionSdk.isDroppingEvents())
            getEventManager().addEvents(new ArrayList<>(events));
    }

    public synchronized void setConfiguraion( JsonElement configuration ) {
        getEventManager().setConfiguration(configuration);
    }

    public synchronized void terminate() {
        if (getEventManager() != null) {
            getEventManager().terminate();
        }
    }


    /**
     * When true, getEventCollector() may create the instance off the main thread.
     */
    public static void setTestConfigurationFlag(boolean isNonMainThreadAllowed) {
        testConfigurationFlag = isNonMainThreadAllowed;
    }

    public static void setAllowRoamingUploads(boolean areRoamingUploadsAllowed) {
        roamingUploadsAllowed = areRoamingUploadsAllowed;
    }

    /**
     * Post an event to the EventCollector
     *
     * @param eventName The name used to identify the type of JSON string.
     * @param eventJsonString The string in JSON format.
     */
    public synchronized void postJsonEvent(String eventName, String eventJsonString) {
        // Returns quietly while dropping events or before any manager exists.
        if (ConnectionSdk.isDroppingEvents() || (getEventManager() == null)) return;
        getEventManager().addStringEvents(eventJsonString, eventName);
    }

    /**
     * Print all events stored in the database for the EventCollector
     */
    public synchronized void printEventsDatabase() {
        if (getEventManager() != null)
            getEventManager().printEventCollectorDB();
    }
}

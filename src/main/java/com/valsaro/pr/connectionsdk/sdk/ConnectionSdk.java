/*
 * Process-wide static state for the connection SDK: app identity values, the authorization JWT and
 * DAT, the launch trace id and post counter, debug switches, and the event-dropping flag.
 * initializeSdk must run first. It stores the application context, accepts tokens only when they
 * pass validation or are non-empty, and obtains the IOManager and EventCollector. Network
 * callables read this state to build headers. The sign*WithPopBase64 methods pass a connection, or
 * its flattened header map, to the shared PopImpl signer. JWT expiry checks are skipped when the
 * device's automatic date and time setting is off.
 */
package com.valsaro.pr.connectionsdk.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.valsaro.popsigning.PopImpl;
import com.valsaro.pr.androidcommon.jwt.JwtDecoder;
import com.valsaro.pr.androidcommon.jwt.JwtExpiry;
import com.valsaro.pr.androidcommon.jwt.model.Jwt;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;
import com.valsaro.pr.connectionsdk.sdk.util.OnewayBus;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.history.EventCollectorHistory;
import com.valsaro.pr.eventcollector.utils.CsdkLog;
import com.valsaro.pr.eventcollector.utils.DeviceSettings;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConnectionSdk {

    /**
     * Read through isDroppingEvents; set by preventStorageOfEvents and cleared by
     * resumeStorageOfEvents.
     */
    public static boolean droppingEvents = false;
    public static ConnectionSdk instance;
    public static int applicationVersionCode;
    /**
     * Sequence number for the next analytics post; setLaunchId resets it to 0, and
     * AnalyticSecureNetworkCallable.prepare increments it.
     */
    public static long postCounter = 0;
    public static OnewayBus mDebugBus;
    public static Context mContext;
    public static String applicationVersionName = "Set to app version name";
    public static String applicationPackageId = "Set to app package id";
    // ============================= Application values ================================
    public static String applicationLanguage = Locale.getDefault().toString();
    // ================================== Tokens =======================================
    public static String datString;
    public static String authToken;
    public static PristineEnvironment pristineEnvironment = null;
    public static String traceId;
    /**
     * Shared by every sign*WithPopBase64 method below.
     */
    public static final PopImpl popSigner = new PopImpl();

    /**
     * Throws once an instance exists, so only the first initializeSdk call can construct one.
     */
    public ConnectionSdk() {
        synchronized (this) {
            if (instance != null) {
                throw new RuntimeException(
                        "Use initializeSdk() only to create instance of ConnectionSdk."
                );
            }
        }
    }

    /**
     * Flattens the connection's request properties into one string per header, joining repeated
     * values with a comma and a space; for example, Accept with a and b becomes a, b. A null
     * connection gives an empty map. HttpURLConnection refuses to return request properties once
     * connected, so call this before the request is sent.
     */
    public static HashMap getRequestHeaders(HttpURLConnection httpUrlConnection) {
        HashMap hashMap = new HashMap();
        if (httpUrlConnection != null) {
            Map<String, List<String>> requestProperties = httpUrlConnection.getRequestProperties();
            for (Map.Entry entry : requestProperties.entrySet()) {
                for (String value : ((List<String>) entry.getValue())) {
                    String joined = (String) hashMap.get(entry.getKey());
                    if (joined == null) {
                        hashMap.put(entry.getKey(), value);
                    } else {
                        hashMap.put(entry.getKey(), joined + ", " + value);
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Fills this process's memory state from the platform; only IMPORTANCE_FOREGROUND counts, so a
     * visible but not foreground process returns false.
     */
    public static boolean appInForeground() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        int i = runningAppProcessInfo.importance;
        if (i == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }
        return false;
    }

    /**
     * Returns ConnectionSDK singleton instance
     *
     * @return singleton instance
     */
    public static ConnectionSdk initializeSdk(Context context, String authorizationToken, String datString) {
        // The whole setup runs under the class lock, so concurrent initializers do not interleave
        // context and token updates.
        synchronized (ConnectionSdk.class) {

            boolean invalidCtx = context == null
                    || (Object) context instanceof String && TextUtils.isEmpty((String) (Object) context);
            if (invalidCtx) {
                throw new IllegalStateException("A valid context must be provided for CSDK to operate properly.");
            }

            if (instance == null) {
                instance = new ConnectionSdk();
            }

            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not held for the life of the process.
            mContext = context.getApplicationContext();

            // Null, empty or expired tokens fail validation and leave the previous authToken in
            // place.
            if (validAuthorizationToken(authorizationToken)) {
                authToken = authorizationToken;
            }

            // A null or empty DAT keeps the old one. When a different DAT replaces an earlier one
            // while the app is in the background, analytics sending is resumed; the first DAT ever
            // set does not trigger this.
            if (datString != null && !datString.isEmpty()) {
                String datStringTemp = ConnectionSdk.datString;
                ConnectionSdk.datString = datString;

                if (!appInForeground() && datStringTemp != null && !datStringTemp.equals(datString)) {
                    EventCollector.resumeSendingAnalytics();
                }
            }

            // Obtains the IOManager and EventCollector instances; the returned values are not
            // kept.
            IOManager.getInstance();
            EventCollector.getEventCollector(context);
            return instance;
        }
    }

    public static ConnectionSdk initializeSdk(Context context, String token) {
        // The second argument is the DAT, not the authorization token, which is passed as null.
        return initializeSdk(context, null, token);
    }

    public static ConnectionSdk initializeSdk(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(
                    "A valid context must be provided for CSDK to operate properly."
            );
        }
        // Passes no tokens, so any stored authToken and DAT stay as they were.
        return initializeSdk(context, null, null);
    }

    public static boolean validAuthorizationToken() {
        return validAuthorizationToken(authToken);
    }

    public static synchronized boolean validAuthorizationToken(String authorizationToken) {
        // Null or empty tokens are invalid. Otherwise the token is decoded. It is accepted without
        // an expiry check when automatic date and time is off on a known context; otherwise it is
        // valid only while unexpired.
        boolean isAuthorized = authorizationToken == null || authorizationToken.length() == 0;
        if (!isAuthorized) {
            Jwt jwt = JwtDecoder.fromEncodedString(authorizationToken);

            if(mContext!=null && DeviceSettings.isAutoDateTimeSettingsDisabled(mContext)){
                CsdkLog.d("AutoDateTimeSetting is disabled, bypassing JWT expiry validation");
                return true;
            }

            if (!JwtExpiry.isExpired(jwt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nukes the access token
     */
    public static void clearAuthToken() {
        authToken = null;
    }

    /**
     * Nukes the tokens
     */
    public static void clearTokens() {
        authToken = null;
        datString = null;
    }

    /**
     * Nukes the traceId
     */
    public static void clearTraceId() {
        traceId = null;
    }

    /**
     * Queries CSDK to see if it is working (open socket) or not
     *
     * @return True if there is an open socket or false otherwise
     */
    public static boolean csdkBusy() {
        return IOManager.getIOManagerBusy();
    }

    /**
     * Deletes any stored events and prevents additional events from being queued for delivery
     */
    public static void deleteAndPreventStorageOfEvents() {
        preventStorageOfEvents();
        deleteExistingEvents();
    }

    /**
     * Deletes any events in the Connection SDK EventCollector database, regardless of whether they are currently being stored or being sent
     */
    public static void deleteExistingEvents() {
        // Needs the mContext stored by initializeSdk to reach the collector.
        EventCollector.getEventCollector(mContext).deleteAllEventsInDatabase();
    }

    @Deprecated
    public static String getAppName() {
        return applicationPackageId;
    }

    @Deprecated
    public static String getAppVersionCode() {
        // Returns the version name, the same field that setAppVersionCode writes.
        return applicationVersionName;
    }

    public static String getApplicationLanguage() {
        return applicationLanguage;
    }

    public static String getApplicationPackageId() {
        return applicationPackageId;
    }

    public static String getApplicationVersionCode() {
        // Returns the integer as text, which is 0 if it was never set.
        return String.valueOf(applicationVersionCode);
    }

    public static String getApplicationVersionName() {
        return applicationVersionName;
    }

    /**
     * Gets the ACCESS token
     *
     * @return the ACCESS token
     */
    public static synchronized String getAuthTokenString() {
        return authToken;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Gets the DAT
     *
     * @return the DAT
     */
    public static synchronized String getDatString() {
        return datString;
    }

    public static boolean getDebug() {
        return TransactionRepository.isDebugEnabled();
    }

    public static OnewayBus getDebugBus() {
        if (mDebugBus == null) {
            mDebugBus = new OnewayBus();
        }
        return mDebugBus;
    }

    public static boolean getInjectError() {
        return false;
    }

    public static int getInjectErrorPercent() {
        return NetworkCallable.getInjectErrorPercentage();
    }

    public static synchronized PristineEnvironment getPristineEnvironment() {
        return pristineEnvironment;
    }

    public static boolean getToggleInjectError() {
        return false;
    }

    public static String getTraceId() throws IllegalStateException {
        String id = traceId;
        // Throws IllegalStateException until setLaunchId supplies an id, and again after
        // clearTraceId.
        if (id == null) {
            throw new IllegalStateException("Ensure setLaunchId() is called before ConnectionSDK usage.");
        }
        return id;
    }

    /**
     * Applies the same rules as validAuthorizationToken to the stored DAT, except that an empty
     * string is not rejected before decoding.
     */
    public static synchronized boolean hasValidDat() {
        if (datString != null) {
            Jwt jwtToken = JwtDecoder.fromEncodedString(datString);

            if(mContext!=null && DeviceSettings.isAutoDateTimeSettingsDisabled(mContext)){
                CsdkLog.d("AutoDateTimeSetting is disabled, bypassing JWT expiry validation");
                return true;
            }

            if (!JwtExpiry.isExpired(jwtToken)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDroppingEvents() {
        return droppingEvents;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    /**
     * Prevents new events (current and future) from being stored and queued for delivery, but does not discard any prior events
     */
    public static void preventStorageOfEvents() {
        droppingEvents = true;
    }

    public static void resumeStorageOfEvents() {
        droppingEvents = false;
    }

    @Deprecated
    public static void setAppName(String appName) {
        applicationPackageId = appName;
    }

    @Deprecated
    public static void setAppVersionCode(String versionCode) {
        applicationVersionName = versionCode;
    }

    public static void setApplicationLanguage(String language) {
        applicationLanguage = language;
    }

    public static void setApplicationPackageId(String packageId) {
        applicationPackageId = packageId;
    }

    public static void setApplicationVersionCode(int versionCode) {
        applicationVersionCode = versionCode;
    }

    public static void setApplicationVersionName(String versionName) {
        applicationVersionName = versionName;
    }

    public static void setDebug(boolean debug) {
        // Updates both the transaction log switch and the event history switch; turning the
        // transaction log off also deletes its file.
        TransactionRepository.setIsDebugEnabled(debug);
        EventCollectorHistory.setIsDebugEnabled(debug);
    }

    public static void setInjectErrorPercentage(int percentage) {
        NetworkCallable.setInjectErrorPercentage(percentage);
    }

    /**
     * Sets the traceId to identify networkEvents that belong to a common
     * user launch. An already set traceId is kept; the post counter is reset.
     *
     * @param traceId logging identifier for network transactions
     */
    public static void setLaunchId(String traceId) {
        // A new launch id takes effect only after clearTraceId; the counter reset restarts
        // x-tmo-post-sequence-number at 0.
        if (ConnectionSdk.traceId == null) {
            ConnectionSdk.traceId = traceId;
        }
        postCounter  = 0;
    }

    public static synchronized void setPristineEnvironment(PristineEnvironment pristineEnvironment) {
        synchronized (ConnectionSdk.class) {
            ConnectionSdk.pristineEnvironment = pristineEnvironment;
        }
    }

    public static boolean toggleInjectError() {
        return false;
    }

    public static String signDeleteWithPopBase64(HttpURLConnection httpURLConnection, String body) throws Exception {
        String signature;

        // With no body, the signer gets the URL and the header map; with a body, it gets the
        // header map and the body. Headers come from getRequestHeaders, so this must run before
        // connecting.
        if (body == null || body.isEmpty()) {
            signature = popSigner.signDeleteUrlWithPopWithBase64(httpURLConnection.getURL().toString(), getRequestHeaders(httpURLConnection));
        } else {
            signature = popSigner.signDeleteWithPopWithBase64(getRequestHeaders(httpURLConnection), body);
        }

        return signature;
    }

    public static String signGetWithPopBase64(HttpURLConnection httpURLConnection) throws Exception {
        return popSigner.signGetWithPopWithBase64(httpURLConnection);
    }

    public static String signPostWithPopBase64(HttpURLConnection httpURLConnection, String body) throws Exception {
        return popSigner.signPostWithPopWithBase64(httpURLConnection, body);
    }

    public static String signPutWithPopBase64(HttpURLConnection httpURLConnection, String str) throws Exception {
        // Signs the body together with the flattened header map; like the delete variant, it must
        // run before the connection is open.
        HashMap hashMap = getRequestHeaders(httpURLConnection);
        return popSigner.signPutWithPopWithBase64(str, hashMap);
    }

}

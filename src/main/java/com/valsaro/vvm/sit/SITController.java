/*
 * Obtains a session instance token (SIT) from the SIT agent service, saves it with its expiry in
 * private shared preferences and hands it to a listener. requestSessionInstanceToken first checks
 * the GID whitelist, then returns a saved, unexpired token unless a full flow is forced. Otherwise
 * it opens a SitAgentServiceConnection, and onServiceConnected runs a worker thread. That thread
 * fetches MSISDN data for a fingerprint, retrying the connection on failure, requests the token,
 * saves it and logs a success or failure counter. Counters live in a separate preferences file
 * from the token, so clearPreferences leaves them untouched.
 */
package com.valsaro.vvm.sit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.valsaro.tmoid.helperlib.AgentNotFoundException;
import com.valsaro.tmoid.helperlib.AgentServiceConnectionMode;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;
import com.valsaro.tmoid.helperlib.sit.SitAgent;
import com.valsaro.tmoid.helperlib.sit.SitAgentServiceConnection;
import com.valsaro.tmoid.helperlib.sit.SitMobileDataConnectionException;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;
import com.valsaro.vvm.Build;
import com.valsaro.vvm.application.ExternalLogger;
import com.valsaro.vvm.application.VVMLog;
import com.valsaro.vvm.application.brands.BrandInfo;
import com.valsaro.vvm.application.config.ConfigProviderManager;
import com.valsaro.vvm.application.utils.GidUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SITController extends BaseIamController implements SitAgentServiceConnection.ConnectedCallback {
    /**
     * Fallback passed to ConfigProviderManager.getServiceName wherever a service name is needed.
     */
    public static final String DEFAULT_SERVICE_NAME = "vvm";
    public static final int SES_SUCCESS_CODE = 1000;
    public static final int SES_UNDEFINED_ERROR_CODE = -1;
    public static final int SES_UNDEFINED_EXCEPTION_CODE = -1;
    /**
     * Default read from the counter preferences, meaning no counter has been stored yet.
     */
    public static final int SIT_UNDEFINED_COUNTER_CODE = -1;
    public static final boolean USE_AKA = true;
    /**
     * Also used by PushTokenController so both open the agent in the same mode.
     */
    public static final AgentServiceConnectionMode MODE = AgentServiceConnectionMode.LOCAL;
    public static final String SIT_SUCCESS_TAG = "SIT_SUCCESS";
    public static final String SIT_COUNTER_TAG = "SIT_COUNTER";
    public static final String SIT_FAILURE_TAG = "SIT_FAILURE";
    /**
     * The trailing Z parses numeric offsets such as +0000, which is why dateToTimestamp rewrites a
     * literal Z suffix.
     */
    public static final String SIT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String ANALYTICS_LOG_TAG = "VVM_Analytics";
    /**
     * Subclasses keep this value because it is private and static, so they read and write the same
     * preferences file.
     */
    private static final String TAG = SITController.class.getSimpleName() + "-SIT_TOKEN";
    private static final String SETTINGS_TOKEN_KEY = TAG + "_sit_token_key";
    private static final String SETTINGS_TOKEN_DATE = TAG + "_sit_token_date";
    public static final String SIT_TOKEN_TAG = "SIT_TOKEN";

    /**
     * With a limit of 5, retries stop once the shared counter reaches 5, so at most four
     * reconnects happen after three-second sleeps.
     */
    private static final int RETRY_MSISDN_MAX_RETRIES = 5;
    private static final int RETRY_MSISDN_SLEEP_BETWEEN_RETRIES = 3000;

    /**
     * Static, so the count is shared by every instance, including the MSISDN retriever, and
     * accumulates across requests.
     */
    private static int RETRY_MSISDN_COUNT = 0;

    /**
     * Set per request and called from the worker thread; protected so the subclass can install its
     * own listener.
     */
    protected Listener listener;
    /**
     * Both counter fields are assigned in initSITCounter, but the logging methods read the
     * preferences directly.
     */
    private int sitSuccessCounter;
    private int sitFailureCounter;
    private SharedPreferences sitCounter;
    private BrandInfo brandInfo;

    /**
     * Takes the context and brand info needed for the GID check in requestSessionInstanceToken;
     * PushTokenController passes null because it only reads the saved token.
     */
    public SITController(Context context, BrandInfo brandInfo) {
        setContext(context);
        setBrandInfo(brandInfo);
        mockSesUrl();
    }

    public void setBrandInfo(BrandInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    public interface Listener extends BaseListener {
        void onSuccess(String token);
        void onMsisdn(String msisdn);
    }

    public void requestSessionInstanceToken(Activity activity, Listener listener) {
        requestSessionInstanceToken(activity, listener, false);
    }

    /**
     * A failed GID check reports onConnectionError and returns without calling notifySitError or
     * contacting the agent.
     */
    public void requestSessionInstanceToken(Activity activity, Listener listener, boolean forceFullIamFlow) {

        this.listener = listener;

        if(!GidUtility.checkGid(context, brandInfo, "SITController", Build.DEBUG)){
            listener.onConnectionError("Unable to request SIT token, GID not in Whitelist");
            return;
        }

        VVMLog.d(TAG, "Start requesting token. Force refresh? " + forceFullIamFlow);

        if(!forceFullIamFlow){
            String sitToken = getSessionInstanceToken();
            // A saved token is reused only when it is present and not yet past the expiry computed
            // in hasAccessTokenExpired; otherwise the agent is asked again.
            if (sitToken != null && !hasAccessTokenExpired()) {
                VVMLog.d(TAG, "Token exists in preferences");
                listener.onSuccess(sitToken);
                return;
            }
        }

        callSitAgentConnection(activity);
    }

    /**
     * Also called with a null activity from callSitAgentConnectionRetry, in which case the
     * agent-not-found handler is skipped.
     */
    public void callSitAgentConnection(Activity activity){

        VVMLog.d(TAG, "Start connecting to SES server using SitAgent");

        try {
            // The instance is not kept; this object, as the callback, continues in
            // onServiceConnected.
            new SitAgentServiceConnection(context, this, MODE);
        } catch (AgentNotFoundException e) {
            VVMLog.e(TAG, "AgentNotFoundException occurred while getting SitAgent: " + e.getMessage(), e);
            if (activity != null) {
                SitAgentServiceConnection.handleAgentNotFound(activity);
            }
            // Runs with or without an activity; the listener gets no callback on this path.
            notifySitError();
        }
    }

    @Override
    public void onServiceConnected(final SitAgentServiceConnection sitAgentServiceConnection) {

        // Runs before the thread starts so the counter preferences are open before the logging
        // methods use them.
        initSITCounter();

        Thread t = new Thread(new Runnable() {
            public void run() {
                Map<String, String> metrics = new HashMap<>();
                try {
                    VVMLog.d(TAG, "Successfully connected to SES server!");
                    SitAgent sitAgent = sitAgentServiceConnection.getSitAgent();
                    // Stays empty when MSISDN data is null or the retry limit is reached, which
                    // selects the token request without a fingerprint.
                    String fingerPrint = "";
                    try {
                        VVMLog.d(TAG, "getFingerprint(sitAgent)");
                        fingerPrint = getFingerprint(sitAgent);
                    }
                    catch (Exception e) {
                        VVMLog.d(TAG, "exception in getFingerprint(sitAgent). Retrying.");
                        // A successful retry starts a new connection and abandons this one; the
                        // finally block still finishes it.
                        if(callSitAgentConnectionRetry())
                            return;
                    }
                    final ConfigProviderManager instance = ConfigProviderManager.getInstance();
                    String serviceName = instance.getServiceName(DEFAULT_SERVICE_NAME);
                    VVMLog.i(TAG, "Using service name: " + serviceName + ". Retrieving SIT token from SitAgent");
                    SessionInstanceToken sessionInstanceToken;
                    if (fingerPrint.isEmpty()) {
                        sessionInstanceToken = sitAgent.getSessionInstanceToken(serviceName, USE_AKA);
                    } else {
                        sessionInstanceToken = sitAgent.getSessionInstanceToken(serviceName, fingerPrint, USE_AKA);
                    }

                    VVMLog.i(TAG, "SIT token successfully retrieved");

                    // Saved before the listener is told, so a later requestSessionInstanceToken
                    // can find the token in preferences.
                    saveSessionInstanceToken(sessionInstanceToken);

                    metrics.put("response code", String.valueOf(SES_SUCCESS_CODE));
                    ExternalLogger.logEvent("SES Response Value", metrics);
                    VVMLog.d(ANALYTICS_LOG_TAG, "SES Response Value:" + SES_SUCCESS_CODE);

                    logSITSuccessToFlurry();
                    listener.onSuccess(sessionInstanceToken.getToken());
                } catch (SitServerCommunicationErrorException e) {
                    metrics.put("response code", String.valueOf(e.getErrorCode()));
                    ExternalLogger.logEvent("SES Response Value", metrics);
                    VVMLog.d(ANALYTICS_LOG_TAG, "SES Response Value:" + e.getErrorCode());
                    VVMLog.e(TAG, "Connection error occurred while refreshing SIT token: " + e.getMessage());

                    // Failure counters are logged with the exception message as the event name.
                    logSITFailureToFlurry(e);
                    listener.onConnectionError(e.getSitErrorType() + ": " + e.getMessage());
                    notifySitError();
                    // Unlike PushTokenController, every server error code reaches
                    // notifyConnectionProblems here, including the AKA codes.
                    notifyConnectionProblems(e.getErrorCode());
                } catch (SitMobileDataConnectionException e) {
                    String value =  String.valueOf(SES_UNDEFINED_ERROR_CODE);
                    metrics.put("response code", value);
                    ExternalLogger.logEvent("SES Response Value", metrics);
                    VVMLog.d(ANALYTICS_LOG_TAG, "SES Response Value:" + value);
                    VVMLog.e(TAG, "Connection error occurred while refreshing SIT token: " + e.getMessage());
                    logSITFailureToFlurry(e);
                    listener.onConnectionError(e.getMessage());
                    notifySitError();
                    notifyConnectionProblems(SES_UNDEFINED_ERROR_CODE);
                } catch (Exception e) {
                    // The generic branch logs -1 and reports through onError, without
                    // notifyConnectionProblems.
                    metrics.put("response code", String.valueOf(SES_UNDEFINED_EXCEPTION_CODE));
                    ExternalLogger.logEvent("SES Response Value", metrics);
                    VVMLog.d(ANALYTICS_LOG_TAG, "SES Response Value:" + SES_UNDEFINED_EXCEPTION_CODE);
                    VVMLog.e(TAG, "Exception occurred while refreshing SIT token: " + e.getMessage());

                    logSITFailureToFlurry(e);
                    listener.onError(e.getMessage());
                    notifySitError();
                } finally {
                    sitAgentServiceConnection.finishService(context);
                }
            }
        });

        t.start();
    }

    /**
     * Returns null when the agent gives no data; a non-empty MSISDN is also pushed to the listener
     * through onMsisdn before returning. Exceptions are logged and rethrown for the caller's retry
     * handling.
     */
    @Nullable
    protected MsisdnData retrieveMsisdnDataFromServer(SitAgent agent) throws Exception {
        VVMLog.d(TAG, "Retrieving msisdn from SitAgent");
        MsisdnData msisdnData = null;
        try {
            msisdnData = agent.getMsisdn(ConfigProviderManager.getInstance().getServiceName(DEFAULT_SERVICE_NAME), USE_AKA);
            if (msisdnData == null) {
                VVMLog.d(TAG, "Retrieving MsisdnData failed because it returned null value");
                return null;
            }
            VVMLog.d(TAG, "Msisdn successfully retrieved: " + msisdnData);
            if (!TextUtils.isEmpty(msisdnData.getMsisdn())) {
                listener.onMsisdn(msisdnData.getMsisdn());
            }
            return msisdnData;
        } catch (Exception e) {
            VVMLog.e(TAG, "Unable to read MSIDN from SitAgent " + e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Returns true when a new connection attempt was started and false once the limit is reached.
     * For example, from a count of 0 the first call makes it 1, sleeps three seconds and
     * reconnects; the call that makes it 5 returns false immediately.
     */
    protected boolean callSitAgentConnectionRetry(){
        VVMLog.d(TAG, "callSitAgentConnectionRetry: " + RETRY_MSISDN_COUNT + ", max retries: " + RETRY_MSISDN_MAX_RETRIES);
        RETRY_MSISDN_COUNT++;
        if(RETRY_MSISDN_COUNT < RETRY_MSISDN_MAX_RETRIES) {
            // An interrupted sleep is logged and the reconnect still goes ahead.
            try{Thread.sleep(RETRY_MSISDN_SLEEP_BETWEEN_RETRIES);}catch (Exception e){
                VVMLog.e(TAG, "callSitAgentConnectionRetry sleep exception");
            }
            callSitAgentConnection(null);
            return true;
        }
        return false;
    }

    public void saveSessionInstanceToken(SessionInstanceToken sessionInstanceToken) {
        // The expiry string must be non-null; an unparseable one is stored as 0.
        long date = dateToTimestamp(sessionInstanceToken.getTokenExpirationTime());
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(SETTINGS_TOKEN_KEY, sessionInstanceToken.getToken());
        editor.putLong(SETTINGS_TOKEN_DATE, date);
        editor.apply();
    }

    /**
     * Converts the agent's expiry string to epoch milliseconds, or 0 when parsing fails.
     */
    public long dateToTimestamp(String dateString) {
        // Only a Z at the very end is replaced, leaving the literal T separator and any existing
        // numeric offset alone.
        dateString = dateString.replaceAll("Z$", "+0000");
        long date = 0;
        // Locale.US keeps parsing independent of the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(SIT_DATE_FORMAT, Locale.US);
        try {
            Date result = dateFormat.parse(dateString);
            date = result.getTime();
        } catch (ParseException e) {
            VVMLog.d(TAG, "Unable to parse token expiration date - " + dateString);
        }
        return date;
    }


    /**
     * Returns null when no token has been saved or after clearPreferences.
     */
    public String getSessionInstanceToken() {
        return getPreferences().getString(SETTINGS_TOKEN_KEY, null);
    }

    public boolean hasAccessToken() {
        return !TextUtils.isEmpty(getSessionInstanceToken());
    }

    /**
     * With no saved expiry the stored value defaults to 0, and ConfigProviderManager turns it into
     * the cutoff time. The token counts as expired only when now is strictly after that cutoff.
     */
    public boolean hasAccessTokenExpired() {
        long expirationDate = getPreferences().getLong(SETTINGS_TOKEN_DATE, 0);
        long expirationSitTime = ConfigProviderManager.getInstance().getSitExpirationTime(expirationDate);
        return System.currentTimeMillis() > expirationSitTime;
    }

    public void clearPreferences() {
        VVMLog.d(TAG, "clearPreferences");
        // Removes both the token and its expiry, since they share this file; the counter file is
        // separate and unaffected.
        getPreferences().edit().clear().apply();
    }

    public SharedPreferences getPreferences () {
        // The file name is TAG, so the subclass and PushTokenController's helper instance read the
        // same token.
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    @NonNull
    private String getFingerprint(SitAgent sitAgent) throws Exception {
        MsisdnData msisdnData;
        try {
            msisdnData = retrieveMsisdnDataFromServer(sitAgent);
        }
        catch (Exception e) {
            VVMLog.e(TAG, "getFingerprint Exception");
            throw e;
        }
        VVMLog.d(TAG, "getFingerprint result (msisdnData): " + msisdnData);
        // Null MSISDN data gives an empty fingerprint rather than null, matching the NonNull
        // annotation.
        return ( msisdnData != null ? msisdnData.getFingerprint() : "");
    }

    /**
     * Seeds missing counters with 0 by incrementing the -1 default, so the first logged success or
     * failure reads 1.
     */
    private void initSITCounter() {
        sitCounter = context.getSharedPreferences(SIT_COUNTER_TAG, Context.MODE_PRIVATE);

        sitSuccessCounter = getSitSuccessCounter();

        if (sitSuccessCounter == SIT_UNDEFINED_COUNTER_CODE) {
            incrementSITSuccessCounter();
        }

        sitFailureCounter = getSitFailureCounter();

        if (sitFailureCounter == SIT_UNDEFINED_COUNTER_CODE) {
            incrementSITFailureCounter();
        }
    }

    /**
     * Increments the stored failure counter first, so the logged value includes this failure.
     */
    private void logSITFailureToFlurry(Exception e) {
        Map<String, String> metrics = new HashMap<>();
        incrementSITFailureCounter();
        metrics.put(SIT_FAILURE_TAG, String.valueOf(getSitFailureCounter()));
        ExternalLogger.logEvent(e.getMessage(), metrics);

        VVMLog.d(SIT_COUNTER_TAG, SIT_FAILURE_TAG + " " + getSitFailureCounter());
    }

    /**
     * Logs under the SIT_COUNTER event name, with the incremented success count as the value.
     */
    private void logSITSuccessToFlurry() {
        Map<String, String> metrics = new HashMap<>();
        incrementSITSuccessCounter();
        metrics.put(SIT_SUCCESS_TAG, String.valueOf(getSitSuccessCounter()));
        ExternalLogger.logEvent(SIT_COUNTER_TAG, metrics);

        VVMLog.d(SIT_COUNTER_TAG, SIT_SUCCESS_TAG + " " + getSitSuccessCounter());
    }

    private int getSitSuccessCounter() {
        return sitCounter.getInt(SIT_SUCCESS_TAG, SIT_UNDEFINED_COUNTER_CODE);
    }

    private int getSitFailureCounter() {
        return sitCounter.getInt(SIT_FAILURE_TAG, SIT_UNDEFINED_COUNTER_CODE);
    }

    /**
     * Each increment reads the stored value and writes value plus one asynchronously through
     * apply.
     */
    private void incrementSITSuccessCounter() {
        int tmpInt = getSitSuccessCounter() + 1;
        sitCounter.edit().putInt(SIT_SUCCESS_TAG, tmpInt).apply();
    }

    private void incrementSITFailureCounter() {
        int tmpInt = getSitFailureCounter() + 1;
        sitCounter.edit().putInt(SIT_FAILURE_TAG, tmpInt).apply();
    }
}

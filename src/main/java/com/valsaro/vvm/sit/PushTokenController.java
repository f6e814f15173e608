/*
 * Registers or unregisters a push token with the SIT agent service for one subscriber number.
 * Either public entry point stores the request in fields, sets the operation flag and opens a
 * SitAgentServiceConnection with this object as its callback. When the connection reports back,
 * onServiceConnected starts a worker thread that runs onConnection. onConnection reads the stored
 * SIT token through a fresh SITController, calls managePushToken, logs an "SES Response Value"
 * event on most outcomes and reports to the listener. The service connection is finished in the
 * finally block whatever the outcome.
 */
package com.valsaro.vvm.sit;

import android.content.Context;
import androidx.annotation.NonNull;

import com.valsaro.tmoid.helperlib.AgentNotFoundException;
import com.valsaro.tmoid.helperlib.sit.SitAgent;
import com.valsaro.tmoid.helperlib.sit.SitAgentServiceConnection;
import com.valsaro.tmoid.helperlib.sit.SitMobileDataConnectionException;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;
import com.valsaro.vvm.application.ExternalLogger;
import com.valsaro.vvm.application.VVMLog;
import com.valsaro.vvm.application.config.ConfigProviderManager;

import java.util.HashMap;
import java.util.Map;

public class PushTokenController extends BaseIamController implements SitAgentServiceConnection.ConnectedCallback {
    /**
     * Sent to managePushToken as the operation flag; any value other than REGISTER_PUSH_TOKEN
     * makes the messages say "unregister".
     */
    protected static final int UNREGISTER_PUSH_TOKEN = 1;
    protected static final int REGISTER_PUSH_TOKEN = 0;
    /**
     * Response code logged on success; failures log the server's own error code or -1.
     */
    public static final int SES_SUCCESS_CODE = 1000;
    public static final int SES_UNDEFINED_ERROR_CODE = -1;
    public static final int SES_UNDEFINED_EXCEPTION_CODE = -1;
    /**
     * Both AKA codes, 1004 and 1006, are kept out of notifyConnectionProblems in onConnection.
     */
    public static final int SES_CODE_AKA_AUTHENTICATION_FAILED = 1004;
    public static final int SES_CODE_AKA_AUTH_FAILED = 1006;
    public static final String ANALYTICS_LOG_TAG = "VVM_Analytics";

    private static final String TAG = PushTokenController.class.getSimpleName();

    /**
     * These fields carry one request from the public entry point to onConnection, which reads them
     * later on a worker thread.
     */
    private Listener listener;
    private String token;
    private String msisdn;
    private String clientId;
    private String packageName;
    private int tokenFlag;

    public interface Listener extends BaseListener {
        void onSuccess();
    }

    public void registerPushToken(Context context, String token, String msisdn, String clientId, Listener listener) {
        setContext(context);
        mockSesUrl();
        this.token = token;
        this.msisdn = msisdn;
        this.clientId = clientId;
        this.packageName = clientId;
        // The flag selects the operation in managePushToken and the verb used in error messages.
        this.tokenFlag = REGISTER_PUSH_TOKEN;
        this.listener = listener;
        connectToService(context);
    }

    /**
     * Same as registerPushToken except for the flag.
     */
    public void unregisterPushToken(Context context, String token, String msisdn, String clientId, Listener listener) {
        setContext(context);
        mockSesUrl();
        this.token = token;
        this.msisdn = msisdn;
        this.clientId = clientId;
        // The client id is sent both as the package name and as the client id argument.
        this.packageName = clientId;
        this.tokenFlag = UNREGISTER_PUSH_TOKEN;
        this.listener = listener;
        connectToService(context);
    }

    /**
     * The connection object is not kept; the flow continues only through the onServiceConnected
     * callback. If the agent is missing, the listener gets onError before
     * notifyManagePushTokenError and no callback follows.
     */
    private void connectToService(Context context) {
        try {
            getSitAgentServiceConnection(context);
        } catch (AgentNotFoundException e) {
            VVMLog.d("VVM", e.toString(), e);
            listener.onError("SIT Agent not found " + e.getMessage());
            notifyManagePushTokenError();
        }
    }

    @NonNull
    SitAgentServiceConnection getSitAgentServiceConnection(Context context) throws AgentNotFoundException {
        // Passing this as the callback is what later drives onServiceConnected.
        return new SitAgentServiceConnection(context, this, SITController.MODE);
    }

    @Override
    public void onServiceConnected(final SitAgentServiceConnection sitAgentServiceConnection) {
        // managePushToken returns its boolean synchronously, so the call runs on a new thread
        // instead of the thread delivering this callback.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                onConnection(listener, sitAgentServiceConnection);
            }
        });
        t.start();
    }

    /**
     * The listener parameter hides the field; the caller passes the field's value as it stands
     * when the thread runs.
     */
    void onConnection(Listener listener, SitAgentServiceConnection sitAgentServiceConnection) {
        SitAgent sitAgent = sitAgentServiceConnection.getSitAgent();

        String pushTokenOperation = tokenFlag == REGISTER_PUSH_TOKEN ? "register" : "unregister";

        Map<String, String> metrics = new HashMap<>();

        try {
            final ConfigProviderManager instance = ConfigProviderManager.getInstance();
            String serviceName = instance.getServiceName(SITController.DEFAULT_SERVICE_NAME);
            VVMLog.d(TAG, "Using service name: " + serviceName);
            // A SITController built with no BrandInfo is used only to read the SIT token saved in
            // shared preferences; this may be null if none was saved.
            String iamToken = new SITController(context, null).getSessionInstanceToken();
            VVMLog.d(TAG, "Using stored SIT token");
            boolean result = sitAgent.managePushToken(serviceName, msisdn, tokenFlag, token, packageName, clientId, iamToken, SITController.USE_AKA);
            // A false result logs no analytics event and is reported through onError, not
            // onConnectionError.
            if (result) {
                metrics.put("response code", String.valueOf(SES_SUCCESS_CODE));
                ExternalLogger.logEvent("SES Response Value", metrics);
                VVMLog.d(ANALYTICS_LOG_TAG, "SES Response Value: " + SES_SUCCESS_CODE);
                listener.onSuccess();
            } else {
                listener.onError("Unable to " + pushTokenOperation + " push token");
                notifyManagePushTokenError();
            }
        } catch (SitServerCommunicationErrorException e) {
            metrics.put("response code", String.valueOf(e.getErrorCode()));
            ExternalLogger.logEvent("SES Response Value", metrics);
            VVMLog.d(ANALYTICS_LOG_TAG, "SES Response Value: " + e.getErrorCode());
            VVMLog.e(TAG, "Connection error occurred during managePushToken operation #1: " + e.getMessage(), e);
            listener.onConnectionError(e.getSitErrorType() + ": " + e.getMessage());
            notifyManagePushTokenError();

            // For example, error code 1004 still reaches the listener and
            // notifyManagePushTokenError but skips notifyConnectionProblems, while code 500 would
            // also call notifyConnectionProblems(500).
            if (e.getErrorCode() != SES_CODE_AKA_AUTHENTICATION_FAILED && e.getErrorCode() != SES_CODE_AKA_AUTH_FAILED) {
                notifyConnectionProblems(e.getErrorCode());
            }
        } catch (SitMobileDataConnectionException e) {
            // A mobile data failure has no server code, so -1 is logged and passed to
            // notifyConnectionProblems.
            String value =  String.valueOf(SES_UNDEFINED_ERROR_CODE);
            metrics.put("response code", value);
            ExternalLogger.logEvent("SES Response Value", metrics);
            VVMLog.d(ANALYTICS_LOG_TAG, "SES Response Value:" + value);
            VVMLog.e(TAG, "Connection error occurred during managePushToken operation #2: " + e.getMessage(), e);
            listener.onConnectionError(e.getMessage());
            notifyManagePushTokenError();
            notifyConnectionProblems(SES_UNDEFINED_ERROR_CODE);
        } catch (Exception e) {
            // Any other exception logs -1 but, unlike the branch above, does not call
            // notifyConnectionProblems.
            metrics.put("response code", String.valueOf(SES_UNDEFINED_EXCEPTION_CODE));
            ExternalLogger.logEvent("SES Response Value", metrics);
            VVMLog.d(ANALYTICS_LOG_TAG, "SES Response Value: " + SES_UNDEFINED_EXCEPTION_CODE);
            VVMLog.e(TAG, "Connection error occurred during managePushToken operation #3: " + e.getMessage(), e);
            listener.onError("An error occurred while trying to " + pushTokenOperation + " push token " + e.getMessage());
            notifyManagePushTokenError();
        } finally {
            // Runs on every path, including the false-result branch.
            sitAgentServiceConnection.finishService(context);
        }
    }
}

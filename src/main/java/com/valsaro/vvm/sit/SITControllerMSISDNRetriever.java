/*
 * Fetches only the subscriber MSISDN through the SIT agent, reusing the connection, retry and
 * MSISDN helpers of SITController but replacing its connection callback. requestMSISDN skips the
 * GID check and the saved token and connects directly; the result reaches the listener only
 * through onMsisdn, and only when it is non-empty.
 */
package com.valsaro.vvm.sit;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;

import com.valsaro.tmoid.helperlib.sit.SitAgent;
import com.valsaro.tmoid.helperlib.sit.SitAgentServiceConnection;
import com.valsaro.vvm.application.VVMLog;
import com.valsaro.vvm.application.brands.BrandInfo;

public class SITControllerMSISDNRetriever extends SITController{
    private final static String TAG = SITControllerMSISDNRetriever.class.getSimpleName();

    public SITControllerMSISDNRetriever(Context context, BrandInfo brandInfo) {
        super(context, brandInfo);
        setContext(context);
        setBrandInfo(brandInfo);
        mockSesUrl();
    }

    /**
     * The activity may be null; it is used only to handle a missing agent.
     */
    public void requestMSISDN(@Nullable Activity activity, Listener listener){
        this.listener = listener;
        callSitAgentConnection(activity);
    }

    @Override
    public void onServiceConnected(final SitAgentServiceConnection sitAgentServiceConnection) {
        // No counters are initialised and no token is requested on this path.
        Thread t = new Thread(() -> {
            try {
                VVMLog.d(TAG, "Successfully connected to SES server!");
                SitAgent sitAgent = sitAgentServiceConnection.getSitAgent();
                try{
                    VVMLog.d(TAG, "retrieveMsisdnDataFromServer(sitAgent)");
                    // Null data or an empty MSISDN ends the request with no listener callback.
                    retrieveMsisdnDataFromServer(sitAgent);
                }catch (Exception e){
                    VVMLog.e(TAG, "exception in getFingerprint(sitAgent). Retrying.");
                    // Uses the static retry counter shared with SITController, so earlier token
                    // retries reduce the attempts left here. The boolean result is ignored.
                    callSitAgentConnectionRetry();
                }
            } catch (Exception e) {
                // Reached only by failures outside the retrieval call, such as getting the agent.
                VVMLog.e(TAG, "Exception occurred while requesting MSISDN: " + e.getMessage());
                listener.onError(e.getMessage());
                notifySitError();
            } finally {
                // Finishes this connection even when a retry has opened a new one.
                sitAgentServiceConnection.finishService(context);
            }
        });

        t.start();
    }
}

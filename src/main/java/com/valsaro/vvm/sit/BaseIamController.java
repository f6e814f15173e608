package com.valsaro.vvm.sit;

import android.content.Context;
import android.content.Intent;

import com.valsaro.vvm.application.VVMLog;
import com.valsaro.vvm.application.myaccount.MockData;

/**
 * Shared part of the controllers that talk to the SIT agent: the context they run in, and the
 * notices of failed requests, which are broadcast inside this app.
 */
public abstract class BaseIamController {

    public static final String ACTION_SIT_ERROR = "com.valsaro.vvm.sit.action.SIT_ERROR";
    public static final String ACTION_CONNECTION_PROBLEMS = "com.valsaro.vvm.sit.action.CONNECTION_PROBLEMS";
    public static final String ACTION_MANAGE_PUSH_TOKEN_ERROR = "com.valsaro.vvm.sit.action.MANAGE_PUSH_TOKEN_ERROR";
    public static final String EXTRA_ERROR_CODE = "com.valsaro.vvm.sit.extra.ERROR_CODE";

    private static final String TAG = "BaseIamController";

    protected Context context;

    public interface BaseListener {
        void onConnectionError(String message);
        void onError(String message);
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reports the mock SES host when MockData holds one. The agent here answers in-process, so
     * it does not redirect any request.
     */
    protected void mockSesUrl() {
        if (MockData.getInstance().hasMockHost()) {
            VVMLog.d(TAG, "Mock SES host: " + MockData.getInstance().getMockHost());
        }
    }

    protected void notifySitError() {
        sendNotice(new Intent(ACTION_SIT_ERROR));
    }

    protected void notifyConnectionProblems(int errorCode) {
        sendNotice(new Intent(ACTION_CONNECTION_PROBLEMS).putExtra(EXTRA_ERROR_CODE, errorCode));
    }

    protected void notifyManagePushTokenError() {
        sendNotice(new Intent(ACTION_MANAGE_PUSH_TOKEN_ERROR));
    }

    private void sendNotice(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}

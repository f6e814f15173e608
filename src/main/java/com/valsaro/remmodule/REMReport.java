/*
 * Collects session actions for one report and serializes them into a single flat JSON string,
 * together with fields from a RemParams object and device and SDK constants. Callers add actions
 * through addSessionAction, then call convertToJsonString. The actions list is iterated during
 * conversion, so a change to it from elsewhere at that moment raises
 * ConcurrentModificationException, which is logged and rethrown as an SDKSystemException; JSON
 * errors are wrapped the same way.
 */
package com.valsaro.remmodule;

import androidx.annotation.Keep;

import com.valsaro.commonssdk.DeviceConstants;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import remparams.RemParams;

public class REMReport {

    /**
     * The reference is final, but the list itself stays public and mutable; null entries are
     * refused by addSessionAction and skipped again during conversion.
     */
    public final ArrayList<SessionAction> sessionActions;
    public RemParams reportData;

    public REMReport(RemParams remParams) {

        sessionActions = new ArrayList<>();
        this.reportData = remParams;

    }

    @Keep
    public void addSessionAction(SessionAction remSessionAction) throws ASDKException {
        // Rejects null so no empty action is stored through this method; the caller gets a
        // MISSING_INPUT exception built by the shared helper instead.
        if (remSessionAction == null) {
            ExceptionHelper.getInstance();
            throw ExceptionHelper.getInstance().createException(ExceptionCode.MISSING_INPUT, "REMSessionAction Object is null");
        }
        this.sessionActions.add(remSessionAction);
    }

    @Keep
    public String convertToJsonString() throws ASDKException {
        JSONObject jsonObject = new JSONObject();
        try {
            // reportData must be set before this call, since its fields are read here without a
            // null check.
            jsonObject.put("networkType", reportData.networkType);
            jsonObject.put("appVersion", reportData.appVersion);
            // componentName and platform are fixed literals, while sdkVersion and the device
            // details come from process-wide singletons and constants.
            jsonObject.put("componentName", "sdk");
            jsonObject.put("sdkVersion", RunTimeVariables.getInstance().getSdkVersion());
            jsonObject.put("platform", "android");
            jsonObject.put("deviceOSVersion", DeviceConstants.osRelease);
            jsonObject.put("deviceModel", DeviceConstants.deviceModel);
            jsonObject.put("ssoTtlRemaining", reportData.ssoTtlRemaining);
            jsonObject.put("transId", reportData.transId);
            try {
                JSONArray sessionActionJsonArray = new JSONArray();
                for (SessionAction remSessionAction : sessionActions) {
                    // Skips null entries, which can still appear because the public list can be
                    // filled without going through addSessionAction.
                    if (remSessionAction != null)
                        sessionActionJsonArray.put(remSessionAction.getRemJSONObject());
                }
                // Added even when no actions exist, so the output then carries an empty
                // sessionActions array.
                jsonObject.put("sessionActions", sessionActionJsonArray);
            } catch (ConcurrentModificationException ex) {
                AsdkLog.e("RemTransaction Runtime Error - ConcurrentModificationException" + ex.getLocalizedMessage());
                ExceptionHelper.getInstance();
                throw new SDKSystemException(ex, ex.getMessage());
            }

            jsonObject.put("flow", reportData.flow);
            jsonObject.put("loginId", reportData.loginId);
            jsonObject.put("sdkId", reportData.sdkId);
            jsonObject.put("status", reportData.status);
            jsonObject.put("clientId", reportData.clientId);
            jsonObject.put("transStartTime", reportData.transStartTime);
            jsonObject.put("transEndTime", reportData.transEndTime);
            // authParams is copied into a nested object through JSONObject's map constructor; when
            // absent, org.json's put with a null value removes the key, so the output has no
            // authParams entry at all rather than a JSON null.
            if (reportData.authParams != null) {
                jsonObject.put("authParams", new JSONObject(reportData.authParams));
            } else {
                jsonObject.put("authParams", null);
            }
            // Any of these fields that is null leaves its key out entirely, for the same reason as
            // authParams above.
            jsonObject.put("systemMessage", reportData.systemMessage);
            jsonObject.put("userMessage", reportData.userMessage);
            jsonObject.put("appName", reportData.appName);
            jsonObject.put("microServiceEnv", reportData.microServiceEnv);
            jsonObject.put("flowComponent", reportData.flowComponent);
            jsonObject.put("keepMeLoggedIn", reportData.keepMeLoggedIn);
            jsonObject.put("isDeviceBioCapable", reportData.isDeviceBioCapable);
            jsonObject.put("isDeviceBioEnrolled", reportData.isDeviceBioEnrolled);
            jsonObject.put("isDeviceBioRegistered", reportData.isDeviceBioRegistered);
            jsonObject.put("biometryType", reportData.biometryType);
            jsonObject.put("isPushNotificationsEnabled", reportData.isPushNotificationsEnabled);
            jsonObject.put("failureReason", reportData.failureReason);


        } catch (JSONException ex) {
            ExceptionHelper.getInstance();
            // Any JSONException from a put, such as one for a non-finite number, ends here as an
            // SDKSystemException that keeps the original cause.
            throw new SDKSystemException(ex, ex.getMessage());
        }

        return jsonObject.toString();
    }


}

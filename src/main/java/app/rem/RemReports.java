/*
 * Keeps one REM report per flow name in an in-memory cache, adds session actions and error details
 * to it as API calls finish, and sends it when the flow ends. addAction, processResponse and
 * recordError create a default cache entry when they need one. buildReport then stamps the cached
 * data with device, app and runtime fields. sendReport and sendReportIfEnabled check that
 * reporting is enabled for the flow before passing the JSON to sendRemReport. Reports are also
 * backed up in REM preferences under a key prefix plus the flow name, and DAT entries are queued
 * in preferences as a "~"-separated string until a retry time has passed.
 */
package app.rem;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.measurement.k4_2;
import com.valsaro.commonssdk.models.ConfigService;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.BiometricUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.remmodule.REMPrefs;
import com.valsaro.remmodule.REMReport;
import com.valsaro.remmodule.REMServiceImpl;

import text.FieldFormatter;

import callbacks.RemReportResponseConsumer;

import io.reactivex.internal.observers.LambdaObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import compat.SystemServiceChecks;
import compat.SystemServiceWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import handlers.ErrorHandler;

import schedulers.SchedulerProvider;

/**
 * Util class for the REM Module Sdk.
 */
public abstract class RemReports {

    /**
     * Holds the current report for each flow name. Entries are created lazily by addAction,
     * processResponse, recordError and saveReport. They are removed only in sendReportIfEnabled,
     * once the report has been handed to sendRemReport without an ASDKException. A disabled flow
     * keeps its entry but loses its session actions.
     */
    public static final ConcurrentHashMap<String, REMReport> reportCache = new ConcurrentHashMap<>();

    static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US);

    /**
     * Renders epoch milliseconds as an ISO-8601 UTC string with milliseconds; for example, 0
     * becomes 1970-01-01T00:00:00.000Z. A new formatter is made on each call because
     * SimpleDateFormat instances are not thread-safe.
     */
    public static String formatTime(long timestamp) {
        SimpleDateFormat isoTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US);
        isoTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formattedTime = isoTimeFormat.format(timestamp);
        AsdkLog.v("Formatted time to: " + formattedTime);
        return isoTimeFormat.format(timestamp);
    }

    /**
     * Maps a flow name to its config-service switch. Any flow not listed here is reported by
     * default, and a null flow throws NullPointerException from the string switch.
     */
    public static boolean isRemEnabled(String flow) {
        switch (flow) {
            case "nse_email":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_NSEEMAIL);
            case "logout":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_LOGOUT);
            case "auth_code":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_AUTHCODE);
            case "access_token":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_ACCESSTOKEN);
            case "set_bio_enabled":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_SETBIOENABLED);
            case "bio_push":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_BIOPUSH);
            case "user_profile":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_USERPROFILE);
            case "update_profile":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_UPDATE_PROFILE);
            case "config_service":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_CONFIGSERVICE);
            case "dat_token":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_DATTAKEN);
            case "dat_certificate":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_DATCERTIFICATE);
            case "first_name":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_FIRSTNAME);
            default:
                return true;
        }

    }

    /**
     * adds an action to current session action
     *
     * @param context      application context
     * @param sessionAction a session action to add to report
     */
    public static synchronized void addAction(Context context, SessionAction sessionAction, String flowName) {
        // All three arguments are required; when one is missing the call is only logged and no
        // cache entry is created.
        if (context != null && sessionAction != null && flowName != null) {
            // An action with no REM JSON is dropped before any cache entry is made, so an empty
            // action never starts a report.
            if (sessionAction.getRemJSONObject().length() == 0) {
                return;
            }
            // The first action of a flow seeds a default report: action "login", end status
            // "failed" from the builder default, and the OAuth params and transaction id from the
            // runtime variables.
            if (!reportCache.containsKey(flowName)) {
                RemReportBuilder builder = new RemReportBuilder();
                builder.flowName = flowName;
                builder.action = "login";
                builder.oauthParams = RunTimeVariables.getInstance().getOauthParams();
                builder.transId = RunTimeVariables.getInstance().getTransId();
                RemReportData rawData = builder.build();
                reportCache.put(flowName, new REMReport(rawData));
            }

            // Because addAction is static synchronized, appends from two addAction calls never
            // interleave.
            reportCache.get(flowName).sessionActions.add(sessionAction);

            // After each action the whole report is rebuilt and written as a preferences backup,
            // so the stored copy includes the latest action. Any failure here is only logged, and
            // the action stays in the cache.
            try {
                REMReport report = buildReport(context, getReportData(flowName), flowName);
                ASDKEnvPrefs prefs = REMPrefs.getInstance();
                prefs.writeString("com.valsaro.remmodule_BACKUP_REM_REPORT" + flowName, report.convertToJsonString());
            } catch (Exception e) {
                AsdkLog.e(e);
            }
        } else {
            AsdkLog.e("This should not happen. Null value parameters.");
        }
    }

    /**
     * Queues a DAT entry for later sending. The first entry is stored as it is; later entries are
     * combined with the stored string using the "~" separator that sendRemReport splits on.
     */
    public static void recordFailedDat(String datCert) {
        ASDKEnvPrefs prefs = REMPrefs.getInstance();
        if (!prefs.contains("failed_dat_rem")) {
            prefs.writeString("failed_dat_rem", datCert);
        } else {
            String certificates = FieldFormatter.joinToBuilder(datCert, "~").append(prefs.readString("failed_dat_rem", null)).toString();
            prefs.writeString("failed_dat_rem", certificates);
        }
    }



    /**
     * Builds the report for the given flow and sends it if REM reporting is enabled for that flow.
     *  @param context      application context
     * @param report report data, replaced by the cached data of the flow when present
     * @param flowName using for REM report to capture different flow
     * @param endStatus REM backend status mapping success or failure
     */
    public static synchronized void sendReport(Context context, RemReportData report, String endStatus,
                                    String flowName) throws CustomException.TimeNotAvailableException {

        // Each guard ends the call with at most a debug log, so nothing is built or sent when the
        // context is missing, the flow is not cached or the flow has no session actions.
        if (context == null) {
            return;
        }
        if (!reportCache.containsKey(flowName)) {
            AsdkLog.d("remReport map does not contain the flow specified, report not generated");
            return;
        }
        if (reportCache.get(flowName).sessionActions.isEmpty()) {
            AsdkLog.d("Session actions list is empty, report not generated");
            return;
        }

        // buildReport fills the cached data of the flow here, and sendReportIfEnabled then decides
        // whether the report leaves the device.
        REMReport remReport = buildReport(context, report, flowName);
        sendReportIfEnabled(context, remReport, endStatus, flowName);
    }

    /**
     * backs up the report of the given flow in preferences
     *
     * @param context application context
     */
    public static void saveReport(Context context, RemReportData report, String flowName) {
        try {
            // Stamps the save time and replaces the flow's cache entry with a new report around
            // this data, so buildReport below fills and backs up exactly this object. Errors,
            // including a failed time lookup, are only logged.
            report.savedTime = formatTime(NetworkTime.getInstance().getSystemOrCachedTime());
            reportCache.put(flowName, new REMReport(report));

            REMReport remReport = buildReport(context, report, flowName);
            REMPrefs.getInstance().writeString("com.valsaro.remmodule_BACKUP_REM_REPORT" + flowName, remReport.convertToJsonString());
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    /**
     * Returns the live cached data so callers can change it in place. For an unknown flow it
     * returns a fresh object that is not stored, so changes to it are lost. A cached report that
     * has no data gets a new object created and attached.
     */
    public static RemReportData getReportData(String flowName) {
        REMReport remReport = reportCache.get(flowName);
        if (remReport == null) {
            return new RemReportData();
        }
        if (remReport.reportData == null) {
            remReport.reportData = new RemReportData();
        }
        return remReport.reportData;
    }

    public static synchronized REMReport buildReport(Context context, RemReportData rawData, String flowName) throws CustomException.TimeNotAvailableException {
        REMReport remReport;
        RemReportData report = rawData;
        // An uncached flow gets a new report around rawData that is not put in the cache. A cached
        // flow ignores rawData and fills its cached data instead.
        if (!reportCache.containsKey(flowName)) {
            remReport = new REMReport(rawData);
        } else {
            remReport = reportCache.get(flowName);
            if (remReport.reportData == null) {
                remReport.reportData = new RemReportData();
            }
            report = remReport.reportData;
        }
        // setting network connectivity in report, WIFI or MOBILE
        report.networkType = NetworkUtils.isWifiConnected() ? "wifi" : "mobile";

        // The package lookup is the first step, so if it throws NameNotFoundException every field
        // set in this block keeps its previous value; only networkType above is always refreshed.
        // Inside the block, the runtime transaction id is used when present, and otherwise the
        // report's own id is kept.
        try {
            // setting appVersion number.
            report.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            // getting transactionId and setting to report.
            report.transId = RunTimeVariables.getInstance().getTransId() != null
                    ? RunTimeVariables.getInstance().getTransId() : report.transId;

            // A new UUID is made on every build, so a report rebuilt by addAction and again before
            // sending gets a different id each time.
            report.reportId = UUID.randomUUID().toString();

            // The client id comes from the client_id OAuth param. A missing map, a missing key or
            // an empty value falls back to the runtime client id.
            String clientId = report.oauthParams != null ? (String)report.oauthParams.get("client_id") : null;
            report.resolvedClientId = clientId == null || clientId.isEmpty() ? RunTimeVariables.getInstance().getClientId() : clientId;

            report.reportTime = formatTime(NetworkTime.getInstance().getSystemOrCachedTime());
            report.appName = DeviceUtils.getAppName(context);
            report.environment = RunTimeVariables.getInstance().getEnvironment().toLowerCase();
            // DAT reports leave keepMeLoggedIn as it was; every other action gets the runtime flag
            // as "true" or "false".
            if (!"dat".equals(report.action)) {
                report.keepMeLoggedIn = String.valueOf(RunTimeVariables.getInstance().isKeepMeLogin());
            }

            report.deviceSecure = String.valueOf(BiometricUtils.isDeviceSecure());
            report.biometricsEnrolled = String.valueOf(BiometricUtils.hasEnrolledBiometrics());
            report.bioRegistered = String.valueOf(RunTimeVariables.getInstance().isBioRegistered());
            report.biometryType = BiometricUtils.getBiometryType().toLowerCase();
            report.systemServiceEnabled = String.valueOf(SystemServiceChecks.isEnabled(new SystemServiceWrapper(context).service));
        } catch (PackageManager.NameNotFoundException e) {
            AsdkLog.e(e);
        }

        // For a cached flow this reassigns the same object; for a new report it attaches the
        // filled data to the returned wrapper.
        remReport.reportData = report;

        return remReport;
    }

    /**
     * builds a session action based on api response information
     *
     * @param actionBuilder `SessionAction.Builder` with appropriate inner and outer actions
     * when calling this method, it will fill in request and response information to
     * the appropriate inner actions, and timestamp the end of the api call
     * @param apiResponse response string from the api
     * @param apiRequest request body sent to the api, may be null
     * @param statusCode http code from api response
     * @param endTime timestamp after the api call returns
     * @param apiName full api path excluding host information
     * @param flowName flow the report belongs to
     * @return a `SessionAction` action with proper request and response data that should
     * be sent to the addAction method in this class to be added to a rem report
     */
    public static SessionAction processResponse(SessionAction.Builder actionBuilder, String apiResponse, String apiRequest,
                                                String statusCode, long endTime, String apiName, String flowName) {
        JSONObject json;

        // If apiResponse is not JSON, no end timestamp is added and the raw text is attached under
        // apiResponseBody/response instead. A non-JSON apiRequest also ends in that catch.
        try {
            json = new JSONObject(apiResponse);
            actionBuilder.addTimestamp("apiEndTime", endTime);
            // Only the exact string "200" counts as success. It marks the flow's data as success,
            // or a throwaway object when the flow is uncached, and attaches no bodies.
            if (statusCode.equals("200")) {
                RemReportData report = getReportData(flowName);
                report.endStatus = "success";
                return actionBuilder.build();
            } else {
                actionBuilder.addExtraActionWithJsonInnerAction("apiResponseBody", "responseBody",
                        json);
                if (apiRequest != null) {
                    actionBuilder.addExtraActionWithJsonInnerAction("apiRequest", "requestBody",
                            new JSONObject(apiRequest));
                }

                // Two error shapes are recognised. OAuth-style bodies have error_description;
                // their code comes from error, or else statusCode, and their details go through
                // recordError. Other bodies have systemMessage and must also carry code and
                // userMessage, or getString throws into the catch below.
                if (json.has("error_description") && json.getString("error_description") != null
                        && !json.getString("error_description").isEmpty()) {
                    if (json.has("error")) {
                        actionBuilder.addExtraAction(new Pair<String, Object>("apiErrorCode", json.getString("error")));
                    } else if (json.has("statusCode")) {
                        actionBuilder.addExtraAction(new Pair<String, Object>("apiErrorCode", json.getString("statusCode")));
                    }
                    recordError(apiResponse, apiName, flowName);
                } else if (json.has("systemMessage") && json.getString("systemMessage") != null
                        && !json.getString("systemMessage").isEmpty()) {
                    actionBuilder.addExtraAction(new Pair<String, Object>("apiErrorCode", json.getString("code")));
                    // This is the same default report that addAction creates, so the error has an
                    // entry to land in.
                    if (!reportCache.containsKey(flowName)) {
                        RemReportBuilder builder = new RemReportBuilder();
                        builder.flowName = flowName;
                        builder.action = "login";
                        builder.oauthParams = RunTimeVariables.getInstance().getOauthParams();
                        builder.transId = RunTimeVariables.getInstance().getTransId();
                        reportCache.put(flowName, new REMReport(builder.build()));
                    }
                    RemReportData report = getReportData(flowName);
                    // For example, with {"systemMessage":"S1","userMessage":"Bad
                    // input","code":"E1"} and apiName /profile, the action gets apiErrorCode E1.
                    // The report gets errorCode S1, errorDescription "Bad input" and errorMessage
                    // "/profile API returned: Bad input".
                    report.errorCode = json.getString("systemMessage");
                    report.errorDescription = json.getString("userMessage");
                    report.errorMessage = apiName + " API returned: " + json.getString("userMessage");
                    report.endStatus = "failed";
                    reportCache.get(flowName).reportData = report;
                }
            }
        } catch (JSONException e) {
            return actionBuilder.addExtraActionWithInnerAction("apiResponseBody", "response", apiResponse).build();
        }
        return actionBuilder.build();
    }

    public static synchronized void sendReportIfEnabled(Context context, REMReport remReport, String endStatus, String flowName) {
        // A disabled flow keeps its cache entry but its session actions are cleared, so sendReport
        // returns early until a new action is added.
        if (!isRemEnabled(flowName)) {
            AsdkLog.i(flowName.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO");
            if(reportCache.get(flowName) != null && reportCache.get(flowName).sessionActions != null) {
                reportCache.get(flowName).sessionActions.clear();
            }
            return;
        }

        // The cache entry is removed only when serialising and the hand-off finish without an
        // ASDKException. The network result arrives later through RemReportResponseConsumer.
        try {
            sendRemReport(context, remReport.convertToJsonString(), endStatus, flowName);
            reportCache.remove(flowName);
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
    }

    public static synchronized void sendRemReport(Context context, String remReport, String endStatus, String flowName) {
        if (context == null) {
            AsdkLog.e("This should not happen. Null value parameters.");
            return;
        }
        // Checked again here because this method is also reached directly, including by the DAT
        // retry below.
        if (!isRemEnabled(flowName)) {
            AsdkLog.i(flowName.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO");
            if(reportCache.get(flowName) != null && reportCache.get(flowName).sessionActions != null) {
                reportCache.get(flowName).sessionActions.clear();
            }
            return;
        }

        try {
            ASDKEnvPrefs prefs = REMPrefs.getInstance();

            // While the DAT failure flag is set, NEXT_DAT_REM_TIME is read as epoch milliseconds.
            // With no stored value it defaults to one day after the epoch, so any real current
            // time is already past it.
            boolean isDATRemFailed = prefs.readBoolean("is_dat_rem_failed", false);
            // while DAT reporting is failing, reports are queued until the next retry time has passed
            if (flowName.equals("dat_token") && isDATRemFailed) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(prefs.readLong("NEXT_DAT_REM_TIME", 24 * 60 * 60 * 1000));

                Calendar currentCal = Calendar.getInstance();
                currentCal.setTimeInMillis(NetworkTime.getInstance().getSystemOrCachedTime());
                // Once the retry time has passed, the flag is cleared before the recursive call so
                // that call skips this branch. The first queued entry is taken out, the rest are
                // queued again, and the taken entry is sent; for example, a stored "a~b~c" sends a
                // and requeues b and c. Control then falls through and the current report is sent
                // as well. Before that time, the current report is only queued.
                if (currentCal.after(calendar)) {
                    String remDATReports = prefs.readString("failed_dat_rem", null);
                    ArrayList<String> datReportsArray = new ArrayList<>(Arrays.asList(remDATReports.split("~")));

                    prefs.writeBoolean("is_dat_rem_failed", false);
                    String currentRemReport = datReportsArray.remove(0);
                    prefs.remove("failed_dat_rem");
                    for (String report: datReportsArray) {
                        recordFailedDat(report);
                    }
                    sendRemReport(context, currentRemReport, endStatus, flowName);
                } else {
                    recordFailedDat(remReport);
                    return;
                }
            }

            // Sending is asynchronous on SchedulerProvider.scheduler. Success goes to
            // RemReportResponseConsumer with the prefs, flow and report text, and errors go to
            // ErrorHandler. Any exception while setting this up is only logged verbosely.
            REMServiceImpl service = new REMServiceImpl();
            service.sendREMReport(remReport, context, endStatus)
                    .scheduleOn(SchedulerProvider.scheduler)
                    .subscribe(new LambdaObserver<>(
                            new RemReportResponseConsumer(prefs, flowName, context, endStatus, remReport),
                            new ErrorHandler(9), k4_2.e, k4_2.f));
        } catch (Exception e) {
            AsdkLog.v("sendRemReport Exception: %s", e, new Object[0]);
        }
    }

    /**
     * Makes sure the flow has a cache entry, then copies error details from a JSON response body
     * into its data.
     */
    public static void recordError(String responseBody, String apiName, String flowName) {
        try {
            if (!reportCache.containsKey(flowName)) {
                RemReportBuilder builder = new RemReportBuilder();
                builder.flowName = flowName;
                builder.action = "login";
                builder.oauthParams = RunTimeVariables.getInstance().getOauthParams();
                builder.transId = RunTimeVariables.getInstance().getTransId();
                RemReportData report = builder.build();
                reportCache.put(flowName, new REMReport(report));
            }
            RemReportData report = getReportData(flowName);

            // The flow is marked failed before parsing, so invalid JSON still leaves a failed
            // report, just without error details.
            report.endStatus = "failed";

            JSONObject json;

            json = new JSONObject(responseBody);

            // The error code is the first non-empty value among error, error_code and errorCode,
            // or null when none has one.
            if (json.has("error") && json.getString("error") != null && !json.getString("error").isEmpty()) {
                report.errorCode = json.getString("error");
            } else if (json.has("error_code") && json.getString("error_code") != null
                    && !json.getString("error_code").isEmpty()) {
                report.errorCode = json.getString("error_code");
            } else if (json.has("errorCode") && json.getString("errorCode") != null
                    && !json.getString("errorCode").isEmpty()) {
                report.errorCode = json.getString("errorCode");
            } else {
                report.errorCode = null;
            }

            // The description comes from error_description, then errorDescription. errorMessage is
            // set only together with a description and otherwise keeps its earlier value. For
            // example, {"error":"invalid_grant","error_description":"expired"} with apiName /token
            // gives errorCode invalid_grant, errorDescription expired and errorMessage "/token API
            // returned: expired".
            if (json.has("error_description") && json.getString("error_description") != null
                    && !json.getString("error_description").isEmpty()) {
                report.errorDescription = json.getString("error_description");
                report.errorMessage = apiName + " API returned: " + json.getString("error_description");
            } else if (json.has("errorDescription") && json.getString("errorDescription") != null
                    && !json.getString("errorDescription").isEmpty()) {
                report.errorDescription = json.getString("errorDescription");
                report.errorMessage = apiName + " API returned: " + json.getString("errorDescription");
            } else {
                report.errorDescription = null;
            }
            // This reassigns the object that getReportData returned, which is already the cached
            // data.
            reportCache.get(flowName).reportData = report;
        } catch (JSONException e) {
            AsdkLog.e("Exception : %s", e.getMessage());
        }
    }
}

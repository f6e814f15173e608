/*
 * A RemTask that fetches a carrier token and records the outcome of its network calls. runTask
 * first sets up a rem action from the environment's "SitSes" configuration, stops if the device
 * has no carrier privileges, and then asks CarrierTokenFetcher for a token. A non-empty token is
 * placed into the shared args map, and both call results are recorded against two request bodies
 * parsed once at class load. A null or empty token is recorded with code 0 and turned into an
 * ExceptionErrorResult. Any throwable is rethrown as is.
 */
package app.auth.model;

import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;

import com.valsaro.commonssdk.ExceptionErrorResult;
import com.valsaro.commonssdk.Result;
import com.valsaro.commonssdk.SuccessResult;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.remreporting.RemTask;

import app.auth.CarrierTokenFetcher;
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo;

import java.util.HashMap;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class CarrierTokenTask extends RemTask {
    /**
     * Parsed once in the static block from fixed JSON text and shared by every task instance; it
     * is passed to updateRemAction with the second call result.
     */
    public static final com.google.gson.JsonObject challengeJsonRequest;

    /**
     * Request body recorded with the first call result and with every failure outcome after the
     * privilege check.
     */
    public static final com.google.gson.JsonObject sesJsonRequest;

    public final String environment;

    public final List allowedCarriers;

    public final String clientId;

    static {
        JsonUtils.Companion companion = JsonUtils.Companion;
        com.google.gson.JsonObject sesRequest = companion.getGson().fromJson(
                "{ \"private\": \"data masked\" }", com.google.gson.JsonObject.class
        );
        sesJsonRequest = sesRequest;
        com.google.gson.JsonObject challengeRequest = companion.getGson().fromJson(
                "{ \"private\": \"data masked\" }", com.google.gson.JsonObject.class
        );
        challengeJsonRequest = challengeRequest;
    }

    public CarrierTokenTask(String environment, List allowedCarriers, String clientId) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(environment, "environment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allowedCarriers, "allowedCarriers");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.environment = environment;
        this.allowedCarriers = allowedCarriers;
        this.clientId = clientId;
    }

    @Override
    public final Object runTask(HashMap args, Result prevResult, Continuation continuation) {
        try {
            EnvironmentSdkImpl environmentSdkImpl = EnvironmentSdkImpl.INSTANCE;
            String environment = this.environment;
            // Runs before the privilege check, so the rem action is initialised even when the task
            // returns early.
            initRemAction(environmentSdkImpl.getEnvironmentConfig(environment, "SitSes"), "ses");
            List allowedCarriers = this.allowedCarriers;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allowedCarriers, "allowedCarriers");
            // Without privileges the fetcher is never created and no updateRemAction call is made;
            // the error carries the NO_CARRIER_PRIVILEGES code and description.
            if (!CarrierSubscriptionHelper.hasAnyCarrierPrivileges()) {
                ExceptionCode exceptionCode = ExceptionCode.NO_CARRIER_PRIVILEGES;
                return new ExceptionErrorResult(new CustomException.NoCarrierPrivilegesException(
                        exceptionCode.getErrorCode(), exceptionCode.getErrorDescription()
                ));
            } else {
                CarrierTokenFetcher fetcher = new CarrierTokenFetcher(environment, allowedCarriers, this.clientId);
                CarrierTokenInfo tokenInfo = fetcher.call();
                String defaultErrorMessage = "Carrier token empty.";
                com.google.gson.JsonObject sesRequest = CarrierTokenTask.sesJsonRequest;
                String sesRequestKey = "PRIV_SES_JSON_REQ";
                if (tokenInfo != null) {
                    // An empty carrierToken is handled as a failure even though tokenInfo exists.
                    if (!(tokenInfo.carrierToken.length() == 0)) {
                        // Stored in the shared args map under CARRIER_TOKEN_INFO, and only on this
                        // success path.
                        args.put("CARRIER_TOKEN_INFO", tokenInfo);
                        int code = tokenInfo.firstCallResult;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sesRequest, sesRequestKey);
                        // firstCallResult is recorded against the ses request and then
                        // secondCallResult against the challenge request, in that order.
                        updateRemAction(args, code, "{ \"private\": \"data masked\" }", sesRequest);
                        int statusCode = tokenInfo.secondCallResult;
                        com.google.gson.JsonObject challengeRequest = CarrierTokenTask.challengeJsonRequest;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(challengeRequest, "PRIV_CHALLENGE_JSON_REQ");
                        updateRemAction(args, statusCode, "{ \"private\": \"data masked\" }", challengeRequest);
                        return new SuccessResult(tokenInfo);
                    } else {
                        // The fetcher's errorMessage, when set, replaces the default "Carrier
                        // token empty." in the record, but the returned exception keeps its fixed
                        // text.
                        String errorMessage = fetcher.errorMessage;
                        if (errorMessage != null) {
                            defaultErrorMessage = errorMessage;
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sesRequest, sesRequestKey);
                        updateRemAction(args, 0, defaultErrorMessage, sesRequest);
                        return new ExceptionErrorResult(new ASDKException(
                                "Error getting carrier token from Network."
                        ));
                    }
                } else {
                    String errorMessage = fetcher.errorMessage;
                    if (errorMessage != null) {
                        defaultErrorMessage = errorMessage;
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sesRequest, sesRequestKey);
                    updateRemAction(args, 0, defaultErrorMessage, sesRequest);
                    // Here the exception message is the fetcher's errorMessage, or the
                    // no-active-SIM text when it is null.
                    return new ExceptionErrorResult(new ASDKException(
                            fetcher.errorMessage == null
                                    ? "No active sim found supported within allowed carriers"
                                    : fetcher.errorMessage
                    ));
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions from the fetcher propagate unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at run time and the original throwable is
        // thrown; the RuntimeException return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}

/*
 * Performs a network-authentication call as a reporting task. It builds a request from device
 * details, fixed OAuth parameters and runtime data, posts it as JSON to the endpoint configured
 * for the current environment, and turns the reply into a result. A 200 reply yields a token
 * string, which is saved in runTimeData's preferences and returned as SuccessResult. Other status
 * values become service exceptions carrying the server's error description, and null or empty
 * replies become server-error results. Each of these outcomes is reported through updateRemAction
 * after initRemAction set up the action.
 */
package app.auth.model;

import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;

import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;

import com.valsaro.commonssdk.ExceptionErrorResult;
import com.valsaro.commonssdk.Result;
import com.valsaro.commonssdk.SuccessResult;
import com.valsaro.commonssdk.fcm.FCMTokenRepo;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.ntp.NetworkUtils$NetworkType;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.RsaKeyPairHelper;
import com.valsaro.remreporting.RemTask;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import network.dat.model.NetworkDatRequest;
import network.dat.model.NetworkDatResponse;

public final class NetworkAuthTask extends RemTask {
    /**
     * Supplies the environment, client id and transaction id, and the preferences where a received
     * token is saved.
     */
    public final RunTimeData runTimeData;
    public final kotlinx.serialization.json.b_2 json;

    public NetworkAuthTask(RunTimeData runTimeData, kotlinx.serialization.json.b_2 json) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runTimeData, "runTimeData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        this.runTimeData = runTimeData;
        this.json = json;
    }

    @Override
    public final Object runTask(HashMap hashMap, Result result, Continuation continuation) {
        boolean z;
        try {
            // The endpoint URL is looked up under the DAS_NETWORK_AUTH key and is also used for
            // initRemAction and in error messages.
            String environmentConfig = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(this.runTimeData.environment, "DAS_NETWORK_AUTH");
            NetworkUtils$NetworkType networkType = NetworkUtils.getNetworkType();
            DeviceNetAuth deviceNetAuth = new DeviceNetAuth(DeviceUtils.getDeviceId(), null, null, RsaKeyPairHelper.INSTANCE.getEncodedRSAPublicKey(), networkType, FCMTokenRepo.INSTANCE.getFCMTokenForEnv(this.runTimeData.environment), 1942);
            // Only clientId varies; responseSelection is networkDat, while redirectUri,
            // responseType and scope carry their own names as values.
            Map parameters = kotlin.collections.f0_2.P(new Pair("clientId", this.runTimeData.clientId), new Pair("responseSelection", "networkDat"), new Pair("redirectUri", "redirectUri"), new Pair("responseType", "responseType"), new Pair("scope", "scope"));
            NetworkDatRequest networkDatRequest = new NetworkDatRequest(deviceNetAuth, new AppNetAuth(), this.runTimeData.transId, parameters);
            kotlinx.serialization.json.b_2 b_2 = this.json;
            b_2.getClass();
            String serializeObj = b_2.b(NetworkDatRequest.Companion.serializer(), networkDatRequest);
            NetworkCallable networkCallable = new NetworkCallable();
            // The same request text is parsed into a tree object, used here only as the payload
            // passed to updateRemAction; it is checked non-null before each report.
            com.google.gson.p_2 jsonObject = (com.google.gson.p_2) JsonUtils.Companion.getGson().b(serializeObj, com.google.gson.p_2.class);
            // Starts the reporting action for this endpoint before the request is made.
            initRemAction(environmentConfig, "nas");
            // Posts the serialized request with a JSON Accept header; a null return is handled
            // below as a server error.
            okhttp3.k0_2 response = (okhttp3.k0_2) networkCallable
                    .applyHeaders(y7.d_2.B(new Pair("Accept", "application/json; charset=utf-8")))
                    .applyUrl(environmentConfig)
                    .applyRequestMethod("POST")
                    .applyPayload(serializeObj)
                    .call();
            Result result2;
            ExceptionErrorResult errorResult;
            if (response == null) {
                errorResult = new ExceptionErrorResult(new CustomException.TMOErrorServerError(ExceptionCode.TMO_ERROR_SERVER_ERROR.getErrorCode(), a8.a.A(" response is null for ", environmentConfig)));
                result2 = errorResult;
            } else {
                okhttp3.n0_2 body = response.p;
                String d = body != null ? body.d() : null;
                // z is true when there is no body, or its text is null or empty.
                if (d != null && d.length() != 0) {
                    z = false;
                } else {
                    z = true;
                }
                if (z) {
                    errorResult = new ExceptionErrorResult(new CustomException.TMOErrorServerError(ExceptionCode.TMO_ERROR_SERVER_ERROR.getErrorCode(), a8.a.A(" response body is null or empty for ", environmentConfig)));
                    result2 = errorResult;
                } else {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(jsonObject);
                    int i = response.e;
                    // The status value i is reported with the body text and request tree before it
                    // decides the branch.
                    updateRemAction(hashMap, i, d, jsonObject);
                    if (i == 200) {
                        // The body is decoded as the success type, and its networkDat is saved
                        // before being returned.
                        String dat = ((NetworkDatResponse) this.json.a(NetworkDatResponse.Companion.serializer(), d)).networkDat;
                        this.runTimeData.datPrefs.saveDAT(dat);
                        return new SuccessResult(dat);
                    }
                    // Every non-200 body is decoded as the error payload to get its description.
                    String errorDescription = ((ErrorNetworkAuth) this.json.a(ErrorNetworkAuth.serializer.serializer(), d)).errorDescription;
                    // 400, 401 and 500 map to bad-request, authorization and server-error
                    // exceptions; anything else, such as 403, gives UnknownServiceException with
                    // "403" as its code.
                    ASDKException exception = i != 400 ? i != 401 ? i != 500 ? new ServiceException.UnknownServiceException(String.valueOf(i), errorDescription) : new ServiceException.ServerErrorException("500", errorDescription) : new ServiceException.AuthorizationException("401", errorDescription) : new ServiceException.BadRequestException("400", errorDescription);
                    return new ExceptionErrorResult(exception);
                }
            }
            // Only null or empty replies reach here; their message is reported with status 0
            // before the error result is returned.
            String message = errorResult.exception.getMessage();
            kotlin.jvm.internal.Intrinsics.checkNotNull(message);
            kotlin.jvm.internal.Intrinsics.checkNotNull(jsonObject);
            updateRemAction(hashMap, 0, message, jsonObject);
            return result2;
        } catch (Throwable th) {
            // Any throwable, including checked ones from Kotlin calls, passes to the caller
            // unchanged instead of becoming an error result.
            throw rethrow(th);
        }
    }

    // rethrows checked exceptions from Kotlin code unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Obtains a carrier token through a two-round EAP-AKA exchange with a server whose URL comes from
 * the environment config. call() picks a supported SIM subscription and sends a challenge request.
 * It passes the returned challenge to the SIM through SimAuthenticator and derives keys with
 * EapAkaCommon to check the server MAC and sign the answer. It then sends that answer in a second
 * request and stores the returned token on the CarrierTokenInfo. describeResponse builds the text
 * kept in errorMessage when a server reply is rejected, and exceptions inside call() end in a null
 * result.
 */
package app.auth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.auth.model.AkaHttpClient;
import app.auth.model.CarrierSubscriptionHelper;
import app.auth.model.ImsiEapUtils;
import app.parcel.AkaMessage;

import com.valsaro.commonssdk.ntp.TimeManagerRepo;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.datsdk.helperlib.sit.eap.EapAkaCommon;
import com.valsaro.datsdk.helperlib.sit.eap.SimAuthenticator;
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenRequestWith3GppAuth;
import com.valsaro.datsdk.helperlib.sit.http.AkaTokenResponseWith3GppAuth;
import com.valsaro.datsdk.helperlib.sit.http.Request;
import com.valsaro.datsdk.helperlib.sit.http.X3GppAuthenticationResponse;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;

import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper;

import nai.NaiUtils;

import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One instance holds the settings for a fetch; errorMessage is filled by call() only when a server
 * reply fails its checks.
 */
public final class CarrierTokenFetcher extends NetworkCallable {
    /**
     * Passed to CarrierSubscriptionHelper to limit which active SIM may be used.
     */
    public final List allowedCarriers;
    public final Context context;
    /**
     * Used both as the log line and as the exception message when either server reply is not
     * accepted.
     */
    public final String defaultError;
    /**
     * Selects the environment whose config supplies the server URL.
     */
    public final String environment;
    /**
     * Stays null until a server reply is rejected, then holds that reply's describeResponse
     * summary.
     */
    public String errorMessage;

    public CarrierTokenFetcher(String environment, List allowedCarriers, String clientId) {
        Context context = AsdkContextProvider.Companion.getContext();
        this.environment = environment;
        this.allowedCarriers = allowedCarriers;
        this.context = context;
        this.defaultError = "Failed to get a successful response from the server.";
    }

    /**
     * Summarises a reply for errorMessage; call is 1 for the challenge round and any other value
     * for the token round, and a null x3GppAuthenticationResponse gives a fixed marker.
     */
    public static String describeResponse(int call, AkaTokenResponseWith3GppAuth akaTokenResponseWith3GppAuth) {
        X3GppAuthenticationResponse x3GppAuthenticationResponse = akaTokenResponseWith3GppAuth.x3GppAuthenticationResponse;
        if (x3GppAuthenticationResponse == null) {
            return "{x3GppAuthenticationResponse is null}";
        }
        String ids = "message-id:" + x3GppAuthenticationResponse.getMessageId() + " response-code:" + x3GppAuthenticationResponse.getResponseCode();
        // Example: call 1, message id 7, response code 1000 and a non-empty challenge give
        // {message-id:7 response-code:1000 aka-challenge not null in first call}.
        return "{" + (call == 1 ? ids + " " + (TextUtils.isEmpty(x3GppAuthenticationResponse.getAkaChallenge()) ? "aka-challenge is null" : "aka-challenge not null") + " in first call" : ids + " " + (TextUtils.isEmpty(x3GppAuthenticationResponse.getAkaChallenge()) ? "aka-token is null" : "aka-token is not null") + " " + (TextUtils.isEmpty(x3GppAuthenticationResponse.getAkaChallenge()) ? "app-token is null" : "app-token is not null") + " in second call") + "}";
    }

    /* Requests an AKA challenge, answers it with the SIM and exchanges the answer for a carrier token. */
    @Override // com.valsaro.networkhandler.operations.NetworkCallable
    public final CarrierTokenInfo call() {
        String defaultError = this.defaultError;
        Context context = this.context;
        // The same device id goes into both requests.
        String deviceId = DeviceUtils.INSTANCE.computeDeviceId(context);
        try {
            // Null means no active SIM matched allowedCarriers, so the fetch stops before any
            // server call.
            CarrierTokenInfo carrierTokenInfo = new CarrierSubscriptionHelper(this.allowedCarriers).findCarrierTokenInfo();
            if (carrierTokenInfo == null) {
                AsdkLog.e("No active sim found supported within allowed carriers");
                return null;
            }
            TimeManagerRepo timeManagerRepo = TimeManagerRepo.INSTANCE;
            // Start time for the response-time log at the end.
            long currentTime = timeManagerRepo.getCurrentTime();
            // This EAP identity is sent in both requests and is also hashed into the master key,
            // so all three uses must share the same string.
            String imsiEap = ImsiEapUtils.buildImsiEap(carrierTokenInfo.imsi);
            String sesUrl = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(this.environment, "SitSes");
            AkaHttpClient httpClient = new AkaHttpClient(sesUrl);
            AsdkLog.d("Req: Url: " + sesUrl);
            // The first request carries no challenge answer; its message id is kept to check the
            // reply and to build the second request.
            AkaTokenRequestWith3GppAuth challengeRequest = new AkaTokenRequestWith3GppAuth(deviceId, imsiEap);
            Request challengeAuth = challengeRequest.request;
            int messageId = challengeAuth.getMessageId();
            // Tells the client which round it is executing; it is set before each execute.
            httpClient.challengeCall = true;
            AkaTokenResponseWith3GppAuth challengeResponse = (AkaTokenResponseWith3GppAuth) httpClient.execute(challengeRequest);
            // lastResult is copied right after each execute, before the next call replaces it.
            carrierTokenInfo.firstCallResult = httpClient.lastResult;
            if (!challengeResponse.x3GppAuthenticationResponse.isChallengeIssued()) {
                AsdkLog.d(defaultError);
                this.errorMessage = describeResponse(1, challengeResponse);
                ExceptionHelper.getInstance();
                throw ExceptionHelper.getInstance().createException(ExceptionCode.NO_AKA_TOKEN, defaultError);
            }
            // The server must echo the request's message id; a mismatch fails the round.
            if (!(challengeResponse.x3GppAuthenticationResponse.getMessageId() == challengeAuth.getMessageId())) {
                this.errorMessage = describeResponse(1, challengeResponse);
                ExceptionHelper.getInstance();
                throw ExceptionHelper.getInstance().createException(ExceptionCode.NO_AKA_TOKEN, "wrong message id");
            }
            String akaChallenge = challengeResponse.x3GppAuthenticationResponse.getAkaChallenge();
            // Stays null unless every step below succeeds: a missing or unparsable challenge, a
            // null SIM result, or a SIM code other than 0xDB leaves it null for the failure check
            // after the block.
            String iccChallengeResponse = null;
            if (akaChallenge != null) {
                // Bound to the chosen subscription so that SIM answers the challenge.
                SimAuthenticator simAuthenticator = new SimAuthenticator(context, carrierTokenInfo.subscriptionId);
                if (!simAuthenticator.telephonyManager.hasIccCard()) {
                    ExceptionHelper.getInstance();
                    throw ExceptionHelper.getInstance().createException(ExceptionCode.NO_AKA_TOKEN, "Icc failure");
                }
                AkaMessage challenge = AkaMessage.parse(akaChallenge);
                if (challenge != null) {
                    String authData = challenge.getAuthData();
                    AkaMessage simResponse;
                    try {
                        // A SecurityException from the SIM call is rethrown as SDKSystemException,
                        // which the outer catch also logs.
                        simResponse = simAuthenticator.performSimAuth(authData);
                    } catch (SecurityException e) {
                        ExceptionHelper.getInstance();
                        throw new SDKSystemException(e, e.getMessage());
                    }
                    if (simResponse != null) {
                        boolean isSuccess;
                        // 0xDB (219) is the only SIM code treated as success.
                        if (simResponse.code == Integer.parseInt("DB", 16)) {
                            isSuccess = true;
                        } else {
                            isSuccess = false;
                        }
                        if (isSuccess) {
                            // Buffers filled by deriveKeys: 16 bytes each for kEncr and kAut, 64
                            // each for msk and emsk.
                            byte[] kEncr = new byte[16];
                            byte[] kAut = new byte[16];
                            byte[] msk = new byte[64];
                            byte[] emsk = new byte[64];
                            Charset charset = StandardCharsets.UTF_8;
                            byte[] identityBytes = imsiEap.getBytes(charset);
                            // The master key combines the EAP identity with the mac and ck fields
                            // from the SIM result.
                            byte[] masterKey = EapAkaCommon.deriveMasterKey(identityBytes, (byte[]) simResponse.mac, (byte[]) simResponse.ck);
                            EapAkaCommon.deriveKeys(masterKey, kEncr, kAut, msk, emsk);
                            byte[] challengeBytes = akaChallenge.getBytes(charset);
                            String mac = (String) challenge.mac;
                            byte[] macBytes = mac.getBytes(charset);
                            // The server's MAC over its challenge is checked with kAut before any
                            // answer is built.
                            boolean isServerMacValid = EapAkaCommon.isServerMacValid(kAut, challengeBytes, macBytes);
                            AsdkLog.d("isServerMacValid: " + isServerMacValid);
                            if (!isServerMacValid) {
                                ExceptionHelper.getInstance();
                                throw ExceptionHelper.getInstance().createException(ExceptionCode.NO_AKA_TOKEN, "Aka failure");
                            }
                            // The answer MAC uses the same kAut over the SIM's res and the
                            // challenge code, then is packed with res into the EAP response
                            // string.
                            byte[] responseMac = EapAkaCommon.eapCreateMac(kAut, (byte[]) simResponse.res, challenge.code);
                            AsdkLog.d("MAC (hex): " + NaiUtils.INSTANCE.toHex(responseMac));
                            AsdkLog.d("Creating the EAP response...");
                            iccChallengeResponse = EapAkaCommon.createChallengeResponse((byte[]) simResponse.res, responseMac, challenge.code);
                        } else {
                            // 0xDC (220) aborts with a distinct Aka retry message; other
                            // non-success codes fall through to the null check below.
                            if (simResponse.code == Integer.parseInt("DC", 16)) {
                                ExceptionHelper.getInstance();
                                throw ExceptionHelper.getInstance().createException(ExceptionCode.NO_AKA_TOKEN, "Aka retry");
                            }
                        }
                    }
                }
            }
            AsdkLog.d("iccChallengeResponse: " + iccChallengeResponse);
            if (iccChallengeResponse == null) {
                ExceptionHelper.getInstance();
                throw ExceptionHelper.getInstance().createException(ExceptionCode.NO_AKA_TOKEN, "Aka failure");
            }
            // The second request repeats the first round's message id together with the signed
            // answer.
            AkaTokenRequestWith3GppAuth tokenRequest = new AkaTokenRequestWith3GppAuth(messageId, deviceId, imsiEap, iccChallengeResponse);
            Request tokenAuth = tokenRequest.request;
            AsdkLog.d("prev messageId: " + messageId + " current messageId: " + tokenAuth.getMessageId());
            // Cleared so the client treats this execute as the token round.
            httpClient.challengeCall = false;
            AkaTokenResponseWith3GppAuth tokenResponse = (AkaTokenResponseWith3GppAuth) httpClient.execute(tokenRequest);
            carrierTokenInfo.secondCallResult = httpClient.lastResult;
            // Success is checked before the echoed message id, so an unsuccessful reply reports
            // defaultError rather than an id mismatch.
            if (!tokenResponse.x3GppAuthenticationResponse.isSuccessful()) {
                AsdkLog.d(defaultError);
                this.errorMessage = describeResponse(2, tokenResponse);
                ExceptionHelper.getInstance();
                throw ExceptionHelper.getInstance().createException(ExceptionCode.NO_AKA_TOKEN, defaultError);
            }
            if (!(tokenResponse.x3GppAuthenticationResponse.getMessageId() == tokenAuth.getMessageId())) {
                this.errorMessage = describeResponse(2, tokenResponse);
                ExceptionHelper.getInstance();
                // Thrown with a null message; errorMessage still holds the reply summary.
                throw ExceptionHelper.getInstance().createException(ExceptionCode.NO_AKA_TOKEN, null);
            }
            String akaToken = tokenResponse.x3GppAuthenticationResponse.getAkaToken();
            // The returned object also carries both rounds' HTTP results set earlier.
            carrierTokenInfo.carrierToken = akaToken;
            AsdkLog.d("NetworkCallable.printNetworkCall : CarrierTokenInfo with carrier token : " + carrierTokenInfo);
            AsdkLog.d("NetworkCallable.printNetworkCall : CarrierToken Res Time: " + (timeManagerRepo.getCurrentTime() - currentTime) + "ms");
            return carrierTokenInfo;
        } catch (Exception e) {
            AsdkLog.e(e);
            return null;
        }
    }
}

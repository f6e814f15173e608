/*
 * Obtains a DAT token for the current client by way of a carrier AKA token, and keeps the results
 * in DAT preferences. getAkaDat first fetches network time and stores the SIM MSISDN. It then
 * either requests a fresh AKA token or, when a stored one is under three days old and no refresh
 * is forced, calls makeAkaDatCall directly. makeAkaDatCall builds a JSON body from preferences,
 * device info and buildDeviceAttributes, posts it, and passes a 200 body to saveDeviceDetails; any
 * other status wipes the stored token state. The success and error callbacks record session
 * actions, and getAkaDat returns the successful ones inside DatTokenResult while clearing the
 * shared sessionActions list.
 */
package com.valsaro.datsdk

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.BaseUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.datsdk.model.DatTokenResult
import com.valsaro.datsdk.utils.DATPrefs
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.exception.ExceptionHelper
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remmodule.RemmCall
import com.valsaro.remmodule.RemmManager
import dat.AkaTokenInfoList
import dat.AkaTokenRequest
import dat.TelephonyUtils
import io.reactivex.Observable
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AkaDatHelper(context: Context, envName: String, sdkKey: String, appId: String)
    : BaseDatHelper(context, envName, sdkKey, appId) {

    /**
     * Encoded device RSA public key, assigned in buildDeviceAttributes and read by
     * saveDeviceDetails; reading it before buildDeviceAttributes has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popSigningKey: String

    override fun getMaxAttempts(): Int {
        return 3
    }

    override fun getPrefsKey(): String {
        return DATPrefs.deviceDetailsKey(RunTimeVariables.getInstance().clientId)
    }


    fun getAkaDat(forceFetchDat: Boolean): Observable<DatTokenResult> {
        val params = HashMap<String, String>()
        params["client_id"] = RunTimeVariables.getInstance().clientId
        // The call record starts as failed and is changed to success only in the map step of
        // getAkaDat, so any error leaves it marked failed.
        val remmCall = RemmCall().apply {
            rId = null
            rParentId = null
            rParams = params
            rName = "dat_token"
            reqResult = "failed"
            rErrorCode = null
            rErrorMessage = null
            rType = "dat"
            rResponse = null
        }
        // Registers the record under the name dat_token; the later getCall and addSessionAction
        // calls find it by that same name.
        RemmManager.startCall(context, "dat_token", remmCall)
        return timeProvider.fetchNetworkTime()
            .flatMap {
                datPrefs.writeString("com.valsaro.datsdk_sim_msisdn", DatUtils.getSimMsisdn(context))
                // Fixed to false here, so both branches below use the V3 preference key and the V3
                // API route.
                val useV4 = false
                val clientId = RunTimeVariables.getInstance().clientId
                val isAkaTokenSet = datPrefs.readString(DATPrefs.akaTokenKey(clientId))?.isNotEmpty()
                                          ?: false

                // Age is counted in whole days by truncation: a token created 71 hours ago gives
                // elapsedDays 2 and is reused, while one created 72 hours ago gives 3 and counts
                // as too old.
                val isTooOld = if (isAkaTokenSet) {
                    val aka_creation = datPrefs.readLong(DATPrefs.akaTokenCreateTimeKey(clientId))
                    val now = System.currentTimeMillis()
                    val elapsedDays = TimeUnit.MILLISECONDS.toDays(now - aka_creation)
                    if (elapsedDays >= 3) {
                        AsdkLog.d("AKA Token may be expired")
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }

                // a stored AKA token is reused unless it is missing, three days old or a refresh is forced
                if (isTooOld || !isAkaTokenSet || forceFetchDat) {
                    // On the fresh-token path, the result of the AKA token request is passed to
                    // TokenSuccessHandler along with the same V4 flag.
                    AkaTokenRequest(context).asObservable().flatMap(TokenSuccessHandler(useV4, this))
                } else {
                    makeAkaDatCall(useV4)
                }
            }
            .map {
                // Runs only when a token is emitted, so this is the one place where the record
                // becomes success before the call is ended.
                RemmManager.getCall("dat_token").reqResult = "success"
                RemmManager.endCall(context, it)
                //store closed session actions in a list of type List<SessionAction>
                val result = DatTokenResult(it, ArrayList(sessionActions))
                // The list is copied before it is cleared, so the result keeps this run's actions
                // while the shared list starts empty for the next call.
                sessionActions.clear()
                result
            }
    }

    /**
     * Fails at once with MISSING_INPUT when the chosen stored token is null or empty, so it needs
     * an AKA token saved beforehand. The request body, including device attributes and
     * popSigningKey, is built during this call, before the network observable is returned.
     */
    @Throws(ASDKException::class)
    fun makeAkaDatCall(isV4: Boolean): Observable<String> {

        val callSessionActionBuilder = SessionAction.Builder()

        val clientId = RunTimeVariables.getInstance().clientId
        val key = if (isV4) "com.valsaro.datsdk_aka_token_info_list" else DATPrefs.akaTokenKey(clientId)
        val akaToken = datPrefs.readString(key)
        if (akaToken == null || akaToken.isEmpty()) {
            throw ExceptionHelper.getInstance().createException(ExceptionCode.MISSING_INPUT, "akaToken is empty")
        }

        val keyValue = if (isV4) "API_DAT_AKA_TOKEN_V4" else "API_DAT_AKA_TOKEN_V3"

        val datUrl = environmentSdk.getEnvironmentConfig(RunTimeVariables.getInstance().environment,keyValue)

        // Start time and route are recorded now; the success or error callback adds the end time
        // and status to this same builder.
        callSessionActionBuilder
                .addExtraAction("apiRoute" to datUrl, "apiProvider" to "dat")
                .addTimestamp("apiStartTime", timeProvider.getSystemOrCachedTime())

        val fcmToken = FCMTokenRepo.getFCMTokenForEnv(RunTimeVariables.getInstance().environment)
        val deviceAttributes = buildDeviceAttributes()
        val datRequest = JSONObject()
        try {
            datRequest.put("trans_id", RunTimeVariables.getInstance().transId)

            val jsonElementIam = JSONObject()
            jsonElementIam.put("client_id", RunTimeVariables.getInstance().clientId)
            datRequest.put("iam", jsonElementIam)
            if (isV4) {
                val gson = Gson()
                val storedSetString = datPrefs.readString("com.valsaro.datsdk_aka_token_info_list")
                val listType = object : TypeToken<AkaTokenInfoList>() {}.type
                val s = gson.fromJson<AkaTokenInfoList>(storedSetString, listType)
                val carrierTokenInfo = JSONArray()
                Objects.requireNonNull(s)
                datRequest.put("carrier_token_info", carrierTokenInfo)
            } else {
                // V3 sends the stored AKA token string as carrier_token, which is the same value
                // checked for emptiness above.
                datRequest.put("carrier_token", datPrefs.readString(DATPrefs.akaTokenKey(RunTimeVariables.getInstance().clientId)))
            }
            datRequest.put("FCM_ID", fcmToken)
            datRequest.put("device", DeviceUtils.getDeviceInfo(context))
            datRequest.put("Device_Attributes", deviceAttributes)

            // These flags are sent as the strings true or false, not as JSON booleans.
            datRequest.put("isDeviceBioEnrolled", BaseUtils.isDeviceBioEnrolled().toString())
            datRequest.put("isDeviceBioCapable", BaseUtils.isDeviceBioCapable().toString())
            datRequest.put("isDeviceBioRegistered", RunTimeVariables.getInstance().isBioRegistered.toString())
            datRequest.put("isPushNotificationsEnabled", DeviceUtils.areNotificationsEnabled(context).toString())

        } catch (e: JSONException) {
            AsdkLog.e(e)
            ExceptionHelper.getInstance()
            throw SDKSystemException(e, e.message)
        }


        val callable = NetworkCallable<Response>()
        callable.setName(if (isV4) "DatV4" else "DatV3")
        val cbl = callable.applyUrl(datUrl)
        val response = cbl.applyPayload(datRequest.toString()).asObservable()

        // Only Response items get through ofType; anything else the callable emits is dropped.
        return response.ofType(Response::class.java).map { nres ->

            if (nres.code == 200) {
                val n1 = nres.body
                val datDetails = n1!!.string()
                // saveDeviceDetails returns null when the body cannot be parsed, and the non-null
                // assertion turns that into an error on the stream, which TokenErrorCallback then
                // receives.
                saveDeviceDetails(this, datDetails, RunTimeVariables.getInstance().clientId)!!
            } else {
                // A non-200 status clears the token list, device details, AKA token and its
                // creation time, so the next getAkaDat finds no token and takes the fresh-token
                // path; a 401, for example, is mapped through ExceptionCode.fromCode with the
                // string 401.
                datPrefs.remove("com.valsaro.datsdk_aka_token_info_list")

                datPrefs.remove(DATPrefs.deviceDetailsKey(RunTimeVariables.getInstance().clientId))
                datPrefs.remove(DATPrefs.akaTokenKey(RunTimeVariables.getInstance().clientId))
                datPrefs.remove(DATPrefs.akaTokenCreateTimeKey(RunTimeVariables.getInstance().clientId))
                nres.close()
                throw ExceptionHelper.getInstance().createHttpException(ExceptionCode.fromCode(nres.code.toString()), nres.message)
            }

        }
                .doOnNext(TokenSuccessCallback(callSessionActionBuilder, this))
                .doOnError(TokenErrorCallback(callSessionActionBuilder, this))

    }

    /**
     * build JSONObject for deviceAttributes element of the DAT request
     */
    @Throws(ASDKException::class)
    fun buildDeviceAttributes(): JSONObject {
        // Each value ends up as a string, an empty string or null, and null after a
        // SecurityException means that field is left out of the JSON.
        var msisdn: String? = ""
        var imsi: String? = ""
        var imei: String? = ""
        try {
            imsi = TelephonyUtils.getImsi(context)
        } catch (e: SecurityException) {
            AsdkLog.e(e, "Using empty values for imsi")
            imsi = null
        }

        try {
            imei = TelephonyUtils.getImei(context)
        } catch (e: SecurityException) {
            AsdkLog.e(e, "Using empty values for imei")
            imei = null
        }

        try {
            // With the hard-coded flag set, msisdn becomes the empty string, which, unlike a null
            // msisdn, is still put into the JSON.
            val useHardcodedMsisdn = datPrefs.readBoolean("com.valsaro.datsdk_use_hardcoded_msisdn")
            if (useHardcodedMsisdn) {
                msisdn = ""
            } else {
                msisdn = TelephonyUtils.getMsisdn(context)
            }
        } catch (e: SecurityException) {
            AsdkLog.e(e, "Using empty values for msisdn")
            msisdn = null
        }

        val jsonElementDeviceAttributes = JSONObject()

        try {
            if (msisdn != null) {
                jsonElementDeviceAttributes.put("msisdn", msisdn)
            }

            if (imsi == null) {
                AsdkLog.d("telephonyManager.getSubscriberId null, sending hardcoded: ")
                imsi = ""
            }
            if (imei == null) {
                AsdkLog.d("telephonyManager.getDeviceId null, sending hardcoded: ")
                imei = ""
            }
            // Empty IMEI and IMSI are left out, so a permission failure and an empty reading both
            // produce no key.
            if (imei != "") {
                jsonElementDeviceAttributes.put("imei", imei)
            }
            if (imsi != "") {
                jsonElementDeviceAttributes.put("imsi", imsi)
            }


            // Also stores the key on the helper, so that saveDeviceDetails can persist the same
            // value once the response arrives.
            popSigningKey = CryptoUtils.encodePublicKey(RsaKeyPairHelper.getDevicePublicKey())
            jsonElementDeviceAttributes.put("Pop_Signing_Key", popSigningKey)


        } catch (e: Exception) {
            // Any failure in this block, key encoding included, becomes ILLEGAL_STATE with the
            // original exception text appended.
            throw ExceptionHelper.getInstance().createException(ExceptionCode.ILLEGAL_STATE, "can't build deviceAttributes element, $e")
        }

        return jsonElementDeviceAttributes
    }

    companion object {

        /**
         * Returns the Device_Details string after storing it together with popSigningKey, an empty
         * string when the field is absent, or null when parsing or storing throws.
         */
        @JvmStatic
        fun saveDeviceDetails(helper: AkaDatHelper, datDetails: String, clientId: String): String? {
            var enDatDetails: String? = null
            try {
                val jsonObject = JSONObject(datDetails)
                if (jsonObject.has("Device_Details")) {
                    val deviceDetails = jsonObject.getString("Device_Details")
                    helper.datPrefs.writeString(DATPrefs.deviceDetailsKey(clientId), deviceDetails)
                    helper.datPrefs.writeString("com.valsaro.datsdk_device_pub_key_rsa", helper.popSigningKey)
                    enDatDetails = deviceDetails
                } else {
                    enDatDetails = ""
                }
            } catch (e: Exception) {
                AsdkLog.e("Got Error Parsing DAT Device Details")
            }

            return enDatDetails
        }
    }
}

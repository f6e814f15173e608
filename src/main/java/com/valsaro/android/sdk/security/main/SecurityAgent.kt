/*
 * Authenticates a device and looks up its subscriber number for one SIM subscription, either with
 * EAP-AKA through the SIM or with IP-based requests over a mobile connection. The EAP-AKA paths
 * first check for READ_PHONE_STATE below Android 9, or for carrier privileges from Android 9 on.
 * They then build an NAI from the IMSI and MCC/MNC and run fast re-authentication when a Wi-Fi
 * offload auth type is stored, or a full run otherwise. If the fast run reports an error, they
 * repeat with a full run. The IP paths open a mobile connection before each request and release it
 * after. A device id comes from storage, or is created when storage holds none, and is passed to
 * the authenticators.
 */
package com.valsaro.android.sdk.security.main

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import auth.status.AuthenticationStatus
import auth.status.MSISDNItem
import auth.status.PushTokenStatus
import com.valsaro.android.sdk.security.api.ApiResult2
import com.valsaro.android.sdk.security.auth.FastAkaAuthManager
import com.valsaro.android.sdk.security.auth.FullAkaAuthManager
import com.valsaro.android.sdk.security.auth.IpAuthManager
import com.valsaro.android.sdk.security.connectivity.Connectivity
import com.valsaro.visualvoicemail.model.AuthenticationType
import storage.AuthStorage
import kotlinx.coroutines.channels.Channel
import nai.Logger2
import java.util.UUID

internal class SecurityAgent(
    private val application: Application,
    val simInfo: Logger2,
    private val prefs: AuthStorage,
    private val connectivityChecker: Connectivity,
    val ipAuthenticator: IpAuthManager,
    val akaAuthenticator: FastAkaAuthManager,
    private val fullAkaAuthenticator: FullAkaAuthManager
) {
    init {
        Channel<Unit>()
    }

    /**
     * Below API 28 the EAP-AKA paths need READ_PHONE_STATE; from API 28 on they need carrier
     * privileges for the subscription instead.
     */
    fun isBelowAndroid9(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.P


    suspend fun doAuthByEapAka(subscriptionId: Int): AuthenticationStatus {
        if (isBelowAndroid9()) {
            if (ContextCompat.checkSelfPermission(
                    application.applicationContext,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // A missing permission is reported without suggesting IP, since granting the
                // permission would let EAP-AKA proceed.
                return AuthenticationStatus(message = "need read phone state permission", isSuccessful = false, shouldFallbackToIp = false, shouldShowError = true)
            }
        }
        if (!isBelowAndroid9()) {
            // Without carrier privileges the SIM identity cannot be used here, so the status tells
            // the caller to fall back to IP authentication.
            if (!hasCarrierPrivileges(subscriptionId)) {
                return AuthenticationStatus(
                    message = "please authenticate by ip caused no carrier privileges",
                    isSuccessful = false, shouldFallbackToIp = true, shouldShowError = true
                )
            }
        }

        val imsi = simInfo.getImsi(application.applicationContext, subscriptionId)
        val mccMnc = simInfo.getMccMncList(application.applicationContext, subscriptionId)
        var deviceId = prefs.getDeviceId()
        if (deviceId.isBlank())
            // The stored id is reused across calls; a new one is created only when storage returns
            // a blank value.
            deviceId = getOrCreateDeviceId(subscriptionId)

        if (imsi.isNullOrBlank() || deviceId.isBlank() || mccMnc.isEmpty()) {
            return AuthenticationStatus(
                message = "if imei or imsi or mcc, mnc values are null then there is no simcard ready, don't proceed for authentication and display error",
                isSuccessful = false, shouldFallbackToIp = false, shouldShowError = true
            )
        }

        val realm = simInfo.buildRealm(mccMnc)
        val nai = simInfo.buildNai(imsi, realm)

        // The AKA type is recorded before the outcome is known, so it is set even when
        // authentication later fails.
        prefs.authenticationType = AuthenticationType.AUTH_AKA

        var errorResult: ApiResult2? = null
        val wifiOffloadAuthType =
            prefs.sharedPreferences.getString(prefs.wifiOffloadAuthTypeKey, "")!!
        // A blank stored offload auth type selects a full EAP-AKA run with no prior error. Any
        // other value tries fast re-authentication, whose callback may record an error in
        // errorResult.
        var status = if (wifiOffloadAuthType.isBlank()) {
            fullAkaAuthenticator.performFullAkaAuth(nai, subscriptionId, deviceId, null)
        } else {
            akaAuthenticator.performFastAkaAuth(nai, { errorResult = it }, deviceId)
        }
        // A reported error from the fast re-authentication falls back to a full EAP-AKA run
        errorResult?.let {
            // The captured error is handed to the full run, and its status replaces the fast-path
            // status.
            status = fullAkaAuthenticator.performFullAkaAuth(nai, subscriptionId, deviceId, it)
        }
        return status
    }


    suspend fun doAuthByIp(subscriptionId: Int): AuthenticationStatus {
        var deviceId = prefs.getDeviceId()
        if (deviceId.isBlank())
            deviceId = getOrCreateDeviceId(subscriptionId)

        prefs.authenticationType = AuthenticationType.AUTH_IP
        // If no mobile connection can be acquired, a default status is returned and nothing is
        // released, because nothing was acquired.
        if (!connectivityChecker.acquireMobileConnection()) return AuthenticationStatus()
        val status = ipAuthenticator.performIpAuth(deviceId)
        // Releases the connection acquired above once the IP request has returned its status.
        connectivityChecker.stopUsingNetworkFeature()
        return status
    }

    /**
     * Same connection handling as doAuthByIp, but it does not change the stored authentication
     * type.
     */
    suspend fun doMsisdnByIp(subscriptionId: Int): MSISDNItem {
        var deviceId = prefs.getDeviceId()
        if (deviceId.isBlank())
            deviceId = getOrCreateDeviceId(subscriptionId)

        if (!connectivityChecker.acquireMobileConnection()) return MSISDNItem()
        val msisdnItem = ipAuthenticator.validateSubscriptionAndRequest(deviceId)
        connectivityChecker.stopUsingNetworkFeature()
        return msisdnItem
    }


    suspend fun doRegisterPushToken( pushToken: String, serviceName: String, subscriptionId: Int): PushTokenStatus {
        val authType = prefs.authTypeKey
        // The stored string must be the name of an AuthenticationType constant or valueOf throws;
        // a missing entry defaults to NO_AUTH.
        val currentAuthType =
            AuthenticationType.valueOf(prefs.sharedPreferences.getString(
                authType,
                AuthenticationType.NO_AUTH.name
            )!!)

        var deviceId = prefs.getDeviceId()
        if (deviceId.isBlank()) deviceId = getOrCreateDeviceId(subscriptionId)

        // encodedPushToken is the Base64 form of the push token, separate from the EAP-AKA identity
        // built from the IMSI below.
        val encodedPushToken = simInfo.base64Encode(pushToken)

        return when (currentAuthType) {
            AuthenticationType.AUTH_IP -> {
                // Only the IP branch needs a mobile connection; this early return happens before
                // one is held.
                if (!connectivityChecker.acquireMobileConnection()) return PushTokenStatus(null, "please check cellular connection")
                ipAuthenticator.deviceId = deviceId
                // When the authenticator holds no MSISDN in memory, registration still proceeds if
                // an MSISDN is cached in its storage. Registration is refused only when both are
                // blank.
                val status = if (ipAuthenticator.msisdnState.msisdn.isBlank()) {
                    val authStorage = ipAuthenticator.authTypeHandler
                    val msisdnKey =
                        authStorage.msisdnKey
                    val cachedMsisdn =
                        authStorage.sharedPreferences.getString(msisdnKey, "")!!

                    if (cachedMsisdn.isBlank()) {
                        PushTokenStatus(null, "no msisdn retrieved please check authentication state or call get msisdn by ip")
                    } else {
                        ipAuthenticator.requestRegisterPushToken(serviceName, encodedPushToken)
                    }
                } else {
                    ipAuthenticator.requestRegisterPushToken(serviceName, encodedPushToken)
                }
                // Releases the connection for both the registered and the refused outcome of the
                // block above.
                connectivityChecker.stopUsingNetworkFeature()
                return status
            }
            AuthenticationType.NO_AUTH -> {
                return PushTokenStatus(null, "please check authentication state and call get msisdn accordingly")
            }
            AuthenticationType.AUTH_AKA -> {
                // The NAI is rebuilt from the current SIM values rather than taken from an earlier
                // authentication.
                val imsi = simInfo.getImsi(application.applicationContext, subscriptionId)
                val mccMnc = simInfo.getMccMncList(application.applicationContext, subscriptionId)
                if (imsi.isNullOrBlank() || mccMnc.isEmpty()) {
                    return PushTokenStatus(null, "no sim card is ready")
                }
                val realm = simInfo.buildRealm(mccMnc)
                val akaNai = simInfo.buildNai(imsi, realm)

                // A successful fast-AKA state lets the fast authenticator send the token;
                // otherwise the full authenticator sends it.
                return if (akaAuthenticator.authState.isSuccessful) {
                    akaAuthenticator.registerPushTokenByEapAka(serviceName, encodedPushToken, akaNai, deviceId)
                }
                else {
                    fullAkaAuthenticator.registerPushTokenByEapAka(serviceName, encodedPushToken, akaNai, deviceId)
                }
            }
            else -> {
                // Any other AuthenticationType constant yields an empty status.
                return PushTokenStatus()
            }
        }
    }

    fun getOrCreateDeviceId(subscriptionId: Int) : String {
        var rawDeviceId = ""
        try {
            // The platform id gets an "AID:" prefix so both the normal and the fallback branch
            // produce the same shape.
            rawDeviceId = "AID:" + Settings.Secure.getString(
                application.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            simInfo.log("i", "security_module", "android id: $rawDeviceId")
        } catch (e: Exception) {
            // Fallback when ANDROID_ID cannot be read: it keeps only the decimal digits of a
            // random UUID, takes the first 15 and adds the same "AID:" prefix.
            val uuid =
                UUID.randomUUID().toString().replace("[^0-9]".toRegex(), "").substring(0, 15)
            rawDeviceId = "AID:$uuid"
            simInfo.log(
                "i",
                "security_module",
                "catch block android id: $rawDeviceId"
            )
        } finally {
            // Runs whether or not ANDROID_ID was readable, so a device id is always stored. The
            // stored value is the Base64 form of the id plus the subscription id, which makes it per
            // subscription. For example, subscription 1 stores base64Encode("AID:<id>1").
            prefs.editor.putString(prefs.deviceIdKey, simInfo.base64Encode(rawDeviceId + subscriptionId)).apply()
        }

        // Returns the stored encoded value, not the raw "AID:" string built above.
        return prefs.getDeviceId()
    }

    /**
     * Asks the TelephonyManager scoped to this subscription, so the answer applies to that SIM and
     * not the default one.
     */
    fun hasCarrierPrivileges(subscriptionId: Int): Boolean {
        val manager = application.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.createForSubscriptionId(subscriptionId).hasCarrierPrivileges()
    }


    /**
     * Mirrors doAuthByEapAka but returns an MSISDNItem, does not record an authentication type,
     * and reports a missing IMSI or device id separately from a missing MCC/MNC.
     */
    suspend fun msisdnByEapAka(subscriptionId : Int): MSISDNItem {
        if (isBelowAndroid9()) {
            if (ContextCompat.checkSelfPermission(
                    application.applicationContext,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return MSISDNItem(message = "need read phone state permission")
            }
        }

        if (!isBelowAndroid9()) {
            if (!hasCarrierPrivileges(subscriptionId))
                // On Android 9 and above, lacking carrier privileges points the caller to the IP
                // MSISDN lookup.
                return MSISDNItem(message = "please get msisdn by ip")
        }

        val imsi = simInfo.getImsi(application.applicationContext, subscriptionId)
        val mccMnc = simInfo.getMccMncList(application.applicationContext, subscriptionId)
        var deviceId = prefs.getDeviceId()
        if (deviceId.isBlank()) deviceId = getOrCreateDeviceId(subscriptionId)

        if (imsi.isNullOrBlank() ||deviceId.isBlank() )
            return MSISDNItem(message = "imsi, or imei is null")

        if (mccMnc.isEmpty())
            return MSISDNItem(message = "mnc, or mcc not available")

        val realm = simInfo.buildRealm(mccMnc)
        val nai = simInfo.buildNai(imsi, realm)

        var errorResult: ApiResult2? = null
        val wifiOffloadAuthType =
            prefs.sharedPreferences.getString(prefs.wifiOffloadAuthTypeKey, "")!!

        // Same choice as in doAuthByEapAka: a blank offload type means a full run, otherwise a
        // fast run whose error triggers the full retry below.
        var msisdnItem = if (wifiOffloadAuthType.isBlank()) {
            fullAkaAuthenticator.requestMsisdnObject(nai, subscriptionId, deviceId, null)
        } else {
            akaAuthenticator.requestMsisdnObject(nai, { errorResult = it }, deviceId)
        }
        // A reported error from the fast re-authentication falls back to a full EAP-AKA run
        errorResult?.let {
            msisdnItem = fullAkaAuthenticator.requestMsisdnObject(nai, subscriptionId, deviceId, it)
        }
        return msisdnItem
    }


}

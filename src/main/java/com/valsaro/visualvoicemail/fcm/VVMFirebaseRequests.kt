/*
 * Registers a device push token with the voicemail service for the SIM currently in use. The
 * single method reads the MSISDN and authentication type from preferences and builds a
 * managePushToken request that carries the Base64-encoded device id and token. It then pairs that
 * request with an AKA or IP-based 3GPP authentication body and passes both to the repository. For
 * IP authentication, the cellular network is acquired first and released after the call. The
 * resulting ApiResult is mapped to an AuthenticationStatus, and only a successful result stores
 * the token and marks push registration as done.
 */
package com.valsaro.visualvoicemail.fcm

import android.content.Context
import com.valsaro.visualvoicemail.api.ApiResult
import com.valsaro.visualvoicemail.api.model.ManagePushTokenRequest
import com.valsaro.visualvoicemail.api.model.ThreegppAuth
import com.valsaro.visualvoicemail.api.model.ThreegppAuthIP
import com.valsaro.visualvoicemail.auth.AuthenticationStatus
import com.valsaro.visualvoicemail.connectivity.CellularConnectivity
import com.valsaro.visualvoicemail.data.DataRepository
import com.valsaro.visualvoicemail.model.AuthenticationType
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.oobe.ErrorCode
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Utility
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VVMFirebaseRequests(val applicationContext: Context) : KoinComponent {
    companion object {
        /**
         * Used as the first argument of every ErrorCode.from call below, so every failure reported
         * by this class is tagged with the same code and differs only in the numeric values.
         */
        const val ManagePushToken = "VMS5"
    }

    private val preferences: Prefs by inject()
    private val repository: DataRepository by inject()
    private val mUtility: Utility by inject()
    private val connectivity: CellularConnectivity by inject()

    /**
     * Fails early, with no network call, when the MSISDN is blank or the authentication type is
     * NO_AUTH; every other outcome follows the status of the repository's ApiResult.
     */
    suspend fun doRegisterPushToken(pushToken: String): AuthenticationStatus {
        val msisdn = preferences.currentSimMsisdn.first()

        // isBlank treats an empty MSISDN and one made only of whitespace the same way, and both
        // return the 0, 0 error code.
        if (msisdn.isBlank()) {
            Timber.tag("VVMFirebaseRequests").e("Register push-token Failed. No msisdn found.")
            return AuthenticationStatus(
                false, "No Msisdn Found", ErrorCode.from(ManagePushToken, 0, 0)
            )
        }

        val deviceId = mUtility.getBase64String(
            mUtility.getDeviceId(applicationContext, preferences)
        )

        val base64Token = mUtility.getBase64String(pushToken)

        // The MSISDN goes into the request through withoutPrefix() rather than in its stored form.
        val request = ManagePushTokenRequest(
            "vvm",
            "managePushToken",
            1,
            "com.valsaro.vvm.application",
            msisdn.withoutPrefix(),
            0,
            deviceId,
            base64Token
        )

        val authType = preferences.authenticationType.first()
        // The raw token is passed to the log through Jargs.hashString, not Jargs.string.
        Timber.tag("VVMFirebaseRequests").d("Registering push token.", Jargs.hashString("push-token", pushToken), Jargs.type("AuthenticationType", authType))
        val requestBody: ApiResult = when (authType) {
            AuthenticationType.AUTH_AKA -> {
                // create authentication request
                val imsi = mUtility.getIMSI(applicationContext)
                // The EAP identity is built from the IMSI together with a domain that is derived
                // from the MCC/MNC value.
                val mcc = mUtility.getMCCMNC(applicationContext)
                val imsiDomain = mUtility.getIMSIDomain(mcc)
                val imsiEAPId = mUtility.getIMSIEAPFormat(imsi, imsiDomain)
                val akaToken = preferences.akaToken.first()

                val requestBody = ThreegppAuth(
                    0,
                    "3gppAuthentication",
                    0,
                    2,
                    akaToken,
                    imsiEAPId,
                    deviceId
                )

                repository.registerPushToken(requestBody, request)
            }
            AuthenticationType.AUTH_IP -> {
                // When the mobile network cannot be acquired, no request is sent; the
                // NoNetworkConnection result falls into the branch below that returns
                // ErrorCode.NoInternetConnection.
                val isSuccessful = connectivity.acquireMobileNetwork()
                if (isSuccessful) {
                    val requestBody = ThreegppAuthIP(
                        0,
                        "3gppAuthentication",
                        0,
                        2,
                        deviceId
                    )

                    val currentNetwork = connectivity.mobileNetwork
                    Timber.tag("VVMFirebaseRequests").d("current cellular network for register push token", Jargs.string("network:", currentNetwork.toString()))
                    // Points the repository at the acquired cellular network before the call. It
                    // is released as soon as the call ends, however it ends.
                    val response = try {
                        repository.setCellularNetwork(currentNetwork)
                        repository.registerPushToken(requestBody, request)
                    } finally {
                        connectivity.releaseMobileNetwork()
                    }
                    response

                } else {
                    ApiResult.noNetworkConnection("No Network Connection")
                }
            }
            // Returns directly, so neither the token nor the registration flag in preferences is
            // changed.
            AuthenticationType.NO_AUTH -> {
                Timber.tag("VVMFirebaseRequests").i("push-token not registered. Authentication type not defined.")
                return AuthenticationStatus(
                    false, "",
                    ErrorCode.from(ManagePushToken, 0, 0)
                )
            }
        }

        // The when covers all three statuses; only SUCCESS falls through to the code after it,
        // while both other branches return a failure.
        when (requestBody.status) {
            ApiResult.Status.SUCCESS -> {
                // The token is saved only after the server accepts it, so a failed attempt leaves
                // the previously stored token in place.
                preferences.setFcmToken(pushToken)
            }
            ApiResult.Status.ERROR -> {
                Timber.tag("VVMFirebaseRequests").e("push-token not registered. Authorization error.", Jargs.hashString("push-token", pushToken), Jargs.string("errorMessage", requestBody.message))
                return AuthenticationStatus(
                    false, "",
                    ErrorCode.from(ManagePushToken, requestBody.code, 0)
                )
            }
            ApiResult.Status.NoNetworkConnection -> {
                Timber.tag("VVMFirebaseRequests").e("push-token not registered. No Network Connection", Jargs.hashString("push-token", pushToken), Jargs.string("apiResultMessage", requestBody.message))
                return AuthenticationStatus(false, "", ErrorCode.NoInternetConnection)
            }
        }

        // Reached only on SUCCESS, after the token has been stored.
        preferences.setPushRegisterDone(true)
        Timber.tag("VVMFirebaseRequests").d("push-token registration success.", Jargs.hashString("push-token", pushToken))
        // Even on success, the status carries an ErrorCode built from the response code.
        return AuthenticationStatus(
            true, "",
            ErrorCode.from(ManagePushToken, requestBody.code, 0)
        )
    }
}

/*
 * Runs a full AKA sign-in against a remote device API. It fetches a challenge, has the SIM answer
 * it through TelephonyManager.getIccAuthentication, turns the SIM's RES, CK and IK into an
 * HMAC-signed result, then posts that result together with an MSISDN request. performFullAkaAuth
 * calls the parameterised requestMsisdnObject, which stores imsi, subscriptionId and deviceId in
 * fields before requestAkaChallenge runs. requestAkaChallenge leaves its signed result in
 * authResult for the no-argument requestMsisdnObject to send. Outcomes travel through the
 * inherited msisdnState and authState, and a 1003 reply to the MSISDN post restarts the flow with
 * that reply used as the challenge.
 */
package com.valsaro.android.sdk.security.auth

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log
import auth.status.AuthenticationStatus
import auth.status.MSISDNItem
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.valsaro.android.sdk.security.api.ApiResult2
import com.valsaro.android.sdk.security.api.`ApiResult$Status`
import com.valsaro.android.sdk.security.api.DeviceRemoteDataSource
import com.valsaro.visualvoicemail.model.AuthenticationType
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallenge
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaChallengeResponse
import com.valsaro.visualvoicemail.api.model.ThreegppAuthAkaImsi
import com.valsaro.visualvoicemail.api.model.ThreegppAuthToken
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import nai.Logger2
import storage.AuthStorage

// Handles the full AKA authentication flow: AKA challenge, ICC authentication and MSISDN request
internal class FullAkaAuthManager(
    private val context: Context,
    private val crypto: Logger2,
    apiClient: DeviceRemoteDataSource,
    private val preferences: AuthStorage,
    clientId: String,
    defaultServiceName: String
) : FastAkaAuthManager(apiClient, preferences, clientId, defaultServiceName) {


    /**
     * Base64 of RES followed by the 16-byte MAC, written by requestAkaChallenge on success and
     * sent as akaChallengeRsp by the no-argument requestMsisdnObject.
     */
    private var authResult: String = ""
    /**
     * Subscription whose SIM answers the challenge; stays -1 until the parameterised
     * requestMsisdnObject sets it.
     */
    private var subscriptionId: Int = -1
    /**
     * Sent as imsiEap and hashed into the HMAC key; when null the key derivation yields an empty
     * array and the challenge step returns false.
     */
    private var imsi: String? = null

    /**
     * Returns authState on both the early exit and the normal path, so callers read the outcome
     * from that object. When initialResponse is given, the first challenge is parsed from it and
     * no IMSI post is made.
     */
    suspend fun performFullAkaAuth(
        imsi: String?,
        subscriptionId: Int,
        deviceId: String?,
        initialResponse: ApiResult2? = null
    ): AuthenticationStatus {
        requestMsisdnObject(imsi, subscriptionId, deviceId, initialResponse)
        // Stops before provisioning when either the challenge or the MSISDN step left msisdnState
        // unsuccessful; authState then carries any IP fallback flag set during the challenge.
        if (!msisdnState.isSuccessful) {
            return authState
        }

        // The service instance is requested only when requestServiceProvision reports that remote
        // provisioning is needed.
        val requiresRemoteProvision = requestServiceProvision()
        if (requiresRemoteProvision) {
            requestServiceInstance()
        }

        return authState
    }

    /**
     * Returns true only after authResult has been filled; false covers blank identifiers, a
     * non-1003 code, a null data array, a short challenge, a missing or malformed ICC answer and a
     * null IMSI.
     */
    private suspend fun requestAkaChallenge(initialResponse: ApiResult2? = null): Boolean {
        Log.i("security_module", "full aka -> request aka challenge")
        // At least one identifier must be present; a missing one is then sent as an empty string.
        if (imsi.isNullOrBlank() && deviceId.isNullOrBlank()) {
            msisdnState = MSISDNItem(
                message = "device id is not ready please check subscription id",
                isSuccessful = false
            )
            return false
        }

        // Post-increment: this request carries the current sequence value and the next request
        // gets one more.
        val step = msisdnSequence++
        val imsiValue = imsi ?: ""
        val deviceIdValue = deviceId ?: ""
        val request = ThreegppAuthAkaImsi(
            method = "3gppAuthentication",
            imsiEap = imsiValue,
            deviceId = deviceIdValue,
            osType = 0,
            deviceType = 0,
            messageId = step
        )
        // Passing initialResponse skips the network call, which lets the 1003 path in
        // requestMsisdnObject reuse a reply that already holds a new challenge.
        val response = initialResponse ?: apiClient.postThreegppAuthAkaImsi(request) as ApiResult2

        when (response.status) {
            `ApiResult$Status`.SUCCESS -> {
                // A null data array falls through to return false without touching msisdnState.
                val jsonArray = response.data as JsonArray?
                if (jsonArray != null) {
                    val threegppAuthAkaChallenge =
                        Gson().fromJson(jsonArray.get(0).asJsonObject, ThreegppAuthAkaChallenge::class.java) as ThreegppAuthAkaChallenge
                    if (threegppAuthAkaChallenge.responseCode == 1003) {

                        val encodedChallenge = threegppAuthAkaChallenge.akaChallenge
                        Log.i("security_module", "aka-challenge to be decoded: " + encodedChallenge + " and subId: " + subscriptionId)
                        // Base64.decode throws IllegalArgumentException on bad input rather than
                        // returning null.
                        val decoded: ByteArray? = Base64.decode(encodedChallenge, Base64.NO_WRAP)

                        Log.i("security_module", "" + String(decoded!!, charset("UTF-8")))
                        val hexChallenge = crypto.toHex(decoded).toString()

                        Log.i("security_module", "hexChallenge:$hexChallenge")

                        // 96 hex characters are 48 bytes, the minimum that both slices below need.
                        if (hexChallenge.length < 96) {
                            msisdnState = MSISDNItem(
                                message = "aka challenge is malformed",
                                isSuccessful = false
                            )
                            return false
                        }

                        // Hex characters 24 to 56 are bytes 12 to 27, the 16 bytes of RAND;
                        // characters 64 to 96 are bytes 32 to 47, the 16 bytes of AUTN.
                        val rand = hexChallenge.substring(24, 56)
                        val autn = hexChallenge.substring(64, 96)

                        // 0x10 is 16, the length byte placed before each 16-byte value, giving the
                        // layout length, RAND, length, AUTN.
                        val lengthByte = "10"
                        val autnRand = lengthByte + rand + lengthByte + autn
                        Log.i("security_module", "rand:" + rand
                                + " autn:" + autn
                                + ", autnRand:" + autnRand)

                        // Decodes two hex digits per byte; two 32-character values plus two length
                        // pairs make len 68, so the array holds 34 bytes.
                        val len = autnRand.length
                        val hexDecodedAutnRand = ByteArray(len / 2)
                        var i = 0
                        while (i < len) {
                            hexDecodedAutnRand[i / 2] = ((Character.digit(autnRand[i], 16)
                                    shl 4) + Character.digit(autnRand[i + 1], 16)).toByte()
                            i += 2
                        }
                        Log.i("security_module", "hexDecoded autnRand:" + hexDecodedAutnRand)

                        val base64Encoded  = Base64.encodeToString(hexDecodedAutnRand, Base64.NO_WRAP)
                        Log.i("security_module", "base64EncodedAutnRand:" + base64Encoded)

                        val baseTelephoneManager  = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val telephonyManager =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // Without carrier privileges on this subscription the ICC call is skipped
                        // and the answer is treated as missing, which leads to the IP fallback
                        // below.
                        val hasCarrierPrivileges =
                            telephonyManager.createForSubscriptionId(subscriptionId)
                                .hasCarrierPrivileges()

                        Log.i("security_module", "security_module argument 'aka-challenge' passed to getIccAuthentication is: $base64Encoded")
                        Log.i("security_module", "security_module hasCarrierPrivileges = $hasCarrierPrivileges")

                        val akaChallengeRsp = if (hasCarrierPrivileges) {
                            // App type USIM (2) with EAP-AKA authentication (129)
                            val getAkaChallengeRsp  = baseTelephoneManager.createForSubscriptionId(subscriptionId)
                                .getIccAuthentication(TelephonyManager.APPTYPE_USIM, TelephonyManager.AUTHTYPE_EAP_AKA, base64Encoded)
                            Log.i("security_module", "getAkaChallengeRsp, return from getICCAuthentication")
                            getAkaChallengeRsp
                        } else {
                            Log.i("security_module", "getAkaChallengeRsp, return null when hasCarrierPrivileges() return false")
                            null
                        }

                        if(akaChallengeRsp.isNullOrEmpty()) {
                            // No ICC authentication response, so fall back to IP authentication
                            Log.i("security_module", "getIccAuthentication failed aka challenge is null")
                            msisdnState.isSuccessful = false
                            // Both failure branches keep the challenge's response code in
                            // authState together with the fallback flag.
                            authState.responseCode = threegppAuthAkaChallenge.responseCode
                            authState.shouldFallbackToIp = true
                            authState.message = "do Ip auth since akaChallengeRsp is null"
                            return false
                        }

                        // Response layout: tag, RES length, RES, CK length, CK, IK length, IK
                        val akaChallengeResponse: ByteArray? = Base64.decode(akaChallengeRsp, Base64.NO_WRAP)
                        if (akaChallengeResponse == null || !isWellFormedIccResponse(akaChallengeResponse)) {
                            Log.i("security_module", "getIccAuthentication returned a malformed aka challenge response")
                            msisdnState.isSuccessful = false
                            authState.responseCode = threegppAuthAkaChallenge.responseCode
                            authState.shouldFallbackToIp = true
                            authState.message = "do Ip auth since akaChallengeRsp is malformed"
                            return false
                        }
                        // RES runs from index 2 up to 2 plus the RES length; with RES length 8
                        // this is indices 2 to 9.
                        val tempBytes = akaChallengeResponse!!.copyOfRange(2, (akaChallengeResponse!![1] + 2))

                        // Index of the CK length byte, RES length plus 2; for RES length 8 it is
                        // 10, and CK then occupies 11 to 26.
                        val checkCoode = akaChallengeResponse!![1] + 2
                        val _ckOffset = checkCoode + 1;

                        val ckLen = akaChallengeResponse!![checkCoode]

                        // Index of the IK length byte; with CK length 16 it is 11 + 16 = 27, so IK
                        // occupies 28 to 43.
                        val ikOffset = _ckOffset + ckLen;

                        val ikLen = akaChallengeResponse!![ikOffset]

                        println("ckLen:$ckLen")
                        println("ikLen:${ckLen.toInt()}")

                        val ikBytes = akaChallengeResponse
                            .copyOfRange(ikOffset + 1, ikOffset + 1 + ikLen);

                        // _aOffset equals checkCoode, so aLen is the CK length and aBytes are the
                        // CK bytes hashed after IK.
                        val _aOffset = akaChallengeResponse!![1] + 2
                        val aLen = akaChallengeResponse!![_aOffset]

                        val aBytes = akaChallengeResponse
                            .copyOfRange(
                                _aOffset + 1,
                                _aOffset + 1 + aLen

                            );

                        val currentImsi = imsi
                        // SHA-1 always yields 20 bytes, so mkbytes is empty only when the IMSI is
                        // null.
                        val mkbytes: ByteArray = if (currentImsi != null) {
                            val imsiBytes = currentImsi.toByteArray(charset("UTF-8"))
                            val md = MessageDigest.getInstance("SHA-1")
                            // mk SHA-1(IMSI|IK|CK)
                            md.reset()

                            md.update(imsiBytes + ikBytes + aBytes)
                            md.digest()
                        } else {
                            byteArrayOf()
                        }
                        if (mkbytes.isEmpty()) {
                            msisdnState.setMkEmptyMessage()
                            return false
                        }
                        // The HMAC key is crypto.sha1Truncated applied to the 20-byte digest.
                        val mk = crypto.sha1Truncated(mkbytes)
                        // The HMAC input is RES followed by these 16 zero bytes; the final message
                        // below puts the MAC in that same position.
                        val tempMessage = ByteArray(16)

                        // HMAC-SHA1 of the result message, keyed with mk

                        val result = byteArrayOf() + tempBytes + byteArrayOf() + tempMessage;
                        println("resultLen:${result.size}")

                        val signingKey = SecretKeySpec(mk, "HmacSHA1")
                        val mac = Mac.getInstance("HmacSHA1")
                        mac.init(signingKey)
                        val hmac = mac.doFinal(result)
                        // HMAC-SHA1 yields 20 bytes; only the first 16 are kept.
                        val authmsgmac = hmac.copyOf(16)


                        Log.i("security_module", "hmac-sha1: mac:" + crypto.toHex(authmsgmac))

                        // The final message is RES then the 16-byte MAC; with an 8-byte RES it is
                        // 24 bytes before Base64.
                        val authResultMessage = byteArrayOf() + tempBytes + byteArrayOf() + authmsgmac
                        val base_64_encoded = Base64.encodeToString(authResultMessage, Base64.NO_WRAP)
                        authResult = base_64_encoded

                        return true
                    } else {
                        handleErrorCode(threegppAuthAkaChallenge.responseCode)
                    }
                }
            }
            else -> response.responseCode?.let { handleErrorCode(it) }
        }
        // Reached for a null data array, a non-1003 code or a non-success status.
        return false
    }

    /**
     * Checks that the ICC reply's three length-prefixed fields fit in the array before
     * requestAkaChallenge slices them. Lengths are signed bytes, so a length byte of 0x80 or above
     * reads negative and is rejected. Example: a 44-byte array with bytes[1]=8, bytes[10]=16 and
     * bytes[27]=16 passes, since 27 + 1 + 16 = 44.
     */
    private fun isWellFormedIccResponse(bytes: ByteArray): Boolean {
        if (bytes.size < 2) return false
        val resLen = bytes[1].toInt()
        if (resLen < 0) return false
        val ckLenIndex = resLen + 2
        // A CK length index inside the array also guarantees that the RES slice fits.
        if (ckLenIndex >= bytes.size) return false
        val ckLen = bytes[ckLenIndex].toInt()
        if (ckLen < 0) return false
        val ikLenIndex = ckLenIndex + 1 + ckLen
        if (ikLenIndex >= bytes.size) return false
        val ikLen = bytes[ikLenIndex].toInt()
        return ikLen >= 0 && ikLenIndex + 1 + ikLen <= bytes.size
    }

    /**
     * Sends whatever authResult, imsi and deviceId currently hold, so it belongs after a
     * successful requestAkaChallenge. Returns msisdnState, which a nested 1003 run may have
     * replaced.
     */
    suspend fun requestMsisdnObject(): MSISDNItem {
        Log.i("security_module", "")

        val authToken = authResult
        val step = msisdnSequence++
        val imsiValue = imsi ?: ""
        val deviceIdValue = deviceId ?: ""
        val challengeResponse = ThreegppAuthAkaChallengeResponse(
            osType = 0,
            deviceType = 0,
            messageId = step,
            method = "3gppAuthentication",
            akaChallengeRsp = authToken,
            imsiEap = imsiValue,
            deviceId = deviceIdValue
        )
        // The MSISDN request travels in the same call as the challenge answer.
        val msisdnRequest = buildMsisdnRequest()

        val response = apiClient.postAkaChallengeResponseAndMsisdn(challengeResponse, msisdnRequest) as ApiResult2

        when (response.status) {
            `ApiResult$Status`.SUCCESS -> {
                val jsonArray = response.data as JsonArray?
                if (jsonArray != null) {
                    val serviceInstanceResponse =
                        Gson().fromJson(jsonArray.get(0).asJsonObject, ThreegppAuthToken::class.java) as ThreegppAuthToken
                    // Element 0 is the token reply and element 1 the MSISDN data.
                    val msisdnRaw = jsonArray.get(1)
                    val msisdnData = parseMsisdn(msisdnRaw)
                    val responseCode = serviceInstanceResponse.responseCode
                    when (responseCode) {
                        // 1000 is success: the token and MSISDN are stored, the service
                        // fingerprint is copied into msisdnStore, and msisdnState is marked
                        // successful.
                        1000 -> {
                            val serviceInstanceToken = serviceInstanceResponse.akaToken
                            preferences.editor.putString(preferences.tokenKey, serviceInstanceToken)
                                .apply()
                            msisdnStore = msisdnStore.copy(serviceFingerprint = msisdnData.serviceFingerprint)
                            preferences.editor.putString(preferences.msisdnKey, msisdnData.msisdn)
                                .apply()
                            msisdnState = MSISDNItem(
                                responseCode,
                                msisdnData.msisdn,
                                isSuccessful = true
                            )
                        }
                        // A fresh challenge: performFullAkaAuth runs again with this reply as
                        // initialResponse, so requestAkaChallenge parses its first element instead
                        // of posting. Its returned status is dropped; this call returns
                        // msisdnState as the nested run left it.
                        1003 -> {
                            performFullAkaAuth(imsi ?: "", subscriptionId, deviceId ?: "", response)
                        }
                        else -> {
                            handleErrorCode(responseCode)
                        }
                    }
                }
            }
            else -> response.responseCode?.let { handleErrorCode(it) }
        }
        return msisdnState
    }

    /**
     * Stores the arguments in fields that both requests read, and marks storage as AKA
     * authentication before the challenge runs, so the type is set even when the challenge fails.
     */
    suspend fun requestMsisdnObject(
        imsi: String?,
        subscriptionId: Int,
        deviceId: String?,
        initialResponse: ApiResult2? = null
    ): MSISDNItem {
        Log.i("security_module", "full aka -> request aka challenge then msisdn")
        this@FullAkaAuthManager.subscriptionId = subscriptionId
        preferences.authenticationType = AuthenticationType.AUTH_AKA
        this@FullAkaAuthManager.imsi = imsi
        this@FullAkaAuthManager.deviceId = deviceId
        // Only a successful challenge leads to the MSISDN post; otherwise the state the challenge
        // left is returned.
        if (requestAkaChallenge(initialResponse)) {
            return requestMsisdnObject()
        }
        return msisdnState
    }
}

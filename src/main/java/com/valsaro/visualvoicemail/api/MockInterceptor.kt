/*
 * Stands in for the network on OkHttp calls: the interceptor never calls chain.proceed, and
 * instead answers each request whose URL path ends in generic_devices with JSON read from the
 * app's sesJsonResponses assets. The request body, a JSON array, is split into an authentication
 * object and an optional operation object. The key set of the first picks the auth flavour and the
 * key set of the second picks the operation, which together select an entry of JSON_MAP. Two
 * operations have their asset rewritten by changeMSISDNResponse or changeServiceInstanceResponse
 * before being returned, and an empty selection becomes a 404 while any other thrown exception
 * becomes a 400.
 */
package com.valsaro.visualvoicemail.api

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsaro.visualvoicemail.api.model.AppTokenMessage
import com.valsaro.visualvoicemail.api.model.MSISDN
import com.valsaro.visualvoicemail.api.model.MSISDNResponse
import com.valsaro.visualvoicemail.api.model.ServiceInstanceMessage
import com.valsaro.visualvoicemail.api.model.SesResponseCode
import com.valsaro.visualvoicemail.utils.Utility
import java.io.FileNotFoundException
import java.time.OffsetDateTime
import java.time.ZoneOffset
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject

//Using mock interceptor to return the json from sesJsonResponses asset files.
//If response needs to be changed then can call from here and edit it here.
class MockInterceptor(private val appContext: Context, private val utility: Utility) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val uri = chain.request()
        // Only the last path segment is compared, with any query string still attached; for
        // example a URL ending in /generic_devices?x=1 yields generic_devices?x=1, which matches
        // nothing and ends as a 400.
        val api = uri.url.toString().substringAfterLast("/")
        try {
            var jsonFile = ""
            val json = when (api) {
                SES_API_NAME -> {
                    // A request without a body throws here and is answered with 400 by the catch
                    // below.
                    val requestBody = uri.body!!
                    val jsonArray = JSONArray(requestBody.bodyToString())
                    val jsonObjectList = ArrayList<JSONObject>()
                    for (i in 0 until jsonArray.length()) {
                        jsonObjectList.add(jsonArray.getJSONObject(i))
                    }
                    // An empty array throws IndexOutOfBoundsException here, again producing 400;
                    // the first element is always treated as the authentication parameters.
                    val firstObject = jsonObjectList[0]
                    val appTokenHashMap = firstObject.toMap()
                    // A single-object request gets an empty map, so only a branch that ignores the
                    // second object, or an operation template with no keys, can match it.
                    val secondObject: Map<String, Any?> = if (jsonObjectList.size > 1) {
                        jsonObjectList[1].toMap()
                    } else {
                        mapOf()
                    }
                    when {
                        // Check for 3gpp
                        appTokenHashMap.keys == threeGppAuthIpSerializedMap().keys -> {
                            // Inside each auth branch the second object's key set picks the asset,
                            // and an unrecognised set leaves the empty string that later becomes a
                            // 404.
                            jsonFile = when (secondObject.keys) {
                                getMSISDNMessageObjectMap().keys -> {
                                    changeMSISDNResponse(IP_MSISDN)
                                }

                                getManageServiceProvisionMap().keys -> {
                                    getJsonFromFile(IP_Service_Provision)
                                }

                                getManageServiceInstanceMap().keys -> {
                                    changeServiceInstanceResponse(IP_Service_Instance)
                                }

                                getManagePushTokenMap().keys -> {
                                    getJsonFromFile(IP_Manage_Push_Token)
                                }

                                else -> {
                                    ""
                                }
                            }
                        }

                        // Same operation table as the IP branch above, but reading the AKA assets.
                        appTokenHashMap.keys == getThreeGppAuthSerializedMap().keys -> {
                            jsonFile = when (secondObject.keys) {
                                getMSISDNMessageObjectMap().keys -> {
                                    changeMSISDNResponse(AKA_MSISDN)
                                }

                                getManageServiceProvisionMap().keys -> {
                                    getJsonFromFile(AKA_Service_Provision)
                                }

                                getManageServiceInstanceMap().keys -> {
                                    changeServiceInstanceResponse(AKA_Service_Instance)
                                }

                                getManagePushTokenMap().keys -> {
                                    getJsonFromFile(AKA_Manage_Push_Token)
                                }

                                else -> {
                                    ""
                                }
                            }
                        }

                        // This branch ignores the second object entirely, so any follow-up object
                        // gets the same IMSI asset.
                        appTokenHashMap.keys == getThreegppAuthAkaImsiMap().keys -> {
                            jsonFile = getJsonFromFile(ThreegppAuthAkaImsi)
                        }

                        // ThreegppAuthAkaChallenge points at the same asset file as AKA_MSISDN,
                        // but here it is returned unmodified rather than passed through
                        // changeMSISDNResponse.
                        appTokenHashMap.keys == getThreegppAuthAkaChallengeMap().keys -> {
                            jsonFile = when (secondObject.keys) {
                                getMSISDNMessageObjectMap().keys -> {
                                    getJsonFromFile(ThreegppAuthAkaChallenge)
                                }

                                else -> {
                                    ""
                                }
                            }
                        }

                        else -> {
                            // jsonFile stays empty, so this case is reported as 404 by the check
                            // below, not as 400.
                            Log.e("Mock Interceptor", "Request Match Not Found")
                        }
                    }
                    jsonFile
                }

                else -> {
                    // Any other endpoint lands in the catch and is answered with 400 whose message
                    // is the exception text.
                    throw Exception("bad Request")
                }
            }
            // FileNotFoundException is thrown on purpose so the catch can tell a missing mock
            // apart from a malformed request.
            if (json.isEmpty()) throw FileNotFoundException("Json File not found")
            // The synthetic response must carry the request, since OkHttp's Response.Builder
            // refuses to build without one.
            return Response.Builder().code(SUCCESS_CODE)
                .protocol(Protocol.HTTP_2)
                .message("SUCCESS")
                .body(json.toByteArray().toResponseBody("application/json".toMediaTypeOrNull()))
                .request(uri)
                .build()
        } catch (e: Exception) {
            Log.e("Mock Interceptor", "exception response", e)
            // Error responses are built without a body: 404 for an empty selection, 400 for
            // everything else, including JSON parse failures.
            if (e is FileNotFoundException) {
                return Response.Builder().code(404).protocol(Protocol.HTTP_2)
                    .message("File not found")
                    .request(uri).build()
            }
            return Response.Builder().code(400).protocol(Protocol.HTTP_2).message(e.toString())
                .request(uri).build()
        }
    }

    /**
     * Expects the asset to be a JSON array whose index 0 is the app token message and index 1 the
     * MSISDN response; each is parsed into its model with Gson, adjusted, and written back into a
     * new two-element array in the same order.
     */
    private fun changeMSISDNResponse(fromWhich: String): String {
        val jsonString = getJsonFromFile(fromWhich)
        val jsonArray = JSONArray(jsonString)
        val arrayOfSerialized = JSONArray()

        val appTokenObject = jsonArray[0].toString()
        val appTokenMessage = Gson().fromJson(
            appTokenObject,
            object : TypeToken<AppTokenMessage>() {}.type
        ) as AppTokenMessage
        val msisdnResponseObject = jsonArray[1].toString()
        val response = Gson().fromJson(
            msisdnResponseObject,
            object : TypeToken<MSISDNResponse>() {}.type
        ) as MSISDNResponse
        // change response values
        response.msisdn = ""
        // When the MSISDN helper reports the number as empty, blank or lacking a contact number,
        // both the app token and the MSISDN response carry INVALID_IPAUTH, so callers see an error
        // code inside an HTTP 200.
        val msisdnConfig = MSISDN(msisdn = response.msisdn)
        if (msisdnConfig.isEmpty() || msisdnConfig.isEmptyContactNumber() || msisdnConfig.isBlank()) {
            // mock error response
            appTokenMessage.responseCode = SesResponseCode.INVALID_IPAUTH.code
            response.responseCode = SesResponseCode.INVALID_IPAUTH.code
        }

        //building serialized string
        arrayOfSerialized.put(JSONObject(Gson().toJson(appTokenMessage)))
        arrayOfSerialized.put(JSONObject(Gson().toJson(response)))
        return arrayOfSerialized.toString()
    }

    /**
     * Follows the same two-element layout as changeMSISDNResponse, with a ServiceInstanceMessage
     * at index 1.
     */
    private fun changeServiceInstanceResponse(fromWhich: String): String {
        val jsonString = getJsonFromFile(fromWhich)
        val jsonArray = JSONArray(jsonString)
        val arrayOfSerialized = JSONArray()

        val appTokenObject = jsonArray[0].toString()
        val appTokenMessage = Gson().fromJson(
            appTokenObject,
            object : TypeToken<AppTokenMessage>() {}.type
        ) as AppTokenMessage
        val serviceInstanceObject = jsonArray[1].toString()
        val response = Gson().fromJson(
            serviceInstanceObject,
            object : TypeToken<ServiceInstanceMessage>() {}.type
        ) as ServiceInstanceMessage
        // change response values
        val instanceToken = response.instanceToken
        // The service instance token is replaced by the utility's Base64 decoding result; if that
        // decoding throws IllegalArgumentException, the token becomes empty and both messages
        // carry INVALID_IPAUTH.
        instanceToken.serviceInstanceToken = try {
            utility.getBase64Decoded("")
        } catch (e: IllegalArgumentException) {
            Log.e("Mock Interceptor", "Failed to decode sit-token", e)
            // mock error response
            appTokenMessage.responseCode = SesResponseCode.INVALID_IPAUTH.code
            response.responseCode = SesResponseCode.INVALID_IPAUTH.code
            ""
        }
        // Expiry is always set to 48 hours after the current UTC time, written in ISO-8601 form by
        // OffsetDateTime.toString, so the mock token is not stale on arrival.
        response.instanceToken.expirationTime =
            OffsetDateTime.now(ZoneOffset.UTC).plusHours(48).toString()

        //building serialized string
        arrayOfSerialized.put(JSONObject(Gson().toJson(appTokenMessage)))
        arrayOfSerialized.put(JSONObject(Gson().toJson(response)))
        return arrayOfSerialized.toString()
    }

    /**
     * Keys outside JSON_MAP return an empty string, which intercept treats as a missing file;
     * readAssetsFile receives a path relative to the assets root.
     */
    private fun getJsonFromFile(key: String): String = if (JSON_MAP.containsKey(key)) {
        val assets = appContext.assets
        assets.readAssetsFile(JSON_MAP.getValue(key))
    } else {
        ""
    }

    companion object {
        const val AKA_MSISDN = "AKA_MSISDN"
        const val AKA_Service_Provision = "AKA_Service_Provision"
        const val AKA_Service_Instance = "AKA_Service_Instance"
        const val AKA_Manage_Push_Token = "AKA_Manage_Push_Token"
        const val IP_MSISDN = "IP_MSISDN"
        const val IP_Service_Provision = "IP_Service_Provision"
        const val IP_Service_Instance = "IP_Service_Instance"
        const val IP_Manage_Push_Token = "IP_Manage_Push_Token"
        const val ThreegppAuthAkaImsi = "ThreegppAuthAkaImsi"
        const val ThreegppAuthAkaChallenge = "ThreegppAuthAkaChallenge"
        const val SUCCESS_CODE = 200
        /**
         * Compared with the last URL segment in intercept, and equal to the path SESApiService
         * posts to.
         */
        const val SES_API_NAME = "generic_devices"

        /**
         * Maps each scenario key to its asset path; every constant passed to getJsonFromFile above
         * has an entry here.
         */
        val JSON_MAP = mapOf(
            IP_MSISDN to "sesJsonResponses/SES_IPAUTH_getMSISDN_success.json",
            IP_Service_Provision to "sesJsonResponses/SES_IPAUTH_manageServiceProvision_success.json",
            IP_Service_Instance to "sesJsonResponses/SES_IPAUTH_manageServiceInstance_success.json",
            IP_Manage_Push_Token to "sesJsonResponses/SES_IPAUTH_managePushToken_success.json",
            AKA_MSISDN to "sesJsonResponses/SES_EAP_AKA_CHALLENGE_RSP_MSISDNOBJECT_success.json",
            AKA_Service_Provision to "sesJsonResponses/SES_EAP_manageServiceProvision_success.json",
            AKA_Service_Instance to "sesJsonResponses/SES_EAP_manageServiceInstance_success.json",
            AKA_Manage_Push_Token to "sesJsonResponses/SES_AKA_managePushToken_success.json",
            ThreegppAuthAkaImsi to "sesJsonResponses/SES_EAP_AKA_AKAIMSI_success.json",
            ThreegppAuthAkaChallenge to "sesJsonResponses/SES_EAP_AKA_CHALLENGE_RSP_MSISDNOBJECT_success.json",
        )
    }
}

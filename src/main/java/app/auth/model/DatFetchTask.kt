/*
 * Fetches a DAT token by POSTing the device RSA public key to the API_DAT_TOKEN endpoint, and
 * records the call through the RemTask REM action. runTask follows one path to a single result. A
 * missing response or body, a non-2xx status, or a 2xx reply without Device_Details becomes an
 * ExceptionErrorResult. A 2xx reply with Device_Details saves the token and key and becomes a
 * SuccessResult. Results reach the caller partly through the shared map: a 400 reply with certain
 * error codes sets RETRY_DAT_CALL there, and every error result is also placed under DAT_RESPONSE.
 */
package app.auth.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.dat.tasks.GetDatFromNetworkTask.LandEDatRequest
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import okhttp3.Response
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class DatFetchTask(
    val runTimeData: RunTimeData,
    type: DATType
) : RemTask() {

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override suspend fun runTask(map: HashMap<String, Any?>, result: Result?): Result? {

        // The key is read once, so the value sent in the payload is the same value stored with the
        // DAT on success.
        val publicKey: String = RsaKeyPairHelper.getEncodedRSAPublicKey()

        val environmentSdkImpl = EnvironmentSdkImpl
        val configName = "API_DAT_TOKEN"
        val urlEndpoint =
            environmentSdkImpl.getEnvironmentConfig(runTimeData.environment, configName)

        val payload: JsonObject = JsonUtils.gson.toJsonTree(
            LandEDatRequest(this, publicKey)
        ) as JsonObject

        // The REM action is opened before the call and closed by updateRemAction in every branch,
        // with status 0 when there is no response or no body.
        initRemAction(urlEndpoint, "dat")
        val rsp = NetworkCallable<Any?>().apply {
            applyHeaders("content-type", "application/json; charset=utf-8")
            applyUrl(urlEndpoint)
            applyRequestMethod("POST")
            applyPayload(payload.toString())
        }.call() as Response?

        val res: Result

        if (rsp == null) {
            val e: Exception = CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, " response is null for $urlEndpoint"
            )
            val errorResult = ExceptionErrorResult(e)
            res = errorResult
            val body: String = errorResult.exception.message!!
            updateRemAction(map, 0, body, payload)
        } else {

            val rspBody = rsp.body
            // The OkHttp body can be consumed only once, so it is read into this string and reused
            // for logging, parsing and error messages.
            val body = rspBody?.string()
            if (rspBody == null || body == null) {
                val e: Exception = CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, " response body is null for $urlEndpoint"
                )
                val errorResult = ExceptionErrorResult(e)
                res = errorResult
                val bodyStr: String = errorResult.exception.message!!
                updateRemAction(map, 0, bodyStr, payload)
            } else {

                val status = rsp.code
                updateRemAction(map, status, body, payload)

                // Parsed before the status check so failure bodies can be searched for error_code.
                // A body that is not a JSON object is treated as having no fields, for failure
                // statuses too.
                val response: JsonObject? = try {
                    JsonUtils.gson.fromJson(body, JsonObject::class.java)
                } catch (e: Exception) {
                    null
                }
                if (rsp.isSuccessful) {
                    val deviceDetails: JsonElement? = response?.get("Device_Details")
                    // A missing Device_Details field, or a body that did not parse as an object,
                    // gives an error and leaves the stored prefs unchanged.
                    if (deviceDetails != null) {

                        val dat: String = deviceDetails.asString
                        runTimeData.datPrefs.saveDAT(dat)
                        runTimeData.datPrefs.writeString(
                            "com.valsaro.datsdk_device_pub_key_rsa",
                            publicKey
                        )
                        res = SuccessResult(dat)
                    } else {

                        val e: Exception = CustomException.TMOErrorServerError(
                            ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                            " Device_Details missing in response body: $body"
                        )
                        res = ExceptionErrorResult(e)
                    }
                } else {

                    val errorCodeObj: JsonElement? = response?.get("error_code")
                    var errorCode: String? = null
                    // errorCode stays null when the field is absent or the body is not a JSON
                    // object, and then no retry is flagged.
                    if (errorCodeObj != null) {

                        errorCode = errorCodeObj.asString
                    }
                    // For example, status 400 with error_code DECRYPT_ERROR removes the stored
                    // server public key and sets RETRY_DAT_CALL to true in map for the caller. A
                    // 500 with the same code, or a 400 with another code, only returns the error.
                    if (status == 400 &&
                        ("RECORD_NOT_FOUND" == errorCode || "DECRYPT_ERROR" == errorCode)
                    ) {

                        runTimeData.datPrefs.removeServerPublicKey()
                        map!!["RETRY_DAT_CALL"] = true
                    }

                    val e : Exception = CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        "Http Status: $status, Url: $urlEndpoint   body: $body"
                    )
                    res = ExceptionErrorResult(e)
                }
            }
        }

        // Error results from every branch above are also wrapped in a DatResponse under
        // DAT_RESPONSE in map, with the exception cast to ASDKException. A success leaves that key
        // unset.
        if (res is ExceptionErrorResult) {
            val errorResult: ExceptionErrorResult = res
            val dat: DatResponse = DatResponse(
                null, errorResult.exception as ASDKException,
                null
            )
            map!!["DAT_RESPONSE"] = dat
        }

        return res
    }
}

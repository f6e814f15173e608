/*
 * Registers the device with the server once and returns the server's public key. If no server key
 * is stored, it posts the device's DH public key and any previous device key from params to the
 * environment's API_DAT_INIT_REG URL. When DAT_PK comes back, it stores that key with the DH key
 * it sent and returns it. If a key is already stored, it returns that key and makes no network
 * call. A null response, a null body, a non-2xx status or a missing DAT_PK each become an
 * ExceptionErrorResult with the server-error code.
 */
package app.auth.model

import com.google.gson.JsonObject
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.tasks.InitDeviceDetailsTask.InitDeviceRequest
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException.TMOErrorServerError
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.remreporting.RemTask
import okhttp3.Response

/**
 * Task that does the initialize call to save the device details on the server.
 */
class DatInitTask(val runTimeData: RunTimeData) : RemTask() {

    override suspend fun runTask(params: HashMap<String, Any?>, result: Result?): Result {

        // The stored server key marks the device as registered. DatRetrievalTask removes it when
        // device keys change or a DAT expires, which sends the next run down the network path.
        val savedServerPubKey = runTimeData.datPrefs.getServerPublicKey()

        return if (savedServerPubKey == null) {
            val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "API_DAT_INIT_REG")

            // The DH key sent here is the one saved beside the server key on success.
            // DatRetrievalTask later compares it with a freshly encoded key.
            val deviceKeyPairDH = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")

            // If the key is present, its value must be a non-null String, or the cast throws.
            val previousPubKey: String? = if (params.containsKey("PREVIOUS_DEVICE_PUBLIC_KEY")) {
                params["PREVIOUS_DEVICE_PUBLIC_KEY"] as String
            } else {
                null
            }

            // build the payload
            val initRequest = JsonUtils.gson.toJsonTree(
                InitDeviceRequest(deviceKeyPairDH, previousPubKey)
            ) as JsonObject

            // The reporting action is started before the request. Every exit after the request
            // calls updateRemAction with the request payload before returning.
            initRemAction(url, "dat")

            val response = NetworkCallable<Response>()
                .applyHeaders("content-type", "application/json; charset=utf-8")
                .applyUrl(url)
                .applyRequestMethod("POST")
                .applyPayload(initRequest.toString())
                .call() as Response?

            if (response == null) {
                val errorResult = ExceptionErrorResult(
                    TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " response is null for $url"
                    )
                )
                // Status 0 is reported because no HTTP status exists when nothing came back.
                updateRemAction(params, 0, errorResult.exception.message!!, initRequest)
                return errorResult
            }

            // An OkHttp body can be read only once, so the text is kept here and reused for the
            // report, the error messages and the JSON parse.
            val responseBody = response.body?.string()
            if (responseBody == null) {
                val errorResult = ExceptionErrorResult(
                    TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " response body is null for $url"
                    )
                )
                updateRemAction(params, 0, errorResult.exception.message!!, initRequest)
                return errorResult
            }

            val httpCode = response.code

            // The report is written before the status check, so a failed call is still reported
            // with its real status and body.
            updateRemAction(params, httpCode, responseBody, initRequest)

            if (!(response.isSuccessful)) {
                return ExceptionErrorResult(
                    TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        "Url: $url, Http Status: $httpCode, response body: $responseBody"
                    )
                )
            }

            // Only the DAT_PK field is read. If it is absent, get returns null and the else branch
            // builds the error.
            val dat = JsonUtils.gson.fromJson(responseBody, JsonObject::class.java).get("DAT_PK")

            if (dat != null) {
                val serverPubKey = dat.asString
                // Both keys are written only here, so any failure above leaves nothing stored and
                // the next run posts again.
                runTimeData.datPrefs.saveServerPublicKey(serverPubKey)
                runTimeData.datPrefs.writeString("com.valsaro.datsdk_device_pub_key_dh", deviceKeyPairDH)
                SuccessResult(serverPubKey)
            } else {
                ExceptionErrorResult(
                    TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " DAT_PK missing in response body: $responseBody"
                    )
                )
            }
        } else {
            // Only this cached path writes to params. The network path reads
            // PREVIOUS_DEVICE_PUBLIC_KEY but never sets it.
            params["PREVIOUS_DEVICE_PUBLIC_KEY"] = savedServerPubKey
            SuccessResult(savedServerPubKey)
        }
    }
}

/*
 * Requests a DAT token over HTTP POST, stores it with the device RSA public key when the reply
 * carries Device_Details, and reports each call through the RemTask REM action. The
 * MULTI_CARRIER_TOKEN config flag selects the endpoint and the call name together. runTask builds
 * the payload from the incoming map, runtime data and public key, and makes the call. It then maps
 * a null response, a null body, a non-2xx status or a missing field to an ExceptionErrorResult.
 * Only a 2xx reply that holds Device_Details yields a SuccessResult with the token string.
 */
package app.auth.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.commonssdk.ExceptionErrorResult
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.SuccessResult
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.tasks.GetAKADatTask.AKADatRequest
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import okhttp3.Response

class AkaDatTokenTask(val runTimeData: RunTimeData) : RemTask() {

    override suspend fun runTask(map: HashMap<String, Any?>, result: Result?): Result? {

        // The key is read once before the request, so the value sent in the payload is the same
        // value stored next to the DAT on success.
        val publicKey: String = RsaKeyPairHelper.getEncodedRSAPublicKey()

        val environmentSdkImpl = EnvironmentSdkImpl
        val runTimeVariables = runTimeData.runTimeVariables
        val environment = runTimeData.environment
        // The same flag picks the call name below, so the V4 endpoint is always reported as DatV4
        // and the V3 endpoint as DatV3.
        val configName = if (runTimeVariables.configServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN)) {
            "API_DAT_AKA_TOKEN_V4"
        } else {
            "API_DAT_AKA_TOKEN_V3"
        }

        val urlEndpoint =
            environmentSdkImpl.getEnvironmentConfig(environment, configName)

        val payload: JsonObject = JsonUtils.gson.toJsonTree(
            AKADatRequest(this, map, runTimeData, publicKey)
        ) as JsonObject

        val remCallName = if (runTimeVariables.configServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN)) {
            "DatV4"
        } else {
            "DatV3"
        }

        val callable = NetworkCallable<Any?>().apply {
            name = remCallName
            applyHeaders("content-type", "application/json; charset=utf-8")
            applyUrl(urlEndpoint)
            applyRequestMethod("POST")
            applyPayload(payload.toString())
        }

        // The REM action is opened before the call so that every exit path can close it with
        // updateRemAction. A missing response or body is recorded with status 0 and the error
        // message as its body.
        initRemAction(urlEndpoint, "dat")
        val rsp = callable.call() as Response?

        if (rsp == null) {
            val e: Exception = CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, " response is null for $urlEndpoint"
            )
            val res = ExceptionErrorResult(e)
            val body: String = res.exception.message!!
            updateRemAction(map, 0, body, payload)

            return res
        }

        val rspBody = rsp.body
        // The OkHttp body stream can be consumed only once, so it is read into this string and all
        // later steps use the string.
        val body = rspBody?.string()
        if (rspBody == null || body == null) {
            val e: Exception = CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, " response body is null for $urlEndpoint"
            )
            val res = ExceptionErrorResult(e)
            val bodyStr: String = res.exception.message!!
            updateRemAction(map, 0, bodyStr, payload)

            return res
        }

        val status = rsp.code
        updateRemAction(map, status, body, payload)

        // A gson parse failure, or a Device_Details value that is not a JSON primitive, is not
        // caught here and propagates out of runTask.
        if (rsp.isSuccessful) {
            val response: JsonObject =
                JsonUtils.gson.fromJson(body, JsonObject::class.java)
            val deviceDetails: JsonElement? = response.get("Device_Details")
            if (deviceDetails != null) {

                val dat: String = deviceDetails.asString
                runTimeData.datPrefs.saveDAT(dat)
                runTimeData.datPrefs.writeString(
                    "com.valsaro.datsdk_device_pub_key_rsa",
                    publicKey
                )
                return SuccessResult(dat)
            }

            // A 2xx reply without Device_Details is an error but leaves stored tokens untouched,
            // unlike the non-2xx path below.
            val e: Exception = CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                " Device_Details missing in response body: $body"
            )
            val res: Result = ExceptionErrorResult(e)
            return res
        }

        // Any non-2xx status, e.g. 401, first clears the stored carrier token and its info list,
        // then returns an error that carries the status and body.
        runTimeData.datPrefs.removeCarrierToken()
        runTimeData.datPrefs.removeCarrierTokenInfoList()

        val e : Exception = CustomException.TMOErrorServerError(
            ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
            "Http Status: $status, body: $body"
        )
        return ExceptionErrorResult(e)
    }
}

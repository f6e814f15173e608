/*
 * Runs the base network call, then inspects the HTTP response. It records request and response
 * times and the status code into the session action builder, and fills primaryAppParams with
 * either success or failure details taken from the JSON error body. Finally it adds the built
 * action to RemReports under the report id. The builder and primaryAppParams are shared,
 * caller-owned objects that this class changes in place.
 */
package com.valsaro.remmodule

import android.content.Context
import androidx.annotation.Keep
import androidx.work.impl.model.f_2
import com.google.gson.JsonElement
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.networkhandler.operations.NetworkCallable
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import rem.PrimaryAppParams
import app.rem.RemReports
import java.net.HttpURLConnection

@Keep
class RemNetworkCallable<T>(
    val context: Context,
    val initRegSessionActionBuilder: SessionAction.Builder,
    val primaryAppParams: PrimaryAppParams
) :
    NetworkCallable<T>() {

    override fun call(): Any? {
        // A null response skips updateRemReport, so no action is recorded for that call.
        return (super.call() as Response?)?.also {
            updateRemReport(it)
        }
    }

    @Throws(ASDKException::class)
    fun updateRemReport(response: Response) {
        // peekBody copies at most BUF_SIZE bytes without consuming the body. A body longer than
        // 16384 bytes arrives truncated and may then fail JSON parsing.
        val responseBody = response.peekBody(BUF_SIZE).string()
        initRegSessionActionBuilder.addTimestamp(
            "apiStartTime",
            response.sentRequestAtMillis
        )
        initRegSessionActionBuilder.addTimestamp(
            "apiEndTime",
            response.receivedResponseAtMillis
        ).addExtraAction(
            "apiHttpStatus" to response.code.toString()
        )
        try {

            val gson = JsonUtils.gson

            // Only 200 counts as success. Any other code, including other 2xx codes, goes down the
            // failure path.
            if (response.code == HttpURLConnection.HTTP_OK) {
                primaryAppParams.status = "success"
                primaryAppParams.errorCode = null
                primaryAppParams.errorDescription = null
                primaryAppParams.message = null
            } else {
                // A body that is not a JSON object throws JSONException here. The catch then
                // records the raw text, status is not set to failed, and the earlier
                // primaryAppParams values are left as they were.
                val responseBodyJson = JSONObject(responseBody)
                var errorDescription = ""
                // sys_error_detail takes precedence over error. If neither key is present, the
                // description stays empty.
                if (responseBodyJson.has(SYS_ERROR_DETAIL)) {
                    // The value is parsed with Gson so an object can be told apart from a
                    // primitive or array, and each kind is handed to a different f_2 call.
                    val jsonElement: JsonElement = gson.fromJson(
                        responseBodyJson.get(SYS_ERROR_DETAIL).toString(),
                        JsonElement::class.java
                    )
                    val isJsonObject = jsonElement.isJsonObject
                    errorDescription = when {
                        isJsonObject -> {
                            f_2.s0(
                                JSONObject(jsonElement.toString()),
                                arrayOf(ERROR_DESC1, ERROR_DESC2, SYS_ERROR_CODE)
                            )
                        }
                        else -> {
                            f_2.P0(jsonElement)
                        }
                    }

                } else if (responseBodyJson.has(ERROR)) {
                    errorDescription = f_2.s0(
                        responseBodyJson,
                        arrayOf(ERROR_DESC1, ERROR_DESC2, SYS_ERROR_CODE)
                    )
                }

                // The error code is looked up with its own key list, which is separate from the
                // description keys.
                primaryAppParams.errorCode = f_2.s0(
                    responseBodyJson,
                    arrayOf(ERROR_CODE1, ERROR_CODE2, ERROR)
                )
                primaryAppParams.errorDescription = errorDescription
                primaryAppParams.status = "failed"
                primaryAppParams.message =
                    "${this.url} API returned: ${primaryAppParams.errorDescription}"

                initRegSessionActionBuilder.addExtraAction(
                    "apiErrorCode" to primaryAppParams.errorCode
                )

                initRegSessionActionBuilder.addExtraActionWithJsonInnerAction(
                    "apiResponseBody",
                    "responseBody",
                    responseBodyJson
                )
                // payload comes from the base class. A payload that is not a JSON object throws
                // JSONException, which the catch below handles.
                payload?.let {
                    initRegSessionActionBuilder.addExtraActionWithJsonInnerAction(
                        "apiRequest",
                        "requestBody",
                        JSONObject(it)
                    )
                }
            }
        } catch (je: JSONException) {
            initRegSessionActionBuilder.addExtraActionWithInnerAction(
                "apiResponseBody",
                "response",
                responseBody
            )
        }

        // This runs on both the success and failure paths, and after a caught JSONException, so
        // every non-null response adds one action.
        RemReports.addAction(
            context,
            initRegSessionActionBuilder.build(),
            primaryAppParams.reportId
        )
    }

    companion object {
        /**
         * 16 * 1024 = 16384 bytes, which is the cap on how much of the body is inspected.
         */
        const val BUF_SIZE: Long = 16 * 1024
        const val ERROR = "error"
        const val ERROR_CODE1 = "error-code"
        const val ERROR_CODE2 = "error_code"
        const val ERROR_DESC1 = "error_description"
        const val ERROR_DESC2 = "error-description"
        const val SYS_ERROR_CODE = "sys_error_code"
        const val NOT_FOUND = "Not Found"
        const val SYS_ERROR_DETAIL = "sys_error_detail"
    }
}

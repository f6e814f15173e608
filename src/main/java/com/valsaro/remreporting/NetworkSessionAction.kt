/*
 * Records one network call as a report action and reads a response body as an error payload to
 * decide the failure details. apiStartTime defaults to the network time formatted when the object
 * is built. updateFailedResponse writes failure details onto this action itself. updateRemReport
 * writes them onto a RemReport, then adds this action to that report and returns it for chaining.
 * The request and response maps stay null until a first key is written.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep
import com.google.gson.JsonSyntaxException
import com.google.gson.JsonElement
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

@Keep
data class NetworkSessionAction(
    override var apiRoute: String? = null,
    var apiProvider: String? = null,
    var apiStartTime: String = NetworkTime.getInstance().getFormattedTimeStamp(),
    var apiEndTime: String? = null,
    var apiHttpStatus: String? = null,
    var apiResponseBody: MutableMap<String, String>? = null,
    var apiRequest: MutableMap<String, String>? = null,
    var apiErrorCode: String? = null
) : SessionActionData() {

    /**
     * Creates the map on first use; put replaces an existing key, so a repeated key keeps only the
     * last value.
     */
    private fun updateRequestBodyMap(key: String, value: String) {
        apiRequest = (apiRequest ?: mutableMapOf()).apply {
            put(key, value)
        }
    }

    private fun updateResponseBodyMap(key: String, value: String) {
        apiResponseBody = (apiResponseBody ?: mutableMapOf()).apply {
            put(key, value)
        }
    }

    /**
     * A payload counts as an error when errorDescription or errorCode is non-empty, so
     * {"errorCode":"E1"} fails even with no description. A parse error, or Gson returning null for
     * empty input, falls to the catch, which stores the raw text under "response" and marks the
     * action failed.
     */
    fun updateFailedResponse(responseStr: String, requestBody: JsonElement): Unit {
        try {
            val response = JsonUtils.gson.fromJson(responseStr, ErrorResponse::class.java)
                ?: throw JsonSyntaxException("Empty response")
            if (!response.errorDescription.isNullOrEmpty() || !response.errorCode.isNullOrEmpty()) {
                // error wins over statusCode; if both are empty, the earlier apiErrorCode is kept.
                apiErrorCode = when {
                    !response.error.isNullOrEmpty() -> response.error
                    !response.statusCode.isNullOrEmpty() -> response.statusCode
                    else -> apiErrorCode
                }
                updateResponseBodyMap("responseBody", responseStr)
                apiRequest = (apiRequest ?: mutableMapOf()).apply {
                    put("requestBody", requestBody.toString())
                }
                status = "failed"
                systemMessage = JsonUtils.getStringOrEmpty(
                    arrayOf(response.errorCode, response.error),
                    emptyStr = "Not Found"
                )
                userMessage = response.errorDescription
                failureReason = "$apiRoute API returned: $userMessage"
            }

            // These run outside the error check, so a successful payload still records its session
            // number and uuid.
            response.sessionNumber?.let { updateResponseBodyMap("sessionNumber", it) }
            response.uuid?.let { updateResponseBodyMap("uuid", it) }

        } catch (ex: JsonSyntaxException) {
            //Not a JSON
            status = "failed"
            updateRequestBodyMap("requestBody", requestBody.toString())
            updateResponseBodyMap("response", responseStr)
        }
    }

    fun updateRemReport(
        remReport: RemReport,
        responseStr: String? = null,
        requestBodyStr: String? = null
    ): NetworkSessionAction {

        // Parsing happens only when both strings are given; otherwise the action is added to the
        // report unchanged.
        responseStr?.let { responseString ->
            requestBodyStr?.let { requestBody ->

                try {
                    // Same error test as updateFailedResponse, but the outcome goes to the report.
                    // The catch here neither marks a failure nor stores the request body.
                    val response = JsonUtils.gson.fromJson(responseString, ErrorResponse::class.java)
                        ?: throw JsonSyntaxException("Empty response")
                    if (!response.errorDescription.isNullOrEmpty() || !response.errorCode.isNullOrEmpty()) {
                        apiErrorCode = when {
                            !response.error.isNullOrEmpty() -> response.error
                            !response.statusCode.isNullOrEmpty() -> response.statusCode
                            else -> apiErrorCode
                        }
                        updateResponseBodyMap("responseBody", responseString)
                        apiRequest = (apiRequest ?: mutableMapOf()).apply {
                            put("requestBody", requestBody)
                        }
                        remReport.apply {
                            status = "failed"
                            systemMessage = JsonUtils.getStringOrEmpty(
                                arrayOf(response.errorCode, response.error),
                                emptyStr = "Not Found"
                            )
                            userMessage = response.errorDescription
                            // The label makes the route come from this action, not from the report
                            // that is the apply receiver; userMessage is the report's value set
                            // just above.
                            failureReason = "${this@NetworkSessionAction.apiRoute} API returned: $userMessage"
                        }
                    } else {
                        //Success response, no error.
                        remReport.status = "success"
                    }

                    response.sessionNumber?.let { updateResponseBodyMap("sessionNumber", it) }
                    response.uuid?.let { updateResponseBodyMap("uuid", it) }

                } catch (ex: JsonSyntaxException) {
                    //Not a JSON
                    updateResponseBodyMap("response", responseString)
                }
            }
        }
        // Added after parsing, so the report receives the action with its maps already filled.
        remReport.addAction(this)
        AsdkLog.v("NetworkSessionAction Added : $this")
        return this
    }

    fun updateSessionDetails(sessionDetailsForRem: SessionDetailsForRem) {
        // These overwrite any sessionNumber or uuid already taken from a parsed response.
        sessionDetailsForRem.sessionNumber?.let { updateResponseBodyMap("sessionNumber", it) }
        sessionDetailsForRem.uuid?.let { updateResponseBodyMap("uuid", it) }
    }

    /**
     * Serialises every field as pretty JSON, which is what the log line above prints.
     */
    override fun toString(): String = JsonUtils.prettyGson.toJson(this)
}
